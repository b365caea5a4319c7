/*
 * Declares the business operations the presentation layer uses to list payment types, track the
 * selected and current payment identifiers, and apply a payment type to the order.
 */
package com.welroto.features.changepayment.presentation;

import com.welroto.features.changepayment.domain.dto.PaymentDetailDomain;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.List;

public interface ChangePaymentInteractor {
    Observable<List<PaymentDetailDomain>> getPaymentTypes();
    Integer getCurrentPaymentIdentifier();
    Integer getSelectPaymentIdentifier();
    Completable addNewPaymentAndChangeSelectPayment(PaymentDetail paymentDetail);

    Completable changeSelectPayment(PaymentDetail paymentDetail);

    boolean isSelectPaymentTypeChanged(PaymentDetail paymentDetail);

    long getOrderId();

    /**
     * In the implementation shown, the applied payment is emitted only after the repository call
     * completes.
     */
    Maybe<PaymentDetailDomain> changeOrderPayType(PaymentDetail paymentDetail);

}
