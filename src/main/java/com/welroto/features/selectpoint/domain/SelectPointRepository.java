/*
 * Declares the data access the point-selection interactor depends on: synchronous reads and writes
 * for screen state, search text, the selected place, its selection count, point type and options,
 * plus reactive lookups. List queries return Maybe, lookup by id returns an Observable, and
 * favorite changes return a Completable.
 */
package com.welroto.features.selectpoint.domain;

import android.location.Location;

import com.welroto.features.selectpoint.data.dto.PlaceEntity;
import com.welroto.features.selectpoint.data.dto.PointEntity;
import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface SelectPointRepository {

    BaseSelectPointState getState();

    PointEntity getCompletedData();

    String getSearchText();

    Maybe<List<PlaceEntity>> getPlacesFromQuery(String query);

    void setSearchText(String searchText);

    Maybe<List<PlaceEntity>> getPlacesFromHistory();

    PointEntity.PointTypeEntity getPointType();

    Maybe<List<PlaceEntity>> getPlacesByLocation(Location location);

    void savePlaceSelected();

    /**
     * The interactor's favorite and update paths use only the first emission of this stream.
     */
    Observable<PlaceEntity> getPlaceById(String placeId, String searchType, String typeObject);

    PointEntity.OptionsEntity getOptions();

    Completable addPlaceToFavorite(PlaceDomain placeDomain);

    Completable removePlaceFromFavorite(PlaceDomain placeDomain);

    PlaceEntity getPlaceSelected();

    void clearPlace();

    int getPlaceSelectCount();

    void setPlace(PlaceEntity placeEntity);

    Location getPlaceLocation();
}
