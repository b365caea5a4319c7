/*
 * Converts a payment gateway response entity into the domain object, copying its card number and
 * URL unchanged; a null entity throws.
 */
package com.welroto.features.addcard.domain;

import com.welroto.api.dto.PaymentGatewayResponseEntity;

public final class AddCardDomainMapper {

    public static PaymentGatewayDomain mapPaymentGatewayResponseEntityToPaymentGatewayDomain(PaymentGatewayResponseEntity paymentGatewayResponseEntity) {
        return new PaymentGatewayDomain(paymentGatewayResponseEntity.getCardNumber(),
                paymentGatewayResponseEntity.getUrl());
    }
}
