/*
 * Data contract for driver search, returning raw API entities that the domain layer maps, plus
 * message counters, order details and a release hook.
 */
package com.welroto.features.driverssearch.domain;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DriversSearchRepository {

    Observable<List<WrapResponseEntity.WrapEntity>> findDriversNearbyUser(double userLatitude, double userLongitude, double radiusLatitude, double radiusLongitude);

    Single<Integer> getNewMessagesCount();

    Observable<Integer> getNewMessagesEvent();

    long getOrderId();

    LatLng getDepartureLocation();

    Observable<OrderInfoResponseEntity> getOrderInfo();

    /**
     * May emit false; the interactor filters those out.
     */
    Observable<Boolean> getRepeatSearchingEvent();

    void release();
}
