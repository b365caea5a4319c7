/*
 * Winds the screen down for a cancelled trip. Entering hides the cancel notifications, disables
 * and closes the payment and route-point change features for the current order, and calls the
 * owner's doneTrip. Every other callback does nothing and no scheduler is started, so on exit only
 * the parent's stop of the update state runs.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class CancelTripState extends BaseTripStateImpl {
    @Override
    public void onEnter(TripView tripView) {
        tripView.hideCancelOrderNotification();
        tripView.hideCancelReasonsNotification();
        tripView.setChangePaymentFeatureEnabled(false);
        tripView.setChangePointsFeatureEnabled(false);
        final TripOwner owner = getOwner();

        // With no owner there is no order id, so the features are disabled but not closed, and
        // doneTrip is not called.
        if (owner != null) {
            owner.doneTrip();
            long orderId = owner.getOrderId();
            tripView.closeChangeTripPointsFeature(orderId);
            tripView.closeChangePaymentFeature(orderId);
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
        } else if (!(o instanceof CancelTripState)) {
            return false;
        }

        // All instances share one class name, so any two compare equal.
        final BaseTripState that = (BaseTripState) o;
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return 31 + getName().hashCode();
    }

    public CancelTripState() {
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
    public void onViewShowed() {

    }

    @Override
    public void onViewHidden() {

    }

    @Override
    public boolean isNeedUpdateMapBounds() {
        // Fixed at false; the setter below ignores its argument, so callers cannot change it.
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
     * Reads nothing, because writeToParcel writes nothing and this state has no fields.
     */
    protected CancelTripState(Parcel in) {
    }

    public static final Parcelable.Creator<CancelTripState> CREATOR = new Parcelable.Creator<CancelTripState>() {
        @Override
        public CancelTripState createFromParcel(Parcel source) {
            return new CancelTripState(source);
        }

        @Override
        public CancelTripState[] newArray(int size) {
            return new CancelTripState[size];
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
