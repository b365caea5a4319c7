package com.welroto.features.trip.api;

import com.welroto.modules.core.features.trip.Trip;
import com.welroto.modules.core.features.trip.TripFeatureApi;

import io.reactivex.ab;
import io.reactivex.l.b_2;

public class TripFeatureApiImpl implements TripInnerFeatureApi, TripFeatureApi {
    private b_2<Trip> mTripDoneSubject;

    public TripFeatureApiImpl() {
        mTripDoneSubject = b_2.a();
    }

    @Override
    public ab<Trip> getTripDoneEvent() {
        return mTripDoneSubject;
    }

    @Override
    public void sendTripEventDone(Trip trip) {
        mTripDoneSubject.onNext(trip);
    }
}
