/*
 * Converts order-form data between layers: data-layer and API-response entities become domain
 * objects, domain places and configuration become entities for storage, and the core module's
 * Payment becomes a domain payment. Each list mapper builds a new ArrayList by calling the
 * matching single-item mapper on every element, keeping size and order. Each enum mapper uses a
 * switch or comparison with a fallback (NONE, CASH or UNDEFINED) for any constant it does not
 * list. The mappers keep no state, so they can be called in any order. Null handling varies:
 * place, promo-code and card-detail mappers return null for null, while the rest dereference their
 * argument.
 */
package com.welroto.features.orderform.domain.dto;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.FutureTimeOffsetResponseEntity;
import com.welroto.features.orderform.data.dto.CardDetailEntity;
import com.welroto.features.orderform.data.dto.LanguageEntity;
import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.data.dto.OrderConfigurationEntity;
import com.welroto.features.orderform.data.dto.OrderEntity;
import com.welroto.features.orderform.data.dto.OrderFormEntity;
import com.welroto.features.orderform.data.dto.PaymentEntity;
import com.welroto.features.orderform.data.dto.PlaceInfoEntity;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderform.data.dto.PromoCodeEntity;
import com.welroto.modules.core.features.orderform.CardDetail;
import com.welroto.modules.core.features.orderform.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only utility; the private constructor prevents instances.
 */
public final class OrderFormDomainMapper {
    private OrderFormDomainMapper() {
    }

    /**
     * Builds the storable form entity from three values: the place list mapped element by element,
     * the user-changed-departure flag, and the configuration reduced to its future-ride flag. The
     * domain object, its place list and its configuration must be non-null, since each is
     * dereferenced here or in the called mapper.
     */
    public static OrderFormEntity mapOrderFormDomainToPlacesEntity(final OrderFormDomain orderFormDomain) {
        return new OrderFormEntity(
                mapPlacesInfoDomainListToPlaceInfoListEntity(orderFormDomain.getPlaces()),
                orderFormDomain.isDeparturePlaceChangeByUser(),
                mapOrderConfigurationDomainToOrderConfigurationEntity(orderFormDomain.getOrderConfiguration())
        );
    }

    /**
     * Only the future-ride flag is carried over; a null configuration throws NullPointerException.
     */
    public static OrderConfigurationEntity mapOrderConfigurationDomainToOrderConfigurationEntity(
            final OrderConfigurationDomain orderConfigurationDomain) {
        return new OrderConfigurationEntity(
                orderConfigurationDomain.isFutureRide()
        );
    }

    /**
     * Keeps size and order: a list [A, null] becomes [entity(A), null], because the item mapper
     * passes null through. A null list throws NullPointerException in the for-each loop.
     */
    public static List<PlaceInfoEntity> mapPlacesInfoDomainListToPlaceInfoListEntity(
            final List<PlaceInfoDomain> placeInfoDomains) {
        final List<PlaceInfoEntity> placeInfoList = new ArrayList<>();

        for (PlaceInfoDomain placeInfoDomain : placeInfoDomains) {
            placeInfoList.add(mapPlaceInfoDomainToPlaceInfoEntity(placeInfoDomain));
        }

        return placeInfoList;
    }

    /**
     * Returning null instead of throwing lets the list mappers keep null gaps in place lists; name
     * and location go straight to the entity constructor.
     */
    public static PlaceInfoEntity mapPlaceInfoDomainToPlaceInfoEntity(final PlaceInfoDomain placeInfoDomain) {
        PlaceInfoEntity placeInfoEntity = null;

        if (placeInfoDomain != null) {
            placeInfoEntity = new PlaceInfoEntity(
                    placeInfoDomain.getName(),
                    placeInfoDomain.getLocation()
            );
        }

        return placeInfoEntity;
    }

