package com.welroto.modules.core.features.trip;

import io.reactivex.ab;

public interface TripFeatureApi {
    ab<Trip> getTripDoneEvent();
}
