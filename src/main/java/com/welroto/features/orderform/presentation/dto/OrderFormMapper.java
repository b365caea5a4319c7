/*
 * Converts order-form data between the domain-layer DTOs and the core model objects: places,
 * orders, options, payments, cards, languages and selected points. Composite mappers build their
 * target by calling the smaller helpers for each nested part. List mappers loop over the source
 * and call the matching single-item mapper, so the output keeps the input's size and order. Enum
 * mappers use a switch or an equality check and return a fixed default for anything not matched.
 * The class holds no state, so the methods can be called in any order.
 */
package com.welroto.features.orderform.presentation.dto;

import com.welroto.features.orderform.domain.dto.CardDetailDomain;
import com.welroto.features.orderform.domain.dto.CardDomain;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.OrderConfigurationDomain;
import com.welroto.features.orderform.domain.dto.OrderDetailDomain;
import com.welroto.features.orderform.domain.dto.OrderDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomain;
import com.welroto.features.orderform.domain.dto.PaymentDetailDomain;
import com.welroto.features.orderform.domain.dto.PaymentDomain;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.domain.dto.PointDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.core.features.orderform.CardDetail;
import com.welroto.modules.core.features.orderform.Language;
import com.welroto.modules.core.features.orderform.Options;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.OrderConfiguration;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.ArrayList;
import java.util.List;

public final class OrderFormMapper {

    /**
     * Private so the class is used only through its static methods and never instantiated.
     */
    private OrderFormMapper() {
    }

    /**
     * Builds the domain form from the place list, the flag for whether the user changed the
     * departure place, and the future-ride configuration. A null place list throws in the list
     * mapper, but null places inside the list are allowed and become null entries.
     */
    public static OrderFormDomain mapOrderFormToOrderFormDomain(OrderForm orderForm) {
        return new OrderFormDomain(
                mapPlaceInfoListToPlaceDomainList(orderForm.getPoints()),
                orderForm.isDeparturePlaceChangeByUser(),
                mapOrderConfigurationToOrderConfigurationDomain(orderForm.getOrderConfiguration())
        );
    }

    /**
     * Each nested part goes through its own helper. A null payment or null options throws, because
     * those helpers read from their argument without a null check. A null promo code becomes null.
     */
    public static Order mapOrderDomainToOrder(OrderDomain orderDomain) {
        return new Order(
                mapPlaceInfoDomainListToPlaceInfoList(orderDomain.getPoints()),
                orderDomain.getFutureTripTime(),
                mapPaymentDomainToPayment(orderDomain.getPayment()),
                mapOptionsDomainToOptions(orderDomain.getOptions()),
                mapPromoCodeDomainToPromoCode(orderDomain.getPromoCode()),
                orderDomain.isDeparturePlaceChangeByUser()
        );
    }

    /**
     * Reads the places through getPlaces rather than getPoints. It builds OrderOptions, which also
     * carries the options counter, and passes isFutureRide as the last argument where
     * mapOrderDomainToOrder passes the departure-change flag.
     */
    public static OrderDetail mapOrderDetailDomainToOrderDetail(OrderDetailDomain orderDomain) {
        return new OrderDetail(
                mapPlaceInfoDomainListToPlaceInfoList(orderDomain.getPlaces()),
                orderDomain.getFutureTripTime(),
                mapPaymentDomainToPayment(orderDomain.getPayment()),
                mapOptionsDomainToOrderOptions(orderDomain.getOptions()),
                mapPromoCodeDomainToPromoCode(orderDomain.getPromoCode()),
                orderDomain.isFutureRide()
        );
    }

    /**
     * Maps each element in turn, so a list of three places gives three results in the same order.
     * A null element becomes a null entry because mapPlaceInfoToPlaceDomain returns null for null.
     */
    public static List<PlaceInfoDomain> mapPlaceInfoListToPlaceDomainList(List<PlaceInfo> placeInfoList) {
        List<PlaceInfoDomain> placeInfoDomainList = new ArrayList<>();
        for (PlaceInfo pl : placeInfoList) {
            placeInfoDomainList.add(mapPlaceInfoToPlaceDomain(pl));
        }
        return placeInfoDomainList;
    }

