/*
 * Declares every screen command for choosing a departure and a destination address: map and
 * camera, two text inputs with focus, keyboard and clear options, a place list, progress
 * indicators for search, selection and favorite changes, markers, and two side panels. Callers
 * drive the screen only through these void commands, plus closeWithSuccess, which hands back a
 * ChooseAddress result. The nested EMPTY class implements every command as a no-op, so it can be
 * held in place of a real view and still accept any call.
 */
package com.welroto.features.chooseaddress.presentation;

import android.arch.lifecycle.Lifecycle;
import android.location.Location;

import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

import java.util.List;

/**
 * Also takes on the members of BaseView and BaseViewState.KeyboardSupport; EMPTY's isRestored,
 * hideKeyboard and getLifecycle overrides come from these parent interfaces.
 */
public interface ChooseAddressView extends BaseView, BaseViewState.KeyboardSupport {

    void close();

    void showNavigationPanel();

    void showMap();

    /**
     * The zoom value is passed on unchanged, and this contract sets no range for it.
     */
    void moveCameraToLocation(Location location, float zoom);

    void setDestinationPlaceNameInInput(String placeName);

    void setDeparturePlaceNameInInput(String placeName);

    /**
     * Each show…Progress command here has a matching hide…Progress command, and the three pairs
     * are independent: place search, place selection and favorite changes.
     */
    void showSearchPlacesProgress();

    void hideSearchPlacesProgress();

    void showPlaces(List<Place> places);

    void hidePlaces();

    /**
     * Setting and clearing focus are separate commands for each input, so the caller decides which
     * of the two inputs holds focus.
     */
    void setDestinationInputFocus();

    void setDepartureInputFocus();

    void clearDestinationInputFocus();

    void clearDepartureInputFocus();

    void hideMap();

    void showSelectPlaceProgress();

    void hideSelectPlaceProgress();

    /**
     * Unlike close, this ends the screen and carries the chosen ChooseAddress as its result.
     */
    void closeWithSuccess(ChooseAddress chooseAddress);

    void setUserLocationDetected(boolean show);

    void showKeyboardOnDestinationInput();

    void setUserLocationFeatureEnabled(boolean enabled);

    void setChooseAddressButtonVisible(boolean enabled);

    void showDestinationMarker();

    void hideDestinationMarker();

    void showDepartureMarker();

    void hideDepartureMarker();

    void showNotifyDriverPanel();

    void hideNotifyDriverPanel();

    void showKeyboardOnOriginInput();

    void setChooseAddressFromMapFeatureEnabled(boolean enabled);

    void showChooseAddressFromMapPanel();

    void hideChooseAddressFromMapPanel();

    void setClearDestinationOptionEnabled(boolean enabled);

    void setClearDepartureOptionEnabled(boolean enabled);

    void updateFavoriteStatus(Place place);

    void showChangeFavoriteStatusProgress();

    void hideChangeFavoriteStatusProgress();

    /**
     * Each command has an empty body, so calls made on it change nothing; only the inherited query
     * methods return a value.
     */
    class EMPTY implements ChooseAddressView {

        @Override
        public void close() {

        }

        @Override
        public void showNavigationPanel() {

        }

        @Override
        public void showMap() {

        }

        @Override
        public void moveCameraToLocation(Location location, float zoom) {

        }

        @Override
        public void setDestinationPlaceNameInInput(String placeName) {

        }

        @Override
        public void setDeparturePlaceNameInInput(String placeName) {

        }

        @Override
        public void showSearchPlacesProgress() {

        }

        @Override
        public void hideSearchPlacesProgress() {

        }

        @Override
        public void showPlaces(List<Place> places) {

        }

        @Override
        public void hidePlaces() {

        }

        @Override
        public void setDestinationInputFocus() {

        }

        @Override
        public void setDepartureInputFocus() {

        }

        @Override
        public void clearDestinationInputFocus() {

        }

        @Override
        public void clearDepartureInputFocus() {

        }

        @Override
        public void hideMap() {

        }

        @Override
        public void showSelectPlaceProgress() {

        }

        @Override
        public void hideSelectPlaceProgress() {

        }

        @Override
        public void closeWithSuccess(ChooseAddress chooseAddress) {

        }

        @Override
        public void setUserLocationDetected(boolean show) {

        }


        @Override
        public void showKeyboardOnDestinationInput() {

        }

        @Override
        public void setUserLocationFeatureEnabled(boolean enabled) {

        }

        @Override
        public void setChooseAddressButtonVisible(boolean enabled) {

        }

        @Override
        public void showDestinationMarker() {

        }

        @Override
        public void hideDestinationMarker() {

        }

        @Override
        public void showDepartureMarker() {

        }

        @Override
        public void hideDepartureMarker() {

        }

        @Override
        public void showNotifyDriverPanel() {

        }

        @Override
        public void hideNotifyDriverPanel() {

        }

        @Override
        public void showKeyboardOnOriginInput() {

        }

        @Override
        public void setChooseAddressFromMapFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showChooseAddressFromMapPanel() {

        }

        @Override
        public void hideChooseAddressFromMapPanel() {

        }

        @Override
        public void setClearDestinationOptionEnabled(boolean enabled) {

        }

        @Override
        public void setClearDepartureOptionEnabled(boolean enabled) {

        }

        @Override
        public void updateFavoriteStatus(Place place) {

        }

        @Override
        public void showChangeFavoriteStatusProgress() {

        }

        @Override
        public void hideChangeFavoriteStatusProgress() {

        }

        /**
         * Always reports not restored, so any code that branches on restoration treats this view
         * as fresh.
         */
        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void hideKeyboard() {

        }

        /**
         * Returns null because the no-op view owns no Lifecycle, so code that asks for one gets
         * nothing to observe.
         */
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }
    }
}
