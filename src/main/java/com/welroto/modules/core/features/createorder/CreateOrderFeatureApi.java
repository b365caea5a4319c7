/*
 * Gives the create-order fragment either as an instance for the caller to place, or shown through
 * a fragment manager, and emits each CreateOrder event.
 */
package com.welroto.modules.core.features.createorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public interface CreateOrderFeatureApi {
    Observable<CreateOrder> getCreateOrderEvent();

    Fragment getInstance(OrderConfiguration configuration);

    void show(FragmentManager fragmentManager, OrderConfiguration configuration);
}
