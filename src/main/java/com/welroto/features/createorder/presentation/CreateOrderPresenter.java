/*
 * Declares the callbacks the order-creation view sends to its presenter. They cover map creation
 * and readiness, address and visible-region changes, form height changes, button clicks, referral
 * and promo code actions, and location permission results. It also extends BasePresenter for
 * CreateOrderView, CreateOrderActions and LifecycleObserver, so an implementation can be
 * registered as an observer on a Lifecycle.
 */
package com.welroto.features.createorder.presentation;

import android.arch.lifecycle.LifecycleObserver;

import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.features.createorder.presentation.states.CreateOrderActions;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public interface CreateOrderPresenter extends BasePresenter<CreateOrderView>, CreateOrderActions, LifecycleObserver {
    void onMapCreated();

    void onMapReady();

    void onAddressesChanged(ChooseAddress addresses);

    void onChangeVisibleRegion(VisibleRegion bounds);

    void onFormHeightChanged(float formHeight);

    void onNavMenuClicked();

    void onUserLocationClicked();

    void onFutureRidesClicked();

    void onGiftClicked();

    void onChatMessagesClicked();

    void onReferralCodeSubmitClicked(String referralCode);

    void onCreateOrderWithoutPromoCodeClicked();

    void onChangePromoCodeClicked();

    void onLocationPermissionsDenied();

    void onShouldShowLocationPermissionRationale();

    void onLocationPermissionsGranted();
}
