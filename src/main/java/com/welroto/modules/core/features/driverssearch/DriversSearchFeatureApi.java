/*
 * Contract for a drivers-search feature shown through a FragmentManager for an order id and
 * location, with order-cancellation enable and initiation events.
 */
package com.welroto.modules.core.features.driverssearch;

import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

public interface DriversSearchFeatureApi {
    void show(FragmentManager fragmentManager, long orderId, LatLng locations);
    void sendCancelOrderFeatureEnableEvent(boolean enable);
    Observable<Long> getInitiationCancelOrderEvent();
}
