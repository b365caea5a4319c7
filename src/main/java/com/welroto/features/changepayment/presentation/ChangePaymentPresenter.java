/*
 * Declares the user events the change-payment screen reports: closing, adding a card, retrying the
 * load, a card returned from the add-card screen, a new choice in the list and confirming the new
 * payment.
 */
package com.welroto.features.changepayment.presentation;

import com.welroto.features.changepayment.presentation.dto.PaymentDetail;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.addcard.Card;

public interface ChangePaymentPresenter extends BasePresenter<ChangePaymentView> {

    void onCloseClicked();

    void onAddCardClicked();

    void onPaymentTypesRetryLoadClicked();

    void onCardAdded(Card card);

    void onPaymentSelectChanged(PaymentDetail result);

    void onChangePaymentClicked(PaymentDetail selectedPayment);
}
