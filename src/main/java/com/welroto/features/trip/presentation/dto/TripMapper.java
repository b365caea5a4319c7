/*
 * Converts trip domain objects into presentation DTOs through static methods; the final class with
 * a private constructor holds no state. mapOnBoardInfoDomainToOnBoardInfo composes the coordinates
 * and trace mappers. mapOrderInfoDomainToOrderInfo merges the request and response halves of an
 * order into one OrderInfo, reusing the place-list helper the coordinates mapper uses. Smaller
 * helpers unwrap single long values, build a TripPayment and translate between two card type
 * enums. No method checks its argument, so a null argument fails with a NullPointerException.
 */
package com.welroto.features.trip.presentation.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Converter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welroto.features.trip.domain.dto.CoordinatesInfoDomain;
import com.welroto.features.trip.domain.dto.OnBoardInfoDomain;
import com.welroto.features.trip.domain.dto.OrderInfoDomain;
import com.welroto.features.trip.domain.dto.OrderInfoRequestDomain;
import com.welroto.features.trip.domain.dto.OrderInfoResponseDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.trip.domain.dto.TraceDomain;
import com.welroto.features.trip.domain.dto.TripStartTimeDomain;
import com.welroto.features.trip.domain.dto.WaitingTimeDomain;
import com.welroto.model.enumeration.CardType;
import com.welroto.modules.core.features.changepayment.CardDetail;
import com.welroto.modules.core.features.changepayment.TripPayment;
import com.welroto.modules.utils.InvalidValues;

import java.util.ArrayList;
import java.util.List;

public final class TripMapper {

    public static final String CONST_PAY_CASH = "cash";

    private TripMapper() {

    }

    /**
     * Latitude and longitude become a Google Maps LatLng; arrival distance, time and bearing are
     * copied unchanged, and the points go through mapPlaceInfoDomainListToPlaceInfoList.
     */
    public static CoordinatesInfo mapCoordinatesInfoDomainToCoordinatesInfo(CoordinatesInfoDomain coordinatesInfoDomain) {
        LatLng location = new LatLng(
                coordinatesInfoDomain.getLatitude(),
                coordinatesInfoDomain.getLongitude()
        );
        List<PlaceInfoDomain> pointsDomains = coordinatesInfoDomain.getPoints();
        return new CoordinatesInfo(
                location,
                coordinatesInfoDomain.getArrivalDistance(),
                coordinatesInfoDomain.getArrivalTime(),
                mapPlaceInfoDomainListToPlaceInfoList(pointsDomains),
                coordinatesInfoDomain.getBearing()
        );
    }

    private static PlaceInfo mapPlaceInfoDomainToPlaceInfo(PlaceInfoDomain placeInfoDomain) {
        return new PlaceInfo(
                placeInfoDomain.getName(),
                placeInfoDomain.getLocation()
        );
    }

    /**
     * Builds a new list in input order; an empty input gives an empty list, and a null input
     * throws when the loop starts.
     */
    private static List<PlaceInfo> mapPlaceInfoDomainListToPlaceInfoList(List<PlaceInfoDomain> placeInfoDomainList) {
        List<PlaceInfo> result = new ArrayList<>();
        for (PlaceInfoDomain placeInfoDomain : placeInfoDomainList) {
            result.add(mapPlaceInfoDomainToPlaceInfo(placeInfoDomain));
        }
        return result;
    }

    public static OrderInfo mapOrderInfoDomainToOrderInfo(OrderInfoDomain orderInfoDomain) {
        OrderInfoRequestDomain requestDomain = orderInfoDomain.getOrderInfoRequestDomain();
        OrderInfoResponseDomain responseDomain = orderInfoDomain.getOrderInfoResponseDomain();
        // Three-argument OrderPrice holding both approximate and minimum prices, unlike the
        // two-argument form mapTraceDomainToTrace builds from the trace price.
        OrderPrice orderPrice = new OrderPrice(
                responseDomain.getCurrencySymbol(),
                responseDomain.getApproxPrice(),
                responseDomain.getMinPrice()
        );

        List<PlaceInfo> placeInfo = mapPlaceInfoDomainListToPlaceInfoList(requestDomain.getPoints());
        // Iterables.transform gives a lazy view that applies the converter forward, turning each
        // PlaceInfo into its name; Lists.newArrayList copies that view into a mutable ArrayList so
        // the placeholder can be added below.
        List<String> orderPoints = Lists.newArrayList(Iterables.transform(placeInfo, new Converter<PlaceInfo, String>() {
            @Override
            protected String doForward(PlaceInfo placeInfoDto) {
                return placeInfoDto.getName();
            }

            @Override
            protected PlaceInfo doBackward(String s) {
                // The reverse direction rebuilds a PlaceInfo from a bare name, with both
                // coordinates set to InvalidValues.invalidDouble because a name carries no
                // location.
                return new PlaceInfo(s, new LatLng(InvalidValues.invalidDouble, InvalidValues.invalidDouble));
            }
        }));
        // a single point gets a placeholder for the missing destination
        if (placeInfo.size() == 1) {
            // Example: one point named A gives [A, -]; points A and B give [A, B]; an empty point
            // list stays empty with no placeholder.
            orderPoints.add("-");
        }
        // Arguments follow OrderInfo's constructor order: request id, point names, source time,
        // card and pay from the request; then driver, arrival, waiting, car, phone, coordinates,
        // discount and price from the response; options last.
        return new OrderInfo(
                requestDomain.getIdRequest(),
                orderPoints,
                requestDomain.getSourceTime(),
                mapCardDomainToCard(requestDomain.getCard()),
                requestDomain.getPay(),
                responseDomain.getIdDriver(),
                responseDomain.getDriverName(),
                responseDomain.getDriverAvatar(),
                responseDomain.getArrivalDistance(),
                responseDomain.getArrivalTime(),
                responseDomain.getWaitingTime(),
                new CarInfo(
                        responseDomain.getCarBrand(),
                        responseDomain.getCarModel(),
                        responseDomain.getCarYear(),
                        responseDomain.getCarNumber(),
                        responseDomain.getCarIcon(),
                        responseDomain.getCarPhoto()
                ),
                responseDomain.getPhone(),
                responseDomain.getLatitudeDriver(),
                responseDomain.getLongitudeDriver(),
                responseDomain.isUseDiscount(),
                orderPrice,
                mapOptionsDomainToOptions(requestDomain.getOptions())
        );
    }

