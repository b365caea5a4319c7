/*
 * Screen state in which the user picks a point by moving the map. On entry it shows the map and
 * the marker for the point type and hides the query UI. It then moves the camera to the owner's
 * place location, or starts a user-location search if there is none. Each camera move to a new
 * location starts a place search by location, which onExit stops. Back, and completion while the
 * choice is unfinished, both switch to SelectPointQueryState. The state holds no fields, so its
 * parcel is empty.
 */
package com.welroto.features.selectpoint.presentation.states;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.features.selectpoint.presentation.dto.MapConfiguration;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.modules.core.features.selectpoint.Point;

public class SelectPointMapState extends BaseSelectPointStateImpl  {

    @Override
    public void back() {
        super.back();
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            owner.setState(new SelectPointQueryState());
        }
    }

    @Override
    public void onAddressChanged(String address) {

    }

    @Override
    public void onMapConfigurationChanged(MapConfiguration mapConfiguration) {
        Location location = mapConfiguration.getCameraLocation();
        SelectPointOwner owner = getOwner();
        // Skips the search when the camera location equals the owner's current place location, as
        // compared by equals, so re-centering on the known place does not search again. A null
        // camera location is ignored.
        if (owner != null && location != null
                && !location.equals(owner.getPlaceLocation())) {
            // Turns off the choose-address-from-map feature before the location search starts.
            owner.getView().setChooseAddressFromMapFeatureEnabled(false);
            owner.startSearchPlaceByLocation(location);
        }
    }

    @Override
    public void onAddressFromMapClicked() {

    }

    @Override
    public void onNotifyAddressToDriverClicked() {

    }

    @Override
    public void onPlaceSelected(Place place) {

    }

    @Override
    public void onChooseAddressCompleteClicked() {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            // Finishes only when the owner reports the choice complete; otherwise it returns to
            // typing in the query state.
            if (owner.isChoosePlaceCompleted()) {
                owner.completeChoosePlace();
            } else {
                owner.setState(new SelectPointQueryState());
            }
        }
    }

    @Override
    public void onEnter(SelectPointView view) {
        super.onEnter(view);
        view.setClearPlaceOptionEnabled(false);
        view.hidePlaces();
        view.showMap();
        view.hideNotifyDriverPanel();
        view.clearPlaceInputFocus();
        view.hideKeyboard();
        view.hideChooseAddressFromMapPanel();
        view.setUserLocationFeatureEnabled(true);
        view.setChooseAddressButtonVisible(true);

        SelectPointOwner owner = getOwner();

        if (owner != null) {
            Location searchLocation = owner.getPlaceLocation();

            // No known place location yet, so the user's own location is searched instead. A known
            // location is shown at a fixed zoom of 16.5.
            if (searchLocation == null) {
                owner.startSearchUserLocation();
            } else {
                owner.moveCameraToLocation(searchLocation, 16.5F);
            }

            // Any point type other than DEPARTURE, that is DESTINATION or STOP, shows the
            // destination marker.
            if (owner.getPointType() == Point.PointType.DEPARTURE) {
                view.showDepartureMarker();
                view.hideDestinationMarker();
            } else {
                view.showDestinationMarker();
                view.hideDepartureMarker();
            }
        }
    }

    @Override
    public void onUserLocationClicked() {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            owner.startSearchUserLocation();
        }
    }

    @Override
    public void onExit() {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            // Stops the location search before the base exit handling runs.
            owner.stopSearchPlaceByLocation();
        }
        super.onExit();
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    public SelectPointMapState() {
        super();
    }

    /**
     * No fields, so nothing is written, and the Parcel constructor below reads nothing to match.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected SelectPointMapState(Parcel in) {

    }

    /**
     * Required by Parcelable; it recreates the state through the Parcel constructor.
     */
    public static final Parcelable.Creator<SelectPointMapState> CREATOR = new Parcelable.Creator<SelectPointMapState>() {
        @Override
        public SelectPointMapState createFromParcel(Parcel source) {
            return new SelectPointMapState(source);
        }

        @Override
        public SelectPointMapState[] newArray(int size) {
            return new SelectPointMapState[size];
        }
    };
}
