/*
 * Declares the trip callbacks that every trip state answers on top of the generic state contract:
 * view shown or hidden, map bounds, sheet sizing, order updates, payment and point changes, and
 * the trip start time.
 */
package com.welroto.features.trip.presentation.states;

import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.base.states.BaseState;
import com.welroto.modules.core.features.changepayment.TripPayment;

public interface BaseTripState extends BaseState<TripView, TripOwner> {
    void onViewShowed();
    void onViewHidden();
    boolean isNeedUpdateMapBounds();
    void setNeedUpdateMapBounds(boolean isNeedUpdateMapBounds);
    void invalidateAnchorSize();
    void handleUpdateOrderInfoEvent();
    void onChangePaymentClicked(TripPayment excludeSelectedPayment);
    void timeToStartTrip();
    void onChangePointsClicked(long orderId);
}
