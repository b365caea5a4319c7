/*
 * Presenter contract for the trip screen that adds the view's click and map-lifecycle callbacks to
 * the TripOwner and BasePresenter<TripView> contracts it extends.
 */
package com.welroto.features.trip.presentation;

import com.welroto.features.trip.presentation.states.TripOwner;
import com.welroto.modules.base.BasePresenter;

public interface TripPresenter extends TripOwner, BasePresenter<TripView> {

    void onDriverAvatarClicked();

    void onCallClicked();

    void onChatMenuClicked();

    void onWriteMessageClicked();

    void onUpdateClicked();

    void onMapCreated();

    void onCancelClicked();

    void onMapReady();

    void onMenuClicked();

    void onChangePointsClicked();

    void onChangePaymentClicked();

    void onChangePointsConfirmClicked();
}
