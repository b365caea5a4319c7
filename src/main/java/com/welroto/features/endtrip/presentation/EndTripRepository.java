/*
 * Storage for the rate-app feature flag and the ride counter used by the end-trip interactor.
 */
package com.welroto.features.endtrip.presentation;

public interface EndTripRepository {

    boolean isShowRateAppFeatureEnabled();

    int getRidesCount();

    void setRidesCount(int count);
}
