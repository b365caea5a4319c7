/*
 * Drives the trip screen for the exclusive stage. Entry refreshes order info, queues the default
 * events and starts exclusive coordinate tracking and the periodic state update. It also shows the
 * exclusive timer panel together with the call, message and cancel controls. Tracking and the
 * update state both stop when the view hides or the state exits, and resume when it shows. Order
 * updates restart tracking and flag the map for refit, and timeToStartTrip is ignored.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class ExclusiveDriverTripState extends BaseTripStateImpl {
    /**
     * Starts true and is set back to true by invalidateView and by order updates; only
     * setNeedUpdateMapBounds clears it.
     */
    private boolean mIsNeedUpdateMapBounds = true;
    /**
     * Guards the owner's tracking calls, so repeated starts or stops reach the owner once; it
     * stays unchanged when the owner is null.
     */
    private boolean isCoordinatesTracking;

    public ExclusiveDriverTripState() {
    }

    @Override
    public void onEnter(TripView tripView) {
        final TripOwner owner = getOwner();
        if (owner != null) {
            // These are skipped when there is no owner, and so is tracking below, because its
            // helper also checks the owner.
            owner.updateOrderInfo();
            owner.addDefaultEventsToQueue();
        }
        startCoordinatesTrackingExclusive();

        tripView.hidePointAMarker();
        tripView.hideDestinationMarker();
        tripView.showCancelOrderButton();
        tripView.showExclusiveTimerPanel();
        tripView.hideWaitingTimerPanel();
        tripView.showCallView();
        tripView.showWriteMessageView();
        tripView.hideTripTraceInfo();
        tripView.hideTransitWaitingTracePanel();
        tripView.setAnchorSheetSize();
        startUpdateState();
    }

    @Override
    public void invalidateView(TripView tripView) {
        super.invalidateView(tripView);
        mIsNeedUpdateMapBounds = true;
        tripView.updateMapVisibleBounds();
    }

    @Override
    public void handleUpdateOrderInfoEvent() {
        final TripOwner owner = getOwner();
        mIsNeedUpdateMapBounds = true;
        // Stopping first lets the start go through; a start on its own would be ignored while the
        // flag is set.
        stopCoordinatesTrackingExclusive();
        startCoordinatesTrackingExclusive();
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
    public void onViewShowed() {
        startCoordinatesTrackingExclusive();
        startUpdateState();
    }

    @Override
    public void onViewHidden() {
        stopCoordinatesTrackingExclusive();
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
    public void timeToStartTrip() {
    }

    @Override
    public void invalidateAnchorSize() {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.getView().setAnchorSheetSize();
        }
    }

    private void startCoordinatesTrackingExclusive() {
        final TripOwner owner = getOwner();
        if (!isCoordinatesTracking && owner != null) {
            owner.startCoordinatesTrackingExclusive();
            // The guard passes only when the flag is false, so this always sets it to true.
            isCoordinatesTracking = !isCoordinatesTracking;
        }
    }

    private void stopCoordinatesTrackingExclusive() {
        final TripOwner owner = getOwner();
        if (isCoordinatesTracking && owner != null) {
            // Stops through the owner's shared stopCoordinatesTracking, the same call the arrived
            // state uses for its tracking.
            owner.stopCoordinatesTracking();
            isCoordinatesTracking = !isCoordinatesTracking;
        }
    }

    /**
     * Private, so only CREATOR builds instances from a parcel; it reads nothing, and a restored
     * instance starts with map bounds needed and the tracking flag false.
     */
    private ExclusiveDriverTripState(Parcel in) {
    }

    public static final Parcelable.Creator<ExclusiveDriverTripState> CREATOR = new Parcelable.Creator<ExclusiveDriverTripState>() {
        @Override
        public ExclusiveDriverTripState createFromParcel(Parcel source) {
            return new ExclusiveDriverTripState(source);
        }

        @Override
        public ExclusiveDriverTripState[] newArray(int size) {
            return new ExclusiveDriverTripState[size];
        }
    };

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ExclusiveDriverTripState)) {
            return false;
        }

        final BaseTripState that = (BaseTripState) o;
        // Comparing by name alone makes every instance equal, whatever its flags hold.
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return 31 + getName().hashCode();
    }

    @Override
    public void onExit() {
        // Tracking stops here, and the parent then stops the update state.
        stopCoordinatesTrackingExclusive();
        super.onExit();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
