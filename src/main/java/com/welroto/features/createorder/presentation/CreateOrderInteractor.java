/*
 * Declares the data and state operations the order-creation presentation code depends on: nearby
 * drivers, gift status, routes, addresses, chat message counts, future rides, map configuration,
 * and order creation and saving. Results come back as RxJava types chosen by shape. Single gives
 * exactly one value, Maybe is used where a value may be absent, Completable covers work with no
 * result, and Observable covers streams. getInitialState, getOrderFormData and the void and
 * boolean methods are synchronous instead.
 */
package com.welroto.features.createorder.presentation;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.createorder.domain.dto.CreateOrderDomain;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.MapConfigurationDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.domain.dto.WrapDomain;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.features.createorder.presentation.states.BaseCreateOrderState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface CreateOrderInteractor {

    Observable<List<WrapDomain>> findDriversNearbyUser(double latFrom, double lngFrom, double latTo, double lngTo);

    Single<GiftStatusDomain> getGiftStatus();

    /**
     * Unlike getGiftStatus, which must emit one status or an error, this may complete with no
     * status for the given location.
     */
    Maybe<GiftStatusDomain> checkGiftStatus(Location userLocation);

    /**
     * Takes the places as a list and yields the route as LatLng points, or completes empty when no
     * route results. setRoute accepts a list of the same type.
     */
    Maybe<List<LatLng>> getRoute(List<PlaceInfo> points);

    Completable setRoute(List<LatLng> route);

    Completable clearConfiguration();

    BaseCreateOrderState getInitialState();

    void setState(BaseCreateOrderState state);

    Completable updateAddresses(ChooseAddress chooseAddress);

    Single<ChooseAddressDomain> getChooseAddressFeatureData();

    Observable<String> sendPromoReferralCode(String referralCode);

    Observable<FutureRidesInfo> getFeatureRidesInfo();

    Observable<FutureRidesInfo> getChangeFutureRidesCountEvent();

    Observable<Integer> getReadMessagesEvent();

    Observable<Integer> getNewMessagesEvent();

    Single<Integer> getNewMessagesCount();

    Single<PlaceInfoDomain> getDeparturePlace();

    void updateDeparturePlace(PlaceInfo placeInfo);

    Observable<CreateOrderDomain> createOrder(Order order);

    Observable<Order> getOrder();

    Single<MapConfigurationDomain> getMapConfiguration();

    Maybe<PlaceInfoDomain> getPlaceByLocation(Location location);

    Completable setOrderFormPlaces(List<PlaceInfo> departure);

    Completable setFormHeight(float height);

    OrderForm getOrderFormData();

    void disableOrderFutureRideConfiguration();

    Completable saveOrder(Order order);

    Completable clearDestinationTime();

    /**
     * Paired with disableMoveToLocationAfterUserLocationDetect: this method reads the flag and
     * that one turns it off.
     */
    boolean isNeedAnimateMoveToUserLocationAfterLocationDetected();

    void disableMoveToLocationAfterUserLocationDetect();

    void updateOrderDeparturePlace(PlaceInfo placeInfo);
}
