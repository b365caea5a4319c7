/*
 * Defines what the presenter can ask the select-point screen to do: close with or without a
 * result, manage place input text and focus, show or hide the suggestion list, markers, map and
 * panels, move the camera, toggle features and show progress indicators. It also takes on back and
 * keyboard support from the BaseViewState interfaces. The nested EMPTY class gives a do-nothing
 * implementation of every method.
 */
package com.welroto.features.selectpoint.presentation;

import android.arch.lifecycle.Lifecycle;
import android.location.Location;

import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.List;

public interface SelectPointView extends BaseView, BaseViewState.BackSupport, BaseViewState.KeyboardSupport {
    void close();
    /**
     * The presenter calls this after the completed data has been mapped to a Point and
     * savePlaceSelected has run.
     */
    void closeWithSuccess(Point data);

    void setPlaceInputFocus();
    void clearPlaceInputFocus();
    void setPlaceNameInInput(String placeName);
    void showKeyboardOnPlaceInput();
    void showPlaces(List<Place> places);
    void hidePlaces();

    void showDepartureMarker();
    void hideDepartureMarker();

    void showDestinationMarker();
    void hideDestinationMarker();

    /**
     * The presenter calls this only after the map has reported ready, using zoom 16.5 for the
     * user's own location.
     */
    void moveCameraToLocation(Location location, float zoom);

    void hideMap();
    void showMap();

    void showChooseAddressFromMapPanel();
    void hideChooseAddressFromMapPanel();

    void showNotifyDriverPanel();
    void hideNotifyDriverPanel();

    void setUserLocationFeatureEnabled(boolean featureEnabled);
    /**
     * Set to true after a location fix and to false when the user drags the camera.
     */
    void setUserLocationDetected(boolean detected);
    /**
     * Disabled while a reverse lookup runs and re-enabled when it succeeds, finds nothing or
     * fails.
     */
    void setChooseAddressFromMapFeatureEnabled(boolean enabled);
    void setChooseAddressButtonVisible(boolean visible);
    /**
     * Shown when a text search subscribes and hidden when it ends in any way, including
     * cancellation.
     */
    void showSearchPlacesProgress();
    void hideSearchPlacesProgress();

    void updateFavoriteStatus(Place place);

    void setClearPlaceOptionEnabled(boolean enabled);

    void showSelectPlaceProgress();

    void hideSelectPlaceProgress();

    void setPointType(Point.PointType pointType);

    void showChangeFavoriteStatusProgress();

    void hideChangeFavoriteStatusProgress();

    /**
     * Every method ignores its call. Its lifecycle is null and isRestored is false, so code
     * holding this instance cannot observe a lifecycle through it.
     */
    class EMPTY implements SelectPointView {
        @Override
        public void close() {}

        @Override
        public void closeWithSuccess(Point data) {}

        @Override
        public void setPlaceInputFocus() {}

        @Override
        public void clearPlaceInputFocus() {}

        @Override
        public void setPlaceNameInInput(String placeName) {}

        @Override
        public void showKeyboardOnPlaceInput() {}

        @Override
        public void showPlaces(List<Place> places) {}

        @Override
        public void hidePlaces() {}

        @Override
        public void showDepartureMarker() {}

        @Override
        public void hideDepartureMarker() {}

        @Override
        public void showDestinationMarker() {}

        @Override
        public void hideDestinationMarker() {}

        @Override
        public void setUserLocationFeatureEnabled(boolean featureEnabled) {}

        @Override
        public void moveCameraToLocation(Location location, float zoom) {}

        @Override
        public void hideMap() {}

        @Override
        public void showMap() {}

        @Override
        public void showChooseAddressFromMapPanel() {}

        @Override
        public void hideChooseAddressFromMapPanel() {}

        @Override
        public void showNotifyDriverPanel() {}

        @Override
        public void hideNotifyDriverPanel() {}

        @Override
        public void setUserLocationDetected(boolean detected) {}

        @Override
        public void setChooseAddressFromMapFeatureEnabled(boolean enabled) {}

        @Override
        public void setChooseAddressButtonVisible(boolean visible) {}

        @Override
        public void showSearchPlacesProgress() {}

        @Override
        public void hideSearchPlacesProgress() {}

        @Override
        public void setClearPlaceOptionEnabled(boolean enabled) {}

        @Override
        public void updateFavoriteStatus(Place place) {}

        @Override
        public void showSelectPlaceProgress() {}

        @Override
        public void hideSelectPlaceProgress() {}

        @Override
        public void setPointType(Point.PointType pointType) {}

        @Override
        public void showChangeFavoriteStatusProgress() {}

        @Override
        public void hideChangeFavoriteStatusProgress() {}

        @Override
        public Lifecycle getLifecycle() {
            // No lifecycle exists for the empty view.
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void back() {

        }

        @Override
        public void hideKeyboard() {

        }
    }
}
