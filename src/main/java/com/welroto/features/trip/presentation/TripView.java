/*
 * Declares the operations a trip screen offers: showing and hiding panels, map markers and
 * buttons; pushing arrival, trace, price, payment, driver and car values into it; and opening the
 * call, chat, change-points, change-payment and trip-info screens. Visibility is mostly split into
 * separate show and hide calls rather than boolean setters, so the caller decides which one
 * applies at each moment. The interface extends BaseView, which is why the nested EMPTY class also
 * overrides getLifecycle and isRestored.
 */
package com.welroto.features.trip.presentation;

import android.arch.lifecycle.Lifecycle;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.changepayment.TripPayment;

import java.util.List;

public interface TripView extends BaseView {
    void openMenu();

    /**
     * No matching show method exists in this interface; the cancel-reasons notification can only
     * be dismissed through it.
     */
    void hideCancelReasonsNotification();

    void hideCancelOrderNotification();

    void showCancelOrderButton(); // show cancel order button

    void hideCancelOrderButton();

    void showWholeContent();

    void hideTripInfo(); // hide all views (info) about trip

    void showTripInfo(); // show trip info content

    /**
     * Neither this nor setAnchorSheetSizeOnBoard takes a size argument, so each implementation
     * chooses the sheet size for the two cases itself.
     */
    void setAnchorSheetSize();

    void setAnchorSheetSizeOnBoard(); // size on board

    /**
     * Takes a boxed Long, unlike the primitive longs of setTraceDistance and setTraceTime, so a
     * caller may pass null here and implementations have to cope with it.
     */
    void setArrivalTime(Long arrivalTime);

    /**
     * Same boxed Long contract as setArrivalTime.
     */
    void setArrivalDistance(Long arrivalDistance);

    void setTraceDistance(long traceDistance);

    void setTraceTime(long traceTime);

    /**
     * The waiting amount is a long and its price a String; TripMapper builds TransitWaitingInfo
     * from these same two trace values plus the currency symbol.
     */
    void setTransitWaitingInfo(long transitWaiting, String transitWaitingPrice);

    void showTransitWaitingTracePanel();

    void hideTransitWaitingTracePanel();

    void setPaymentTypeByCash(); // set panel showing payment type to cash

    /**
     * Card type is a plain int, not the CardType enum returned by
     * TripMapper.mapCardDetailCardTypeToCardType, and pan is passed as given.
     */
    void setPaymentTypeByCard(int cardType, String pan);

    /**
     * The approximate and minimum prices each have their own setter, hide call and label setter;
     * OrderPrice built by TripMapper carries both values for an order.
     */
    void setApproximatePrice(String approximatePrice);

    void hideApproximatePrice();

    void setMinPrice(String minPrice);

    void setMinPriceLabel();

    void setApproximatePriceLabel();

    void hideMinPrice();

    void setMinPriceUpdatable(String minPriceUpdatable);

    void setDriverName(String driverName);

    void showCallView();

    void hideCallView();

    /**
     * The number arrives as a String; OrderInfo built by TripMapper holds a phone value taken from
     * the order response.
     */
    void navigateToCallView(String number);

    void navigateToChatView();

    /**
     * Overload that identifies the chat by driver id and order number; the no-argument form
     * carries neither.
     */
    void navigateToChatView(long driverId, String orderNumber);

    void showUpdateButton(); // показать кнопку обновиться

    void disableUpdateButton();

    void setCarInfo(String formedCarInfo);

    void setCarNumber(String carNumber);

    /**
     * Bearing travels with the position; CoordinatesInfo from TripMapper holds both, taken from
     * the same coordinates record.
     */
    void setDriverCoordinates(LatLng driverCoordinates, float bearing);

    void setDriverAvatar(String pathToAvatar);

    void setCarIcon(String pathToCarIcon);

    /**
     * Origin and destination markers take a city id besides position and label, while
     * showPointAMarker takes only position and label.
     */
    void showOriginMarker(LatLng position, long cityId, String originMarkerAddressName);

    void hideOriginMarker();

    void showDestinationMarker(LatLng position, long cityId, String destinationMarkerAddressName);

    void hideDestinationMarker();

    void showPointAMarker(LatLng position, String originPointNameString);

    void hidePointAMarker();

    void showExclusiveTimerPanel();

    void hideExclusiveTimerPanel();

    void showWaitingTimerPanel();

    void hideWaitingTimerPanel();

    /**
     * Free and paid waiting states each have their own setter, taking the title text to display.
     */
    void setWaitingTimerPanelFreeStatus(String freeWaitingTimeTitle);

    void setWaitingTimerPanelPaidStatus(String availableWaitingTimeTitle);

    void setOnBoardTimePanelTaximeterStatus(String taximeterTitle);

    void setOnBoardTimePanelDestStatus(String destinationTimeTitle);

    /**
     * OrderInfo.Options, filled by TripMapper, carries a matching change-points-in-trip flag.
     */
    void setChangePointsFeatureEnabled(boolean enabled);

    void showChangePointsNotification();

    /**
     * Opening and closing the change-points feature are both keyed by order id.
     */
    void navigateToChangeTripPointsView(long orderId);

    void closeChangeTripPointsFeature(long orderId);

    /**
     * OrderInfo.Options also carries a change-payment-in-trip flag.
     */
    void setChangePaymentFeatureEnabled(boolean enabled);

    /**
     * TripMapper.mapOrderInfoRequestDomainToTripPayment builds this argument from the order
     * request id alone.
     */
    void navigateToChangePaymentView(TripPayment tripPayment);

    void closeChangePaymentFeature(long orderId);

    void navigateToTripInfoView(EndTripInfo endTripInfo);

    void cancelOrder();