    /**
     * This is the reverse of mapPlaceInfoListToPlaceDomainList and has the same order and
     * null-element behaviour.
     */
    public static List<PlaceInfo> mapPlaceInfoDomainListToPlaceInfoList(List<PlaceInfoDomain> placeInfoDomainList) {
        List<PlaceInfo> placeInfoList = new ArrayList<>();
        for (PlaceInfoDomain pl : placeInfoDomainList) {
            placeInfoList.add(mapPlaceInfoDomainToPlaceInfo(pl));
        }
        return placeInfoList;
    }

    public static PlaceInfoDomain mapPlaceInfoToPlaceDomain(PlaceInfo placeInfo) {
        // Copies only the name and location, passing the getter results on as they are.
        return placeInfo != null ? new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation()) : null;
    }

    public static PlaceInfo mapPlaceInfoDomainToPlaceInfo(PlaceInfoDomain placeInfoDomain) {
        return placeInfoDomain != null ? new PlaceInfo(placeInfoDomain.getName(), placeInfoDomain.getLocation()) : null;
    }

    /**
     * Copies all seven fields in the same constructor order as the reverse mapper below. A null
     * promo code stays null instead of throwing.
     */
    public static PromoCodeDomain mapPromoCodeToPromoCodeDomain(PromoCode promoCode) {
        return promoCode == null ? null : new PromoCodeDomain(
                promoCode.getId(),
                promoCode.getCode(),
                promoCode.getProportion(),
                promoCode.getDiscount(),
                promoCode.getTitle(),
                promoCode.getDescription(),
                promoCode.getCurrencySymbol()
        );
    }

    /**
     * Null maps to null, so an order without a promo code still builds.
     */
    public static PromoCode mapPromoCodeDomainToPromoCode(PromoCodeDomain promoCodeDomain) {
        return promoCodeDomain == null ? null : new PromoCode(
                promoCodeDomain.getId(),
                promoCodeDomain.getCode(),
                promoCodeDomain.getProportion(),
                promoCodeDomain.getDiscount(),
                promoCodeDomain.getTitle(),
                promoCodeDomain.getDescription(),
                promoCodeDomain.getCurrencySymbol()
        );
    }

    public static OptionsDomain.ChildSeatDomain mapChildSeatToChildSeatDomain(Options.ChildSeat childSeat) {
        // Switching on a null enum throws NullPointerException, so the caller must supply a seat
        // value. Each listed constant maps to the constant of the same name.
        switch (childSeat) {
            case NONE:
                return OptionsDomain.ChildSeatDomain.NONE;
            case BABY:
                return OptionsDomain.ChildSeatDomain.BABY;
            case CHILD:
                return OptionsDomain.ChildSeatDomain.CHILD;
            case BOOSTER:
                return OptionsDomain.ChildSeatDomain.BOOSTER;
        }
        // Reached only if the enum has a constant not listed above. That seat is treated as having
        // no child seat.
        return OptionsDomain.ChildSeatDomain.NONE;
    }

    /**
     * The language list and child seat are converted through helpers, while the comment, pets flag
     * and lane flag are copied directly. A null language list or child seat throws.
     */
    public static Options mapOptionsDomainToOptions(OptionsDomain optionsDomain) {
        return new Options(
                optionsDomain.isMyDrivers(),
                optionsDomain.getComment(),
                mapLanguageDomainListToLanguageList(optionsDomain.getSupportLanguages()),
                mapChildSeatDomainToChildSeat(optionsDomain.getChildSeat()),
                optionsDomain.getHasPets(),
                optionsDomain.isLaneForTaxi(),
                mapCarTypDomainToCarType(optionsDomain.getCarType())
        );
    }

    /**
     * Identical to mapOptionsDomainToOptions except that it builds OrderOptions and adds
     * getOptionsCounter as the eighth argument.
     */
    public static OrderOptions mapOptionsDomainToOrderOptions(OptionsDomain optionsDomain) {
        return new OrderOptions(
                optionsDomain.isMyDrivers(),
                optionsDomain.getComment(),
                mapLanguageDomainListToLanguageList(optionsDomain.getSupportLanguages()),
                mapChildSeatDomainToChildSeat(optionsDomain.getChildSeat()),
                optionsDomain.getHasPets(),
                optionsDomain.isLaneForTaxi(),
                mapCarTypDomainToCarType(optionsDomain.getCarType()),
                optionsDomain.getOptionsCounter()
        );
    }

    // Only WAGON is carried over; every other car type becomes NONE.
    public static Options.CarType mapCarTypDomainToCarType(OptionsDomain.CarTypeDomain carType) {
        // A null car type throws NullPointerException here, because the switch runs on an enum.
        switch (carType) {
            case WAGON:
                return Options.CarType.WAGON;
        }
        return Options.CarType.NONE;
    }

    public static Options.ChildSeat mapChildSeatDomainToChildSeat(OptionsDomain.ChildSeatDomain childSeat) {
        // This mirrors mapChildSeatToChildSeatDomain, with the same one-to-one mapping and the
        // same NONE fallback.
        switch (childSeat) {
            case NONE:
                return Options.ChildSeat.NONE;
            case BABY:
                return Options.ChildSeat.BABY;
            case CHILD:
                return Options.ChildSeat.CHILD;
            case BOOSTER:
                return Options.ChildSeat.BOOSTER;
        }
        return Options.ChildSeat.NONE;
    }

    /**
     * The payment itself must not be null. A null card detail is allowed and passes through as
     * null.
     */
    public static Payment mapPaymentDomainToPayment(PaymentDomain payment) {
        return new Payment(
                mapPaymentTypeDomainToPaymentType(payment.getPaymentType()),
                mapCardDetailDomainToCardDetail(payment.getCardDetail())
        );
    }

    /**
     * This overload is chosen by its parameter type. Unlike the Card overload below, an unmatched
     * value falls back to MASTERCARD, not UNDEFINED.
     */
    public static CardDetail.CardType mapCardTypeDomainToCardType(CardDetailDomain.CardTypeDomain cardTypeDomain) {
        switch (cardTypeDomain) {
            case MIR:
                return CardDetail.CardType.MIR;
            case MAESTRO:
                return CardDetail.CardType.MAESTRO;
            case MASTERCARD:
                return CardDetail.CardType.MASTERCARD;
            case VISA:
                return CardDetail.CardType.VISA;
        }
        return CardDetail.CardType.MASTERCARD;
    }

    /**
     * Maps the saved-card type. Anything not listed falls back to UNDEFINED.
     */
    public static Card.CardType mapCardTypeDomainToCardType(CardDomain.CardTypeDomain cardTypeDomain) {
        switch (cardTypeDomain) {
            case MIR:
                return Card.CardType.MIR;
            case VISA:
                return Card.CardType.VISA;
            case MAESTRO:
                return Card.CardType.MAESTRO;
            case MASTERCARD:
                return Card.CardType.MASTERCARD;
        }
        return Card.CardType.UNDEFINED;
    }

    /**
     * There is no null check, so a null card throws. The id and pan are copied and the type is
     * converted by the Card overload.
     */
    public static Card mapCardDomainToCard(CardDomain cardDomain) {
        return new Card(
                cardDomain.getId(),
                cardDomain.getPan(),
                mapCardTypeDomainToCardType(cardDomain.getType())
        );
    }

    public static CardDetail mapCardDetailDomainToCardDetail(CardDetailDomain cardDetailDomain) {
        // Returns null for null input, so list and payment mappers can pass through missing card
        // details.
        return cardDetailDomain == null ? null : new CardDetail(
                cardDetailDomain.getId(),
                mapCardTypeDomainToCardType(cardDetailDomain.getCardType()),
                cardDetailDomain.getPan()
        );
    }

    public static Payment.PaymentType mapPaymentTypeDomainToPaymentType(PaymentDomain.PaymentTypeDomain paymentTypeDomain) {
        // Uses ==, so a null type does not throw. CARD gives CARD, and every other value,
        // including null, gives CASH.
        if (paymentTypeDomain == PaymentDomain.PaymentTypeDomain.CARD) {
            return Payment.PaymentType.CARD;
        }
        return Payment.PaymentType.CASH;
    }

    public static OrderConfigurationDomain mapOrderConfigurationToOrderConfigurationDomain(OrderConfiguration orderConfiguration) {
        // Only the future-ride flag is carried over.
        return new OrderConfigurationDomain(orderConfiguration.isFutureRide());
    }

    public static List<LanguageDomain> mapLanguagesListToLanguagesListDomain(List<Language> languageList) {
        List<LanguageDomain> languageDomainList = new ArrayList<>();
        // Keeps size and order. A null element throws, because mapLanguageToLanguageDomain reads
        // its argument without a null check.
        for (Language l : languageList) {
            languageDomainList.add(mapLanguageToLanguageDomain(l));
        }
        return languageDomainList;
    }

    public static LanguageDomain mapLanguageToLanguageDomain(Language language) {
        return new LanguageDomain(language.getCode(), language.getName());
    }

    public static Language mapLanguageDomainToLanguage(LanguageDomain languageDomain) {
        return new Language(languageDomain.getCode(), languageDomain.getName());
    }

    /**
     * Converts the language type from the orderlanguages feature into the order-form Language by
     * copying the code and name. The same-named types are told apart by their fully qualified
     * names.
     */
    public static List<Language> mapLanguageFeatureListToLanguageList(List<com.welroto.modules.core.features.orderlanguages.Language> languageList) {
        List<Language> languageDomainList = new ArrayList<>();
        for (com.welroto.modules.core.features.orderlanguages.Language language : languageList) {
            languageDomainList.add(mapLanguageFeatureToLanguage(language));
        }
        return languageDomainList;
    }

    public static Language mapLanguageFeatureToLanguage(com.welroto.modules.core.features.orderlanguages.Language language) {
        return new Language(language.getCode(), language.getName());
    }

    /**
     * Builds the orderlanguages feature type from domain languages element by element. A null list
     * or element throws.
     */
    public static List<com.welroto.modules.core.features.orderlanguages.Language> mapLanguageDomainListToLanguageFeatureList(List<LanguageDomain> languageList) {
        List<com.welroto.modules.core.features.orderlanguages.Language> languageFeatureList = new ArrayList<>();
        for (LanguageDomain language : languageList) {
            languageFeatureList.add(mapLanguageDomainToLanguageFeature(language));
        }
        return languageFeatureList;
    }

    public static com.welroto.modules.core.features.orderlanguages.Language mapLanguageDomainToLanguageFeature(LanguageDomain language) {
        return new com.welroto.modules.core.features.orderlanguages.Language(language.getCode(), language.getName());
    }

    /**
     * Used by both options mappers to convert the supported-languages list.
     */
    public static List<Language> mapLanguageDomainListToLanguageList(List<LanguageDomain> languageList) {
        List<Language> languageDomainList = new ArrayList<>();
        for (LanguageDomain l : languageList) {
            languageDomainList.add(mapLanguageDomainToLanguage(l));
        }
        return languageDomainList;
    }

    public static Payment mapPaymentDetailToPayment(PaymentDetail paymentDetail) {
        // The card detail is passed on without conversion, because it is already the CardDetail
        // type that Payment takes. Only the payment type is translated.
        return new Payment(mapPaymentTypePaymentDetailToPaymentType(paymentDetail.getPaymentType()), paymentDetail.getCardDetail());
    }

    private static Payment.PaymentType mapPaymentTypePaymentDetailToPaymentType(PaymentDetail.PaymentType paymentType) {
        // Follows the same rule as mapPaymentTypeDomainToPaymentType: CARD stays CARD, and
        // anything else, including null, becomes CASH.
        if (paymentType == PaymentDetail.PaymentType.CARD) {
            return Payment.PaymentType.CARD;
        }
        return Payment.PaymentType.CASH;
    }

    public static List<CardDetail> mapCardDetailListDomainToCardDetailList(List<CardDetailDomain> cardList) {
        List<CardDetail> cardDetailList = new ArrayList<>();
        // A null element becomes a null entry, because mapCardDetailDomainToCardDetail returns
        // null for null.
        for (CardDetailDomain card : cardList) {
            cardDetailList.add(mapCardDetailDomainToCardDetail(card));
        }
        return cardDetailList;
    }

    /**
     * Overloads the single-payment mapper by taking a list. Each entry keeps its payment id and
     * selected flag, while the type and card detail are converted by helpers.
     */
    public static List<PaymentDetail> mapPaymentDomainToPayment(List<PaymentDetailDomain> paymentList) {
        List<PaymentDetail> paymentDetails = new ArrayList<>();
        for (PaymentDetailDomain payment : paymentList) {
            paymentDetails.add(
                    new PaymentDetail(
                            payment.getPaymentId(),
                            mapPaymentTypeDomainToPaymentTypeFeature(payment.getPaymentType()),
                            mapCardDetailDomainToCardDetail(payment.getCardDetail()),
                            payment.isSelected()
                    )

            );
        }
        return paymentDetails;
    }

    public static PaymentDetail.PaymentType mapPaymentTypeDomainToPaymentTypeFeature(PaymentDetailDomain.PaymentTypeDomain paymentType) {
        // CARD gives CARD, and every other value, including null, gives CASH.
        if (paymentType == PaymentDetailDomain.PaymentTypeDomain.CARD) {
            return PaymentDetail.PaymentType.CARD;
        }
        return PaymentDetail.PaymentType.CASH;
    }

    public static PaymentDetail mapCardToPaymentDetail(Card card) {
        // The card id serves as both the payment id and the card-detail id. The payment type is
        // always CARD and the entry is always marked selected. For example, card "42" gives
        // payment "42", holding card detail "42".
        return new PaymentDetail(
                card.getId(),
                PaymentDetail.PaymentType.CARD,
                new CardDetail(
                        card.getId(),
                        mapCardTypeToCardDetailCardType(card.getType()),
                        card.getPan()
                ),
                true
        );
    }

    public static CardDetail.CardType mapCardTypeToCardDetailCardType(Card.CardType cardType) {
        // Every Card type listed, including UNDEFINED, maps to the CardDetail constant of the same
        // name. The trailing return covers only unlisted constants.
        switch (cardType) {
            case VISA:
                return CardDetail.CardType.VISA;
            case MIR:
                return CardDetail.CardType.MIR;
            case MAESTRO:
                return CardDetail.CardType.MAESTRO;
            case UNDEFINED:
                return CardDetail.CardType.UNDEFINED;
            case MASTERCARD:
                return CardDetail.CardType.MASTERCARD;
        }
        return CardDetail.CardType.UNDEFINED;
    }

    public static Point mapPointDomainToSelectPoint(PointDomain pointDomain) {
        // Builds the select-point model from the index and the four converted parts. A null point,
        // select type, point type or options throws, while a null place gives a null place.
        return new Point(
                pointDomain.getIndex(),
                mapSelectTypeDomainToSelectType(pointDomain.getSelectType()),
                mapPlaceInfoDomainToSelectPointPlaceInfo(pointDomain.getPlace()),
                mapPointTypeDomainToPointType(pointDomain.getPointType()),
                mapOptionsDomainToSelectPointOptions(pointDomain.getOptions())
        );
    }

    private static Point.Options mapOptionsDomainToSelectPointOptions(PointDomain.OptionsDomain options) {
        // Carries only the notify-address-to-driver flag. A null options argument throws.
        return new Point.Options(options.isNotifyAddressToDriver());
    }

    private static Point.PlaceInfo mapPlaceInfoDomainToSelectPointPlaceInfo(PointDomain.PlaceInfoDomain place) {
        // A point without a place keeps a null place rather than failing.
        return place == null ? null : new Point.PlaceInfo(
                place.getName(),
                place.getLocation()
        );
    }

    public static Point.PointType mapPointTypeDomainToPointType(PointDomain.PointTypeDomain pointType) {
        // Unlisted values fall back to STOP, and a null point type throws in the switch.
        switch (pointType) {
            case STOP:
                return Point.PointType.STOP;
            case DESTINATION:
                return Point.PointType.DESTINATION;
            case DEPARTURE:
                return Point.PointType.DEPARTURE;
        }
        return Point.PointType.STOP;
    }

    private static Point.SelectType mapSelectTypeDomainToSelectType(PointDomain.SelectTypeDomain selectType) {
        // Only CREATE maps to CREATE. Any other value, including null, is treated as UPDATE.
        if (selectType == PointDomain.SelectTypeDomain.CREATE) {
            return Point.SelectType.CREATE;
        }
        return Point.SelectType.UPDATE;
    }
}
