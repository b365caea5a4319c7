/*
 * Presenter contract for the blacklist screen; both actions receive the current comment and reason
 * code.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.base.BasePresenter;

public interface AddBlackListPresenter extends BasePresenter<AddBlackListView> {

    void onAddBlacklistClicked(String message, int reason);

    void onBackClicked(String message, int reason);
}