    /**
     * Builds the domain order from a stored order. Points, payment and options must be non-null
     * because their mappers dereference them, while a null promo code simply yields a null promo
     * code.
     */
    public static OrderDomain mapOrderEntityToOrderDomain(final OrderEntity orderEntity) {
        return new OrderDomain(
                mapPlaceInfoEntityListToPlacesInfoDomainList(orderEntity.getPoints()),
                orderEntity.getFutureTripTime(),
                mapPaymentEntityToPaymentDomain(orderEntity.getPayment()),
                mapOptionsEntityToOptionsDomain(orderEntity.getOptions()),
                mapPromoCodeEntityToPromoCodeDomain(orderEntity.getPromoCode()),
                orderEntity.isDeparturePlaceChangeByUser()
        );
    }

    /**
     * Same field mapping as mapOrderEntityToOrderDomain except the last argument: the future-ride
     * flag comes from the separate configuration entity, and the user-changed-departure flag is
     * not carried.
     */
    public static OrderDetailDomain mapOrderEntityOrderConfigurationEntityToOrderDetailDomain(
            final OrderEntity orderEntity,
            final OrderConfigurationEntity orderConfigurationEntity) {
        return new OrderDetailDomain(
                mapPlaceInfoEntityListToPlacesInfoDomainList(orderEntity.getPoints()),
                orderEntity.getFutureTripTime(),
                mapPaymentEntityToPaymentDomain(orderEntity.getPayment()),
                mapOptionsEntityToOptionsDomain(orderEntity.getOptions()),
                mapPromoCodeEntityToPromoCodeDomain(orderEntity.getPromoCode()),
                orderConfigurationEntity.isFutureRide()
        );
    }

    /**
     * Mirror of mapPlacesInfoDomainListToPlaceInfoListEntity: same order and size, null entries
     * stay null, a null list throws.
     */
    public static List<PlaceInfoDomain> mapPlaceInfoEntityListToPlacesInfoDomainList(
            final List<PlaceInfoEntity> placeInfoEntities) {
        final List<PlaceInfoDomain> placeInfoList = new ArrayList<>();

        for (PlaceInfoEntity placeInfoEntity : placeInfoEntities) {
            placeInfoList.add(mapPlaceInfoEntityToPlaceInfoDomain(placeInfoEntity));
        }

        return placeInfoList;
    }

    /**
     * A null promo code maps to null; otherwise all seven fields are passed in constructor order,
     * so a change to PromoCodeDomain's parameter order must be matched here.
     */
    public static PromoCodeDomain mapPromoCodeEntityToPromoCodeDomain(final PromoCodeEntity promoCodeEntity) {
        PromoCodeDomain promoCodeDomain = null;

        if (promoCodeEntity != null) {
            promoCodeDomain = new PromoCodeDomain(
                    promoCodeEntity.getId(),
                    promoCodeEntity.getCode(),
                    promoCodeEntity.getProportion(),
                    promoCodeEntity.getDiscount(),
                    promoCodeEntity.getTitle(),
                    promoCodeEntity.getDescription(),
                    promoCodeEntity.getCurrencySymbol()
            );
        }

        return promoCodeDomain;
    }

    /**
     * Maps each option field and appends a count of active options. The count is taken from the
     * entity, not from the mapped domain values, so both must agree on what NONE and empty mean.
     */
    public static OptionsDomain mapOptionsEntityToOptionsDomain(final OptionsEntity optionsEntity) {
        return new OptionsDomain(
                optionsEntity.isMyDrivers(),
                optionsEntity.getComment(),
                mapLanguageEntityListToLanguageDomainList(optionsEntity.getSupportLanguages()),
                mapChildSeatEntityToChildSeatDomain(optionsEntity.getChildSeat()),
                optionsEntity.getHasPets(),
                optionsEntity.isLaneForTaxi(),
                mapCarTypeEntityToCarTypeDomain(optionsEntity.getCarType()),
                calculateOptionsCounter(optionsEntity)
        );
    }

