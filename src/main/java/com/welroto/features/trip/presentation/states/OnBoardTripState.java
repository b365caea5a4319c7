/*
 * Drives the trip screen while the passenger is on board. Entry refreshes order info, calls the
 * owner's sendEvents, and starts on-board tracking and the periodic state update. It then switches
 * the view to the trip trace layout and hides the call, message and cancel controls. Tracking and
 * the update state stop when the view hides or the state exits, and resume when it shows, with a
 * current-state update in between. Order updates restart tracking and flag the map for refit, and
 * the sheet uses its on-board size.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class OnBoardTripState extends BaseTripStateImpl {
    /**
     * Starts true and is set back to true by invalidateView and by order updates; only
     * setNeedUpdateMapBounds clears it.
     */
    private boolean mIsNeedUpdateMapBounds = true;
    /**
     * Set only after the owner call succeeds in being made, so with no owner it stays false and
     * the next start tries again.
     */
    private boolean isTrackingStarted;

    public OnBoardTripState() {
    }

    @Override
    public void onEnter(TripView tripView) {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.updateOrderInfo();
            owner.sendEvents();
        }
        startTrackingOnBoard();

        tripView.hideOriginMarker();
        tripView.hideCancelOrderButton();
        tripView.hideExclusiveTimerPanel();
        tripView.showWaitingTimerPanel();
        tripView.hideCallView();
        tripView.hideWriteMessageView();
        tripView.showTripTraceInfo();
        tripView.hideTransitWaitingTracePanel();
        tripView.setAnchorSheetSizeOnBoard();
        tripView.hideCancelOrderNotification();
        tripView.hideCancelReasonsNotification();
        startUpdateState();
    }

    @Override
    public void timeToStartTrip() {
    }

    @Override
    public void handleUpdateOrderInfoEvent() {
        final TripOwner owner = getOwner();
        mIsNeedUpdateMapBounds = true;
        // Stop then start restarts tracking; a start on its own would be skipped while the flag is
        // set.
        stopTrackingOnBoard();
        startTrackingOnBoard();
        if (owner != null) {
            owner.updateOrderInfo();
            owner.updateCurrentState();
        }
    }

    @Override
    public void onChangePaymentClicked(TripPayment excludeSelectedPayment) {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.getView().navigateToChangePaymentView(excludeSelectedPayment);
        }
    }

    @Override
    public void onChangePointsClicked(long orderId) {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.getView().navigateToChangeTripPointsView(orderId);
        }
    }

    @Override
    public void invalidateView(TripView tripView) {
        super.invalidateView(tripView);
        mIsNeedUpdateMapBounds = true;
        tripView.updateMapVisibleBounds();
    }

    @Override
    public void onViewShowed() {
        startTrackingOnBoard();
        // The current state is refreshed between restarting tracking and restarting the update
        // state; with no owner only the two restarts are attempted.
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.updateCurrentState();
        }
        startUpdateState();
    }

    @Override
    public void onViewHidden() {
        stopTrackingOnBoard();
        stopUpdateState();
    }

    @Override
    public boolean isNeedUpdateMapBounds() {
        return mIsNeedUpdateMapBounds;
    }

    @Override
    public void setNeedUpdateMapBounds(boolean isNeedUpdateMapBounds) {
        mIsNeedUpdateMapBounds = isNeedUpdateMapBounds;
    }

    @Override
    public void invalidateAnchorSize() {
        final TripOwner owner = getOwner();
        if (owner != null) {
            // Uses the on-board sheet size, the same one that onEnter applies.
            owner.getView().setAnchorSheetSizeOnBoard();
        }
    }

    @Override
    public void onExit() {
        // The parent's onExit then stops the update state.
        stopTrackingOnBoard();
        super.onExit();
    }

    private void startTrackingOnBoard() {
        final TripOwner owner = getOwner();
        if (!isTrackingStarted && owner != null) {
            owner.startTrackingOnBoard();
            isTrackingStarted = !isTrackingStarted;
        }
    }

    private void stopTrackingOnBoard() {
        final TripOwner owner = getOwner();
        if (isTrackingStarted && owner != null) {
            owner.stopTrackingOnBoard();
            isTrackingStarted = !isTrackingStarted;
        }
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OnBoardTripState)) {
            return false;
        }

        final BaseTripState that = (BaseTripState) o;
        // Comparing by name alone makes all instances equal.
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return 31 + getName().hashCode();
    }

    /**
     * Reads nothing; a restored instance starts with a map refit needed and tracking off.
     */
    protected OnBoardTripState(Parcel in) {
    }

    public static final Parcelable.Creator<OnBoardTripState> CREATOR = new Parcelable.Creator<OnBoardTripState>() {
        @Override
        public OnBoardTripState createFromParcel(Parcel source) {
            return new OnBoardTripState(source);
        }

        @Override
        public OnBoardTripState[] newArray(int size) {
            return new OnBoardTripState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
