/*
 * Screen state in which the user types an address. On entry it restores the owner's search text
 * into the input, focuses it and shows the keyboard. It also hides the map and both markers and
 * shows the choose-from-map panel. Each text change runs a search and refreshes the clear option
 * and the notify-driver panel. Choosing from the map switches to SelectPointMapState, and back
 * closes the view. The state holds no fields, so its parcel is empty.
 */
package com.welroto.features.selectpoint.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.features.selectpoint.presentation.dto.MapConfiguration;
import com.welroto.features.selectpoint.presentation.dto.Place;

public class SelectPointQueryState extends BaseSelectPointStateImpl {

    @Override
    public void back() {
        super.back();
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            // Back here closes the whole screen, whereas back in the map state returns to this
            // state.
            owner.getView().close();
        }
    }

    @Override
    public void onAddressChanged(String address) {
        SelectPointOwner owner = getOwner();

        if (owner != null) {
            owner.searchPlaces(address);

            SelectPointView view = owner.getView();
            // The clear option is enabled only for non-empty text; for example "" or null disables
            // it.
            view.setClearPlaceOptionEnabled(!TextUtils.isEmpty(address));

            if (owner.isNeedShowNotifyDriverPanel()) {
                view.showNotifyDriverPanel();
            } else {
                view.hideNotifyDriverPanel();
            }
        }
    }

    @Override
    public void onMapConfigurationChanged(MapConfiguration mapConfiguration) {

    }

    @Override
    public void onAddressFromMapClicked() {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            owner.setState(new SelectPointMapState());
        }
    }

    @Override
    public void onNotifyAddressToDriverClicked() {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            // The place is cleared before completing, so the choice finishes without a selected
            // place.
            owner.clearPlace();
            owner.completeChoosePlace();
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        SelectPointOwner owner = getOwner();
        if (owner != null) {
            // Selecting a place only hands it to the owner; this state does not change the screen
            // state here.
            owner.setPlace(place);
        }
    }

    @Override
    public void onChooseAddressCompleteClicked() {

    }

    @Override
    public void onEnter(SelectPointView view) {
        super.onEnter(view);
        SelectPointOwner owner = getOwner();
        // A null owner leaves the input empty.
        view.setPlaceNameInInput(owner != null ? owner.getSearchText() : "");
        view.setPlaceNameInInput(owner != null ? owner.getSearchText() : "");

        view.setPlaceInputFocus();
        view.showKeyboardOnPlaceInput();
        // The clear option starts disabled even when text was restored above; onAddressChanged
        // turns it on again.
        view.setClearPlaceOptionEnabled(false);

        view.hideMap();
        view.showChooseAddressFromMapPanel();

        view.hideDepartureMarker();
        view.hideDestinationMarker();

        view.setUserLocationFeatureEnabled(false);

        view.setChooseAddressButtonVisible(false);

        if (owner != null) {
            if (owner.isNeedShowNotifyDriverPanel()) {
                view.showNotifyDriverPanel();
            } else {
                view.hideNotifyDriverPanel();
            }

            // Only a non-null owner can supply the point type, so it is set inside this check.
            view.setPointType(owner.getPointType());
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
    public String getName() {
        return getClass().getName();
    }

    public SelectPointQueryState() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected SelectPointQueryState(Parcel in) {

    }

    /**
     * Required by Parcelable; it recreates the state through the Parcel constructor, which reads
     * nothing.
     */
    public static final Parcelable.Creator<SelectPointQueryState> CREATOR = new Parcelable.Creator<SelectPointQueryState>() {
        @Override
        public SelectPointQueryState createFromParcel(Parcel source) {
            return new SelectPointQueryState(source);
        }

        @Override
        public SelectPointQueryState[] newArray(int size) {
            return new SelectPointQueryState[size];
        }
    };
}
