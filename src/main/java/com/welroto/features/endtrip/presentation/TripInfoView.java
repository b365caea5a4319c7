/*
 * Declares what the presenter can ask of the end-of-trip screen: it fills the payment, car,
 * driver, trip and paid-waiting data, shows or hides the discount, toggles the favourite and
 * blacklist icons, opens the two dialogs and triggers back navigation.
 */
package com.welroto.features.endtrip.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface TripInfoView extends BaseView {

    void initCarData(String carIcon, String carBrand, String carModel, String plateNumber);

    void initDriverData(String driverName, String driverAvatar);

    void initTripData(float price, String currencySymbol, long distance, long time);

    /**
     * The presenter passes the trip's transit waiting and its transit waiting price here, both
     * truncated to long.
     */
    void initPaidWaiting(long freeWait, long amountPerMinute);

    void initPaymentTypeByCard(String cardNumber, int smallCardIcon);

    void initPaymentTypeByCash();

    void showDiscount(float discount);

    void hideDiscount();

    void showAddFavouriteWarning();

    void showRemoveFromBlacklistAlert();

    /**
     * The argument gives the icon's visibility, not an action to perform.
     */
    void toggleFavouriteIcon(boolean visible);

    void toggleBlacklistIcon(boolean visible);

    void doOnBackPress();

    /**
     * A do-nothing implementation: every screen call is ignored.
     */
    class EMPTY implements TripInfoView {
        @Override
        public void initCarData(String carIcon, String carBrand, String carModel, String plateNumber) {
        }

        @Override
        public void initDriverData(String driverName, String driverAvatar) {
        }

        @Override
        public void initTripData(float price, String currencySymbol, long distance, long time) {
        }

        @Override
        public void initPaidWaiting(long freeWait, long amountPerMinute) {
        }

        @Override
        public void initPaymentTypeByCard(String cardNumber, int smallCardIcon) {
        }

        @Override
        public void initPaymentTypeByCash() {
        }

        @Override
        public void showDiscount(float discount) {
        }

        @Override
        public void hideDiscount() {
        }

        @Override
        public void showAddFavouriteWarning() {
        }

        @Override
        public void showRemoveFromBlacklistAlert() {
        }

        @Override
        public void toggleFavouriteIcon(boolean visible) {
        }

        @Override
        public void toggleBlacklistIcon(boolean visible) {
        }

        @Override
        public void doOnBackPress() {
        }

        @Override
        public Lifecycle getLifecycle() {
            // It has no lifecycle, so it returns null. Callers must handle that.
            return null;
        }

        @Override
        public boolean isRestored() {
            // It always reports that it was not restored.
            return false;
        }
    }

}
