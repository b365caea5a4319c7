/*
 * Lists the user actions that the driver card screen forwards to its presenter: alert
 * confirmations, favourite, blacklist, chat, call, share, note editing, back and close.
 */
package com.welroto.features.drivercard.presentation;

import com.welroto.modules.base.BasePresenter;

public interface DriverInfoPresenter extends BasePresenter<DriverInfoView> {

    void onAlertAddToBlackListOkClicked();

    void onAlertRemoveFromBlackListOkClicked();

    void onAlertRemoveFromFavoutiteOkClicked();

    void onBackClicked();

    void onFavouriteClicked();

    void onBlacklistClicked();

    void onChatClicked();

    void onCallClicked();

    void onShareDriverClicked();

    void onCloseClicked();

    void onUserNoteEditClicked();
}
