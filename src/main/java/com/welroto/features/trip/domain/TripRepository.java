/*
 * Defines the data source for one trip: order info and trace streams keyed by order id, the stored
 * trip state and its initial value, the user id, the last trip's details and request id, and cache
 * clearing.
 */
package com.welroto.features.trip.domain;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.TraceResponseEntity;
import com.welroto.features.trip.presentation.states.BaseTripState;
import com.welroto.modules.core.modules.persistance.BaseRepository;

import io.reactivex.Observable;

public interface TripRepository extends BaseRepository {

  Observable<OrderInfoResponseEntity> getOrderInfo(long orderId);

  Observable<TraceResponseEntity> getTrace(long orderId);

  BaseTripState getInitialState();

  void setTripState(BaseTripState tripState);

  long getUserId();

  Observable<EndTripInfo> getLastTripInfo();

  void clearCache();

  long getLastTripRequestId();
}
