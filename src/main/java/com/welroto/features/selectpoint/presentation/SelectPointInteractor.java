package com.welroto.features.selectpoint.presentation;

import android.location.Location;

import com.welroto.features.selectpoint.domain.dto.PlaceDomain;
import com.welroto.features.selectpoint.domain.dto.PointDomain;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;

import io.reactivex.ab;
import io.reactivex.ak;
import io.reactivex.s;

import java.util.List;

public interface SelectPointInteractor {
    BaseSelectPointState getInitialState();

    String getSearchText();
    void setSearchText(String query);

    s<List<PlaceDomain>> getPlaces(String query);
    s<PlaceDomain> getPlaceByLocation(Location location);

    ab<PlaceDomain> getPlaceById(String sessionToken, String address, String placeId);
    ak<PlaceDomain> changePlaceFavoriteStatus(Place place);

    ak<PlaceDomain> updatePlace(Place place);
    void clearPlace();

    void savePlaceSelected();
    ak<PointDomain> getCompletedData();

    PointDomain.PointTypeDomain getPointType();
    Location getPlaceLocation();

    boolean isNeedShowNotifyDriverPanel();
    boolean isChoosePlaceCompleted();
}
