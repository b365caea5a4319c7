/*
 * Contract for the choose-address logic behind the presenter. It holds departure and destination
 * places, their search texts, completion and change-source flags, options and map configuration.
 * Synchronous getters and setters read and update that state. Lookups, favorite toggling, place
 * updates and map-configuration changes return RxJava types, so callers subscribe to run them.
 */
package com.welroto.features.chooseaddress.presentation;

import android.location.Location;

import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.features.chooseaddress.presentation.states.BaseChooseAddressState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ChooseAddressInteractor {
    void saveSelectPlaces();

    BaseChooseAddressState getInitialState();

    void updateOptions(ChooseAddress.Options options);

    ChooseAddressDomain.OptionsDomain getOptions();

    Completable clearMapConfiguration();

    Completable updateMapConfiguration(ChooseAddress.MapConfiguration configuration);

    /**
     * Maybe allows no result, so callers must handle completion without a place.
     */
    Maybe<PlaceDomain> getPlaceByLocation(Location location);

    Maybe<List<PlaceDomain>> getPlaces(String query);

    Single<PlaceDomain> changePlaceFavoriteStatus(Place place);

    /**
     * Returned as an Observable, so more than one PlaceDomain may arrive for a single id.
     */
    Observable<PlaceDomain> getPlaceById(String placeId, String descriptionString, String dataType);

    void setDepartureSearchText(String query);

    void setDestinationSearchText(String query);

    void clearDeparturePlace();

    void clearDestinationPlace();

    /**
     * Returns a Single of the resulting PlaceDomain rather than void, so callers receive the place
     * after the update.
     */
    Single<PlaceDomain> updateDeparturePlace(Place place);

    Single<PlaceDomain> updateDestinationPlace(Place place);

    boolean isDeparturePlaceChangedFromQuery();

    boolean isDeparturePlaceChangedFromMap();

    boolean isChooseDeparturePlaceCompleted();

    boolean isChooseDestinationPlaceCompleted();

    void setDeparturePlaceChangeByUser();

    String getDepartureSearchText();

    String getDestinationSearchText();

    Location getDepartureLocation();

    Location getDestinationLocation();

    ChooseAddressDomain.MapConfigurationDomain getMapConfiguration();

    void setDeparturePlaceChangedFromQuery();

    void setDeparturePlaceChangedFromMap();

    void setCurrentStateType(ChooseAddress.State routeTypeType);

    boolean isNeedShowNotifyDriverPanel();

    Observable<ChooseAddressDomain> getChooseAddressData();

    void clearCache();
}
