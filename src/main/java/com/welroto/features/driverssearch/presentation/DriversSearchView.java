/*
 * Contract through which the drivers-search screen is driven: it moves the camera, shows and
 * resizes driver markers, switches the searching labels, runs the radar animation, handles the
 * unread-message label and count, opens the menu or chat, and toggles order cancelling. It extends
 * BaseView, whose getLifecycle and isRestored the nested EMPTY class also implements. EMPTY is a
 * do-nothing implementation that can stand where a real view is expected.
 */
package com.welroto.features.driverssearch.presentation;

import android.arch.lifecycle.Lifecycle;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.driverssearch.presentation.dto.Driver;
import com.welroto.modules.base.BaseView;

import java.util.List;

public interface DriversSearchView extends BaseView {
    void hideMenuUnreadMessagesLabel();

    void moveCameraToLocation(LatLng location, float zoom);

    void navigateToChatView();

    void openMenu();

    void resizeDriversMarkers();

    void setCancelOrderFeatureEnabled(boolean isEnabled);

    void showDrivers(List<Driver> drivers);

    void showMenuUnreadMessagesLabel();

    void showNewMessagesCount(int newMessagesCount);

    void showSearchingInitialLabel();

    void showSearchingRepeatLabel();

    void startRadarAnimation();

    void stopRadarAnimation();

    /**
     * Each method here does nothing, so calls made on EMPTY reach no screen. getLifecycle returns
     * null rather than a Lifecycle, so code that reads the lifecycle from this view must cope with
     * null. isRestored always reports false.
     */
    class EMPTY implements DriversSearchView {
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void hideMenuUnreadMessagesLabel() {

        }

        @Override
        public void moveCameraToLocation(LatLng location, float zoom) {

        }

        @Override
        public void navigateToChatView() {

        }

        @Override
        public void openMenu() {

        }

        @Override
        public void resizeDriversMarkers() {

        }

        @Override
        public void setCancelOrderFeatureEnabled(boolean isEnabled) {

        }

        @Override
        public void showDrivers(List<Driver> drivers) {

        }

        @Override
        public void showMenuUnreadMessagesLabel() {

        }

        @Override
        public void showNewMessagesCount(int newMessagesCount) {

        }

        @Override
        public void showSearchingInitialLabel() {

        }

        @Override
        public void showSearchingRepeatLabel() {

        }

        @Override
        public void startRadarAnimation() {

        }

        @Override
        public void stopRadarAnimation() {

        }
    }
}