    /**
     * Adds one per active option, giving 0 to 5: a child seat other than NONE, a non-empty
     * language list, pets, the taxi-lane flag, and a car type other than NONE. The comment and the
     * my-drivers flag never count. Example: BOOSTER seat, two languages, no pets, lane off, WAGON
     * gives 1 + 1 + 0 + 0 + 1 = 3.
     */
    private static int calculateOptionsCounter(
            final OptionsEntity optionsEntity) {
        int optionsCounter = 0;

        if (optionsEntity.getChildSeat() != OptionsEntity.ChildSeatEntity.NONE) {
            optionsCounter++;
        }

        // The language list counts once as a whole, however many languages it holds.
        if (!optionsEntity.getSupportLanguages().isEmpty()) {
            optionsCounter++;
        }

        if (optionsEntity.getHasPets()) {
            optionsCounter++;
        }

        if (optionsEntity.isLaneForTaxi()) {
            optionsCounter++;
        }

        if (optionsEntity.getCarType() != OptionsEntity.CarTypeEntity.NONE) {
            optionsCounter++;
        }

        return optionsCounter;
    }

    /**
     * Same list pattern as the place mappers; a null language list throws NullPointerException.
     */
    public static List<LanguageDomain> mapLanguageEntityListToLanguageDomainList(
            final List<LanguageEntity> languageEntities) {
        final List<LanguageDomain> languageList = new ArrayList<>();

        for (LanguageEntity languageEntity : languageEntities) {
            languageList.add(mapLanguageEntityToLanguageDomain(languageEntity));
        }

        return languageList;
    }

    public static LanguageDomain mapLanguageEntityToLanguageDomain(
            final LanguageEntity languageEntity) {
        return new LanguageDomain(
                languageEntity.getCode(),
                languageEntity.getName()
        );
    }

    /**
     * Each listed constant keeps its name. A null argument throws NullPointerException at the
     * switch, as Java enum switches do.
     */
    public static OptionsDomain.ChildSeatDomain mapChildSeatEntityToChildSeatDomain(
            final OptionsEntity.ChildSeatEntity childSeatEntity) {
        final OptionsDomain.ChildSeatDomain childSeatDomain;

        switch (childSeatEntity) {
            case BABY:
                childSeatDomain = OptionsDomain.ChildSeatDomain.BABY;
                break;
            case CHILD:
                childSeatDomain = OptionsDomain.ChildSeatDomain.CHILD;
                break;
            case BOOSTER:
                childSeatDomain = OptionsDomain.ChildSeatDomain.BOOSTER;
                break;
            // NONE shares the default branch, so any constant not listed above also becomes NONE.
            case NONE:
            default:
                childSeatDomain = OptionsDomain.ChildSeatDomain.NONE;
                break;
        }

        return childSeatDomain;
    }

    /**
     * Only WAGON has its own domain value; every other constant becomes NONE, and null throws at
     * the switch.
     */
    public static OptionsDomain.CarTypeDomain mapCarTypeEntityToCarTypeDomain(
            final OptionsEntity.CarTypeEntity carTypeEntity) {
        final OptionsDomain.CarTypeDomain carTypeDomain;

        switch (carTypeEntity) {
            case WAGON:
                carTypeDomain = OptionsDomain.CarTypeDomain.WAGON;
                break;
            case NONE:
            default:
                carTypeDomain = OptionsDomain.CarTypeDomain.NONE;
                break;
        }

        return carTypeDomain;
    }

    /**
     * The payment entity must be non-null; its card detail may be null and then stays null in the
     * domain payment.
     */
    public static PaymentDomain mapPaymentEntityToPaymentDomain(final PaymentEntity paymentEntity) {
        return new PaymentDomain(
                mapPaymentTypeEntityToPaymentTypeDomain(paymentEntity.getPaymentType()),
                mapCardDetailEntityToCardDetailDomain(paymentEntity.getCardDetail())
        );
    }

