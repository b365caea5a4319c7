/*
 * Declares the single call the trip feature uses to report a finished trip.
 */
package com.welroto.features.trip.api;

import com.welroto.modules.core.features.trip.Trip;

public interface TripInnerFeatureApi {
    void sendTripEventDone(Trip lastTrip);
}
