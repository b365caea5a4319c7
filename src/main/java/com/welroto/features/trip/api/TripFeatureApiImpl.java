/*
 * Relays finished trips from the trip feature to listeners. sendTripEventDone pushes a trip into
 * one PublishSubject, and getTripDoneEvent returns that same subject, so a subscriber sees only
 * trips sent after it subscribes.
 */
package com.welroto.features.trip.api;

import com.welroto.modules.core.features.trip.Trip;
import com.welroto.modules.core.features.trip.TripFeatureApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class TripFeatureApiImpl implements TripInnerFeatureApi, TripFeatureApi {
    private PublishSubject<Trip> mTripDoneSubject;

    public TripFeatureApiImpl() {
        mTripDoneSubject = PublishSubject.create();
    }

    @Override
    public Observable<Trip> getTripDoneEvent() {
        return mTripDoneSubject;
    }

    @Override
    public void sendTripEventDone(Trip trip) {
        mTripDoneSubject.onNext(trip);
    }
}
