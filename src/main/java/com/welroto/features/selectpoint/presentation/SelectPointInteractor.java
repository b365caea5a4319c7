/*
 * Declares the data-side operations behind choosing a point: text search and reverse lookup of
 * places, toggling favorites, updating and clearing the chosen place, and assembling the finished
 * point. Lookups that may find nothing return Maybe and updates return Single. The presenter calls
 * savePlaceSelected only after getCompletedData has succeeded.
 */
package com.welroto.features.selectpoint.presentation;

import android.location.Location;

import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.domain.dto.PointDomain;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.List;

public interface SelectPointInteractor {
    BaseSelectPointState getInitialState();

    String getSearchText();
    void setSearchText(String query);

    Maybe<List<PlaceDomain>> getPlaces(String query);
    Maybe<PlaceDomain> getPlaceByLocation(Location location);

    Observable<PlaceDomain> getPlaceById(String sessionToken, String address, String placeId);
    Single<PlaceDomain> changePlaceFavoriteStatus(Place place);

    Single<PlaceDomain> updatePlace(Place place);
    void clearPlace();

    void savePlaceSelected();
    Single<PointDomain> getCompletedData();

    PointDomain.PointTypeDomain getPointType();
    Location getPlaceLocation();

    boolean isNeedShowNotifyDriverPanel();
    boolean isChoosePlaceCompleted();
}
