/*
 * Declares what the order-creation presenter can ask of its screen. That includes drawing drivers,
 * points and the route on the map, and moving the camera. It also covers showing or hiding the
 * order form and the confirm-departure and search-destination panels, toggling the navigation,
 * gift, future-ride and chat features, navigating to other screens, and showing error or success
 * notifications. Of the methods declared here, only isFormBackSupport and
 * isLocationPermissionsGranted return values; the rest are commands. The nested EMPTY class
 * implements all of them with no effect.
 */
package com.welroto.features.createorder.presentation;

import android.arch.lifecycle.Lifecycle;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.createorder.presentation.dto.Driver;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.orderform.OrderForm;

import java.util.List;

public interface CreateOrderView extends BaseView {

    /**
     * Receives drivers already in presentation form. resizeDriversMarkers takes no list, so it can
     * only act on what the view already holds.
     */
    void showDrivers(List<Driver> drivers);

    void resizeDriversMarkers();

    /**
     * showOrderForm is the only form method that receives an OrderForm. formBack, releaseForm and
     * hideOrderForm take no arguments and act on the form the view already has.
     */
    void showOrderForm(OrderForm orderFormData);

    void formBack();

    void releaseForm();

    void hideOrderForm();

    void moveCameraToLocation(Location location, float zoom, boolean animate);

    void setUserLocationDetected(boolean markUserLocationAsDetected);

    void hideConfirmDepartureMarker();

    void showNavMenu();

    void hideNavMenu();

    void openMenu();

    void setNavDrawerEnabled(boolean enabled);

    void setUserLocationFeatureEnabled(boolean enabled);

    void setConfirmDepartureFeatureEnabled(boolean enabled);

    void hideCreateOrderLoadingProgress();

    void hideGift();

    void hideFutureRides();

    /**
     * Each panel show and hide takes an animate flag, so the caller chooses between an animated
     * and an immediate change.
     */
    void hideConfirmDeparturePanel(boolean animate);

    void hideSearchDestinationPanel(boolean animate);

    void showConfirmDeparturePanel(boolean animate);

    void showSearchDestinationPanel(boolean animate);

    void showConfirmDepartureMarker();

    void hideMenuUnreadMessagesLabel();

    void navigateToChatView();

    void hidePoints();

    void navigateToChooseAddressView(ChooseAddress currentChooseAddress);

    void setAutoDetectUserLocationOnMap();

    void removeRoute();

    void changeMapConfiguration(MapConfiguration mapConfiguration);

    void openLocationSettings();

    void setGiftFeatureEnabled(boolean enabled);

    void setGiftPromoEnabled(boolean enabled);

    void showFutureRideCreateErrorNotification();

    void hideConfirmDepartureFeature();

    void hideSendReferralCodeLoadingProgress();

    void showPoints(List<PlaceInfo> departureAndDestinationPlaces);

    void showRote(List<LatLng> route);

    void setConfirmDepartureMapPaddings();

    void resetMapPaddings();

    void showConfirmDepartureFeature();

    void showCreateOrderDetectRouteErrorNotification();

    void clearDestinationTime();

    void navigateToFutureRidesView();

    void showLocationPermissionRationaleNotification();

    void navigateToPromoReferralView();

    void showReferralCodeGenericError();

    void showCreateFutureRideOverlayErrorNotification();

    void showConfirmDeparture(PlaceInfo path);

    /**
     * One of the two queries this interface declares, through which the presenter reads view state
     * instead of only sending commands.
     */
    boolean isFormBackSupport();

    void setBackFeatureEnabled(boolean enabled);

    void showFutureRides(int futureRidesCount);

    void showNewMessagesCount(int messagesCount);

    void showMessagesFeature();

    void showMenuUnreadMessagesLabel();

    void showGift();

    /**
     * The time arrives as a long whose unit this interface does not state; clearDestinationTime is
     * its no-argument counterpart.
     */
    void setDestinationTime(long time);

    boolean isLocationPermissionsGranted();

    void showSendReferralCodeLoadingProgress();

    void showCreateOrderLoadingProgress();

    void showCreateOrderPromoCodeError(String errorMessage);

    void showCreateOrderUndefinedErrorNotification();

    void showReferralCodeSendSuccessNotification(String referralCode);

    void showReferralCodeErrorNotification(String errorMessage);

    /**
     * No-op implementation: every command does nothing and every query returns false or null. Code
     * holding an EMPTY can call any CreateOrderView method without a real screen behind it.
     */
    class EMPTY implements CreateOrderView{

        @Override
        public void showDrivers(List<Driver> drivers) {

        }

        @Override
        public void resizeDriversMarkers() {

        }

        @Override
        public void showOrderForm(OrderForm orderFormData) {

        }

        /**
         * Returns false, so a caller branching on this treats the empty view as having no form
         * back step.
         */
        @Override
        public boolean isFormBackSupport() {
            return false;
        }

