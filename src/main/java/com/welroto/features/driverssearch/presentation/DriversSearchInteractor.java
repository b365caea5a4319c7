/*
 * Declares a driver search contract: reactive streams for the search state, repeat-search events
 * and new message counts, a one-shot message count, a nearby-driver lookup over a map area, and
 * the order's id and departure point.
 */
package com.welroto.features.driverssearch.presentation;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.driverssearch.domain.dto.SearchingStateDomain;
import com.welroto.features.driverssearch.domain.dto.WrapDomain;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DriversSearchInteractor {
    Observable<Boolean> getRepeatSearchingEvent();

    Single<Integer> getNewMessagesCount();

    Observable<Integer> getNewMessagesEvent();

    /**
     * The area is given by two corners, top-left then bottom-right, each as latitude followed by
     * longitude.
     */
    Observable<List<WrapDomain>> findDriversNearbyUser(double leftTopLatitude, double leftTopLongitude,
                                               double rightBottomLatitude, double rightBottomLongitude);

    LatLng getDepartureLocation();

    Observable<SearchingStateDomain> getSearchingState();

    long getOrderId();

    void release();
}
