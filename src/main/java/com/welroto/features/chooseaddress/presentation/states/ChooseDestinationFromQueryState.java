/*
 * Drives the address screen while the user types a destination query. Typing sends the text to the
 * owner's place search and refreshes the clear button and the notify-driver panel. Picking a
 * result stores it as the destination, and the map button swaps this state for a map-based one.
 * onEnter prepares the inputs, focus and map panels, records the state type and may start
 * departure auto-detection, which onExit stops. The state keeps no fields of its own, so it is
 * parcelled as an empty object.
 */
package com.welroto.features.chooseaddress.presentation.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public class ChooseDestinationFromQueryState extends BaseChooseAddressStateImpl {

    @Override
    public String getName() {
        return getClass().getName();
    }

    /**
     * Auto-detection can change whether the notify-driver panel applies, so only that panel's
     * visibility is re-evaluated here.
     */
    @Override
    public void onAutoDetectDeparturePlace() {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            final ChooseAddressView view = owner.getView();
            if (owner.isNeedShowNotifyDriverPanel()) {
                view.showNotifyDriverPanel();
            } else {
                view.hideNotifyDriverPanel();
            }
        }
    }

    /**
     * Departure edits are ignored while the destination query has focus.
     */
    @Override
    public void onDepartureAddressChanged(String address) {

    }

    /**
     * Each destination edit triggers a new place search. The clear option follows the text, so ""
     * disables it and "Main" enables it.
     */
    @Override
    public void onDestinationAddressChanged(String address) {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            owner.searchPlaces(address);

            final ChooseAddressView view = owner.getView();
            view.setClearDestinationOptionEnabled(!TextUtils.isEmpty(address));
            if (owner.isNeedShowNotifyDriverPanel()) {
                view.showNotifyDriverPanel();
            } else {
                view.hideNotifyDriverPanel();
            }
        }
    }

    @Override
    public void onChooseAddressCompleteClicked() {
    }

    /**
     * Only stores the destination on the owner; any state change is left to the owner.
     */
    @Override
    public void onPlaceSelected(Place place) {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            owner.setDestinationPlace(place);
        }
    }

    /**
     * Replaces this state with the map-based destination picker.
     */
    @Override
    public void onAddressFromMapClicked() {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            owner.setState(new ChooseDestinationFromMapState());
        }
    }

    /**
     * When there is no owner, both inputs get "" and the owner-dependent steps below are skipped,
     * but the view is still set up.
     */
    @Override
    public void onEnter(ChooseAddressView view) {
        super.onEnter(view);

        final ChooseAddressOwner owner = getOwner();

        final String departureAddress = owner != null ? owner.getDepartureSearchText() : "";
        view.setDeparturePlaceNameInInput(departureAddress);
        final String destinationAddress = owner != null ? owner.getDestinationSearchText() : "";
        view.setDestinationPlaceNameInInput(destinationAddress);

        view.setDestinationInputFocus();
        view.clearDepartureInputFocus();
        view.showKeyboardOnDestinationInput();

        // The departure field is read-only here, so its clear option is always off.
        view.setClearDepartureOptionEnabled(false);
        view.setClearDestinationOptionEnabled(!TextUtils.isEmpty(destinationAddress));
        // The map is hidden and its markers are removed, because this state offers a query list
        // plus a shortcut panel to the map.
        view.hideMap();
        view.showChooseAddressFromMapPanel();

        view.hideDepartureMarker();
        view.hideDestinationMarker();
        view.setUserLocationFeatureEnabled(false);
        view.setChooseAddressButtonVisible(false);

        if (owner != null) {
            owner.clearMapConfiguration();
            // Auto-detection starts only when the owner's options ask for it, and onExit stops it
            // again.
            owner.setCurrentStateType(ChooseAddress.State.SEARCH_DESTINATION_BY_QUERY);
            if (owner.isNeedShowNotifyDriverPanel()) {
                view.showNotifyDriverPanel();
            } else {
                view.hideNotifyDriverPanel();
            }
            if (owner.getOptions().isAutoDetectDeparturePlace()) {
                owner.startAutoDetectDeparturePlace();
            }
        }

        view.showNavigationPanel();
    }

    /**
     * After the base handling, going back from this state drops the owner's cache and closes the
     * whole screen.
     */
    @Override
    public void back() {
        super.back();

        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            owner.clearCache();
            owner.getView().close();
        }
    }

    @Override
    public void onUserLocationClicked() {
    }

    @Override
    public void onMapConfigurationChanged(ChooseAddress.MapConfiguration configuration) {
    }

    /**
     * Works only once the departure is complete. The destination is cleared first, so completion
     * carries the departure alone.
     */
    @Override
    public void onNotifyAddressToDriverClicked() {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null && owner.isChooseDeparturePlaceCompleted()) {
            owner.clearDestinationPlace();
            owner.completeChooseAddress();
        }
    }

    /**
     * Auto-detection is stopped before the base exit so it cannot keep updating this state's view
     * after it leaves.
     */
    @Override
    public void onExit() {
        final ChooseAddressOwner owner = getOwner();
        if (owner != null) {
            owner.stopAutoDetectDeparturePlace();
        }

        super.onExit();
    }

    /**
     * Nothing is written to or read from the parcel, so a restored instance behaves like a newly
     * built one.
     */
    public static final Parcelable.Creator<ChooseDestinationFromQueryState> CREATOR = new Parcelable.Creator<ChooseDestinationFromQueryState>() {
        @Override
        public ChooseDestinationFromQueryState createFromParcel(Parcel source) {
            return new ChooseDestinationFromQueryState(source);
        }

        @Override
        public ChooseDestinationFromQueryState[] newArray(int size) {
            return new ChooseDestinationFromQueryState[size];
        }
    };

    public ChooseDestinationFromQueryState() {

    }

    protected ChooseDestinationFromQueryState(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
