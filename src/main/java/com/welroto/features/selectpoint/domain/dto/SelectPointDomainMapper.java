/*
 * Converts between the select-point models at three layers: the core `Point`, the data-layer
 * `PointEntity` and `PlaceEntity`, and the domain `PointDomain` and `PlaceDomain`. Each public
 * method builds one new target object field by field, calling a private helper for each nested
 * part: select type, place info, point type and options. Places map in both directions, while
 * points map only into the domain form. Each call is stateless, so the methods can be called in
 * any order.
 */
package com.welroto.features.selectpoint.domain.dto;

import com.welroto.features.selectpoint.data.dto.PlaceEntity;
import com.welroto.features.selectpoint.data.dto.PointEntity;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only holder; the private constructor at the end stops it from being instantiated.
 */
public final class SelectPointDomainMapper {
    /**
     * The `point` argument and its point type and options must be non-null, because their helpers
     * dereference them. Place info may be null and then stays null.
     */
    public static PointDomain mapPointToPointDomain(Point point) {
        return new PointDomain(point.getIndex(),
                mapSelectTypeToSelectTypeDomain(point.getSelectType()),
                mapPlaceInfoToPlaceInfoDomain(point.getPlace()),
                mapPointTypeToPointTypeDomain(point.getPointType()),
                mapOptionsToOptionsDomain(point.getOptions()));
    }

    /**
     * Copies all nine fields in the same order the `PlaceDomain` constructor declares them.
     * Swapping two boolean arguments here would still compile but would mix up the favorite, exact
     * and history flags.
     */
    public static PlaceDomain mapPlaceEntityToPlaceDomain(PlaceEntity placeEntity) {
        return new PlaceDomain(placeEntity.getPlaceId(), placeEntity.getPlaceName(),
                placeEntity.getPlaceSubName(), placeEntity.getLocation(),
                placeEntity.isFavorite(), placeEntity.isExact(), placeEntity.isHistory(),
                placeEntity.getSearchType(), placeEntity.getTypeObject());
    }

    /**
     * Reverse of the method above, with the same argument order, so a place mapped there and back
     * keeps the same field values.
     */
    public static PlaceEntity mapPlaceDomainToPlaceEntity(PlaceDomain placeDomain) {
        return new PlaceEntity(placeDomain.getPlaceId(), placeDomain.getPlaceName(),
                placeDomain.getPlaceSubName(), placeDomain.getLocation(),
                placeDomain.isFavorite(), placeDomain.isExact(), placeDomain.isHistory(),
                placeDomain.getSearchType(), placeDomain.getTypeObject());
    }

    /**
     * Same assembly as the `Point` version above, using the entity-side helpers.
     */
    public static PointDomain mapPointEntityToPointDomain(PointEntity entity) {
        return new PointDomain(entity.getIndex(),
                mapSelectTypeEntityToSelectTypeDomain(entity.getSelectType()),
                mapPlaceInfoEntityToPlaceInfoDomain(entity.getPlace()),
                mapPointTypeEntityToPointTypeDomain(entity.getPointType()),
                mapOptionsEntityToOptionsDomain(entity.getOptions()));
    }

    /**
     * Only CREATE maps to CREATE. Every other value, including null, falls through to UPDATE.
     */
    private static PointDomain.SelectTypeDomain mapSelectTypeToSelectTypeDomain(Point.SelectType selectType) {
        if (selectType == Point.SelectType.CREATE) {
            return PointDomain.SelectTypeDomain.CREATE;
        }
        return PointDomain.SelectTypeDomain.UPDATE;
    }

    /**
     * Null place info is kept as null instead of becoming an empty object, so the domain point
     * also has no place.
     */
    private static PointDomain.PlaceInfoDomain mapPlaceInfoToPlaceInfoDomain(Point.PlaceInfo placeInfo) {
        return placeInfo == null ? null : new PointDomain.PlaceInfoDomain(placeInfo.getId(), placeInfo.getName(), placeInfo.getLocation());
    }

    /**
     * A switch on a null enum throws NullPointerException, so the point type must be set.
     */
    private static PointDomain.PointTypeDomain mapPointTypeToPointTypeDomain(Point.PointType pointType) {
        switch (pointType) {
            case DEPARTURE:
                return PointDomain.PointTypeDomain.DEPARTURE;
            case DESTINATION:
                return PointDomain.PointTypeDomain.DESTINATION;
            case STOP:
                return PointDomain.PointTypeDomain.STOP;
            // Any constant not listed above is treated as STOP.
            default:
                return PointDomain.PointTypeDomain.STOP;
        }
    }

    /**
     * As with the core select type, null or any value other than CREATE becomes UPDATE.
     */
    private static PointDomain.SelectTypeDomain mapSelectTypeEntityToSelectTypeDomain(PointEntity.SelectTypeEntity selectType) {
        if (selectType == PointEntity.SelectTypeEntity.CREATE) {
            return PointDomain.SelectTypeDomain.CREATE;
        }
        return PointDomain.SelectTypeDomain.UPDATE;
    }

    private static PointDomain.PlaceInfoDomain mapPlaceInfoEntityToPlaceInfoDomain(PointEntity.PlaceInfoEntity placeInfoEntity) {
        return placeInfoEntity == null ? null : new PointDomain.PlaceInfoDomain(placeInfoEntity.getId(),
                placeInfoEntity.getName(), placeInfoEntity.getLocation());
    }

    /**
     * Public, unlike the core-side counterpart, so other classes can map an entity point type on
     * its own. A null argument throws in the switch.
     */
    public static PointDomain.PointTypeDomain mapPointTypeEntityToPointTypeDomain(PointEntity.PointTypeEntity pointType) {
        switch (pointType) {
            case DEPARTURE:
                return PointDomain.PointTypeDomain.DEPARTURE;
            case DESTINATION:
                return PointDomain.PointTypeDomain.DESTINATION;
            case STOP:
                return PointDomain.PointTypeDomain.STOP;
            default:
                return PointDomain.PointTypeDomain.STOP;
        }
    }

    /**
     * Only the notify-address-to-driver flag is carried over. A null options entity throws here.
     */
    private static PointDomain.OptionsDomain mapOptionsEntityToOptionsDomain(PointEntity.OptionsEntity optionsEntity) {
        return new PointDomain.OptionsDomain(optionsEntity.isNotifyAddressToDriver());
    }

    private static PointDomain.OptionsDomain mapOptionsToOptionsDomain(Point.Options options) {
        return new PointDomain.OptionsDomain(options.isNotifyAddressToDriver());
    }

    /**
     * Returns a new list in the same order as the input. An empty input gives an empty list, and a
     * null list throws when the loop starts.
     */
    public static List<PlaceDomain> mapPlaceEntityListToPlaceDomainList(List<PlaceEntity> placeEntities) {
        List<PlaceDomain> placeDomains = new ArrayList<>();
        for (PlaceEntity entity : placeEntities) {
            placeDomains.add(mapPlaceEntityToPlaceDomain(entity));
        }

        return placeDomains;
    }

    private SelectPointDomainMapper() {
    }
}
