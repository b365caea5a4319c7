/*
 * Data source for adding a card: requests the gateway page, saves the card by id, and supplies the
 * base URL used to spot redirects.
 */
package com.welroto.features.addcard.domain;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.PaymentGatewayResponseEntity;

import io.reactivex.Observable;

public interface AddCardRepository {
    Observable<PaymentGatewayResponseEntity> getPaymentGatewayUrl();

    Observable<CardListResponseEntity.CardResponseEntity> saveCard(Integer cardId);

    String getBaseHttpUrl();
}