    /**
     * A null card detail yields null, so payments without card data still map.
     */
    public static CardDetailDomain mapCardDetailEntityToCardDetailDomain(
            final CardDetailEntity cardDetailEntity) {
        final CardDetailDomain cardDetailDomain;

        if (cardDetailEntity == null) {
            cardDetailDomain = null;
        } else {
            cardDetailDomain = new CardDetailDomain(
                    cardDetailEntity.getId(),
                    mapCardTypeEntityToCardTypeDomain(cardDetailEntity.getCardType()),
                    cardDetailEntity.getPan()
            );
        }

        return cardDetailDomain;
    }

    public static PaymentDomain.PaymentTypeDomain mapPaymentTypeEntityToPaymentTypeDomain(
            final PaymentEntity.PaymentTypeEntity paymentTypeEntity) {
        final PaymentDomain.PaymentTypeDomain paymentTypeDomain;

        // Only CARD maps to CARD; any other value, null included, becomes CASH because the
        // equality test fails.
        if (paymentTypeEntity == PaymentEntity.PaymentTypeEntity.CARD) {
            paymentTypeDomain = PaymentDomain.PaymentTypeDomain.CARD;
        } else {
            paymentTypeDomain = PaymentDomain.PaymentTypeDomain.CASH;
        }

        return paymentTypeDomain;
    }

    /**
     * Null entries become null entries via the item mapper; a null list throws.
     */
    public static List<CardDetailDomain> mapCardDetailListEntityToCardDetailListDomain(
            final List<CardDetailEntity> cardDetailEntityList) {
        final List<CardDetailDomain> cardDetailDomainList = new ArrayList<>();

        for (final CardDetailEntity cardDetailEntity : cardDetailEntityList) {
            cardDetailDomainList.add(mapCardDetailEntityToCardDetailDomain(cardDetailEntity));
        }

        return cardDetailDomainList;
    }

    /**
     * The four listed brands keep their names; any other constant becomes UNDEFINED. A null type
     * throws at the switch.
     */
    public static CardDetailDomain.CardTypeDomain mapCardTypeEntityToCardTypeDomain(
            final CardDetailEntity.CardTypeEntity cardTypeEntity) {
        final CardDetailDomain.CardTypeDomain cardTypeDomain;

        switch (cardTypeEntity) {
            case MIR:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MIR;
                break;
            case VISA:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.VISA;
                break;
            case MAESTRO:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MAESTRO;
                break;
            case MASTERCARD:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MASTERCARD;
                break;
            default:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.UNDEFINED;
                break;
        }

        return cardTypeDomain;
    }

    /**
     * Mirror of mapPlaceInfoDomainToPlaceInfoEntity: null stays null, name and location are passed
     * to the constructor.
     */
    public static PlaceInfoDomain mapPlaceInfoEntityToPlaceInfoDomain(
            final PlaceInfoEntity placeInfoEntity) {
        PlaceInfoDomain placeInfoDomain = null;

        if (placeInfoEntity != null) {
            placeInfoDomain = new PlaceInfoDomain(
                    placeInfoEntity.getName(),
                    placeInfoEntity.getLocation()
            );
        }

        return placeInfoDomain;
    }

    /**
     * Copies the bounds into the domain object; the arguments go max first, then min, so this
     * order must track the BoundsDomain constructor. Null bounds throw NullPointerException.
     */
    public static FutureTimeOffsetDomain mapFutureTimeOffsetResponseEntityToFutureTimeOffsetDomain(
            final FutureTimeOffsetResponseEntity futureTimeOffsetResponseEntity) {
        final FutureTimeOffsetResponseEntity.BoundsResponseEntity bounds =
                futureTimeOffsetResponseEntity.getBounds();

        return new FutureTimeOffsetDomain(
                new FutureTimeOffsetDomain.BoundsDomain(
                        bounds.getMax(),
                        bounds.getMin()
                )
        );
    }

