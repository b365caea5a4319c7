/*
 * Converts order-form data between API responses, domain objects, the CardItem model and
 * data-layer entities, covering promo codes, saved cards, the payment choice and ride options.
 * List methods build a new ArrayList and hand each element to a single-item mapper. Enum
 * conversions use switches that send every unmatched constant to a fallback (UNDEFINED, NONE or
 * CASH). CardItem keeps the card type as an enum name string, which
 * mapCardItemTypeToCardTypeEntity parses back. All methods are static and share no state.
 */
package com.welroto.features.orderform.data.dto;

import android.text.TextUtils;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.PromoCodeDetailsEntity;
import com.welroto.features.orderform.domain.dto.CardDetailDomain;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.domain.dto.PaymentDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.model.entity.CardItem;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public final class OrderFormEntityMapper {

    /**
     * Private so the class is used only through its static methods.
     */
    private OrderFormEntityMapper() {
    }

    public static PromoCodeEntity mapPromoCodeDetailsEntityToPromoCodeEntity(
            PromoCodeDetailsEntity promoDetail) {
        // Expects promoDetail and its nested promo to be non-null; there is no null check here,
        // unlike the domain overload below.
        PromoCodeDetailsEntity.Promo promo = promoDetail.getPromoCodeDetails();
        return new PromoCodeEntity(promo.getId(), promo.getCode(), promo.getProportion(),
                promo.getDiscount(), promo.getTitle(), promo.getDescription(),
                promo.getCurrencySymbol());
    }

    public static PromoCodeEntity mapPromoCodeDomainToPromoCodeEntity(PromoCodeDomain promoCode) {
        // A null domain promo maps to a null entity, so callers can pass an absent promo code
        // straight through.
        if (promoCode == null) {
            return null;
        }

        return new PromoCodeEntity(promoCode.getId(), promoCode.getCode(), promoCode.getProportion(),
                promoCode.getDiscount(), promoCode.getTitle(), promoCode.getDescription(),
                promoCode.getCurrencySymbol());
    }

    public static CardDetailEntity mapCardResponseEntityToCardDetailEntity(
            CardListResponseEntity.CardResponseEntity card) {
        // A null PAN becomes an empty string, so every CardDetailEntity built from a response
        // carries a non-null pan.
        String pan = (card.getPan() != null) ? card.getPan() : "";
        return new CardDetailEntity(card.getId(), mapCardTypeResponseEntityToCardTypeEntity(card.getType()), pan);
    }

    public static CardDetailEntity.CardTypeEntity mapCardTypeResponseEntityToCardTypeEntity(
            CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity cardResponseEntity) {
        CardDetailEntity.CardTypeEntity cardTypeEntity;

        // Switching on a null enum throws NullPointerException, so the response must carry a card
        // type. Any constant other than the four listed becomes UNDEFINED.
        switch (cardResponseEntity) {
            case MAESTRO:
                cardTypeEntity = CardDetailEntity.CardTypeEntity.MAESTRO;
                break;
            case VISA:
                cardTypeEntity = CardDetailEntity.CardTypeEntity.VISA;
                break;
            case MASTERCARD:
                cardTypeEntity = CardDetailEntity.CardTypeEntity.MASTERCARD;
                break;
            case MIR:
                cardTypeEntity = CardDetailEntity.CardTypeEntity.MIR;
                break;
            default:
                cardTypeEntity = CardDetailEntity.CardTypeEntity.UNDEFINED;
                break;
        }

        return cardTypeEntity;

    }

    public static CardItem mapCardDetailEntityToCardItem(
            CardListResponseEntity.CardResponseEntity cardDetailEntity) {
        CardItem item = new CardItem();
        item.setId(cardDetailEntity.getId());
        // The type is stored by its constant name, for example VISA as "VISA", and
        // mapCardItemTypeToCardTypeEntity reads it back with valueOf. Unlike
        // mapCardResponseEntityToCardDetailEntity, the PAN is copied without replacing null.
        item.setCardType(cardDetailEntity.getType().name());
        item.setPan(cardDetailEntity.getPan());
        return item;
    }

    public static OptionsEntity mapOptionsDomainToOptionsEntity(OptionsDomain domain) {
        // Arguments follow the OptionsEntity constructor order. The language list, child seat and
        // car type go through the mappers below, so each must be non-null.
        return new OptionsEntity(
                domain.isMyDrivers(),
                domain.getComment(),
                mapLanguageDomainListToLanguageEntityList(domain.getSupportLanguages()),
                mapChildSeatDomainToChildSeatEntity(domain.getChildSeat()),
                domain.getHasPets(),
                domain.isLaneForTaxi(),
                mapCarTypeDomainToCarTypeEntity(domain.getCarType())
        );
    }

    public static LanguageEntity mapLanguageDomainToLanguageEntity(LanguageDomain domain) {
        return new LanguageEntity(domain.getCode(), domain.getName());
    }

    public static List<LanguageEntity> mapLanguageDomainListToLanguageEntityList(
            List<LanguageDomain> languages) {

        List<LanguageEntity> languageEntityList = new ArrayList<>();

        // An empty list yields an empty list, and a null list throws when the loop starts.
        for (LanguageDomain domain : languages) {
            languageEntityList.add(mapLanguageDomainToLanguageEntity(domain));
        }

        return languageEntityList;
    }

    public static OptionsEntity.ChildSeatEntity mapChildSeatDomainToChildSeatEntity(
            OptionsDomain.ChildSeatDomain childSeat) {
        // Any seat other than BABY, CHILD or BOOSTER maps to NONE, and a null seat throws
        // NullPointerException.
        switch (childSeat) {
            case BABY:
                return OptionsEntity.ChildSeatEntity.BABY;
            case CHILD:
                return OptionsEntity.ChildSeatEntity.CHILD;
            case BOOSTER:
                return OptionsEntity.ChildSeatEntity.BOOSTER;
            default:
                return OptionsEntity.ChildSeatEntity.NONE;
        }
    }

    public static OptionsEntity.CarTypeEntity mapCarTypeDomainToCarTypeEntity(
            OptionsDomain.CarTypeDomain carType) {
        // WAGON is the only car type carried over; every other value becomes NONE.
        switch (carType) {
            case WAGON:
                return OptionsEntity.CarTypeEntity.WAGON;
            default:
                return OptionsEntity.CarTypeEntity.NONE;
        }
    }

    public static List<CardDetailEntity> mapCardItemListToCardDetailEntityList(
            List<CardItem> cardItemList) {
        List<CardDetailEntity> cardDetailEntityList = new ArrayList<>();
        for (CardItem item : cardItemList) {
            cardDetailEntityList.add(mapCardItemToCardDetailEntity(item));
        }
        return cardDetailEntityList;
    }

    public static List<CardItem> mapPaymentDetailDomainListToCardItemList(
            List<PaymentDetailDomain> paymentDetilDomainList) {
        List<CardItem> cardItemList = new ArrayList<>();
        // Entries that yield no CardItem are dropped. For example, [cash, card with details, card
        // without details] gives a list of one item.
        for (PaymentDetailDomain paymentDetailDomain : paymentDetilDomainList) {
            CardItem cardItem = mapPaymentDetailDomainToCardItem(paymentDetailDomain);
            if (cardItem != null) {
                cardItemList.add(cardItem);
            }
        }
        return cardItemList;
    }

    public static CardItem mapPaymentDetailDomainToCardItem(PaymentDetailDomain paymentDetailDomain) {
        PaymentDetailDomain.PaymentTypeDomain type = paymentDetailDomain.getPaymentType();
        CardDetailDomain cardDomain = paymentDetailDomain.getCardDetail();
        // A CardItem is built only for a CARD payment that has card details; every other case
        // returns null, which the list mapper skips.
        if (type == PaymentDetailDomain.PaymentTypeDomain.CARD && cardDomain != null) {
            CardItem cardItem = new CardItem();
            // The id comes from the payment, not from the nested card detail.
            cardItem.setId(paymentDetailDomain.getPaymentId());
            cardItem.setCardType(cardDomain.getCardType().name());
            cardItem.setPan(cardDomain.getPan());
            return cardItem;
        }
        return null;
    }

    public static PaymentEntity mapPaymentDomainToPaymentEntity(PaymentDomain paymentDomain) {
        // A payment with no card detail gets a null card entity, passed on by
        // mapCardDetailDomainToCardDetailEntity.
        return new PaymentEntity(
                mapPaymentTypeDomainToPaymentTypeEntity(paymentDomain.getPaymentType()),
                mapCardDetailDomainToCardDetailEntity(paymentDomain.getCardDetail())
        );
    }

    public static List<CardItem> mapCardDetailEntityToCardItem(
            List<CardListResponseEntity.CardResponseEntity> cards) {
        List<CardItem> items = new ArrayList<>();
        for (CardListResponseEntity.CardResponseEntity card : cards) {
            items.add(OrderFormEntityMapper.mapCardDetailEntityToCardItem(card));
        }
        return items;
    }

    public static List<CardDetailEntity> mapCardListResponseEntityToCardDetailListEntity(
            List<CardListResponseEntity.CardResponseEntity> cards) {
        List<CardDetailEntity> items = new ArrayList<>();
        for (CardListResponseEntity.CardResponseEntity card : cards) {
            items.add(mapCardResponseEntityToCardDetailEntity(card));
        }
        return items;
    }

    private static CardDetailEntity mapCardDetailDomainToCardDetailEntity(CardDetailDomain domain) {
        if (domain == null) {
            return null;
        }
        return new CardDetailEntity(
                domain.getId(),
                mapCardTypeDomainToCardTypeEntity(domain.getCardType()),
                domain.getPan()
        );
    }

    private static CardDetailEntity mapCardItemToCardDetailEntity(CardItem cardItem) {
        return new CardDetailEntity(
                cardItem.getId(),
                mapCardItemTypeToCardTypeEntity(cardItem.getCardType()),
                cardItem.getPan()
        );
    }

    private static CardDetailEntity.CardTypeEntity mapCardItemTypeToCardTypeEntity(String cardType) {
        // A null or empty string skips parsing and returns UNDEFINED. A name that matches no
        // constant makes valueOf throw; the exception is logged and UNDEFINED is returned too. For
        // example, "MIR" gives MIR and "" gives UNDEFINED.
        if (!TextUtils.isEmpty(cardType)) {
            try {
                return CardDetailEntity.CardTypeEntity.valueOf(cardType);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return CardDetailEntity.CardTypeEntity.UNDEFINED;
    }

    private static CardDetailEntity.CardTypeEntity mapCardTypeDomainToCardTypeEntity(
            CardDetailDomain.CardTypeDomain cardType) {
        switch (cardType) {
            case MAESTRO:
                return CardDetailEntity.CardTypeEntity.MAESTRO;
            case VISA:
                return CardDetailEntity.CardTypeEntity.VISA;
            case MASTERCARD:
                return CardDetailEntity.CardTypeEntity.MASTERCARD;
            case MIR:
                return CardDetailEntity.CardTypeEntity.MIR;
            default:
                return CardDetailEntity.CardTypeEntity.UNDEFINED;
        }
    }

    private static PaymentEntity.PaymentTypeEntity mapPaymentTypeDomainToPaymentTypeEntity(
            PaymentDomain.PaymentTypeDomain paymentType) {
        // The check uses ==, so a null type does not throw: it falls through to CASH like every
        // non-CARD value.
        if (paymentType == PaymentDomain.PaymentTypeDomain.CARD) {
            return PaymentEntity.PaymentTypeEntity.CARD;
        }
        return PaymentEntity.PaymentTypeEntity.CASH;
    }
}
