package com.welroto.features.addcard.presentation;

import com.welroto.features.addcard.domain.PaymentGatewayDomain;
import com.welroto.features.orderform.domain.dto.CardDomain;

import io.reactivex.ab;

public interface AddCardInteractor {
    ab<PaymentGatewayDomain> getPaymentGatewayUrl();

    boolean isRedirectToBackend(String url);

    ab<CardDomain> saveCard();

    ab<Boolean> verifyCardAdded(String url);
}
