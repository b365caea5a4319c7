/*
 * Converts change-trip-point data between three shapes. Domain points become a places request body
 * (latitude, longitude, name) or point entities, and waypoints from an order-info response become
 * point entities. Each list method walks its input in order and builds a new ArrayList one element
 * at a time through a private single-item mapper. So the output has the same size and order as the
 * input, an empty list gives an empty list, and a null list throws NullPointerException in the
 * for-each.
 */
package com.welroto.features.changetrippoints.data.dto;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.PlacesListRequestEntity;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ChangeTripPointsDataMapper {

    /**
     * Blocks instantiation, since every member is static.
     */
    private ChangeTripPointsDataMapper() {
    }

    public static PlacesListRequestEntity mapPointDomainListToPlacesListRequestEntity(
            List<PointDomain> pointDomainList
    ) {
        return new PlacesListRequestEntity(
                mapPointDomainListToPlaceRequestEntityList(pointDomainList)
        );
    }

    /**
     * Splits the point's LatLng into separate latitude and longitude values; a point with a null
     * location throws NullPointerException here.
     */
    private static PlacesListRequestEntity.PlaceRequestEntity mapOrderFormPlaceInfoToPlaceRequestEntity(PointDomain pointDomain) {
        final LatLng location = pointDomain.getLocation();
        return new PlacesListRequestEntity.PlaceRequestEntity(
                location.latitude,
                location.longitude,
                pointDomain.getName()
        );
    }

    private static List<PlacesListRequestEntity.PlaceRequestEntity> mapPointDomainListToPlaceRequestEntityList(List<PointDomain> pointDomains) {
        List<PlacesListRequestEntity.PlaceRequestEntity> placeRequestEntities = new ArrayList<>();
        for (PointDomain pointDomain : pointDomains) {
            placeRequestEntities.add(mapOrderFormPlaceInfoToPlaceRequestEntity(pointDomain));
        }
        return placeRequestEntities;
    }

    /**
     * A fresh random UUID is made on every call, so mapping the same waypoint twice yields two
     * different ids. The address becomes the name and the passed flag is copied from the response.
     */
    private static PointEntity mapWayPointEntityToPointEntity(OrderInfoResponseEntity.RequestEntity.WayPointEntity wayPointEntity) {
        return new PointEntity(
                UUID.randomUUID().toString(),
                wayPointEntity.getAddress(),
                new LatLng(
                        wayPointEntity.getLatitude(),
                        wayPointEntity.getLongitude()
                ),
                wayPointEntity.isPassed()
        );
    }

    public static List<PointEntity> mapWayPointEntityListToPointEntityList(List<OrderInfoResponseEntity.RequestEntity.WayPointEntity> wayPointEntities) {
        List<PointEntity> pointEntities = new ArrayList<>();
        for (OrderInfoResponseEntity.RequestEntity.WayPointEntity wayPointEntity: wayPointEntities) {
            pointEntities.add(mapWayPointEntityToPointEntity(wayPointEntity));
        }
        return pointEntities;
    }

    /**
     * Keeps the domain id and sets the passed flag to false for every point.
     */
    private static PointEntity mapPointDomainToPointEntity(PointDomain pointDomain) {
        return new PointEntity(
                pointDomain.getId(),
                pointDomain.getName(),
                pointDomain.getLocation(),
                false
        );
    }

    public static List<PointEntity> mapPointDomainListToPointEntityList(List<PointDomain> pointDomains) {
        List<PointEntity> pointEntities = new ArrayList<>();
        for (PointDomain pointDomain: pointDomains) {
            pointEntities.add(mapPointDomainToPointEntity(pointDomain));
        }
        return pointEntities;
    }
}
