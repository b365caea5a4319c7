/*
 * Calls the dialog makes into its presenter; onDriverCodeChanged returns the text the field should
 * hold.
 */
package com.welroto.features.adddriver.presentation;

import com.welroto.modules.base.BasePresenter;

public interface AddDriverPresenter extends BasePresenter<AddDriverView> {

	void onAddDriverClicked(String driverCode);

	void onCloseClicked();

	String onDriverCodeChanged(String promoCode);
}