    /**
     * TripMapper produces such a list of point names inside OrderInfo, with "-" appended when the
     * order has only one point.
     */
    void showOrderPoints(List<String> orderPoints);

    void updateMapVisibleBounds();

    void startDriverCardActivity(long driverId);

    void showWriteMessageView();

    void hideWriteMessageView();

    void showTripTraceInfo();

    void hideTripTraceInfo();


    /**
     * Null-object implementation: each void method has an empty body, so a holder can call any
     * TripView method on it without a null check and nothing happens.
     */
    class EMPTY implements TripView {

        @Override
        public void openMenu() {
        }

        @Override
        public void hideCancelReasonsNotification() {

        }

        @Override
        public void hideCancelOrderNotification() {

        }

        @Override
        public void showCancelOrderButton() {

        }

        @Override
        public void hideCancelOrderButton() {

        }

        @Override
        public void showWholeContent() {

        }

        @Override
        public void hideTripInfo() {

        }

        @Override
        public void showTripInfo() {

        }

        @Override
        public void setAnchorSheetSize() {

        }

        @Override
        public void setAnchorSheetSizeOnBoard() {

        }

        @Override
        public void setArrivalTime(Long arrivalTime) {

        }

        @Override
        public void setArrivalDistance(Long arrivalDistance) {

        }

        @Override
        public void setTraceDistance(long traceDistance) {

        }

        @Override
        public void setTraceTime(long traceTime) {

        }

        @Override
        public void setTransitWaitingInfo(long transitWaiting, String transitWaitingPrice) {

        }

        @Override
        public void showTransitWaitingTracePanel() {

        }

        @Override
        public void hideTransitWaitingTracePanel() {

        }

        @Override
        public void setPaymentTypeByCash() {

        }

        @Override
        public void setPaymentTypeByCard(int cardType, String pan) {

        }

        @Override
        public void setApproximatePrice(String approximatePrice) {

        }

        @Override
        public void hideApproximatePrice() {

        }

        @Override
        public void setMinPrice(String minPrice) {

        }

        @Override
        public void setMinPriceLabel() {

        }

        @Override
        public void setApproximatePriceLabel() {

        }

        @Override
        public void hideMinPrice() {

        }

        @Override
        public void setMinPriceUpdatable(String minPriceUpdatable) {

        }

        @Override
        public void setDriverName(String driverName) {

        }

        @Override
        public void showCallView() {

        }

        @Override
        public void hideCallView() {

        }

        @Override
        public Lifecycle getLifecycle() {
            // Returns null instead of a Lifecycle, so anything that reaches getLifecycle through
            // this object must check for null before using it.
            return null;
        }

        @Override
        public void navigateToCallView(String number) {
        }

        @Override
        public void navigateToChatView() {

        }

        @Override
        public void navigateToChatView(long driverId, String orderNumber) {

        }

        @Override
        public void showUpdateButton() {

        }

        @Override
        public void disableUpdateButton() {

        }

        @Override
        public void setCarInfo(String formedCarInfo) {

        }

        @Override
        public void setCarNumber(String carNumber) {

        }

        @Override
        public void setDriverCoordinates(LatLng driverCoordinates, float bearing) {

        }

        @Override
        public void setDriverAvatar(String pathToAvatar) {

        }

        @Override
        public void setCarIcon(String pathToCarIcon) {

        }

        @Override
        public void showOriginMarker(LatLng position, long cityId, String originMarkerAddressName) {

        }

        @Override
        public void hideOriginMarker() {

        }

        @Override
        public void showDestinationMarker(LatLng position, long cityId, String destinationMarkerAddressName) {

        }

        @Override
        public void hideDestinationMarker() {

        }

        @Override
        public void showPointAMarker(LatLng position, String originPointNameString) {

        }

        @Override
        public void hidePointAMarker() {

        }

        @Override
        public void showExclusiveTimerPanel() {

        }

        @Override
        public void hideExclusiveTimerPanel() {

        }

        @Override
        public void showWaitingTimerPanel() {

        }

        @Override
        public void hideWaitingTimerPanel() {

        }

        @Override
        public void setWaitingTimerPanelFreeStatus(String freeWaitingTimeTitle) {

        }

        @Override
        public void setWaitingTimerPanelPaidStatus(String availableWaitingTimeTitle) {

        }

        @Override
        public void setOnBoardTimePanelTaximeterStatus(String taximeterTitle) {

        }

        @Override
        public void setOnBoardTimePanelDestStatus(String destinationTimeTitle) {

        }

        @Override
        public void setChangePointsFeatureEnabled(boolean enabled) {

        }

        @Override
        public void showChangePointsNotification() {

        }

        @Override
        public void navigateToChangeTripPointsView(long orderId) {

        }

        @Override
        public void closeChangeTripPointsFeature(long orderId) {

        }

        @Override
        public void setChangePaymentFeatureEnabled(boolean enabled) {

        }

        @Override
        public void navigateToChangePaymentView(TripPayment tripPayment) {

        }

        @Override
        public void closeChangePaymentFeature(long orderId) {

        }

        @Override
        public void navigateToTripInfoView(EndTripInfo endTripInfo) {

        }

        @Override
        public void cancelOrder() {

        }

        @Override
        public void showOrderPoints(List<String> orderPoints) {

        }

        @Override
        public void updateMapVisibleBounds() {

        }

        @Override
        public void startDriverCardActivity(long driverId) {

        }

        @Override
        public void showWriteMessageView() {

        }

        @Override
        public void hideWriteMessageView() {

        }

        @Override
        public void showTripTraceInfo() {

        }

        @Override
        public void hideTripTraceInfo() {

        }

        @Override
        public boolean isRestored() {
            // Reports false, so code branching on isRestored treats this object as a view that was
            // not restored.
            return false;
        }

    }
}
