/*
 * Shows the payment change for a trip's payment, closes it by order id, and emits each
 * ChangePayment the user makes.
 */
package com.welroto.modules.core.features.changepayment;

import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

public interface ChangePaymentFeatureApi {
    void show(FragmentManager fragmentManager, TripPayment payment);

    void close(FragmentManager fragmentManager, long orderId);

    Observable<ChangePayment> getChangePayTypeEvent();
}
