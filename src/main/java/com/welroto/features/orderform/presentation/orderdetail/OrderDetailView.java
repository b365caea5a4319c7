/*
 * Lists the calls the order detail presenter makes to render departure, stops, time, promo code,
 * payment and options, and to open the point selector and date time picker. EMPTY answers every
 * one of them with no effect.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.datetimepicker.DateTimePicker;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.modules.core.features.selectpoint.Point;

import java.util.Date;
import java.util.List;

public interface OrderDetailView extends BaseView {

    void showFutureTripTime(Date date);

    void clearFutureTripTime();

    void navigateToSelectPointView(Point point);

    void showDeparturePlace(PlaceInfo departure);

    void clearDestinationPlace();

    /**
     * Receives the points after the departure as a sublist of the presenter's list; the presenter
     * passes at least one stop.
     */
    void showStops(List<PlaceInfo> stops);

    void showPayment(Payment paymentInfo);

    void showFindDriversAdvice();

    void hideFindDriversAdvice();

    /**
     * The presenter passes true only when a destination exists, that is with two or more points.
     */
    void addStopFeatureEnabled(boolean enabled);

    /**
     * Shown when a picker load subscribes; the matching hide runs when the load ends and again on
     * detach.
     */
    void showFutureTimeLoadingProgress();

    void hideFutureTimeLoadingProgress();

    void clearPromoCode();

    void showPromoCode(PromoCode promoCode);

    void clearOptions();

    void showOptions(OrderOptions orderOptions);

    /**
     * The picker carries the current future time, an optional minimum bound and an offset, all
     * computed by the presenter.
     */
    void navigateToDateTimePickerView(DateTimePicker dateTimePicker);

    /**
     * Every method is a no-op, so calls made on it change nothing.
     */
    class EMPTY implements OrderDetailView {

        @Override
        public void showFutureTripTime(Date date) {
        }

        @Override
        public void clearFutureTripTime() {
        }

        @Override
        public Lifecycle getLifecycle() {
            // Returns null instead of a Lifecycle, so code that observes this view's lifecycle
            // must handle null.
            return null;
        }

        @Override
        public void navigateToSelectPointView(Point point) {
        }

        @Override
        public void showDeparturePlace(PlaceInfo departure) {
        }

        @Override
        public void clearDestinationPlace() {
        }

        @Override
        public void showStops(List<PlaceInfo> stops) {
        }

        @Override
        public void showPayment(Payment paymentInfo) {
        }

        @Override
        public void showFindDriversAdvice() {
        }

        @Override
        public void hideFindDriversAdvice() {
        }

        @Override
        public void addStopFeatureEnabled(boolean enabled) {
        }

        @Override
        public void showFutureTimeLoadingProgress() {
        }

        @Override
        public void hideFutureTimeLoadingProgress() {
        }

        @Override
        public void clearPromoCode() {
        }

        @Override
        public void showPromoCode(PromoCode promoCode) {
        }

        @Override
        public void clearOptions() {
        }

        @Override
        public void showOptions(OrderOptions orderOptions) {
        }

        @Override
        public void navigateToDateTimePickerView(DateTimePicker dateTimePicker) {
        }

        @Override
        public boolean isRestored() {
            // Always reports the view as not restored.
            return false;
        }
    }
}
