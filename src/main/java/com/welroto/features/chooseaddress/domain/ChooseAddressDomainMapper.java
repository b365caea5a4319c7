/*
 * Converts choose-address values between the data-layer entity classes and the domain classes by
 * copying fields one to one. Place conversions run both ways, while the aggregate choose-address
 * value is only converted from domain to entity. That conversion splits into helpers for place
 * info, state, options and map configuration. Some helpers pass null through, and others assume a
 * non-null argument.
 */
package com.welroto.features.chooseaddress.domain;

import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;

import java.util.ArrayList;
import java.util.List;

public final class ChooseAddressDomainMapper {

    /**
     * No instances are created; every member is static.
     */
    private ChooseAddressDomainMapper() {

    }

    /**
     * Copies nine fields positionally, so the argument order must match the PlaceDomain
     * constructor; a null entity throws NullPointerException.
     */
    public static PlaceDomain mapPlaceEntityToPlaceDomain(PlaceEntity placeEntity) {
        return new PlaceDomain(placeEntity.getPlaceId(),
                placeEntity.getPlaceName(),
                placeEntity.getPlaceSubName(),
                placeEntity.getLocation(),
                placeEntity.isFavorite(),
                placeEntity.isExact(),
                placeEntity.isHistory(),
                placeEntity.getSearchType(),
                placeEntity.getTypeObject());
    }

    public static PlaceEntity mapPlaceDomainToPlaceEntity(PlaceDomain placeDomain) {
        return new PlaceEntity(placeDomain.getPlaceId(),
                placeDomain.getPlaceName(),
                placeDomain.getPlaceSubName(),
                placeDomain.getLocation(),
                placeDomain.isFavorite(),
                placeDomain.isExact(),
                placeDomain.isHistory(),
                placeDomain.getSearchType(),
                placeDomain.getTypeObject());
    }

    /**
     * Builds a new list in input order; an empty list yields an empty list, and a null list throws
     * NullPointerException.
     */
    public static List<PlaceDomain> mapPlaceEntityListToPlaceDomainList(List<PlaceEntity> list) {
        List<PlaceDomain> result = new ArrayList<>();
        for (PlaceEntity placeEntity : list) {
            result.add(mapPlaceEntityToPlaceDomain(placeEntity));
        }
        return result;
    }

    /**
     * Departure, destination and map configuration may be null and stay null. A null state or a
     * null options object instead throws NullPointerException inside its helper.
     */
    public static ChooseAddressEntity mapChooseAddressDomainToChooseAddressEntity(ChooseAddressDomain chooseAddressDomain) {
        ChooseAddressDomain.PlaceInfoDomain departurePlaceDomain = chooseAddressDomain.getDeparturePlace();
        ChooseAddressDomain.PlaceInfoDomain destinationPlaceDomain = chooseAddressDomain.getDestinationPlace();
        ChooseAddressDomain.StateDomain currentStates = chooseAddressDomain.getCurrentState();
        ChooseAddressDomain.OptionsDomain optionsDomain = chooseAddressDomain.getOptions();
        ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain = chooseAddressDomain.getMapConfiguration();

        return new ChooseAddressEntity(mapPlaceInfoDomainToPlaceInfoEntity(departurePlaceDomain),
                mapPlaceInfoDomainToPlaceInfoEntity(destinationPlaceDomain),
                mapStateDomainToStateEntity(currentStates),
                chooseAddressDomain.isDeparturePlaceChangeByUser(),
                mapOptionsDomainToOptionsEntity(optionsDomain),
                mapMapConfigurationDomainToMapConfigurationEntity(mapConfigurationDomain));
    }

    private static ChooseAddressEntity.PlaceInfoEntity mapPlaceInfoDomainToPlaceInfoEntity(ChooseAddressDomain.PlaceInfoDomain placeInfoDomain) {
        return placeInfoDomain != null ? new ChooseAddressEntity.PlaceInfoEntity(placeInfoDomain.getName(), placeInfoDomain.getLocation()) : null;
    }

    /**
     * This helper has no null check, so a null options object throws NullPointerException.
     */
    public static ChooseAddressEntity.OptionsEntity mapOptionsDomainToOptionsEntity(ChooseAddressDomain.OptionsDomain optionsDomain) {
        return new ChooseAddressEntity.OptionsEntity(optionsDomain.isNotifyAddressToDriver(),
                optionsDomain.isAutoDetectDeparturePlace());
    }

    /**
     * Null in, null out; otherwise copies the camera location and zoom.
     */
    public static ChooseAddressEntity.MapConfigurationEntity mapMapConfigurationDomainToMapConfigurationEntity(ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain) {
        return mapConfigurationDomain != null ? new ChooseAddressEntity.MapConfigurationEntity(mapConfigurationDomain.getCameraLocation(), mapConfigurationDomain.getZoom()) : null;
    }

    /**
     * Reverse of the previous mapping, with the same null passthrough; the interactor uses it when
     * reading the stored map configuration.
     */
    public static ChooseAddressDomain.MapConfigurationDomain mapMapConfigurationEntityToMapConfigurationDomain(ChooseAddressEntity.MapConfigurationEntity mapConfigurationEntity) {
        return mapConfigurationEntity != null ? new ChooseAddressDomain.MapConfigurationDomain(mapConfigurationEntity.getCameraLocation(), mapConfigurationEntity.getZoom()) : null;
    }

    /**
     * Matches constants by name. Any StateDomain constant not listed falls back to
     * SEARCH_DESTINATION_BY_QUERY, and a null state throws NullPointerException, as switching on a
     * null enum does.
     */
    public static ChooseAddressEntity.StateEntity mapStateDomainToStateEntity(ChooseAddressDomain.StateDomain stateDomain) {
        switch (stateDomain) {
            case SEARCH_DESTINATION_BY_QUERY:
                return ChooseAddressEntity.StateEntity.SEARCH_DESTINATION_BY_QUERY;
            case SEARCH_DESTINATION_BY_MAP:
                return ChooseAddressEntity.StateEntity.SEARCH_DESTINATION_BY_MAP;
            case SEARCH_DEPARTURE_BY_QUERY:
                return ChooseAddressEntity.StateEntity.SEARCH_DEPARTURE_BY_QUERY;
            case SEARCH_DEPARTURE_BY_MAP:
                return ChooseAddressEntity.StateEntity.SEARCH_DEPARTURE_BY_MAP;
            default:
                return ChooseAddressEntity.StateEntity.SEARCH_DESTINATION_BY_QUERY;
        }
    }
}
