/*
 * Converts domain-layer point objects into the point types used by the presentation layer and the
 * shared core module, through static methods only. The list conversions build a new ArrayList and
 * map each element in input order. The choose-point conversion passes each field of a
 * ChoosePointDomain to its own private helper. Those helpers turn the domain select and point-type
 * enums into core enums, turn an optional place into PlaceInfo, and copy the driver-notification
 * flag into Options.
 */
package com.welroto.features.changetrippoints.presentation.dto;

import com.welroto.features.changetrippoints.domain.dto.ChoosePointDomain;
import com.welroto.features.changetrippoints.domain.dto.PointDomain;
import com.welroto.modules.core.features.changetrippoints.TripPoint;

import java.util.ArrayList;
import java.util.List;

public final class ChangeTripPointsMapper {
    private ChangeTripPointsMapper() {
    }

    private static Point mapPointDomainToPoint(PointDomain pointDomain) {
        return new Point(
                pointDomain.getId(), pointDomain.getName(),
                pointDomain.getLocation()
        );
    }

    /**
     * Returns a new list of the same size and order as the input, so an empty input gives an empty
     * list. A null list throws NullPointerException in the loop.
     */
    public static List<Point> mapPointDomainListToPointList(List<PointDomain> pointDomainList) {
        List<Point> points = new ArrayList<>();
        for (PointDomain pointDomain : pointDomainList) {
            points.add(mapPointDomainToPoint(pointDomain));
        }
        return points;
    }


    /**
     * The place may be null and stays null in the result. The options object is read directly, so
     * it must not be null.
     */
    public static com.welroto.modules.core.features.selectpoint.Point mapChoosePointDomainToPoint(
            ChoosePointDomain choosePointDomain
    ) {
        return new com.welroto.modules.core.features.selectpoint.Point(
                choosePointDomain.getIndex(),
                mapChoosePointDomainSelectTypeToPointSelectType(choosePointDomain.getSelectType()),
                mapPointDomainToPointPlaceInfo(choosePointDomain.getPlace()),
                mapChoosePointDomainToPointTypeDomainToPointType(choosePointDomain.getPointType()),
                mapChoosePointDomainOptionsDomainToPointOptions(choosePointDomain.getOptions())
        );
    }

    /**
     * Works like the Point list conversion but builds core TripPoint objects from the same id,
     * name and location.
     */
    public static List<TripPoint> mapPointDomainListToTripPointList(List<PointDomain> pointDomainList) {
        List<TripPoint> tripPoints = new ArrayList<>();
        for (PointDomain pointDomain : pointDomainList) {
            tripPoints.add(mapPointDomainToTripPoint(pointDomain));
        }
        return tripPoints;
    }

    private static TripPoint mapPointDomainToTripPoint(PointDomain pointDomain) {
        return new TripPoint(
                pointDomain.getId(), pointDomain.getName(),
                pointDomain.getLocation()
        );
    }


    private static com.welroto.modules.core.features.selectpoint.Point.SelectType
    mapChoosePointDomainSelectTypeToPointSelectType(
            ChoosePointDomain.SelectTypeDomain selectType
    ) {
        // Any value other than CREATE, null included, becomes UPDATE.
        return selectType == ChoosePointDomain.SelectTypeDomain.CREATE ?
                com.welroto.modules.core.features.selectpoint.Point.SelectType.CREATE :
                com.welroto.modules.core.features.selectpoint.Point.SelectType.UPDATE;
    }

    private static com.welroto.modules.core.features.selectpoint.Point.PlaceInfo
    mapPointDomainToPointPlaceInfo(
            PointDomain place
    ) {
        // A choose point with no place yet gives a null PlaceInfo instead of throwing.
        if (place == null) {
            return null;
        }
        return new com.welroto.modules.core.features.selectpoint.Point.PlaceInfo(
                place.getId(), place.getName(),
                place.getLocation()
        );
    }

    private static com.welroto.modules.core.features.selectpoint.Point.PointType
    mapChoosePointDomainToPointTypeDomainToPointType(
            ChoosePointDomain.PointTypeDomain pointTypeDomain
    ) {
        // DEPARTURE and STOP map one to one. Every other value, null included, falls through to
        // DESTINATION.
        if (pointTypeDomain == ChoosePointDomain.PointTypeDomain.DEPARTURE) {
            return com.welroto.modules.core.features.selectpoint.Point.PointType.DEPARTURE;
        }

        if (pointTypeDomain == ChoosePointDomain.PointTypeDomain.STOP) {
            return com.welroto.modules.core.features.selectpoint.Point.PointType.STOP;
        }

        return com.welroto.modules.core.features.selectpoint.Point.PointType.DESTINATION;
    }

    private static com.welroto.modules.core.features.selectpoint.Point.Options
    mapChoosePointDomainOptionsDomainToPointOptions(
            ChoosePointDomain.OptionsDomain optionsDomain
    ) {
        // Only the notify-address-to-driver flag is carried over. A null optionsDomain throws
        // NullPointerException here.
        return new com.welroto.modules.core.features.selectpoint.Point.
                Options(optionsDomain.isNotifyAddressToDriver());
    }
}