    /**
     * Copies the two in-trip flags in the Options constructor order: payment change first, then
     * points change.
     */
    private static OrderInfo.Options mapOptionsDomainToOptions(OrderInfoRequestDomain.OptionsDomain optionsDomain) {
        return new OrderInfo.Options(optionsDomain.isChangePaymentInTripAllow(), optionsDomain.isChangePointsInTripAllow());
    }

    /**
     * The trace's single currency symbol is shared by the trip price and the transit waiting info,
     * so both carry the same currency.
     */
    public static Trace mapTraceDomainToTrace(TraceDomain traceDomain) {
        return new Trace(
                traceDomain.getDistance(),
                traceDomain.getTime(),
                traceDomain.getRemainingTime(),
                new OrderPrice(
                        traceDomain.getCurrencySymbol(),
                        traceDomain.getPrice()
                ),
                new TransitWaitingInfo(
                        traceDomain.getCurrencySymbol(),
                        traceDomain.getTransitWaitingPrice(),
                        traceDomain.getTransitWaiting()
                )
        );
    }

    /**
     * Both the coordinates part and the trace part must be present; each is mapped by its own
     * method and then paired in OnBoardInfo.
     */
    public static OnBoardInfo mapOnBoardInfoDomainToOnBoardInfo(OnBoardInfoDomain onBoardInfoDomain) {
        CoordinatesInfo coordinatesInfo = mapCoordinatesInfoDomainToCoordinatesInfo(onBoardInfoDomain.getCoordinatesInfoDomain());
        Trace traceInfo = mapTraceDomainToTrace(onBoardInfoDomain.getTraceDomain());
        return new OnBoardInfo(coordinatesInfo, traceInfo);
    }

    /**
     * Card keeps pan and type exactly as the request holds them; no conversion to CardType happens
     * here.
     */
    private static Card mapCardDomainToCard(OrderInfoRequestDomain.CardDomain cardDomain) {
        return new Card(
                cardDomain.getPan(),
                cardDomain.getType()
        );
    }

    /**
     * Unwraps the single waiting time value; extractTripStartTime below does the same for the trip
     * start time.
     */
    public static long extractWaitingTime(WaitingTimeDomain waitingTimeDomain) {
        return waitingTimeDomain.getWaitingTime();
    }

    public static long extractTripStartTime(TripStartTimeDomain tripStartTimeDomain) {
        return tripStartTimeDomain.getTimeToStartTrip();
    }

    /**
     * TripPayment is built from the request id alone.
     */
    public static TripPayment mapOrderInfoRequestDomainToTripPayment(OrderInfoRequestDomain orderInfoRequestDomain) {
        return new TripPayment(orderInfoRequestDomain.getIdRequest());
    }

    /**
     * Each named card type maps to the constant of the same name, while UNDEFINED and any other
     * constant fall to ANOTHER. For example, VISA gives CardType.VISA. A null cardType throws a
     * NullPointerException at the switch.
     */
    public static CardType mapCardDetailCardTypeToCardType(CardDetail.CardType cardType) {
        switch (cardType) {
            case MASTERCARD:
                return CardType.MASTERCARD;
            case MAESTRO:
                return CardType.MAESTRO;
            case MIR:
                return CardType.MIR;
            case VISA:
                return CardType.VISA;
            case UNDEFINED:
                return CardType.ANOTHER;
            default:
                return CardType.ANOTHER;
        }
    }
}
