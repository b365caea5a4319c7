/*
 * Converts select-point data between domain objects, the feature's data-layer entities, the app's
 * persisted com.welroto.model.entity.PlaceEntity and the API address list response. Point
 * conversion starts at mapPointDomainToPointEntity and hands each nested part to a private helper.
 * Place conversions build an android Location from raw latitude and longitude on the way in, and
 * split it back into two doubles on the way out. The class holds no state and cannot be
 * instantiated, so every method is a static conversion.
 */
package com.welroto.features.selectpoint.data.dto;

import android.location.Location;

import com.welroto.api.dto.AddressListResponseEntity;
import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.domain.dto.PointDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper between domain, API and local entities and DTOs
 */
public final class SelectPointEntityMapper {

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private SelectPointEntityMapper() {
    }

    /**
     * Copies the index and passes each nested part to its helper. The select type may be null and
     * the place may be null. The point type and the options must be present, because their helpers
     * switch on or read them.
     */
    public static PointEntity mapPointDomainToPointEntity(PointDomain pointDomain) {
        return new PointEntity(
                pointDomain.getIndex(),
                mapSelectTypeDomainToSelectTypeEntity(pointDomain.getSelectType()),
                mapPlaceInfoDomainToPlaceInfoEntity(pointDomain.getPlace()),
                mapPointTypeDomainToPointTypeEntity(pointDomain.getPointType()),
                mapOptionsToOptionsDomain(pointDomain.getOptions())
        );
    }

    private static PointEntity.PlaceInfoEntity mapPlaceInfoDomainToPlaceInfoEntity(PointDomain.PlaceInfoDomain domain) {
        // A point with no place maps to a null place, not an empty one.
        if (domain == null) return null;
        return new PointEntity.PlaceInfoEntity(domain.getId(), domain.getName(), domain.getLocation());
    }

    private static PointEntity.SelectTypeEntity mapSelectTypeDomainToSelectTypeEntity(PointDomain.SelectTypeDomain domain) {
        // Only CREATE maps to CREATE; every other value, null included, becomes UPDATE.
        return domain == PointDomain.SelectTypeDomain.CREATE ? PointEntity.SelectTypeEntity.CREATE : PointEntity.SelectTypeEntity.UPDATE;
    }

    private static PointEntity.PointTypeEntity mapPointTypeDomainToPointTypeEntity(PointDomain.PointTypeDomain domain) {
        // A null point type makes the switch throw NullPointerException.
        switch (domain) {
            case DEPARTURE:
                return PointEntity.PointTypeEntity.DEPARTURE;
            case DESTINATION:
                return PointEntity.PointTypeEntity.DESTINATION;
            case STOP:
                return PointEntity.PointTypeEntity.STOP;
            // Any constant not listed above falls back to STOP.
            default:
                return PointEntity.PointTypeEntity.STOP;
        }
    }

    /**
     * Only the notify-address-to-driver flag is carried across; the domain options must not be
     * null.
     */
    private static PointEntity.OptionsEntity mapOptionsToOptionsDomain(PointDomain.OptionsDomain domain) {
        return new PointEntity.OptionsEntity(domain.isNotifyAddressToDriver());
    }

    public static com.welroto.model.entity.PlaceEntity mapPlaceEntityToPlaceEntityLocal(PlaceEntity placeEntity) {
        com.welroto.model.entity.PlaceEntity place = new com.welroto.model.entity.PlaceEntity();
        place.setPlaceId(placeEntity.getPlaceId());
        place.setPlaceName(placeEntity.getPlaceName());
        place.setPlaceSubName(placeEntity.getPlaceSubName());
        // Unlike the domain variant below, the location is read without a null check, so the
        // entity must carry one.
        final Location location = placeEntity.getLocation();
        place.setLatitude(location.getLatitude());
        place.setLongitude(location.getLongitude());
        place.setExact(placeEntity.isExact());
        place.setSearchType(placeEntity.getSearchType());
        place.setTypeObject(placeEntity.getTypeObject());
        return place;
    }

