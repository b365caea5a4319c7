/*
 * Shows the end of the trip. Entering disables and closes the payment and route-point change
 * features for the order and starts the owner's end-trip process. That process stops whenever the
 * view is hidden or the state exits, and starts again when the view is shown. The payment, point,
 * map-bounds and order-update callbacks do nothing here.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class DoneTripState extends BaseTripStateImpl {

    @Override
    public void onEnter(TripView tripView) {
        super.onEnter(tripView);
        tripView.hideCancelOrderNotification();
        tripView.hideCancelReasonsNotification();
        tripView.setChangePaymentFeatureEnabled(false);
        tripView.setChangePointsFeatureEnabled(false);
        final TripOwner owner = getOwner();
        if (owner != null) {
            long orderId = owner.getOrderId();

            tripView.closeChangeTripPointsFeature(orderId);
            tripView.closeChangePaymentFeature(orderId);
            // Started after the features are closed; it is skipped entirely when there is no
            // owner.
            owner.startEndTrip();
        }
    }

    @Override
    public void onExit() {
        final TripOwner owner = getOwner();
        if (owner != null) {
            // startEndTrip and stopEndTrip have no guard flag here, so every lifecycle callback
            // reaches the owner, even if the process is already in the requested state.
            owner.stopEndTrip();
        }
        // This class never calls startUpdateState, so the parent's stop has nothing to stop.
        super.onExit();
    }

    @Override
    public void onViewShowed() {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.startEndTrip();
        }
    }

    @Override
    public void onViewHidden() {
        final TripOwner owner = getOwner();
        if (owner != null) {
            owner.stopEndTrip();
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
        } else if (!(o instanceof DoneTripState)) {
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

    public DoneTripState() {
    }

    @Override
    public void timeToStartTrip() {
    }

    @Override
    public void onChangePaymentClicked(TripPayment excludeSelectedPayment) {
    }

    @Override
    public void onChangePointsClicked(long orderId) {
    }

    @Override
    public boolean isNeedUpdateMapBounds() {
        return false;
    }

    @Override
    public void setNeedUpdateMapBounds(boolean isNeedUpdateMapBounds) {
    }

    @Override
    public void invalidateAnchorSize() {

    }

    @Override
    public void handleUpdateOrderInfoEvent() {

    }

    /**
     * Nothing is read, matching the empty writeToParcel.
     */
    protected DoneTripState(Parcel in) {
    }

    public static final Parcelable.Creator<DoneTripState> CREATOR = new Parcelable.Creator<DoneTripState>() {
        @Override
        public DoneTripState createFromParcel(Parcel source) {
            return new DoneTripState(source);
        }

        @Override
        public DoneTripState[] newArray(int size) {
            return new DoneTripState[size];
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