        @Override
        public void formBack() {

        }

        @Override
        public void releaseForm() {

        }

        @Override
        public void hideOrderForm() {

        }

        @Override
        public void moveCameraToLocation(Location location, float zoom, boolean animate) {

        }

        @Override
        public void setUserLocationDetected(boolean markUserLocationAsDetected) {

        }

        @Override
        public void hideConfirmDepartureMarker() {

        }

        @Override
        public void showNavMenu() {

        }

        @Override
        public void hideNavMenu() {

        }

        @Override
        public void openMenu() {

        }

        @Override
        public void setNavDrawerEnabled(boolean enabled) {

        }

        @Override
        public void setUserLocationFeatureEnabled(boolean enabled) {

        }

        @Override
        public void setConfirmDepartureFeatureEnabled(boolean enabled) {

        }

        @Override
        public void hideCreateOrderLoadingProgress() {

        }

        @Override
        public void hideGift() {

        }

        @Override
        public void hideFutureRides() {

        }

        @Override
        public void hideConfirmDeparturePanel(boolean animate) {

        }

        @Override
        public void hideSearchDestinationPanel(boolean animate) {

        }

        @Override
        public void showConfirmDeparturePanel(boolean animate) {

        }

        @Override
        public void showSearchDestinationPanel(boolean animate) {

        }

        @Override
        public void showConfirmDepartureMarker() {

        }

        @Override
        public void hideMenuUnreadMessagesLabel() {

        }

        @Override
        public void navigateToChatView() {

        }

        @Override
        public void hidePoints() {

        }

        @Override
        public void navigateToChooseAddressView(ChooseAddress currentChooseAddress) {

        }

        @Override
        public void setAutoDetectUserLocationOnMap() {

        }

        @Override
        public void removeRoute() {

        }

        @Override
        public void changeMapConfiguration(MapConfiguration mapConfiguration) {

        }

        @Override
        public void openLocationSettings() {

        }

        @Override
        public void setGiftFeatureEnabled(boolean enabled) {

        }

        @Override
        public void setGiftPromoEnabled(boolean enabled) {

        }

        @Override
        public void showFutureRideCreateErrorNotification() {

        }

        @Override
        public void hideConfirmDepartureFeature() {

        }

        @Override
        public void hideSendReferralCodeLoadingProgress() {

        }

        @Override
        public void showPoints(List<PlaceInfo> departureAndDestinationPlaces) {

        }

        @Override
        public void showRote(List<LatLng> route) {

        }

        @Override
        public void setConfirmDepartureMapPaddings() {

        }

        @Override
        public void resetMapPaddings() {

        }

        @Override
        public void showConfirmDepartureFeature() {

        }

        @Override
        public void showCreateOrderDetectRouteErrorNotification() {

        }

        @Override
        public void clearDestinationTime() {

        }

        /**
         * isRestored is declared by a supertype of CreateOrderView; false reports the empty view
         * as never restored.
         */
        @Override
        public boolean isRestored() {
            return false;
        }

        @Override
        public void navigateToFutureRidesView() {

        }

        @Override
        public void showLocationPermissionRationaleNotification() {

        }

        @Override
        public void navigateToPromoReferralView() {

        }

        @Override
        public void showReferralCodeGenericError() {

        }

        @Override
        public void showCreateFutureRideOverlayErrorNotification() {

        }

        @Override
        public void showConfirmDeparture(PlaceInfo path) {

        }

        /**
         * getLifecycle is also inherited. Returning null means nothing can observe a lifecycle
         * through an EMPTY, so code that registers on the view's lifecycle must check for null
         * first.
         */
        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public void setBackFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showFutureRides(int futureRidesCount) {

        }

        /**
         * The parameter name differs from the interface's messagesCount; only the type and
         * position matter for the override.
         */
        @Override
        public void showNewMessagesCount(int newMessagesCount) {

        }

        @Override
        public void showMessagesFeature() {

        }

        @Override
        public void showMenuUnreadMessagesLabel() {

        }

        @Override
        public void showGift() {

        }

        @Override
        public void setDestinationTime(long time) {

        }

        /**
         * Reports the location permission as not granted, so a caller relying on this treats the
         * empty view as lacking it.
         */
        @Override
        public boolean isLocationPermissionsGranted() {
            return false;
        }

        @Override
        public void showSendReferralCodeLoadingProgress() {

        }

        @Override
        public void showCreateOrderLoadingProgress() {

        }

        @Override
        public void showCreateOrderPromoCodeError(String errorMessage) {

        }

        @Override
        public void showCreateOrderUndefinedErrorNotification() {

        }

        @Override
        public void showReferralCodeSendSuccessNotification(String message) {

        }

        @Override
        public void showReferralCodeErrorNotification(String errorMessage) {

        }
    }
}
