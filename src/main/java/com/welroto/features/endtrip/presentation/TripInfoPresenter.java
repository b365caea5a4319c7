/*
 * Events the trip-info fragment forwards: close from the listener or the button, favourite,
 * blacklist and its confirmation, and feedback.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.modules.base.BasePresenter;

public interface TripInfoPresenter extends BasePresenter<TripInfoView> {
    void onCLose();

    void onAlertBlacklistPositiveClicked();

    void onFavouriteClicked();

    void onBlackListClicked();

    void onCloseClicked();

    void onSendFeedbackClicked();
}
