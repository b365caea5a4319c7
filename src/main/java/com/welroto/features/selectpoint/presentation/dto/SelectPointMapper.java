/*
 * Converts the domain-layer place and point objects into the presentation and core types, and
 * converts places back again. It is a static-only utility: the private constructor blocks
 * instances. Places map field by field in both directions. A point is built from its index plus
 * four sub-mappings (select type, place info, point type, options). Only a null place info is
 * tolerated, mapping to null; a null point, options, list, list element or point type throws
 * NullPointerException on dereference.
 */
package com.welroto.features.selectpoint.presentation.dto;

import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.domain.dto.PointDomain;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.ArrayList;
import java.util.List;

public final class SelectPointMapper {

    private SelectPointMapper() {}

    private static Point.Options mapOptionsDomainToOptions(PointDomain.OptionsDomain options) {
        return new Point.Options(
                options.isNotifyAddressToDriver()
        );
    }

    private static Point.SelectType mapSelectTypeDomainToSelectType(PointDomain.SelectTypeDomain selectType) {
        // Anything other than CREATE, including a null select type, becomes UPDATE.
        return selectType == PointDomain.SelectTypeDomain.CREATE ?
                Point.SelectType.CREATE : Point.SelectType.UPDATE;
    }

    private static Point.PlaceInfo mapPlaceInfoDomainToPlaceInfo(PointDomain.PlaceInfoDomain placeInfo) {
        return placeInfo == null ? null : new Point.PlaceInfo(
                placeInfo.getId(),
                placeInfo.getName(),
                placeInfo.getLocation()
        );
    }

    public static Point.PointType mapPointTypeDomainToPointType(PointDomain.PointTypeDomain pointTypeDomain) {
        // Switching on a null enum throws NullPointerException. The default branch is reached only
        // by domain constants not listed here, and it maps them to STOP.
        switch (pointTypeDomain) {
            case DEPARTURE:
                return Point.PointType.DEPARTURE;
            case DESTINATION:
                return Point.PointType.DESTINATION;
            case STOP:
                return Point.PointType.STOP;
            default:
                return Point.PointType.STOP;
        }
    }

    /**
     * Returns a new list in input order, for example two domain places give two Place objects in
     * the same order. An empty input gives an empty list.
     */
    public static List<Place> mapPlaceDomainListToPlaceList(List<PlaceDomain> places) {
        List<Place> placeList = new ArrayList<>();
        for (PlaceDomain place : places) {
            placeList.add(mapPlaceDomainToPlace(place));
        }
        return placeList;
    }

    public static Place mapPlaceDomainToPlace(PlaceDomain place) {
        return new Place(
                place.getPlaceId(),
                place.getPlaceName(),
                place.getPlaceSubName(),
                place.getLocation(),
                place.isFavorite(),
                place.isExact(),
                place.isHistory(),
                place.getSearchType(),
                place.getTypeObject()
        );
    }

    /**
     * Inverse of mapPlaceDomainToPlace: the same nine values are passed in the same order, so the
     * two mappers stay symmetric as long as both argument lists change together.
     */
    public static PlaceDomain mapPlaceToPlaceDomain(Place place) {
        return new PlaceDomain(
                place.getPlaceId(),
                place.getPlaceName(),
                place.getPlaceSubName(),
                place.getLocation(),
                place.isFavorite(),
                place.isExact(),
                place.isHistory(),
                place.getSearchType(),
                place.getTypeObject()
        );
    }

    public static Point mapPointDomainToPoint(PointDomain point) {
        return new Point(
                point.getIndex(),
                mapSelectTypeDomainToSelectType(point.getSelectType()),
                mapPlaceInfoDomainToPlaceInfo(point.getPlace()),
                mapPointTypeDomainToPointType(point.getPointType()),
                mapOptionsDomainToOptions(point.getOptions())
        );
    }
    
}
