/*
 * Converts order-info and trace responses from the API into the trip feature's domain objects, all
 * through static methods on a class that cannot be instantiated. The order-info mappers share one
 * rule for picking the driver: the first entry in the request's responses whose status is
 * "exclusive", "arrived" or "onboard". When no driver matches, the coordinates, driver and
 * waiting-time mappers return their no-argument empty objects instead of failing. Waypoints are
 * copied in order into PlaceInfoDomain values. A separate merge step pairs coordinates with a
 * trace into one on-board object.
 */
package com.welroto.features.trip.domain.dto;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.TraceResponseEntity;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.modules.utils.TypeCastHelper;

import java.util.ArrayList;
import java.util.List;

public final class TripMapperDomain {

    /**
     * Private so the class is used only through its static mappers.
     */
    private TripMapperDomain() {
    }

    /**
     * Builds the map state for the active driver: position, arrival distance and time, the route's
     * waypoints and a bearing. Latitude and longitude are passed through TypeCastHelper.orDefault
     * before being unboxed with doubleValue().
     */
    public static CoordinatesInfoDomain mapOrderInfoEntityToCoordinatesInfoDomain(OrderInfoResponseEntity response) {
        OrderInfoResponseEntity.RequestEntity requestEntity = response.getRequest();
        OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity driverResponse = getDriverFromRequest(requestEntity);
        // With no matching driver there is nothing to place on the map, so an empty object is
        // returned and the waypoints are never read.
        if (driverResponse == null) {
            return new CoordinatesInfoDomain();
        }
        List<OrderInfoResponseEntity.RequestEntity.WayPointEntity> wayPoints = requestEntity.getPoints();
        return new CoordinatesInfoDomain(TypeCastHelper.orDefault(driverResponse.getLatitude()).doubleValue(),
                TypeCastHelper.orDefault(driverResponse.getLongitude()).doubleValue(),
                driverResponse.getArrivalDistance(),
                driverResponse.getArrivalTime(),
                mapWayPointEntityListToPlaceInfoDomainList(wayPoints),
                TypeCastHelper.parseFloatOrZero(driverResponse.getBearing()).floatValue());
    }

    /**
     * Keeps the address and wraps the entity's latitude and longitude, as they are, in a Maps
     * LatLng.
     */
    private static PlaceInfoDomain mapWayPointEntityToPlaceInfoDomain(OrderInfoResponseEntity.RequestEntity.WayPointEntity wayPoint) {
        return new PlaceInfoDomain(wayPoint.getAddress(), new LatLng(wayPoint.getLatitude(), wayPoint.getLongitude()));
    }

    /**
     * Keeps the response order of the trip's points. The list must be non-null, since the for-each
     * loop throws on null. An empty list gives an empty result.
     */
    private static List<PlaceInfoDomain> mapWayPointEntityListToPlaceInfoDomainList(List<OrderInfoResponseEntity.RequestEntity.WayPointEntity> wayPoints) {
        List<PlaceInfoDomain> placeInfoDomains = new ArrayList<>();
        for (OrderInfoResponseEntity.RequestEntity.WayPointEntity wayPoint : wayPoints) {
            placeInfoDomains.add(mapWayPointEntityToPlaceInfoDomain(wayPoint));
        }
        return placeInfoDomains;
    }

    /**
     * Maps the order itself without any driver: id, source time and pay (both through
     * TypeCastHelper.orEmpty), card, waypoints and options. Called only from
     * mapOrderInfoEntityToOrderInfoDomain.
     */
    private static OrderInfoRequestDomain mapRequestEntityToOrderInfoRequestDomain(OrderInfoResponseEntity.RequestEntity request) {
        List<OrderInfoResponseEntity.RequestEntity.WayPointEntity> wayPointsEntity = request.getPoints();
        return new OrderInfoRequestDomain(request.getId(),
                TypeCastHelper.orEmpty(request.getSourceTime()),
                TypeCastHelper.orEmpty(request.getPay()),
                mapCardEntityToCardDomain(request.getCard(), request.getNCard()),
                mapWayPointEntityListToPlaceInfoDomainList(wayPointsEntity),
                mapOptionsEntityToOptionsDomain(request.getOptions()));
    }

    /**
     * Copies the two in-trip permissions, changing payment and changing points. optionsEntity is
     * dereferenced without a check, so it must be present.
     */
    private static OrderInfoRequestDomain.OptionsDomain mapOptionsEntityToOptionsDomain(OrderInfoResponseEntity.RequestEntity.OptionsEntity optionsEntity) {
        return new OrderInfoRequestDomain.OptionsDomain(optionsEntity.isChangePaymentInTripAllow(), optionsEntity.isChangePointsInTripAllow());
    }

    private static OrderInfoRequestDomain.CardDomain mapCardEntityToCardDomain(OrderInfoResponseEntity.RequestEntity.CardEntity cardEntity, Integer nCard) {
        // A card needs both the card entity and its number. If either is null, the empty
        // CardDomain is used, so a card without nCard is dropped.
        if (cardEntity == null || nCard == null) {
            return new OrderInfoRequestDomain.CardDomain();
        }
        return new OrderInfoRequestDomain.CardDomain(nCard,
                cardEntity.getPan(),
                cardEntity.getType());
    }

