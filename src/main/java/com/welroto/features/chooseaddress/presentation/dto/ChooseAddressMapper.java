/*
 * Converts choose-address data between presentation objects and domain objects, in both
 * directions, using static methods only; the private constructor blocks creating instances. The
 * two aggregate mappers take a ChooseAddress or ChooseAddressDomain apart into departure,
 * destination, state, the user-change flag, options and map configuration. They map each part with
 * the smaller helpers and build the other type with the same argument order. The place-info and
 * map-configuration helpers return null for null input. The options and state helpers need
 * non-null input.
 */
package com.welroto.features.chooseaddress.presentation.dto;

import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.createorder.domain.dto.PlaceInfoDomain;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

import java.util.ArrayList;
import java.util.List;

public final class ChooseAddressMapper {

    private ChooseAddressMapper() {
    }

    /**
     * Builds a new list of the same size, in input order, with one Place per element; an empty
     * list gives an empty list. shops must be non-null, and a null element throws inside
     * mapPlaceDomainToPlace because it is read there without a check.
     */
    public static List<Place> mapPlaceDomainListToPlaceList(List<PlaceDomain> shops) {
        List<Place> placeList = new ArrayList<>();

        for (PlaceDomain place : shops) {
            Place mappedPlace = mapPlaceDomainToPlace(place);

            placeList.add(mappedPlace);
        }

        return placeList;
    }

