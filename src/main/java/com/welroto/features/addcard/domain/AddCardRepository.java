package com.welroto.features.addcard.domain;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.PaymentGatewayResponseEntity;

import io.reactivex.ab;

public interface AddCardRepository {
    ab<PaymentGatewayResponseEntity> getPaymentGatewayUrl();

    ab<CardListResponseEntity.CardResponseEntity> saveCard(Integer cardId);

    String getBaseHttpUrl();
}
