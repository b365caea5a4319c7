/*
 * Contract that the select-point states call back into. The owner holds the view and the current
 * state, and exposes place selection, text search, map camera and location searches. Because it
 * also extends SelectPointActions, it receives the same user events as the states.
 */
package com.welroto.features.selectpoint.presentation.states;

import android.location.Location;

import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.modules.base.states.BaseOwner;
import com.welroto.modules.core.features.selectpoint.Point;

public interface SelectPointOwner extends SelectPointActions,
        BaseOwner<SelectPointView, BaseSelectPointState> {

    void completeChoosePlace();
    /**
     * Null means no place location is known yet; in that case the map state starts a user-location
     * search.
     */
    Location getPlaceLocation();
    /**
     * The map state passes a zoom of 16.5.
     */
    void moveCameraToLocation(Location location, float zoom);
    void startSearchPlaceByLocation(Location location);
    void stopSearchPlaceByLocation();
    void startSearchUserLocation();
    boolean isChoosePlaceCompleted();
    boolean isNeedShowNotifyDriverPanel();
    Point.PointType getPointType();
    void clearPlace();
    void setPlace(Place place);
    void searchPlaces(String text);
    String getSearchText();
}
