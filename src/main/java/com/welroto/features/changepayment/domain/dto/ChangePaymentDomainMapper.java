/*
 * Static conversions between the data, domain and presentation models of cards and payments.
 * Entity cards are converted one by one into domain cards for listing. A presentation payment is
 * converted, with its optional card, into a domain payment for sending to the order. Card types
 * are matched by name to the domain enum, and unknown values end up as UNDEFINED.
 */
package com.welroto.features.changepayment.domain.dto;

import com.welroto.features.changepayment.data.dto.CardDetailEntity;
import com.welroto.features.changepayment.presentation.dto.CardDetail;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;

import java.util.ArrayList;
import java.util.List;

public final class ChangePaymentDomainMapper {

    /**
     * The class holds only static methods and cannot be instantiated from outside.
     */
    private ChangePaymentDomainMapper() {
    }

    public static CardDetailDomain.CardTypeDomain mapCardTypeEntityToCardTypeDomain(CardDetailEntity.CardTypeEntity cardType) {
        switch (cardType) {
            case VISA: {
                return CardDetailDomain.CardTypeDomain.VISA;
            }
            case MAESTRO: {
                return CardDetailDomain.CardTypeDomain.MAESTRO;
            }
            case MASTERCARD: {
                return CardDetailDomain.CardTypeDomain.MASTERCARD;
            }
            case MIR: {
                return CardDetailDomain.CardTypeDomain.MIR;
            }
            // Any entity card type other than the four named ones maps to UNDEFINED.
            default: {
                return CardDetailDomain.CardTypeDomain.UNDEFINED;
            }
        }
    }

    public static CardDetailDomain mapCardDetailEntityToCardDetailDomain(CardDetailEntity card) {
        // A null entity gives null rather than a card with empty fields.
        if (card == null) {
            return null;
        }
        return new CardDetailDomain(
                card.getId(),
                mapCardTypeEntityToCardTypeDomain(card.getCardType()),
                card.getPan()
        );
    }

    /**
     * Keeps the size and order of the input; a null element becomes a null entry, and an empty
     * list gives an empty list.
     */
    public static List<CardDetailDomain> mapCardDetailListEntityToCardDetailListDomain(List<CardDetailEntity> cardDetails) {
        List<CardDetailDomain> cardDetailDomains = new ArrayList<>();
        for (CardDetailEntity cardDetail : cardDetails) {
            cardDetailDomains.add(mapCardDetailEntityToCardDetailDomain(cardDetail));
        }
        return cardDetailDomains;
    }

    private static PaymentDetailDomain.PaymentTypeDomain mapPaymentTypeToPaymentTypeDomain(PaymentDetail.PaymentType paymentType) {
        // Anything that is not CARD, including null, becomes CASH.
        return paymentType == PaymentDetail.PaymentType.CARD
                ? PaymentDetailDomain.PaymentTypeDomain.CARD
                : PaymentDetailDomain.PaymentTypeDomain.CASH;

    }

    private static CardDetailDomain.CardTypeDomain mapCardTypeToCardTypeDomain(CardDetail.CardType cardType) {
        switch (cardType) {
            case VISA: {
                return CardDetailDomain.CardTypeDomain.VISA;
            }
            case MAESTRO: {
                return CardDetailDomain.CardTypeDomain.MAESTRO;
            }
            case MASTERCARD: {
                return CardDetailDomain.CardTypeDomain.MASTERCARD;
            }
            case MIR: {
                return CardDetailDomain.CardTypeDomain.MIR;
            }
            case UNDEFINED: {
                return CardDetailDomain.CardTypeDomain.UNDEFINED;
            }
            default: {
                return CardDetailDomain.CardTypeDomain.UNDEFINED;
            }
        }
    }

    private static CardDetailDomain mapCardDetailToCardDetailDomain(CardDetail card) {
        if (card == null) {
            return null;
        }
        return new CardDetailDomain(
                card.getId(),
                mapCardTypeToCardTypeDomain(card.getCardType()),
                card.getPan()
        );
    }

    /**
     * The enabled flag is always false here; in getPaymentTypes that flag marks the selected row,
     * which this conversion has no way to know. A missing card stays null.
     */
    public static PaymentDetailDomain mapPaymentDetailToPaymentDetailDomain(PaymentDetail paymentDetail) {
        return new PaymentDetailDomain(
                paymentDetail.getPaymentId(),
                mapPaymentTypeToPaymentTypeDomain(paymentDetail.getPaymentType()),
                mapCardDetailToCardDetailDomain(paymentDetail.getCardDetail()),
                false
        );
    }
}
