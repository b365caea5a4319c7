/*
 * Contract exposing an Observable that emits Trip values for a trip-done event.
 */
package com.welroto.modules.core.features.trip;

import io.reactivex.Observable;

public interface TripFeatureApi {
    Observable<Trip> getTripDoneEvent();
}
