/*
 * Data operations the payment screen's presenter relies on: loading payment types as a stream,
 * reading the default type's id, testing whether a choice differs from that default, and saving a
 * new default.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.presentation.dto.PaymentDetail;

import io.reactivex.Observable;
import io.reactivex.Completable;

import java.util.List;

public interface OrderPaymentInteractor {
    Observable<List<PaymentDetailDomain>> getPaymentTypes();

    int getDefaultPaymentTypeIdentifier();

    boolean isDefaultPaymentTypeChanged(PaymentDetail paymentDetail);

    Completable changeDefaultPaymentType(PaymentDetail paymentDetail);
}
