/*
 * Shows and closes the trip-points editor for an order id, and emits each ChangeTripPoints result
 * the user makes.
 */
package com.welroto.modules.core.features.changetrippoints;

import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public interface ChangeTripPointsFeatureApi {
    void show(FragmentManager fragmentManager, long orderId);

    void close(FragmentManager fragmentManager, long orderId);

    Observable<ChangeTripPoints> getChangeTripPointsEvent();
}
