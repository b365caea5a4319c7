/*
 * The create-order interactor relies on the data operations declared here. Remote lookups and
 * actions return RxJava types: gift status, places, nearby drivers, promo codes, address updates,
 * order creation, trip routes and message counts. Synchronous getters and setters cover the stored
 * order, its configuration, flags and screen state.
 */
package com.welroto.features.createorder.domain;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.RouteResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.createorder.data.dto.CreateOrderEntity;
import com.welroto.features.createorder.data.dto.GiftStatusEntity;
import com.welroto.features.createorder.data.dto.MapConfigurationEntity;
import com.welroto.features.createorder.data.dto.OrderConfigurationEntity;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.features.createorder.presentation.states.BaseCreateOrderState;
import com.welroto.modules.core.features.orderform.Order;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface CreateOrderRepository {

	Single<GiftStatusEntity> checkGiftStatus();

	Single<GiftStatusEntity> checkGiftStatusByLocation(Location location);

	/**
	 * When this returns true, the interactor's checkGiftStatus completes empty without calling
	 * either check method.
	 */
	boolean isCheckGiftBlocked();

	GiftStatusEntity getGiftStatus();

	/**
	 * The interactor reads the first point of the returned order as the departure place.
	 */
	Order getOrder();

	Observable<PlaceEntity> getPlaceById(String placeId, String searchType, String typeObject);

	/**
	 * Only the first entry is used; an entry without a location is resolved through getPlaceById.
	 */
	Maybe<List<PlaceEntity>> getPlacesByLocation(final Location location);

	ChooseAddressEntity getChooseAddressFeatureData();

	Observable<List<WrapResponseEntity.WrapEntity>> findDriversNearbyUser(double latDiff, double lngDiff, double latUser, double lngUser);

	Observable<String> sendPromoReferralCode(String promoCode, int source);

	Completable updateAddresses(ChooseAddressDomain chooseAddressDomain);

	Observable<CreateOrderEntity> createOrder(Order order);

	boolean isFirstMoveToLocationAfterDetect();

	void clearDestinationTime();

	void clearOrderConfiguration();

	/**
	 * Set to true after the first move to the user's location, and to false when the order
	 * configuration is cleared.
	 */
	void setFirstMoveToLocationAfterDetect(boolean isFirstMoveToLocationAfterDetect);

	void setGiftStatus(GiftStatusDomain giftStatusDomain);

	void saveOrder(Order order);

	void setFormHeight(float formHeight);

	void setOrderFormPlaces(List<PlaceInfoDomain> places);

	void setRoute(List<LatLng> route);

	/**
	 * The interactor calls this only with two or more points and uses only the first route of a
	 * single response.
	 */
	Observable<RouteResponseEntity> getTripInfo(List<PlaceInfoDomain> points);

	void setDestinationTime(long destinationTime);

	BaseCreateOrderState getInitialState();

	Single<MapConfigurationEntity> getMapConfiguration();

	void setState(BaseCreateOrderState state);

	/**
	 * Every interactor caller reads flags straight from the result, so an object must be returned.
	 */
	OrderConfigurationEntity getOrderConfiguration();

	void disableOrderFutureRideConfiguration();

	Observable<Integer> getNewMessagesEvent();

	Observable<Integer> getReadMessagesEvent();

	Single<Integer> getNewMessagesCount();

	void updateOrderDeparturePlace(PlaceInfoDomain departurePlaceInfo);

	/**
	 * Takes the presentation PlaceInfo, unlike updateOrderDeparturePlace, which takes the domain
	 * type.
	 */
	void updateDeparturePlace(PlaceInfo departurePlace);
}
