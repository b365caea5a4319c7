/*
 * Converts payment data between domain PaymentDetailDomain objects, the presentation PaymentDetail
 * and CardDetail types in this package, and the core module's ChangePayment, Payment and
 * CardDetail types. The public methods build a presentation list from domain details, one selected
 * presentation entry from a Card, and a ChangePayment that pairs an order id with one domain
 * payment. Each public method delegates to private helpers that translate payment type, card
 * detail and card type separately, with one helper set for each target module.
 */
package com.welroto.features.changepayment.presentation.dto;

import com.welroto.features.changepayment.domain.dto.CardDetailDomain;
import com.welroto.features.changepayment.domain.dto.PaymentDetailDomain;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.core.features.changepayment.ChangePayment;
import com.welroto.modules.core.features.changepayment.Payment;

import java.util.ArrayList;
import java.util.List;

public final class ChangePaymentMapper {

    private ChangePaymentMapper() {

    }

    /**
     * Builds a new list in input order with one entry per domain detail, so an empty input gives
     * an empty list and a null input throws NullPointerException at the loop. Id and selected flag
     * are copied as they are.
     */
    public static List<PaymentDetail> mapPaymentDetailDomainListToPaymentDetailList(List<PaymentDetailDomain> paymentDetailDomainList) {
        List<PaymentDetail> paymentDetailList = new ArrayList<>();
        for (PaymentDetailDomain paymentDetailDomain : paymentDetailDomainList) {
            PaymentDetail paymentDetail = new PaymentDetail(paymentDetailDomain.getPaymentId(),
                    mapPaymentTypeDomainToPaymentType(paymentDetailDomain.getPaymentType()),
                    mapCardDetailDomainToCardDetail(paymentDetailDomain.getCardDetail()),
                    paymentDetailDomain.isSelected());
            paymentDetailList.add(paymentDetail);
        }
        return paymentDetailList;
    }

    /**
     * A payment without card data keeps a null card detail rather than getting an empty
     * CardDetail.
     */
    private static CardDetail mapCardDetailDomainToCardDetail(CardDetailDomain cardDetailDomain) {
        if (cardDetailDomain == null) {
            return null;
        }
        return new CardDetail(cardDetailDomain.getId(), mapCardTypeDomainToCardType(cardDetailDomain.getCardType()), cardDetailDomain.getPan());
    }

    /**
     * Only CARD maps to CARD, and every other value becomes CASH; null also becomes CASH, because
     * the == comparison does not throw on null.
     */
    private static PaymentDetail.PaymentType mapPaymentTypeDomainToPaymentType(PaymentDetailDomain.PaymentTypeDomain paymentTypeDomain) {
        if (paymentTypeDomain == PaymentDetailDomain.PaymentTypeDomain.CARD) {
            return PaymentDetail.PaymentType.CARD;
        }
        return PaymentDetail.PaymentType.CASH;
    }

    /**
     * The card type must not be null, since a switch on a null enum throws NullPointerException.
     * Any constant without its own case becomes UNDEFINED.
     */
    private static CardDetail.CardType mapCardTypeDomainToCardType(CardDetailDomain.CardTypeDomain cardTypeDomain) {
        switch (cardTypeDomain) {
            case MIR:
                return CardDetail.CardType.MIR;
            case VISA:
                return CardDetail.CardType.VISA;
            case MAESTRO:
                return CardDetail.CardType.MAESTRO;
            case MASTERCARD:
                return CardDetail.CardType.MASTERCARD;
            default:
                return CardDetail.CardType.UNDEFINED;
        }
    }

    /**
     * The card id serves as both payment id and card detail id, and the entry is always marked
     * selected. For card id 42 the result is PaymentDetail(42, CARD, CardDetail(42, type, pan),
     * true).
     */
    public static PaymentDetail mapCardToPaymentDetail(Card card) {
        int cardId = card.getId();
        PaymentDetail.PaymentType paymentType = PaymentDetail.PaymentType.CARD;
        CardDetail cardDetail = new CardDetail(cardId, mapCardTypeToCardDetailCardType(card.getType()), card.getPan());
        boolean selected = true;
        return new PaymentDetail(cardId, paymentType, cardDetail, selected);
    }

    /**
     * UNDEFINED and the default branch both yield UNDEFINED. A null type throws
     * NullPointerException.
     */
    private static CardDetail.CardType mapCardTypeToCardDetailCardType(Card.CardType type) {
        switch (type) {
            case MASTERCARD: return CardDetail.CardType.MASTERCARD;
            case MAESTRO: return CardDetail.CardType.MAESTRO;
            case MIR: return CardDetail.CardType.MIR;
            case VISA: return CardDetail.CardType.VISA;
            case UNDEFINED: return CardDetail.CardType.UNDEFINED;
            default: return CardDetail.CardType.UNDEFINED;
        }
    }

    /**
     * The selected flag is not carried into Payment; only id, type and card are.
     */
    private static Payment mapPaymentDetailDomainToPayment(PaymentDetailDomain paymentDetailDomain) {
        return new Payment(paymentDetailDomain.getPaymentId(),
                mapPaymentTypeDomainToPaymentTypeFeature(paymentDetailDomain.getPaymentType()),
                mapCardDetailDomainToCardDetailFeature(paymentDetailDomain.getCardDetail()));
    }

    /**
     * For order 7 and a cash domain detail with id 3 and no card, this gives ChangePayment(7,
     * Payment(3, CASH, null)).
     */
    public static ChangePayment mapPaymentDetailDomainToChangePayment(long orderId, PaymentDetailDomain paymentDetailDomain) {
        return new ChangePayment(orderId, mapPaymentDetailDomainToPayment(paymentDetailDomain));
    }

    /**
     * Follows the same null rule as the presentation helper. The core CardDetail is fully
     * qualified because it shares its simple name with this package's CardDetail.
     */
    private static com.welroto.modules.core.features.changepayment.CardDetail mapCardDetailDomainToCardDetailFeature(CardDetailDomain cardDetailDomain) {
        if (cardDetailDomain == null) {
            return null;
        }
        return new com.welroto.modules.core.features.changepayment.CardDetail(cardDetailDomain.getId(),
                mapCardTypeDomainToCardTypeFeature(cardDetailDomain.getCardType()),
                cardDetailDomain.getPan());
    }

    private static Payment.PaymentType mapPaymentTypeDomainToPaymentTypeFeature(PaymentDetailDomain.PaymentTypeDomain paymentTypeDomain) {
        if (paymentTypeDomain == PaymentDetailDomain.PaymentTypeDomain.CARD) {
            return Payment.PaymentType.CARD;
        }
        return Payment.PaymentType.CASH;
    }

    private static com.welroto.modules.core.features.changepayment.CardDetail.CardType mapCardTypeDomainToCardTypeFeature(CardDetailDomain.CardTypeDomain cardTypeDomain) {
        switch (cardTypeDomain) {
            case MIR:
                return com.welroto.modules.core.features.changepayment.CardDetail.CardType.MIR;
            case VISA:
                return com.welroto.modules.core.features.changepayment.CardDetail.CardType.VISA;
            case MAESTRO:
                return com.welroto.modules.core.features.changepayment.CardDetail.CardType.MAESTRO;
            case MASTERCARD:
                return com.welroto.modules.core.features.changepayment.CardDetail.CardType.MASTERCARD;
            default:
                return com.welroto.modules.core.features.changepayment.CardDetail.CardType.UNDEFINED;
        }
    }
}