    /**
     * Passes all nine getters to the Place constructor; mapPlaceToPlaceDomain passes the same nine
     * in the same order, so the two must change together when a field is added.
     */
    public static Place mapPlaceDomainToPlace(PlaceDomain placeDomain) {

        return new Place(
                placeDomain.getPlaceId(),
                placeDomain.getPlaceName(),
                placeDomain.getPlaceSubName(),
                placeDomain.getLocation(),
                placeDomain.isFavorite(),
                placeDomain.isExact(),
                placeDomain.isHistory(),
                placeDomain.getSearchType(),
                placeDomain.getTypeObject());
    }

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
                place.getTypeObject());
    }

    /**
     * A null presentation place info maps to null, so a missing departure or destination stays
     * missing in the domain object.
     */
    public static ChooseAddressDomain.PlaceInfoDomain mapChooseAddressPlaceInfoToChooseAddressPlaceInfoDomain(ChooseAddress.PlaceInfo placeInfo) {

        if (placeInfo != null) {

            return new ChooseAddressDomain.PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation());
        }

        return null;
    }

    /**
     * chooseAddressDomain must be non-null. Its state and options must also be non-null because
     * their helpers read them without a check. Departure, destination and map configuration may be
     * null and come back as null.
     */
    public static ChooseAddress mapChooseAddressDomainToChooseAddress(ChooseAddressDomain chooseAddressDomain) {

        ChooseAddressDomain.PlaceInfoDomain departureDomain = chooseAddressDomain.getDeparturePlace();
        ChooseAddressDomain.PlaceInfoDomain destinationDomain = chooseAddressDomain.getDestinationPlace();
        ChooseAddressDomain.StateDomain stateDomain = chooseAddressDomain.getCurrentState();
        ChooseAddressDomain.OptionsDomain optionsDomain = chooseAddressDomain.getOptions();
        ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain = chooseAddressDomain.getMapConfiguration();

        return new ChooseAddress(
                mapPlaceInfoDomainToPlaceInfo(departureDomain),
                mapPlaceInfoDomainToPlaceInfo(destinationDomain),
                mapStateDomainToState(stateDomain),
                chooseAddressDomain.isDeparturePlaceChangeByUser(),
                mapOptionsDomainToOptions(optionsDomain),
                mapMapConfigurationDomainToMapConfiguration(mapConfigurationDomain)
        );
    }

    /**
     * This overload and the next differ only by parameter type, which picks the ChooseAddress or
     * the create-order PlaceInfo; a bare null literal argument is ambiguous between them and needs
     * a cast.
     */
    public static ChooseAddress.PlaceInfo mapPlaceInfoDomainToPlaceInfo(ChooseAddressDomain.PlaceInfoDomain placeInfoDomain) {

        if (placeInfoDomain != null) {

            return new ChooseAddress.PlaceInfo(placeInfoDomain.getName(), placeInfoDomain.getLocation());

        }

        return null;
    }

    public static PlaceInfo mapPlaceInfoDomainToPlaceInfo(PlaceInfoDomain placeInfoDomain) {

        if (placeInfoDomain != null) {

            return new PlaceInfo(placeInfoDomain.getName(), placeInfoDomain.getLocation());
        }

        return null;
    }

    /**
     * The inverse of mapChooseAddressDomainToChooseAddress, with the same argument order and the
     * same rules for null parts.
     */
    public static ChooseAddressDomain mapChooseAddressToChooseAddressDomain(ChooseAddress chooseAddress) {

        ChooseAddress.PlaceInfo departurePlace = chooseAddress.getDeparturePlace();
        ChooseAddress.PlaceInfo destinationPlace = chooseAddress.getDestinationPlace();
        ChooseAddress.State currentState = chooseAddress.getCurrentState();
        ChooseAddress.Options options = chooseAddress.getOptions();
        ChooseAddress.MapConfiguration mapConfiguration = chooseAddress.getMapConfiguration();

        return new ChooseAddressDomain(
                mapChooseAddressPlaceInfoToChooseAddressPlaceInfoDomain(departurePlace),
                mapChooseAddressPlaceInfoToChooseAddressPlaceInfoDomain(destinationPlace),
                mapStateToStateDomain(currentState),
                chooseAddress.isDeparturePlaceChangeByUser(),
                mapOptionsToOptionsDomain(options),
                mapMapConfigurationToMapConfigurationDomain(mapConfiguration)
        );
    }

    /**
     * Has no null check, so options must be non-null; both boolean flags are copied as they are.
     */
    public static ChooseAddressDomain.OptionsDomain mapOptionsToOptionsDomain(ChooseAddress.Options options) {
        return new ChooseAddressDomain.OptionsDomain(
                options.isNotifyAddressToDriver(),
                options.isAutoDetectDeparturePlace()
        );
    }

    public static ChooseAddress.Options mapOptionsDomainToOptions(ChooseAddressDomain.OptionsDomain optionsDomain) {
        return new ChooseAddress.Options(
                optionsDomain.isNotifyAddressToDriver(),
                optionsDomain.isAutoDetectDeparturePlace()
        );
    }

    /**
     * Returns null for null; otherwise copies the camera location and the zoom into the domain
     * type.
     */
    public static ChooseAddressDomain.MapConfigurationDomain mapMapConfigurationToMapConfigurationDomain(ChooseAddress.MapConfiguration mapConfiguration) {

        if (mapConfiguration != null) {

            return new ChooseAddressDomain.MapConfigurationDomain(
                    mapConfiguration.getCameraLocation(),
                    mapConfiguration.getZoom()
            );
        }

        return null;
    }

    public static ChooseAddress.MapConfiguration mapMapConfigurationDomainToMapConfiguration(ChooseAddressDomain.MapConfigurationDomain mapConfigurationDomain) {

        if (mapConfigurationDomain != null) {

            return new ChooseAddress.MapConfiguration(
                    mapConfigurationDomain.getCameraLocation(),
                    mapConfigurationDomain.getZoom()
            );
        }

        return null;
    }

    /**
     * Maps each constant to the one with the same name, for example SEARCH_DEPARTURE_BY_MAP to
     * StateDomain.SEARCH_DEPARTURE_BY_MAP. Any constant outside the four cases falls back to
     * SEARCH_DESTINATION_BY_QUERY, and a null state throws NullPointerException in the switch.
     */
    public static ChooseAddressDomain.StateDomain mapStateToStateDomain(ChooseAddress.State state) {

        switch (state) {
            case SEARCH_DESTINATION_BY_QUERY:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_QUERY;
            case SEARCH_DESTINATION_BY_MAP:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_MAP;
            case SEARCH_DEPARTURE_BY_QUERY:
                return ChooseAddressDomain.StateDomain.SEARCH_DEPARTURE_BY_QUERY;
            case SEARCH_DEPARTURE_BY_MAP:
                return ChooseAddressDomain.StateDomain.SEARCH_DEPARTURE_BY_MAP;
            default:
                return ChooseAddressDomain.StateDomain.SEARCH_DESTINATION_BY_QUERY;
        }
    }

    /**
     * A private inverse of mapStateToStateDomain, called only by
     * mapChooseAddressDomainToChooseAddress, with the same SEARCH_DESTINATION_BY_QUERY fallback.
     */
    private static ChooseAddress.State mapStateDomainToState(ChooseAddressDomain.StateDomain state) {
        switch (state) {
            case SEARCH_DESTINATION_BY_QUERY:
                return ChooseAddress.State.SEARCH_DESTINATION_BY_QUERY;
            case SEARCH_DESTINATION_BY_MAP:
                return ChooseAddress.State.SEARCH_DESTINATION_BY_MAP;
            case SEARCH_DEPARTURE_BY_QUERY:
                return ChooseAddress.State.SEARCH_DEPARTURE_BY_QUERY;
            case SEARCH_DEPARTURE_BY_MAP:
                return ChooseAddress.State.SEARCH_DEPARTURE_BY_MAP;
            default:
                return ChooseAddress.State.SEARCH_DESTINATION_BY_QUERY;
        }
    }

    /**
     * Unlike the Place list mapper, a null element here becomes a null entry, because
     * mapPlaceInfoToPlaceInfoDomain returns null for it; the result keeps input order and size.
     */
    public static List<PlaceInfoDomain> mapPlaceInfoListToPlaceInfoDomainList(List<PlaceInfo> places) {
        List<PlaceInfoDomain> placesDomain = new ArrayList<>();

        for (PlaceInfo placeInfo : places) {
            PlaceInfoDomain placeInfoDomain = mapPlaceInfoToPlaceInfoDomain(placeInfo);

            placesDomain.add(placeInfoDomain);
        }

        return placesDomain;
    }

    public static PlaceInfoDomain mapPlaceInfoToPlaceInfoDomain(PlaceInfo placeInfo) {

        if (placeInfo != null) {

            return new PlaceInfoDomain(placeInfo.getName(), placeInfo.getLocation());
        }

        return null;
    }

}