    /**
     * Unlike the coordinates mapper, this one takes an already chosen driver and handles null
     * itself. This lets the order-info mapper still return the request part when no driver is
     * active.
     */
    private static OrderInfoResponseDomain mapDriverEntityToOrderInfoResponseDomain(OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity driver) {
        if (driver == null) {
            return new OrderInfoResponseDomain();
        }
        return new OrderInfoResponseDomain(driver.getIdDriver(),
                driver.getName(),
                driver.getAvatar(),
                driver.getArrivalDistance(),
                driver.getArrivalTime(),
                driver.getWaitingTime(),
                driver.getCarIcon(),
                driver.getCarPhoto(),
                driver.getCarNumber(),
                driver.getCarBrand(),
                driver.getCarModel(),
                driver.getManufactureYear(),
                driver.getPhone(),
                driver.isUseDiscount(),
                TypeCastHelper.orDefault(driver.getApproxPrice()).floatValue(),
                TypeCastHelper.orDefault(driver.getMinPrice()).floatValue(),
                TypeCastHelper.orEmpty(driver.getCurrency()),
                TypeCastHelper.orEmpty(driver.getCurrencySymbol()),
                TypeCastHelper.orDefault(driver.getLatitude()).doubleValue(),
                TypeCastHelper.orDefault(driver.getLongitude()).doubleValue());
    }

    public static OrderInfoDomain mapOrderInfoEntityToOrderInfoDomain(OrderInfoResponseEntity response) {
        OrderInfoResponseEntity.RequestEntity requestEntity = response.getRequest();
        OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity driverResponse = getDriverFromRequest(requestEntity);
        // The request part is mapped whether or not a driver was found; only the driver part falls
        // back to an empty object.
        OrderInfoRequestDomain requestDomain = mapRequestEntityToOrderInfoRequestDomain(requestEntity);
        OrderInfoResponseDomain driverDomain = mapDriverEntityToOrderInfoResponseDomain(driverResponse);
        return new OrderInfoDomain(requestDomain, driverDomain);
    }

    /**
     * Returns only the active driver's waiting time, or an empty WaitingTimeDomain when no driver
     * has a matching status.
     */
    public static WaitingTimeDomain mapOrderInfoEntityToWaitingTimeDomain(OrderInfoResponseEntity response) {
        OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity driver = getDriverFromRequest(response.getRequest());
        if (driver == null) {
            return new WaitingTimeDomain();
        }
        return new WaitingTimeDomain(driver.getWaitingTime());
    }

    /**
     * Reads the start time from the request rather than from a driver, so it does not depend on
     * any driver's status.
     */
    public static TripStartTimeDomain mapOrderInfoEntityToTripStartTimeDomain(OrderInfoResponseEntity response) {
        OrderInfoResponseEntity.RequestEntity requestEntity = response.getRequest();
        return new TripStartTimeDomain(requestEntity.getTimeToStartTrip());
    }

    /**
     * @return First driver with status "exclusive", "arrived" or "onboard", or null if there is none.
     */
    private static OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity getDriverFromRequest(OrderInfoResponseEntity.RequestEntity request) {
        // The responses object is dereferenced directly, so the request must carry it.
        List<OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity> drivers = request.getResponses().getDrivers();
        return findDriverByStatus(drivers);
    }

    /**
     * @return first driver with status "exclusive", "arrived" or "onboard", or null if there is none.
     */
    private static OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity findDriverByStatus(List<OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity> drivers) {
        // Starts as null, so an empty list or one with no matching status returns null.
        OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity driver = null;
        // The break after the first match makes the earliest match win: statuses ["new",
        // "arrived", "onboard"] return the second driver, not the third.
        for (OrderInfoResponseEntity.RequestEntity.ResponsesEntity.DriverEntity currentDriver : drivers) {
            String status = currentDriver.getStatus();
            // Calling equals on the literal means a null status is simply a non-match rather than
            // an exception.
            if ("exclusive".equals(status) || "arrived".equals(status) || "onboard".equals(status)) {
                driver = currentDriver;
            }
            if (driver != null) {
                break;
            }
        }
        return driver;
    }

    /**
     * Copies the trace fields one to one with no null handling, so response.getTrace() must be
     * non-null.
     */
    public static TraceDomain mapTraceEntityToTraceDomain(TraceResponseEntity response) {
        TraceResponseEntity.TraceEntity entity = response.getTrace();
        return new TraceDomain(entity.getPrice(),
                entity.getCurrency(),
                entity.getCurrencySymbol(),
                entity.getDistance(),
                entity.getTime(),
                entity.getRemainingTime(),
                entity.getTransitWaiting(),
                entity.getTransitWaitingPrice());
    }

    /**
     * Pairs already mapped coordinates and trace into one on-board object without altering either.
     */
    public static OnBoardInfoDomain mergeCoordinatesInfoTraceToOnBoardInfoDomain(CoordinatesInfoDomain coordinatesInfo, TraceDomain traceDomain) {
        return new OnBoardInfoDomain(coordinatesInfo, traceDomain);
    }
}
