/*
 * Contract that every create-order screen state implements. It joins the user actions from
 * CreateOrderActions with the BaseState lifecycle, which is bound to CreateOrderView and
 * CreateOrderOwner. It adds callbacks for detected or clicked user location, map readiness, camera
 * moves, future rides, gift status, the choose-address hand-off, address and place changes, and
 * map configuration updates. Each implementation decides per callback whether to react, and many
 * are left as empty bodies in a given state.
 */
package com.welroto.features.createorder.presentation.states;

import android.location.Location;

import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.features.createorder.presentation.dto.GiftStatus;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.base.states.BaseState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;

import java.util.List;

public interface BaseCreateOrderState extends CreateOrderActions, BaseState<CreateOrderView, CreateOrderOwner> {

    void setBeforeState(BaseCreateOrderState beforeState);

    void onUserLocationDetected(Location location);

    void onMapReady();

    void handleMoveCameraToLocation(Location location, float zoom, boolean needAnimate);

    void handleFutureRidesInfo(FutureRidesInfo futureRidesInfo);

    void handleGiftStatus(GiftStatus giftStatus);

    void onUserLocationClicked(Location location);

    void onStartChooseAddressFeature(ChooseAddress chooseAddress);

    void onAddressesChanged();

    void onChangeMapConfiguration(MapConfiguration mapConfiguration);

    void handleGetDeparturePlaceForMoveToLocation(PlaceInfo departurePlace);

    void onPlacesChanged(List<com.welroto.modules.core.features.orderform.PlaceInfo> places);

}
