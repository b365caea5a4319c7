/*
 * Narrower view of the change-payment API: the stream of close events and a way to publish a
 * chosen payment.
 */
package com.welroto.features.changepayment.api;

import com.welroto.modules.core.features.changepayment.ChangePayment;

import io.reactivex.Observable;

public interface ChangePaymentFeatureInnerApi {

    Observable<Long> getCloseEvent();

    void sendChangePayTypeEvent(ChangePayment changePayment);
}
