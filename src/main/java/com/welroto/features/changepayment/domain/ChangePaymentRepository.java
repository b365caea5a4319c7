/*
 * Declares what the change-payment flow needs for one order: the current and selected payment
 * identifiers, a way to clear or set the selection, the cards to offer, and the call that applies
 * a payment type to the order.
 */
package com.welroto.features.changepayment.domain;

import com.welroto.features.changepayment.data.dto.CardDetailEntity;
import com.welroto.features.changepayment.domain.dto.PaymentDetailDomain;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface ChangePaymentRepository {
    Integer getCurrentPaymentIdentifier();
    Integer getSelectPaymentIdentifier();
    void setSelectPaymentIdentifier(Integer identifier);
    Observable<List<CardDetailEntity>> getCardsByOrder();
    Completable changeOrderPayType(PaymentDetailDomain domain);

    long getOrderId();
}
