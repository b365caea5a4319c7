/*
 * Operations the end-trip presenter uses to count completed rides and decide whether to prompt for
 * an app rating.
 */
package com.welroto.features.endtrip.presentation;

public interface EndTripInteractor {

    boolean isNeedShowRateAppNotification();

    int getRidesCount();

    void setRidesCount(int count);
}