    public static com.welroto.model.entity.PlaceEntity mapPlaceDomainToPlaceEntityLocal(PlaceDomain placeDomain) {
        com.welroto.model.entity.PlaceEntity place = new com.welroto.model.entity.PlaceEntity();
        place.setPlaceId(placeDomain.getPlaceId());
        place.setPlaceName(placeDomain.getPlaceName());
        place.setPlaceSubName(placeDomain.getPlaceSubName());
        final Location location = placeDomain.getLocation();
        // With no location, latitude and longitude stay at whatever the new object starts with.
        if(location != null) {
            place.setLatitude(location.getLatitude());
            place.setLongitude(location.getLongitude());
        }
        place.setExact(placeDomain.isExact());
        place.setSearchType(placeDomain.getSearchType());
        place.setTypeObject(placeDomain.getTypeObject());
        return place;
    }

    public static PlaceEntity mapAddressEntityToPlaceEntity(AddressListResponseEntity.AddressEntity addressEntity) {
        // The location stays null when the API address has no point, so users of the result must
        // allow a missing location.
        Location location = null;
        final AddressListResponseEntity.AddressEntity.PointEntity point = addressEntity.getPoint();
        if (point != null) {
            // "placeLocation" is only the provider label stored in the Location; the coordinates
            // are set on the next lines.
            location = new Location("placeLocation");
            location.setLatitude(point.getLatitude());
            location.setLongitude(point.getLongitude());
        }

        // API results pass false in the fifth and seventh positions, and the sixth comes from the
        // address's own exactness flag. The local mapping below instead sets the fifth from the
        // favourite time and passes true for the sixth and seventh.
        return new PlaceEntity(addressEntity.getPlaceId(),
                addressEntity.getAddressPrimary(),
                addressEntity.getAddressSecondary(),
                location,
                false,
                addressEntity.isExact(),
                false,
                addressEntity.getSearchType(),
                addressEntity.getTypeObject());
    }

    public static List<PlaceEntity> mapPlaceEntityLocalToPlaceEntity(List<com.welroto.model.entity.PlaceEntity> localPlaceEntityList) {
        // Keeps the input order. An empty list gives an empty list, and a null list throws
        // NullPointerException.
        List<PlaceEntity> entities = new ArrayList<>();
        for (com.welroto.model.entity.PlaceEntity placeEntity : localPlaceEntityList) {
            entities.add(mapPlaceEntityLocalToPlaceEntity(placeEntity));
        }
        return entities;
    }

    public static PlaceEntity mapPlaceEntityLocalToPlaceEntity(com.welroto.model.entity.PlaceEntity localPlaceEntity) {
        // A Location is always created here, because the stored record holds plain coordinates and
        // no Location.
        Location location = new Location("placeLocation");
        location.setLatitude(localPlaceEntity.getLatitude());
        location.setLongitude(localPlaceEntity.getLongitude());
        // A stored place counts as favourite when it has an addition-to-favourite time, for
        // example a non-null time gives true. The sixth and seventh arguments are always true for
        // saved records.
        return new PlaceEntity(localPlaceEntity.getPlaceId(),
                localPlaceEntity.getPlaceName(),
                localPlaceEntity.getPlaceSubName(),
                location,
                localPlaceEntity.getAdditionToFavouriteTime() != null,
                true,
                true,
                localPlaceEntity.getSearchType(),
                localPlaceEntity.getTypeObject());
    }

    public static List<PlaceEntity> mapAddressListEntityToPlaceListEntity(AddressListResponseEntity addressListResponseEntity) {
        List<AddressListResponseEntity.AddressEntity> addresses = addressListResponseEntity.getAddresses();
        List<PlaceEntity> placeEntityList = new ArrayList<>();

        // A response with no address list yields an empty list rather than null; the order of the
        // addresses is kept.
        if (addresses != null) {
            for (AddressListResponseEntity.AddressEntity address : addresses) {
                placeEntityList.add(mapAddressEntityToPlaceEntity(address));
            }
        }

        return placeEntityList;
    }
}
