/*
 * Payment storage: stored cards, the selected payment identifier, and setters for the default
 * payment and the built payment list.
 */
package com.welroto.features.orderform.domain.orderpayment;

import com.welroto.features.orderform.data.dto.CardDetailEntity;
import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;

import io.reactivex.Observable;

import java.util.List;

public interface OrderPaymentRepository {

    void setDefaultPaymentType(int identifier);

    void setPaymentTypes(List<PaymentDetailDomain> paymentDetails);

    Observable<List<CardDetailEntity>> getCards();

    Observable<Integer> getSelectedPaymentIdentifier();
}
