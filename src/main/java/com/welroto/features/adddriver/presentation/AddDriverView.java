/*
 * Declares the calls a presenter can make to drive the add-driver screen: showing or hiding the
 * form, focusing and validating the driver code input, showing a driver card, error text, a
 * loading indicator, the keyboard, and closing. The nested EMPTY implementation does nothing for
 * every screen call, returns null for the lifecycle and false for the restored flag. It can be
 * used wherever no real screen is attached.
 */
package com.welroto.features.adddriver.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.adddriver.Driver;

public interface AddDriverView extends BaseView {

    void showAddDriverForm();
    void hideAddDriverForm();

    void hideDriverForm();

    void setDriverCodeInputFocused(boolean isFocused);
    void setEditDriverCodeFeatureEnabled(boolean isEnabled);
    void setDriverCodeCheckedFeatureEnabled(boolean isEnabled);
    void showDriverCodeValidateError();
    void showDriverCard(Driver driver);
    void hideDriverCard();

    void showAddDriverError(String errorMessage);
    void hideAddDriverError();

    void showAddDriverLoadingProgress();
    void hideAddDriverLoadingProgress();

    void showNetworkError();

    void close();

    void showKeyboard();
    void hideKeyboard();

    /**
     * Every screen call is a no-op here, so nothing reaches a screen while this instance is held.
     */
    class EMPTY implements AddDriverView {
        @Override
        public Lifecycle getLifecycle() {return null;}

        @Override
        public boolean isRestored() {return false;}

        @Override
        public void showAddDriverForm() {}

        @Override
        public void hideAddDriverForm() {}

        @Override
        public void hideDriverForm() {}

        @Override
        public void setDriverCodeInputFocused(boolean isFocused) {}

        @Override
        public void setEditDriverCodeFeatureEnabled(boolean isEnabled) {}

        @Override
        public void setDriverCodeCheckedFeatureEnabled(boolean isEnabled) {}

        @Override
        public void showDriverCodeValidateError() {}

        @Override
        public void showAddDriverError(String errorMessage) {}

        @Override
        public void hideAddDriverError() {}

        @Override
        public void showDriverCard(Driver driver) {}

        @Override
        public void hideDriverCard() {}

        @Override
        public void showAddDriverLoadingProgress() {}

        @Override
        public void hideAddDriverLoadingProgress() {}

        @Override
        public void showNetworkError() {}

        @Override
        public void close() {}

        @Override
        public void showKeyboard() {}

        @Override
        public void hideKeyboard() {}

    }
}
