/*
 * Declares the data contract for the choose-address screen. Place lookups by text query, history,
 * location or id come back as RxJava streams, and favorite and map-configuration writes come back
 * as Completable. The selected departure and destination places, their search text, select counts,
 * change flags and options are read and written synchronously. Callers set places and flags
 * through the setters and later read them through the matching getters, so one implementation
 * holds that state between calls.
 */
package com.welroto.features.chooseaddress.domain;

import android.location.Location;

import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.data.dto.PlaceEntity;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.chooseaddress.presentation.states.BaseChooseAddressState;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface ChooseAddressRepository {

    BaseChooseAddressState getInitialState();

    void setCurrentStateType(ChooseAddressDomain.StateDomain state);

    Location getDepartureLocation();

    Location getDestinationLocation();

    Observable<ChooseAddressDomain> getChooseAddressData();

    /**
     * Maybe may complete without emitting, so callers must handle the empty case as well as a
     * list.
     */
    Maybe<List<PlaceEntity>> getPlacesFromQuery(String query);

    Maybe<List<PlaceEntity>> getPlacesFromHistory();

    Maybe<List<PlaceEntity>> getPlacesByLocation(Location location);

    /**
     * Unlike the list lookups this returns an Observable, and it takes a session token and
     * language along with the place id.
     */
    Observable<PlaceEntity> getPlaceById(String placeId, String sessionToken, String language);

    void setDeparturePlace(PlaceEntity place);

    void setDestinationPlace(PlaceEntity place);

    void setDepartureSearchText(String text);

    void setDestinationSearchText(String text);

    void setDeparturePlaceChangeByUser();

    Completable addPlaceToFavorite(PlaceDomain place);

    Completable removePlaceFromFavorite(PlaceDomain place);

    void saveSelectPlaces();

    void setDeparturePlaceChangedFromMap();

    void setDeparturePlaceChangedFromQuery();

    int getDeparturePlaceSelectCount();

    int getDestinationPlaceSelectCount();

    boolean isDeparturePlaceChangedFromQuery();

    boolean isDeparturePlaceChangedFromMap();

    PlaceEntity getDepartureSelectedPlace();

    PlaceEntity getDestinationSelectedPlace();

    ChooseAddressEntity getChooseAddresses();

    String getDepartureSearchText();

    String getDestinationSearchText();

    void updateOptions(ChooseAddressDomain.OptionsDomain options);

    Completable updateMapConfiguration(ChooseAddressDomain.MapConfigurationDomain configuration);

    ChooseAddressEntity.OptionsEntity getOptions();

    ChooseAddressEntity.MapConfigurationEntity getMapConfiguration();

    void clearCache();

    void clearDeparturePlace();

    void clearDestinationPlace();

    Completable clearMapConfiguration();
}
