/*
 * Defines every screen action the login presenter can request: toggling and clearing the main
 * action, showing the input group and focus for each step, filling fields, showing error and wait
 * dialogs, and navigating. The nested EMPTY class implements every method as a no-op, so code can
 * hold a view that accepts every call and shows nothing.
 */
package com.welroto.features.login.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.base.BaseView;

public interface LoginView extends BaseView {

    void clearMainActionListeners();

    void clearPhoneNumber();

    void clearPin();

    /**
     * The presenter calls this when a pin, phone-number, registration, Facebook-registration or
     * share-link request subscribes. The pin, phone and registration error paths undo it through
     * enableMainAction.
     */
    void disableMainAction();

    void enableMainAction();

    void hideLoadingProgress();

    void navigateToCountryChooser();

    void navigateToNextScreen();

    void navigateToReadUserTerms();

    void setCountryInfo(CountryEntity country);

    void setFocusToDriverCode();

    void setFocusToName();

    void setFocusToPhoneNumber();

    void setFocusToPin();

    void setMainActionEnabledDriverCode();

    void setMainActionEnabledPhone();

    void setMainActionEnabledPin();

    void setMainActionEnabledRegistration();

    void setName(String firstName);

    /**
     * Receives "+<country code> <formatted number>" built by the presenter.
     */
    void setPhoneToPinScreen(String fullPhoneNumber);

    void setPin(String pinCode);

    void showDriverCodeViews();

    void showIncorrectPinDialog();

    void showInputPhoneViews();

    void showInputPinViews();

    void showLoadingProgress();

    void showNoConnectionDialog();

    /**
     * Called only with a positive delay taken from GetPinDomain.getDelay.
     */
    void showPinDelayDialog(long delay);

    void showRegistrationViews();

    void showUnknownErrorDialog();

    void showUserBlockedDialog();

    void showVersionNotSupportedDialog();

    void startAsyncOperations();

    void startFacebookLogin();

    /**
     * Every method does nothing, and the two value-returning ones give null and false, so calls on
     * it never fail but callers must handle a null Lifecycle.
     */
    class EMPTY implements LoginView {

        @Override
        public void clearMainActionListeners() {}
        @Override
        public void clearPhoneNumber() {}
        @Override
        public void clearPin() {}
        @Override
        public void disableMainAction() {}
        @Override
        public void enableMainAction() {}
        @Override
        public Lifecycle getLifecycle() {return null;}
        @Override
        public void hideLoadingProgress() {}
        @Override
        public boolean isRestored() {return false;}
        @Override
        public void navigateToCountryChooser() {}
        @Override
        public void navigateToNextScreen() {}
        @Override
        public void navigateToReadUserTerms() {}
        @Override
        public void setCountryInfo(CountryEntity country) {}
        @Override
        public void setFocusToDriverCode() {}
        @Override
        public void setFocusToName() {}
        @Override
        public void setFocusToPhoneNumber() {}
        @Override
        public void setFocusToPin() {}
        @Override
        public void setMainActionEnabledDriverCode() {}
        @Override
        public void setMainActionEnabledPhone() {}
        @Override
        public void setMainActionEnabledPin() {}
        @Override
        public void setMainActionEnabledRegistration() {}
        @Override
        public void setName(String firstName) {}
        @Override
        public void setPhoneToPinScreen(String fullPhoneNumber) {}
        @Override
        public void setPin(String pinCode) {}
        @Override
        public void showDriverCodeViews() {}
        @Override
        public void showIncorrectPinDialog() {}
        @Override
        public void showInputPhoneViews() {}
        @Override
        public void showInputPinViews() {}
        @Override
        public void showLoadingProgress() {}
        @Override
        public void showNoConnectionDialog() {}
        @Override
        public void showPinDelayDialog(long delay) {}
        @Override
        public void showRegistrationViews() {}
        @Override
        public void showUnknownErrorDialog() {}
        @Override
        public void showUserBlockedDialog() {}
        @Override
        public void showVersionNotSupportedDialog() {}
        @Override
        public void startAsyncOperations() {}
        @Override
        public void startFacebookLogin() {}
    }
}
