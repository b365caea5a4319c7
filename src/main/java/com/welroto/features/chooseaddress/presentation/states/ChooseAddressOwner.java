/*
 * Declares what the choose-address states need from their owner: search texts, chosen places and
 * locations, options, map configuration and the current state type. It also offers starting and
 * stopping location searches, moving the camera, switching state and completing the flow. States
 * reach the owner through getOwner and skip owner calls when that returns null.
 */
package com.welroto.features.chooseaddress.presentation.states;

import android.location.Location;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.base.states.BaseOwner;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public interface ChooseAddressOwner extends BaseOwner<ChooseAddressView, BaseChooseAddressState> {

    String getDepartureSearchText();

    String getDestinationSearchText();

    void searchPlaces(String text);

    void setDestinationPlace(Place place);

    void setDeparturePlace(Place place);

    void clearCache();

    void startSearchUserLocation();

    void completeChooseAddress();

    void clearMapConfiguration();

    void startSearchDeparturePlaceByLocation(Location location);

    void stopSearchDeparturePlaceByLocation();

    void stopSearchDestinationPlaceByLocation();

    Location getDepartureLocation();

    ChooseAddress.MapConfiguration getMapConfiguration();

    void setCurrentStateType(ChooseAddress.State stateType);

    Location getDestinationLocation();

    void startSearchDestinationPlaceByLocation(Location destinationLocation);

    void startAutoDetectDeparturePlace();

    void stopAutoDetectDeparturePlace();

    void setDeparturePlaceChangeByUser();

    ChooseAddress.Options getOptions();

    /**
     * States read getOptions, change a flag on that object, then hand it back here.
     */
    void updateOptions(ChooseAddress.Options options);

    void updateMapConfiguration(ChooseAddress.MapConfiguration mapConfiguration);

    void clearDestinationPlace();

    /**
     * The zoom is a float; the map states pass 16.5F when no map configuration is stored.
     */
    void moveCameraToLocation(Location cameraLocation, float google_map_camera_zoom);

    boolean isChooseDeparturePlaceCompleted();

    boolean isChooseDestinationPlaceCompleted();

    boolean isNeedShowNotifyDriverPanel();
}
