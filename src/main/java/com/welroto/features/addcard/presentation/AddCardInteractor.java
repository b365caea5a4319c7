/*
 * Operations the add-card presenter needs: fetch the gateway, classify a page URL as a backend
 * redirect or bind success, and save the card.
 */
package com.welroto.features.addcard.presentation;

import com.welroto.features.addcard.domain.PaymentGatewayDomain;
import com.welroto.features.orderform.domain.dto.CardDomain;

import io.reactivex.Observable;

public interface AddCardInteractor {
    Observable<PaymentGatewayDomain> getPaymentGatewayUrl();

    boolean isRedirectToBackend(String url);

    Observable<CardDomain> saveCard();

    Observable<Boolean> verifyCardAdded(String url);
}
