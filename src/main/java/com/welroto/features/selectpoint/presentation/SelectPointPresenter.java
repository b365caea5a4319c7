/*
 * Combines the state-owner contract with the screen's UI-event callbacks: input focus, text edits,
 * favorites, back, map lifecycle, camera moves and clearing. It binds the presenter to
 * SelectPointView.
 */
package com.welroto.features.selectpoint.presentation;

import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.features.selectpoint.presentation.states.SelectPointOwner;
import com.welroto.modules.base.BasePresenter;

public interface SelectPointPresenter extends SelectPointOwner, BasePresenter<SelectPointView> {
    void onPlaceInputFocused();
    void onBeforeAddressChanged(String address);

    void onFavoriteClicked(Place place);

    void onBackClicked();

    void onMapCreated();
    void onMapReady();

    void onCameraMoveStarted(int reason);

    void onClearPlaceClicked();
}
