/*
 * Converts between the create-order feature's domain objects, its network request and response
 * objects, and its data-layer entities, using only static methods on a class that cannot be
 * instantiated. Gift statuses collapse to three entity values, with HIDDEN as the fallback. An
 * order response is reduced to an id, two flags and a parsed origin coordinate. Place lists are
 * mapped element by element into new lists that keep input order, and private helpers turn each
 * element into a request point or a named place.
 */
package com.welroto.features.createorder.data.dto;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.CreateOrderResponseEntity;
import com.welroto.api.dto.GiftResponseEntity;
import com.welroto.api.dto.PlacesListRequestEntity;
import com.welroto.api.dto.PointsListRequestEntity;
import com.welroto.features.createorder.domain.dto.GiftStatusDomain;
import com.welroto.features.createorder.domain.dto.OrderConfigurationDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.modules.core.features.orderform.PlaceInfo;

import java.util.ArrayList;
import java.util.List;

public final class CreateOrderEntityMapper {

    /**
     * A private constructor means the class can only be used through its static methods.
     */
    private CreateOrderEntityMapper() {
    }

    /**
     * Only AVAILABLE and INSTANT have their own branches. Any other value, null included, falls
     * through to HIDDEN, because an == comparison against a null reference is false rather than
     * throwing.
     */
    public static GiftStatusEntity mapGiftStatusDomainToGiftStatusEntity(final GiftStatusDomain domain) {
        if (domain == GiftStatusDomain.AVAILABLE) {
            return GiftStatusEntity.AVAILABLE;
        } else if (domain == GiftStatusDomain.INSTANT) {
            return GiftStatusEntity.INSTANT;
        } else {
            return GiftStatusEntity.HIDDEN;
        }
    }

    /**
     * This applies the same three-way collapse to the response enum: a null or unmatched status
     * yields HIDDEN.
     */
    public static GiftStatusEntity mapGiftStatusResponseEntityToGiftStatusEntity(final GiftResponseEntity.GiftStatusResponseEntity giftStatusResponseEntity) {
        if (giftStatusResponseEntity == GiftResponseEntity.GiftStatusResponseEntity.AVAILABLE) {
            return GiftStatusEntity.AVAILABLE;
        } else if (giftStatusResponseEntity == GiftResponseEntity.GiftStatusResponseEntity.INSTANT) {
            return GiftStatusEntity.INSTANT;
        } else {
            return GiftStatusEntity.HIDDEN;
        }
    }

    public static CreateOrderEntity mapCreateOrderResponseEntityToCreateOrderEntity(
            final CreateOrderResponseEntity createOrderResponseEntity) {
        // The nested request is read once and used for all four fields, so a null request makes
        // the first getter call below throw.
        final CreateOrderResponseEntity.Request request = createOrderResponseEntity.getRequest();
        // The third argument is true whenever the request carries any source time, whatever its
        // value. Coordinates arrive as strings and are parsed with Double.parseDouble, so "55.75"
        // becomes 55.75. A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException; both propagate to the caller.
        return new CreateOrderEntity(request.getId(),
                createOrderResponseEntity.isFirstRequest(),
                request.getSourceTime() != null,
                new LatLng(Double.parseDouble(request.getLatitudeOrigin()),
                        Double.parseDouble(request.getLongitudeOrigin())));
    }

    public static List<PlaceInfoEntity> mapPlaceInfoDomainListToPlaceInfoEntityList(
            final List<PlaceInfoDomain> placeInfoList) {
        // A new ArrayList is built on every call and keeps input order, so an empty input gives an
        // empty list and a null input fails when the loop starts.
        final List<PlaceInfoEntity> placeInfoEntityList = new ArrayList<>();
        for (final PlaceInfoDomain placeInfoDomain : placeInfoList) {
            placeInfoEntityList.add(mapPlaceInfoDomainToPlaceInfoEntity(placeInfoDomain));
        }
        return placeInfoEntityList;
    }

    public static PlaceInfoEntity mapPlaceInfoDomainToPlaceInfoEntity(final PlaceInfoDomain placeInfoDomain) {
        // Only the name and location are carried over; a null element makes this throw.
        return new PlaceInfoEntity(placeInfoDomain.getName(), placeInfoDomain.getLocation());
    }

    public static OrderConfigurationEntity mapOrderConfigurationDomainToOrderConfigurationEntity(
            final OrderConfigurationDomain orderConfigurationDomain) {
        return new OrderConfigurationEntity(orderConfigurationDomain.isAnimateFirstMoveToUserLocation(),
                orderConfigurationDomain.isFutureRide());
    }


    /**
     * The place name is dropped here, so only the latitude and longitude of the entity's location
     * reach the request point.
     */
    private static PointsListRequestEntity.PointRequestEntity mapPlaceInfoEntityToPointRequestEntity(
            final PlaceInfoEntity placeInfo) {
        final LatLng location = placeInfo.getLocation();
        return new PointsListRequestEntity.PointRequestEntity(location.latitude, location.longitude);
    }

    private static List<PointsListRequestEntity.PointRequestEntity> mapPlaceInfoEntityListToPointRequestEntityList(
            final List<PlaceInfoEntity> placeInfoList) {
        final List<PointsListRequestEntity.PointRequestEntity> pointRequestEntityList = new ArrayList<>();
        for (final PlaceInfoEntity placeInfoEntity : placeInfoList) {
            pointRequestEntityList.add(mapPlaceInfoEntityToPointRequestEntity(placeInfoEntity));
        }
        return pointRequestEntityList;
    }

    /**
     * Two entities, for example, become one request wrapping two points in the same order; an
     * empty list yields a request with an empty point list.
     */
    public static PointsListRequestEntity mapPlaceInfoEntityListToPointsListRequestEntity(
            final List<PlaceInfoEntity> placeInfoEntityList) {
        return new PointsListRequestEntity(
                mapPlaceInfoEntityListToPointRequestEntityList(placeInfoEntityList));
    }

    /**
     * Unlike the points request, this one keeps each place's name next to its coordinates.
     */
    public static PlacesListRequestEntity mapOrderFormPlaceInfoListToPlacesListRequestEntity(
            final List<PlaceInfo> placeInfoList) {
        return new PlacesListRequestEntity(
                mapOrderFormPlaceInfoToPlaceRequestEntity(placeInfoList));
    }

    /**
     * This overload shares its name with the list variant below, and Java picks it by argument
     * type: a single PlaceInfo resolves here and a List<PlaceInfo> resolves to the other. Renaming
     * either one must keep that distinction.
     */
    private static PlacesListRequestEntity.PlaceRequestEntity mapOrderFormPlaceInfoToPlaceRequestEntity(
            final PlaceInfo placeInfo) {
        final LatLng location = placeInfo.getLocation();
        return new PlacesListRequestEntity.PlaceRequestEntity(location.latitude, location.longitude, placeInfo.getName());
    }

    private static List<PlacesListRequestEntity.PlaceRequestEntity> mapOrderFormPlaceInfoToPlaceRequestEntity(
            final List<PlaceInfo> placeInfos) {
        final List<PlacesListRequestEntity.PlaceRequestEntity> placeEntityList = new ArrayList<>();
        // Each element goes through the single-place overload above, in list order.
        for (final PlaceInfo placeInfo : placeInfos) {
            placeEntityList.add(mapOrderFormPlaceInfoToPlaceRequestEntity(placeInfo));
        }
        return placeEntityList;
    }
}
