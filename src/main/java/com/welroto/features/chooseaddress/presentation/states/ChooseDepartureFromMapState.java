/*
 * Handles choosing the departure by moving the map camera. On entry it shows the map with only the
 * departure marker, hides the lists and keyboard, and places the camera. It then records
 * SEARCH_DEPARTURE_BY_MAP, turns off automatic departure detection and marks the departure as
 * changed by the user. Each camera move to a new point starts a departure search there, and onExit
 * stops it. Typed input, place selection and the map button are ignored, and back returns to
 * ChooseDepartureFromQueryState.
 */
package com.welroto.features.chooseaddress.presentation.states;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public class ChooseDepartureFromMapState extends BaseChooseAddressStateImpl {


    /**
     * Recreates the state through the parcel constructor, which reads nothing, to match
     * writeToParcel, which writes nothing, since the state has no fields.
     */
    public static final Parcelable.Creator<ChooseDepartureFromMapState> CREATOR = new Parcelable.Creator<ChooseDepartureFromMapState>() {
        @Override
        public ChooseDepartureFromMapState createFromParcel(Parcel in) {
            return new ChooseDepartureFromMapState(in);
        }

        @Override
        public ChooseDepartureFromMapState[] newArray(int size) {
            return new ChooseDepartureFromMapState[size];
        }
    };
    public ChooseDepartureFromMapState() {
    }

    protected ChooseDepartureFromMapState(Parcel in) {
    }

    @Override
    public String getName() {
        return this.getClass().getName();
    }

    @Override
    public void onDepartureAddressChanged(String text) {
        //Do nothing because user not typing text because in this state departure search edittext is disabled for changes
    }

    @Override
    public void onDestinationAddressChanged(String text) {
        //Do nothing because user not typing text because in this state destination search edittext is disabled for changes
    }

    @Override
    public void onPlaceSelected(Place place) {
        //Do nothing because places not showing in list view
    }

    @Override
    public void onNotifyAddressToDriverClicked() {
        //Do nothing because user cant click by this button in current state
    }

    @Override
    public void onAddressFromMapClicked() {
        //Do nothing the user clicked the button again for change departure address
    }

    @Override
    public void onUserLocationClicked() {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            owner.startSearchUserLocation();
        }
    }

    @Override
    public void onChooseAddressCompleteClicked() {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            // The complete button finishes only when a destination is already chosen; otherwise it
            // moves on to typing a destination in ChooseDestinationFromQueryState.
            if (owner.isChooseDestinationPlaceCompleted()) {
                owner.completeChooseAddress();
            } else {
                owner.setState(new ChooseDestinationFromQueryState());
            }
        }
    }

    @Override
    public void onAutoDetectDeparturePlace() {
        //do nothing because not possible change departure address manually and by gps at the same time
    }

    @Override
    public void onMapConfigurationChanged(ChooseAddress.MapConfiguration mapConfiguration) {
        // mapConfiguration must be non-null because it is read before any check.
        Location cameraLocation = mapConfiguration.getCameraLocation();
        ChooseAddressOwner owner = getOwner();

        // Acts only when there is an owner and a non-null camera location that differs from the
        // current departure location by Location.equals. A camera resting on the departure point
        // starts no new search. The choose-from-map feature is turned off and the configuration is
        // stored before the search starts.
        if (owner != null && cameraLocation != null && !cameraLocation.equals(owner.getDepartureLocation())) {
            owner.getView().setChooseAddressFromMapFeatureEnabled(false);
            owner.updateMapConfiguration(mapConfiguration);
            owner.startSearchDeparturePlaceByLocation(cameraLocation);
        }
    }

    @Override
    public void onExit() {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            // Stops the departure search started by camera moves, before the base exit runs.
            owner.stopSearchDeparturePlaceByLocation();
        }

        super.onExit();
    }

    @Override
    public void onEnter(ChooseAddressView view) {
        super.onEnter(view);

        view.setClearDepartureOptionEnabled(false);
        view.setClearDestinationOptionEnabled(false);

        view.hidePlaces();
        view.showMap();

        view.hideNotifyDriverPanel();

        view.clearDestinationInputFocus();
        view.clearDepartureInputFocus();

        view.hideKeyboard();

        view.hideChooseAddressFromMapPanel();

        view.showDepartureMarker();
        view.hideDestinationMarker();

        view.setUserLocationFeatureEnabled(true);
        view.setChooseAddressButtonVisible(true);

        ChooseAddressOwner owner = getOwner();

        if (owner != null) {

            // With no departure location yet, a user-location search starts instead of a camera
            // move. Otherwise the stored map configuration is restored, or, when none is stored,
            // the camera centers on the departure location at zoom 16.5.
            Location currentLocation = owner.getDepartureLocation();

            if (currentLocation == null) {
                owner.startSearchUserLocation();
            } else {
                ChooseAddress.MapConfiguration mapConfiguration = owner.getMapConfiguration();

                if (mapConfiguration == null) {
                    owner.moveCameraToLocation(currentLocation, 16.5F);
                } else {
                    owner.moveCameraToLocation(mapConfiguration.getCameraLocation(), mapConfiguration.getZoom());
                }

            }

            owner.setCurrentStateType(ChooseAddress.State.SEARCH_DEPARTURE_BY_MAP);

            // getOptions must return non-null; the flag is changed on the returned object and then
            // handed back through updateOptions.
            ChooseAddress.Options options = owner.getOptions();
            options.setAutoDetectDeparturePlace(false);

            owner.updateOptions(options);

            owner.setDeparturePlaceChangeByUser();
        }
    }

    @Override
    public void back() {
        super.back();

        // The base back handling runs first, then the owner switches to the typed departure
        // search.
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            owner.setState(new ChooseDepartureFromQueryState());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
