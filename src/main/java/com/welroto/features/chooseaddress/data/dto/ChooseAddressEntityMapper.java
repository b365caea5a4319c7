/*
 * Converts place and screen-state data between cached storage rows, the network address response,
 * this layer's PlaceEntity and the domain objects. List methods loop over the single-item mappers,
 * so each result list has one element per input element, in input order. Coordinates are stored as
 * a latitude/longitude pair on the storage and response sides and as an android Location on the
 * others. ChooseAddressEntity becomes ChooseAddressDomain field by field through helper mappers,
 * and the place-info and map-configuration helpers return null for null input.
 */
package com.welroto.features.chooseaddress.data.dto;

import android.location.Location;

import com.welroto.api.dto.AddressListResponseEntity;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;

import java.util.ArrayList;
import java.util.List;

public final class ChooseAddressEntityMapper {
    /**
     * Private so the class is used only through its static methods.
     */
    private ChooseAddressEntityMapper() {
    }

    /**
     * Always returns a new ArrayList, which is empty for an empty input; a null input list throws
     * NullPointerException when the loop starts.
     */
    public static List<PlaceEntity> mapPlaceEntityLocalToPlaceEntity(List<com.welroto.model.entity.PlaceEntity> placeEntities) {
        List<PlaceEntity> placeEntityList = new ArrayList<>();

        for (com.welroto.model.entity.PlaceEntity placeEntity : placeEntities) {
            placeEntityList.add(mapPlaceEntityLocalToPlaceEntity(placeEntity));
        }

        return placeEntityList;
    }

    public static PlaceEntity mapPlaceEntityLocalToPlaceEntity(com.welroto.model.entity.PlaceEntity placeEntityLocal) {
        // "placeLocation" is only the provider name stored in the Location; the coordinates come
        // from the cached row, so this mapper always produces a non-null location.
        Location location = new Location("placeLocation");
        location.setLatitude(placeEntityLocal.getLatitude());
        location.setLongitude(placeEntityLocal.getLongitude());

        // The favourite flag is true exactly when the row has an addition-to-favourite time, so a
        // row whose time is null maps to a non-favourite place; the exact and last flags are fixed
        // to true for every cached row.
        return new PlaceEntity(
                placeEntityLocal.getPlaceId(),
                placeEntityLocal.getPlaceName(),
                placeEntityLocal.getPlaceSubName(),
                location,
                placeEntityLocal.getAdditionToFavouriteTime() != null,
                //This place exist in a cache, therefore it's exact
                true,
                //This place exist in a cache, therefore it's last
                true,
                placeEntityLocal.getSearchType(),
                placeEntityLocal.getTypeObject()
        );
    }

    /**
     * The location must be non-null because its coordinates are read without a check. Only id,
     * names, coordinates, exact flag, search type and object type are copied into the new row.
     */
    public static com.welroto.model.entity.PlaceEntity mapPlaceEntityToPlaceEntityLocal(PlaceEntity placeEntity) {
        com.welroto.model.entity.PlaceEntity placeEntityLocal = new com.welroto.model.entity.PlaceEntity();

        placeEntityLocal.setPlaceId(placeEntity.getPlaceId());
        placeEntityLocal.setPlaceName(placeEntity.getPlaceName());
        placeEntityLocal.setPlaceSubName(placeEntity.getPlaceSubName());

        Location location = placeEntity.getLocation();
        placeEntityLocal.setLatitude(location.getLatitude());
        placeEntityLocal.setLongitude(location.getLongitude());
        placeEntityLocal.setExact(placeEntity.isExact());
        placeEntityLocal.setSearchType(placeEntity.getSearchType());
        placeEntityLocal.setTypeObject(placeEntity.getTypeObject());

        return placeEntityLocal;
    }

    /**
     * Same field mapping as the PlaceEntity overload, but reads from a domain place and tolerates
     * a missing location.
     */
    public static com.welroto.model.entity.PlaceEntity mapPlaceDomainToPlaceEntityLocal(PlaceDomain placeDomain) {
        com.welroto.model.entity.PlaceEntity placeEntityLocal = new com.welroto.model.entity.PlaceEntity();

        placeEntityLocal.setPlaceId(placeDomain.getPlaceId());
        placeEntityLocal.setPlaceName(placeDomain.getPlaceName());
        placeEntityLocal.setPlaceSubName(placeDomain.getPlaceSubName());

        Location location = placeDomain.getLocation();
        // With a null location, latitude and longitude are never set, so the row keeps whatever
        // coordinate values a new row starts with.
        if (location != null) {
            placeEntityLocal.setLatitude(location.getLatitude());
            placeEntityLocal.setLongitude(location.getLongitude());
        }
        placeEntityLocal.setExact(placeDomain.isExact());
        placeEntityLocal.setSearchType(placeDomain.getSearchType());
        placeEntityLocal.setTypeObject(placeDomain.getTypeObject());

        return placeEntityLocal;
    }

