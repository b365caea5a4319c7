/*
 * Contract that the create-order states call back into. Through BaseOwner it gives them the view
 * and state switching. It also exposes the actions a state can start: location and departure
 * searches, camera moves, gift and future-rides checks, map configuration and order creation.
 */
package com.welroto.features.createorder.presentation.states;

import android.location.Location;

import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.modules.base.states.BaseOwner;
import com.welroto.modules.core.features.orderform.OrderForm;

/**
 * Typed to CreateOrderView and BaseCreateOrderState, so getView() and setState() in the states
 * work with those types.
 */
public interface CreateOrderOwner extends BaseOwner<CreateOrderView, BaseCreateOrderState> {

    void getFutureRidesInfo();

    void searchConfirmDepartureAddress(Location location);

    void checkGift();

    void clearConfiguration();

    void createOrder();

    void stopUpdateMapConfiguration();

    void disableOrderFutureRideConfiguration();

    void getDeparturePlaceAndMoveToLocation();

    void updateMapConfiguration();

    OrderForm getOrderFormData();

    void disableMoveToLocationAfterUserLocationDetect();

    void showConfirmDeparturePlace();

    /**
     * Paired with stopSearchDeparturePlaceByUserLocation: the init state starts the search on a
     * detected or clicked location and stops it in onExit.
     */
    void startSearchDeparturePlaceByUserLocation(Location userLocation);

    void stopSearchConfirmDepartureAddress();

    void searchDestination();

    void searchUserLocation();

    void stopSearchDeparturePlaceByUserLocation();

    /**
     * Read by CreateOrderInitState to decide whether the move to a detected location animates.
     */
    boolean isNeedAnimateMoveToUserLocationAfterLocationDetected();

    void moveCameraToLocation(Location location, float zoom, boolean animate);
}
