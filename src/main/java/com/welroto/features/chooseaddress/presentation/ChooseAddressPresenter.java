/*
 * Presenter contract for the choose-address screen. It combines the state-owner and state-action
 * interfaces with BasePresenter bound to ChooseAddressView. It adds callbacks the view reports:
 * map creation and readiness, input focus, favorite, back and clear clicks, camera moves, and text
 * about to change.
 */
package com.welroto.features.chooseaddress.presentation;

import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.features.chooseaddress.presentation.states.ChooseAddressOwner;
import com.welroto.features.chooseaddress.presentation.states.ChooseStateActions;
import com.welroto.modules.base.BasePresenter;

public interface ChooseAddressPresenter extends ChooseAddressOwner, ChooseStateActions, BasePresenter<ChooseAddressView> {

    void onMapCreated();

    void onFavoriteClicked(Place place);

    void onMapReady();

    void onOriginInputFocused();

    void onDestinationInputFocused();

    void onBackClicked();

    void onClearDestinationPlaceClicked();

    void onClearDeparturePlaceClicked();

    void onCameraMoveStarted(int reason);

    void onBeforeDepartureAddressChanged(String query);

    void onBeforeDestinationAddressChanged(String query);

}
