/*
 * User-initiated events on the create-order screen that every state must handle: cancelling
 * address changes, back presses, departure confirmation, map movement and destination-panel taps.
 */
package com.welroto.features.createorder.presentation.states;

import android.location.Location;

public interface CreateOrderActions {

    void onAddressesChangeCanceled();

    boolean onBackStack();

    void onConfirmDepartureClicked();

    void onBackClicked();

    void onMapMoved(Location center, boolean byUserGesture);

    void onSearchDestinationPanelClicked();
}
