/*
 * Narrow side of the cancel-order channel, used inside drivers search to observe enable flags and
 * send cancel requests.
 */
package com.welroto.features.driverssearch.api;

import io.reactivex.Observable;

public interface DriversSearchInnerFeatureApi {

    Observable<Boolean> getCancelOrderFeatureEnableEvent();

    void sendInitiationCancelOrderEvent(long orderId);
}
