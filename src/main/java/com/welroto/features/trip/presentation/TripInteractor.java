/*
 * Declares what the trip screen needs from its data side: streams of coordinates, order info,
 * on-board info, trace, trip state and last-trip info. It also offers synchronous getters and two
 * Completable updates, one for waiting time and one for trip start time. The getters return values
 * directly, while the Observable methods deliver results over time through RxJava.
 */
package com.welroto.features.trip.presentation;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.trip.domain.dto.CoordinatesInfoDomain;
import com.welroto.features.trip.domain.dto.OnBoardInfoDomain;
import com.welroto.features.trip.domain.dto.OrderInfoDomain;
import com.welroto.features.trip.domain.dto.TraceDomain;
import com.welroto.features.trip.domain.dto.TripStartTimeDomain;
import com.welroto.features.trip.domain.dto.WaitingTimeDomain;
import com.welroto.features.trip.presentation.states.BaseTripState;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface TripInteractor {

    Observable<CoordinatesInfoDomain> getCoordinatesInfo();

    Observable<OrderInfoDomain> getOrderInfo();

    OrderInfoDomain getOrderInfoDomain();

    Observable<OnBoardInfoDomain> getOnBoardInfo();

    TripStartTimeDomain getTripStartTime();

    Observable<TraceDomain> getTrace();

    Observable<Boolean> getChangeOrderInfoEvent();

    void clearCache();

    long getOrderId();

    long getDriverId();

    Observable<BaseTripState> getCurrentState();

    Observable<BaseTripState> getUpdatedState();

    BaseTripState getInitialState();

    Observable<EndTripInfo> getLastTripInfo();

    /**
     * A boxed Long, so unlike getOrderId this may return null.
     */
    Long getLastTripRequestId();

    WaitingTimeDomain getWaitingTime();

    Completable updateWaitingTime();

    Completable updateTripStartTime();
}
