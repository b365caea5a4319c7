/*
 * Lists what trip states ask of their owner: the order id; start and stop pairs for state updates,
 * coordinate tracking, timers, the end of the trip and on-board tracking; and single calls to
 * refresh the order, update the current state and finish the trip.
 */
package com.welroto.features.trip.presentation.states;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.base.states.BaseOwner;
import com.welroto.modules.core.modules.statistic.EventOwner;

public interface TripOwner extends BaseOwner<TripView, BaseTripState>,
        EventOwner {
    long getOrderId();
    void startUpdateState();
    void stopUpdateState();
    void startCoordinatesTrackingArrive();
    void startCoordinatesTrackingExclusive();
    void stopCoordinatesTracking();
    void startTripStartTimer();
    void stopTripStartTimer();
    void startWaitingTimer();
    void stopWaitingTimer();
    void startEndTrip();
    void stopEndTrip();
    void startTrackingOnBoard();
    void stopTrackingOnBoard();

    void doneTrip();
    void updateCurrentState();
    void updateOrderInfo();
}
