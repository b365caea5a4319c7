/*
 * Base for trip states that records whether this state started the owner's periodic state update,
 * so each start and stop reaches the owner once, and that stops the update on exit.
 */
package com.welroto.features.trip.presentation.states;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.base.states.BaseStateImpl;

abstract class BaseTripStateImpl extends BaseStateImpl<TripView, TripOwner>
        implements BaseTripState {
    /**
     * Stays false when the owner is null, so a later start call tries again.
     */
    private boolean isUpdateStateStarted;


    protected void startUpdateState() {
        final TripOwner owner = getOwner();
        if (!isUpdateStateStarted && owner != null) {
            owner.startUpdateState();
            isUpdateStateStarted = !isUpdateStateStarted;
        }
    }

    protected void stopUpdateState() {
        final TripOwner owner = getOwner();
        if (isUpdateStateStarted && owner != null) {
            owner.stopUpdateState();
            isUpdateStateStarted = !isUpdateStateStarted;
        }
    }

    @Override
    public void onExit() {
        stopUpdateState();
        super.onExit();
    }
}