    /**
     * Maps one card from the card-list response. CardDomain takes the pan before the type, unlike
     * CardDetailDomain, which takes the type before the pan.
     */
    public static CardDomain mapCardResponseEntityToCardDomain(
            final CardListResponseEntity.CardResponseEntity cardResponseEntity) {
        return new CardDomain(
                cardResponseEntity.getId(),
                cardResponseEntity.getPan(),
                mapCardResponseTypeToCardTypeDomain(cardResponseEntity.getType())
        );
    }

    /**
     * Same brand switch as mapCardTypeEntityToCardTypeDomain but targets CardDomain's enum;
     * unlisted constants become UNDEFINED and null throws.
     */
    public static CardDomain.CardTypeDomain mapCardResponseTypeToCardTypeDomain(
            final CardListResponseEntity.CardResponseEntity.CardTypeResponseEntity cardTypeResponseEntity) {
        final CardDomain.CardTypeDomain cardTypeDomain;

        switch (cardTypeResponseEntity) {
            case MIR:
                cardTypeDomain = CardDomain.CardTypeDomain.MIR;
                break;
            case VISA:
                cardTypeDomain = CardDomain.CardTypeDomain.VISA;
                break;
            case MAESTRO:
                cardTypeDomain = CardDomain.CardTypeDomain.MAESTRO;
                break;
            case MASTERCARD:
                cardTypeDomain = CardDomain.CardTypeDomain.MASTERCARD;
                break;
            default:
                cardTypeDomain = CardDomain.CardTypeDomain.UNDEFINED;
                break;
        }

        return cardTypeDomain;
    }

    /**
     * Produces the same PaymentDomain shape as mapPaymentEntityToPaymentDomain, from the core
     * module's Payment: CARD stays CARD, anything else becomes CASH, and a null card detail stays
     * null.
     */
    public static PaymentDomain mapPaymentToPaymentDomain(final Payment payment) {
        return new PaymentDomain(
                mapPaymentTypeToPaymentTypeDomain(payment.getPaymentType()),
                mapCardDetailToCardDetailDomain(payment.getCardDetail())
        );
    }

    private static PaymentDomain.PaymentTypeDomain mapPaymentTypeToPaymentTypeDomain(
            final Payment.PaymentType paymentType) {
        final PaymentDomain.PaymentTypeDomain paymentTypeDomain;

        if (paymentType == Payment.PaymentType.CARD) {
            paymentTypeDomain = PaymentDomain.PaymentTypeDomain.CARD;
        } else {
            paymentTypeDomain = PaymentDomain.PaymentTypeDomain.CASH;
        }

        return paymentTypeDomain;
    }

    /**
     * Null passes through as null; otherwise id, mapped type and pan fill CardDetailDomain in that
     * order.
     */
    private static CardDetailDomain mapCardDetailToCardDetailDomain(final CardDetail cardDetail) {
        CardDetailDomain cardDetailDomain = null;

        if (cardDetail != null) {
            cardDetailDomain = new CardDetailDomain(
                    cardDetail.getId(),
                    mapCardTypeToCardTypeDomain(cardDetail.getCardType()),
                    cardDetail.getPan()
            );
        }

        return cardDetailDomain;
    }

    /**
     * Same rules as mapCardTypeEntityToCardTypeDomain for the core CardType enum.
     */
    private static CardDetailDomain.CardTypeDomain mapCardTypeToCardTypeDomain(
            final CardDetail.CardType cardType) {
        final CardDetailDomain.CardTypeDomain cardTypeDomain;

        switch (cardType) {
            case MIR:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MIR;
                break;
            case VISA:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.VISA;
                break;
            case MAESTRO:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MAESTRO;
                break;
            case MASTERCARD:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.MASTERCARD;
                break;
            default:
                cardTypeDomain = CardDetailDomain.CardTypeDomain.UNDEFINED;
                break;
        }

        return cardTypeDomain;
    }
}
