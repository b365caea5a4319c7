/*
 * Actions the payment screen reports to its presenter: a chosen payment, a retry of the failed
 * load, the add-card and back taps, and a card returned by the add-card flow.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.addcard.Card;

public interface OrderPaymentPresenter extends BasePresenter<OrderPaymentView> {
    void onPaymentChanged(PaymentDetail paymentType);

    void onPaymentTypesRetryLoadClicked();

    void onAddCardClicked();

    void onBackClicked();

    void onCardAdded(Card card);
}
