/*
 * Drives the trip screen while the driver waits at the pickup point. On entry it refreshes order
 * info and starts, through the owner, arrival coordinate tracking, the trip-start timer and the
 * periodic state update. It then sets which panels and buttons the view shows. Each scheduler has
 * a boolean flag, so a start or stop call reaches the owner only on a real change, and the
 * lifecycle callbacks can call them freely. When timeToStartTrip fires, the trip-start timer is
 * swapped for the waiting timer, and hiding the view or leaving the state stops everything.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class ArrivedDriverTripState extends BaseTripStateImpl {
    /**
     * Starts true and is set back to true by invalidateView and by order updates; nothing in this
     * class clears it, only setNeedUpdateMapBounds can.
     */
    private boolean mIsNeedUpdateMapBounds = true;
    /**
     * Each flag records whether this instance started the matching owner scheduler; a flag stays
     * unchanged when the owner is null, so a later call tries again.
     */
    private boolean isCoordinatesTracking;
    private boolean isStartedTripStartTimer;
    private boolean isStartedWaitingTimer;

    public ArrivedDriverTripState() {
    }

    @Override
    public void onEnter(TripView tripView) {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.updateOrderInfo();
        }
        startSchedulers();

        tripView.hideOriginMarker();
        tripView.hideDestinationMarker();
        tripView.showCancelOrderButton();
        tripView.hideExclusiveTimerPanel();
        tripView.showWaitingTimerPanel();
        tripView.showCallView();
        tripView.showWriteMessageView();
        tripView.hideTripTraceInfo();
        tripView.hideTransitWaitingTracePanel();
        tripView.setAnchorSheetSize();
    }

    @Override
    public void invalidateView(TripView tripView) {
        super.invalidateView(tripView);
        mIsNeedUpdateMapBounds = true;
        tripView.updateMapVisibleBounds();
    }

    @Override
    public String getName() {
        return ArrivedDriverTripState.class.getName();
    }

    @Override
    public void handleUpdateOrderInfoEvent() {
        mIsNeedUpdateMapBounds = true;
        // Stopping first lets the start go through; a start on its own would be skipped because
        // the flag is already set.
        stopCoordinatesTrackingArrive();
        startCoordinatesTrackingArrive();
        final TripOwner owner = getOwner();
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
        // This restarts the trip-start timer, not the waiting timer, even after timeToStartTrip
        // has run; the waiting timer is started only there.
        startSchedulers();
    }

    @Override
    public void onViewHidden() {
        stopAllSchedulers();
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
            owner.getView().setAnchorSheetSize();
        }
    }

    @Override
    public void timeToStartTrip() {
        // A second call does nothing more, since both helpers check their flags before calling the
        // owner.
        stopTripStartTimer();
        startWaitingTimer();
    }

    @Override
    public void onExit() {
        // The state's own schedulers stop first, so the parent's stopUpdateState then finds its
        // flag cleared and does nothing.
        stopAllSchedulers();
        super.onExit();
    }

    private void stopAllSchedulers() {
        stopCoordinatesTrackingArrive();
        stopWaitingTimer();
        stopTripStartTimer();
        stopUpdateState();
    }

    private void startSchedulers() {
        startCoordinatesTrackingArrive();
        startTripStartTimer();
        startUpdateState();
    }

    private void startCoordinatesTrackingArrive() {
        final TripOwner owner = getOwner();
        if (!isCoordinatesTracking && owner != null) {
            owner.startCoordinatesTrackingArrive();
            // The guard passes only when the flag is false, so this always sets it to true.
            isCoordinatesTracking = !isCoordinatesTracking;
        }
    }

    private void stopCoordinatesTrackingArrive() {
        final TripOwner owner = getOwner();
        if (isCoordinatesTracking && owner != null) {
            owner.stopCoordinatesTracking();
            isCoordinatesTracking = !isCoordinatesTracking;
        }
    }

    private void startTripStartTimer() {
        final TripOwner owner = getOwner();
        if (!isStartedTripStartTimer && owner != null) {
            owner.startTripStartTimer();
            isStartedTripStartTimer = !isStartedTripStartTimer;
        }
    }

    private void stopTripStartTimer() {
        final TripOwner owner = getOwner();
        if (isStartedTripStartTimer && owner != null) {
            owner.stopTripStartTimer();
            isStartedTripStartTimer = !isStartedTripStartTimer;
        }
    }

    private void startWaitingTimer() {
        final TripOwner owner = getOwner();
        if (!isStartedWaitingTimer && owner != null) {
            owner.startWaitingTimer();
            isStartedWaitingTimer = !isStartedWaitingTimer;
        }
    }

    private void stopWaitingTimer() {
        final TripOwner owner = getOwner();
        if (isStartedWaitingTimer && owner != null) {
            owner.stopWaitingTimer();
            isStartedWaitingTimer = !isStartedWaitingTimer;
        }
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing; a recreated
     * state starts with its fields at their initial values.
     */
    protected ArrivedDriverTripState(Parcel in) {
    }

    public static final Parcelable.Creator<ArrivedDriverTripState> CREATOR = new Parcelable.Creator<ArrivedDriverTripState>() {
        @Override
        public ArrivedDriverTripState createFromParcel(Parcel source) {
            return new ArrivedDriverTripState(source);
        }

        @Override
        public ArrivedDriverTripState[] newArray(int size) {
            return new ArrivedDriverTripState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ArrivedDriverTripState)) {
            return false;
        }

        // Any two instances are equal, because getName returns the same class name for all of
        // them; the flag fields are not compared.
        final BaseTripState that = (BaseTripState) o;
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        // Built from the name alone, so it stays consistent with equals.
        return 31 + getName().hashCode();
    }
}
