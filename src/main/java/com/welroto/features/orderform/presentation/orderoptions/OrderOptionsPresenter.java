/*
 * Lists the UI events the options view forwards to its presenter, one method per control, with
 * switch changes carrying the new checked state.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import com.welroto.modules.base.BasePresenter;

public interface OrderOptionsPresenter extends BasePresenter<OrderOptionsView> {

    void onCarTypeOptionChanged(boolean isChecked);

    void onChildSeatClicked();

    void onCommentClicked();

    void onHasPetsOptionChanged(boolean isChecked);

    void onLaneTaxiOptionChanged(boolean isChecked);

    void onLanguagesChangeClicked();

    void onSaveOptionsClicked();

    void onBackClicked();
}
