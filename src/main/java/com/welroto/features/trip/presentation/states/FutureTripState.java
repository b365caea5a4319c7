/*
 * Winds the screen down for the future-trip state. Entering hides the cancel notifications,
 * disables and closes the payment and route-point change features for the order, and calls the
 * owner's doneTrip. Every other callback does nothing and no scheduler is started, so on exit only
 * the parent's stop of the update state runs.
 */
package com.welroto.features.trip.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.TripPayment;

public class FutureTripState extends BaseTripStateImpl {

    @Override
    public void onEnter(TripView tripView) {
        tripView.hideCancelOrderNotification();
        tripView.hideCancelReasonsNotification();
        tripView.setChangePaymentFeatureEnabled(false);
        tripView.setChangePointsFeatureEnabled(false);
        final TripOwner owner = getOwner();

        // Without an owner, doneTrip is skipped, and the features are disabled but not closed,
        // because the order id comes from the owner.
        if (owner != null) {
            owner.doneTrip();
            long orderId = owner.getOrderId();
            tripView.closeChangeTripPointsFeature(orderId);
            tripView.closeChangePaymentFeature(orderId);
        }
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
        // Fixed at false; the setter below discards its argument.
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

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FutureTripState)) {
            return false;
        }
        final BaseTripState that = (BaseTripState) o;
        // Equality rests on the class name alone, so all instances are equal.
        return getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return 31 + getName().hashCode();
    }

    public FutureTripState() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing for this state without fields.
     */
    protected FutureTripState(Parcel in) {
    }

    public static final Parcelable.Creator<FutureTripState> CREATOR = new Parcelable.Creator<FutureTripState>() {
        @Override
        public FutureTripState createFromParcel(Parcel source) {
            return new FutureTripState(source);
        }

        @Override
        public FutureTripState[] newArray(int size) {
            return new FutureTripState[size];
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