    /**
     * A response whose address list is null yields an empty list rather than null; a null response
     * object itself throws NullPointerException.
     */
    public static List<PlaceEntity> mapAddressListEntityToPlaceListEntity(AddressListResponseEntity addressListResponseEntity) {
        List<PlaceEntity> placeEntityList = new ArrayList<>();
        List<AddressListResponseEntity.AddressEntity> addressEntityList = addressListResponseEntity.getAddresses();

        if (addressEntityList != null) {
            for (AddressListResponseEntity.AddressEntity addressEntity : addressEntityList) {
                placeEntityList.add(mapAddressEntityToPlaceEntity(addressEntity));
            }
        }

        return placeEntityList;
    }

    /**
     * The primary address becomes the place name and the secondary address becomes the sub-name.
     */
    public static PlaceEntity mapAddressEntityToPlaceEntity(AddressListResponseEntity.AddressEntity addressEntity) {
        AddressListResponseEntity.AddressEntity.PointEntity pointEntity = addressEntity.getPoint();
        Location location = null;

        // Without a point the location stays null, so callers must handle a null location. For
        // example, passing such a place to mapPlaceEntityToPlaceEntityLocal would throw when it
        // reads the latitude.
        if (pointEntity != null) {
            location = new Location("placeLocation");
            location.setLatitude(pointEntity.getLatitude());
            location.setLongitude(pointEntity.getLongitude());
        }

        return new PlaceEntity(
                addressEntity.getPlaceId(),
                addressEntity.getAddressPrimary(),
                addressEntity.getAddressSecondary(),
                location,
                //New place is not favourite
                false,
                addressEntity.isExact(),
                //This place isn't in a cache, therefore it's not last
                false,
                addressEntity.getSearchType(),
                addressEntity.getTypeObject()
        );
    }

    /**
     * Departure place, destination place and map configuration may be null and stay null. The
     * current state and the options must be non-null, because both are used without a null check.
     */
    public static ChooseAddressDomain mapChooseAddressEntityToChooseAddressDomain(ChooseAddressEntity chooseAddressEntity) {
        return new ChooseAddressDomain(
                mapPlaceInfoEntityToPlaceInfoDomain(chooseAddressEntity.getDeparturePlace()),
                mapPlaceInfoEntityToPlaceInfoDomain(chooseAddressEntity.getDestinationPlace()),
                mapStateEntityToStateDomain(chooseAddressEntity.getCurrentState()),
                chooseAddressEntity.isDeparturePlaceChangeByUser(),
                mapOptionsEntityToOptionsDomain(chooseAddressEntity.getOptions()),
                mapMapConfigurationEntityToMapConfigurationDomain(chooseAddressEntity.getMapConfiguration()));
    }

    private static ChooseAddressDomain.PlaceInfoDomain mapPlaceInfoEntityToPlaceInfoDomain(ChooseAddressEntity.PlaceInfoEntity placeInfoEntity) {
        ChooseAddressDomain.PlaceInfoDomain placeInfoDomain = null;

        if (placeInfoEntity != null) {
            placeInfoDomain = new ChooseAddressDomain.PlaceInfoDomain(
                    placeInfoEntity.getName(),
                    placeInfoEntity.getLocation());
        }

        return placeInfoDomain;
    }

    /**
     * Switching on a null enum throws NullPointerException, so the state must be set before this
     * is called.
     */
    private static ChooseAddressDomain.StateDomain mapStateEntityToStateDomain(ChooseAddressEntity.StateEntity stateEntity) {
        switch (stateEntity) {
            case SEARCH_DESTINATION_BY_QUERY:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_QUERY;
            case SEARCH_DESTINATION_BY_MAP:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_MAP;
            case SEARCH_DEPARTURE_BY_QUERY:
                return ChooseAddressDomain.StateDomain.SEARCH_DEPARTURE_BY_QUERY;
            case SEARCH_DEPARTURE_BY_MAP:
                return ChooseAddressDomain.StateDomain.SEARCH_DEPARTURE_BY_MAP;
            // Any state constant not matched above falls back to searching the destination by
            // query.
            default:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_QUERY;
        }
    }

    /**
     * The two flags are passed by position: notify-address-to-driver first, then
     * auto-detect-departure-place. A null argument throws NullPointerException.
     */
    public static ChooseAddressDomain.OptionsDomain mapOptionsEntityToOptionsDomain(ChooseAddressEntity.OptionsEntity optionsEntity) {
        return new ChooseAddressDomain.OptionsDomain(optionsEntity.isNotifyAddressToDriver(), optionsEntity.isAutoDetectDeparturePlace());
    }

    public static ChooseAddressDomain.MapConfigurationDomain mapMapConfigurationEntityToMapConfigurationDomain(ChooseAddressEntity.MapConfigurationEntity mapConfigurationEntity) {
        ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain = null;

        // A null configuration maps to null instead of a domain object holding empty values.
        if (mapConfigurationEntity != null) {
            mapConfigurationDomain = new ChooseAddressDomain.MapConfigurationDomain(
                    mapConfigurationEntity.getCameraLocation(),
                    mapConfigurationEntity.getZoom());
        }

        return mapConfigurationDomain;
    }
}
