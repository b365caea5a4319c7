/*
 * Handles choosing the departure by typed search. On entry it fills both inputs from the owner's
 * search texts, focuses the departure input with the keyboard and hides the map and markers. It
 * also shows the choose-from-map panel and hides the user-location and complete controls. Each
 * change to the departure text runs a place search, and picking a result sets the departure place.
 * The map panel button switches to ChooseDepartureFromMapState, and back clears the owner's cache
 * and closes the view.
 */
package com.welroto.features.chooseaddress.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public class ChooseDepartureFromQueryState extends BaseChooseAddressStateImpl {


    public static final Parcelable.Creator<ChooseDepartureFromQueryState> CREATOR = new Parcelable.Creator<ChooseDepartureFromQueryState>() {
        @Override
        public ChooseDepartureFromQueryState createFromParcel(Parcel in) {
            return new ChooseDepartureFromQueryState(in);
        }

        @Override
        public ChooseDepartureFromQueryState[] newArray(int size) {
            return new ChooseDepartureFromQueryState[size];
        }
    };

    public ChooseDepartureFromQueryState() {
    }

    protected ChooseDepartureFromQueryState(Parcel in) {
    }

    @Override
    public String getName() {
        return this.getClass().getName();
    }

    @Override
    public void onDepartureAddressChanged(String text) {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            owner.searchPlaces(text);

            ChooseAddressView view = owner.getView();
            // The clear option shows only for non-empty text; TextUtils.isEmpty treats null and
            // the empty string alike.
            view.setClearDepartureOptionEnabled(!TextUtils.isEmpty(text));

            view.hideNotifyDriverPanel();
        }
    }

    @Override
    public void onDestinationAddressChanged(String text) {
        //Do nothing because user not typing text because in this state destination search edittext is disabled for changes
    }

    @Override
    public void onPlaceSelected(Place place) {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            // This state switches nothing itself; it only passes the chosen place to
            // setDeparturePlace.
            owner.setDeparturePlace(place);
        }
    }

    @Override
    public void onNotifyAddressToDriverClicked() {
        //Do nothing because user cant click by this button in current state
    }

    @Override
    public void onAddressFromMapClicked() {
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            owner.setState(new ChooseDepartureFromMapState());
        }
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
        //Can not click by set departure button when departure not set
    }

    @Override
    public void onAutoDetectDeparturePlace() {
        //do nothing because not possible change departure manually and by gps at the same time
    }

    @Override
    public void onMapConfigurationChanged(ChooseAddress.MapConfiguration mapConfiguration) {
        //do nothing because in this state not shown map and not will be called this method
    }

    @Override
    public void back() {
        super.back();

        // Unlike the map states, back here does not switch state: it clears the owner's cache and
        // then closes the view.
        ChooseAddressOwner owner = getOwner();

        if (owner != null) {
            owner.clearCache();

            owner.getView().close();
        }
    }

    @Override
    public void onEnter(ChooseAddressView view) {
        super.onEnter(view);

        ChooseAddressOwner owner = getOwner();

        // Without an owner, both inputs get empty strings and the view is still set up; the
        // owner-only steps below are then skipped.
        String destinationText = owner != null ? owner.getDestinationSearchText() : "";

        view.setDestinationPlaceNameInInput(destinationText);

        String departureText = owner != null ? owner.getDepartureSearchText() : "";

        view.setDeparturePlaceNameInInput(departureText);
        view.setDepartureInputFocus();

        view.hideNotifyDriverPanel();
        view.clearDestinationInputFocus();
        view.showKeyboardOnOriginInput();

        view.setClearDestinationOptionEnabled(false);
        // Uses the departure text read above, so an empty or null text leaves the clear option
        // off.
        view.setClearDepartureOptionEnabled(!TextUtils.isEmpty(departureText));

        view.hideMap();
        view.showChooseAddressFromMapPanel();

        view.hideDepartureMarker();
        view.hideDestinationMarker();

        view.setUserLocationFeatureEnabled(false);
        view.setChooseAddressButtonVisible(false);

        if (owner != null) {
            // If getMapConfiguration then returns null, a map state entered later centers on the
            // departure location at zoom 16.5 rather than on a saved camera.
            owner.clearMapConfiguration();

            owner.setCurrentStateType(ChooseAddress.State.SEARCH_DEPARTURE_BY_QUERY);

            // Typing a departure turns automatic detection off; the changed options object is
            // written back through updateOptions, and the departure is marked as changed by the
            // user.
            ChooseAddress.Options options = owner.getOptions();
            options.setAutoDetectDeparturePlace(false);

            owner.updateOptions(options);

            owner.setDeparturePlaceChangeByUser();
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
