/*
 * Converts place, driver, gift, order and map-configuration objects between the domain layer, the
 * choose-address and order-form modules, and this presentation layer. Every method is static and
 * stateless, and the private constructor keeps the class from being instantiated. The list mappers
 * loop over their input and delegate each element to the matching single-item mapper, so the
 * output keeps the input order and length. Where the source location is not already a LatLng, a
 * new LatLng is built from the location's latitude and longitude getters.
 */
package com.welroto.features.createorder.presentation.dto;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.createorder.domain.dto.CreateOrderDomain;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.MapConfigurationDomain;
import com.welroto.features.createorder.domain.dto.OrderConfigurationDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.domain.dto.WrapDomain;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.createorder.CreateOrder;
import com.welroto.modules.core.features.orderform.OrderConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class CreateOrderMapper {

    private CreateOrderMapper() {
    }

    /**
     * The departure place is dereferenced at once, so it must not be null, while a null
     * destination is allowed. The result holds one or two entries with departure first: a
     * departure and a destination give [departure, destination], and a departure with a null
     * destination gives [departure].
     */
    public static List<PlaceInfo> mapChooseAddressPlacesInfoToPlaceInfoList(ChooseAddress.PlaceInfo departurePlace, ChooseAddress.PlaceInfo destinationPlace) {
        PlaceInfo departurePlaceInfo = new PlaceInfo(departurePlace.getName(), new LatLng(departurePlace.getLocation().getLatitude(), departurePlace.getLocation().getLongitude()));
        PlaceInfo destinationPlaceInfo = null;
        if (destinationPlace != null) {
            destinationPlaceInfo = new PlaceInfo(destinationPlace.getName(), new LatLng(destinationPlace.getLocation().getLatitude(), destinationPlace.getLocation().getLongitude()));
        }
        List<PlaceInfo> points = new ArrayList<PlaceInfo>();

        points.add(departurePlaceInfo);
        if (destinationPlaceInfo != null) {
            points.add(destinationPlaceInfo);
        }

        return points;
    }

    /**
     * Only the points are converted, through mapPlaceInfoDomainListToPlaceInfoList. Form height,
     * route and destination time are passed through unchanged in constructor order.
     */
    public static com.welroto.features.createorder.presentation.dto.MapConfiguration mapMapConfigurationDomainToMapConfiguration(MapConfigurationDomain mapConfigurationDomain) {

        return new com.welroto.features.createorder.presentation.dto.MapConfiguration(
                mapPlaceInfoDomainListToPlaceInfoList(mapConfigurationDomain.getPoints()),
                mapConfigurationDomain.getFormHeight(),
                mapConfigurationDomain.getRoute(),
                mapConfigurationDomain.getDestinationTime()
        );
    }

    /**
     * Produces one PlaceInfo per order-form place, in the same order. A null list throws a
     * NullPointerException in the for-each loop, and an empty list gives an empty result.
     */
    public static List<PlaceInfo> mapOrderFormPlaceInfoListToPlaceInfoList(List<com.welroto.modules.core.features.orderform.PlaceInfo> places) {
        List<PlaceInfo> placeInfoList = new ArrayList<PlaceInfo>();
        for (com.welroto.modules.core.features.orderform.PlaceInfo placeInfo : places) {
            placeInfoList.add(mapOrderFormPlaceInfoToPlaceInfo(placeInfo));
        }
        return placeInfoList;
    }

    /**
     * One Driver per WrapDomain, in input order, each built by mapWrapDomainToDriver.
     */
    public static List<Driver> mapWrapDomainListToDriverList(List<WrapDomain> value) {
        List<Driver> drivers = new ArrayList<Driver>();
        for (WrapDomain wrapDomain : value) {
            drivers.add(mapWrapDomainToDriver(wrapDomain));
        }
        return drivers;
    }

    public static Driver mapWrapDomainToDriver(WrapDomain wrapDomain) {
        // Driver takes the driver id, the bearing cast to float, and the raw latitude and
        // longitude.
        return new Driver(wrapDomain.getIdDriver(), (float) wrapDomain.getBearing(), wrapDomain.getLatitude(), wrapDomain.getLongitude());
    }

    /**
     * AVAILABLE and INSTANT map to their namesakes. Every other value, including null (the ==
     * comparison cannot throw), becomes HIDDEN.
     */
    public static GiftStatus mapGiftStatusDomainToGiftStatus(GiftStatusDomain giftStatusDomain) {
        if (giftStatusDomain == GiftStatusDomain.AVAILABLE) {
            return GiftStatus.AVAILABLE;
        } else if (giftStatusDomain == GiftStatusDomain.INSTANT) {
            return GiftStatus.INSTANT;
        } else {
            return GiftStatus.HIDDEN;
        }
    }

    public static PlaceInfo mapPlaceInfoDomainToPlaceInfo(PlaceInfoDomain placeInfoDomain) {
        // The domain location is reused as is, with no new LatLng built, unlike the
        // ChooseAddress-based mappers.
        return new PlaceInfo(placeInfoDomain.getName(), placeInfoDomain.getLocation());
    }

    public static PlaceInfo mapOrderFormPlaceInfoToPlaceInfo(com.welroto.modules.core.features.orderform.PlaceInfo placeInfo) {
        return new PlaceInfo(placeInfo.getName(), placeInfo.getLocation());
    }

    public static CreateOrder mapCreateOrderDomainToCreateOrder(CreateOrderDomain createOrderDomain) {
        // Carries exactly four fields: id, first-order flag, future-ride flag and departure
        // location.
        return new com.welroto.modules.core.features.createorder.CreateOrder(
                createOrderDomain.getId(),
                createOrderDomain.isFirstOrder(),
                createOrderDomain.isFutureRide(),
                createOrderDomain.getDepartureLocation()
        );
    }

    public static OrderConfiguration mapOrderConfigurationDomainToOrderConfigurationOrderForm(OrderConfigurationDomain orderConfigurationDomain) {
        // The future-ride flag is the only value copied into the order-form configuration.
        return new com.welroto.modules.core.features.orderform.OrderConfiguration(
                orderConfigurationDomain.isFutureRide()
        );
    }

    public static List<PlaceInfo> mapPlaceInfoDomainListToPlaceInfoList(List<PlaceInfoDomain> placeInfoDomainList) {
        List<PlaceInfo> places = new ArrayList<PlaceInfo>();

        for (PlaceInfoDomain placeInfoDomain : placeInfoDomainList) {
            places.add(mapPlaceInfoDomainToPlaceInfo(placeInfoDomain));
        }

        return places;
    }

    /**
     * Despite its name, this takes a choose-address place, not a domain one. It builds an
     * order-form PlaceInfo with a new LatLng from that place's location coordinates.
     */
    public static com.welroto.modules.core.features.orderform.PlaceInfo mapPlaceInfoDomainToPlaceInfoForm(ChooseAddress.PlaceInfo placeInfo) {
        return new com.welroto.modules.core.features.orderform.PlaceInfo(placeInfo.getName(), new LatLng(placeInfo.getLocation().getLatitude(), placeInfo.getLocation().getLongitude()));
    }
}
