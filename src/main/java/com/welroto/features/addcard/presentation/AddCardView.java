/*
 * Screen operations the add-card presenter calls: progress, web page and error visibility, loading
 * the gateway URL, and closing with or without a saved card.
 */
package com.welroto.features.addcard.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.addcard.Card;

public interface AddCardView extends BaseView, BaseViewState.NavigationSupport {
    void showLoadingProgress();

    void hideLoadingProgress();

    void showWebPage();

    void hideWebPage();

    void showAddCardError();

    /**
     * Finishes the screen and hands the saved card back to the caller.
     */
    void closeWithSuccess(Card card);

    void showPaymentGatewayLoadError();

    void hidePaymentGatewayLoadError();

    /**
     * Loads the given URL, which may be empty, into the page view.
     */
    void showPaymentGatewayPage(String paymentUrl);

    void showVerifyCardError();

    /**
     * No-op implementation: every method does nothing, getLifecycle returns null and isRestored
     * returns false, so calls on it change no screen.
     */
    class EMPTY implements AddCardView {
        @Override
        public void showPaymentGatewayLoadError() {

        }

        @Override
        public void hidePaymentGatewayLoadError() {

        }

        @Override
        public void showLoadingProgress() {

        }

        @Override
        public void showWebPage() {

        }

        @Override
        public void hideWebPage() {

        }

        @Override
        public void showAddCardError() {

        }

        @Override
        public void showPaymentGatewayPage(String paymentUrl) {

        }

        @Override
        public void showVerifyCardError() {

        }

        @Override
        public void hideLoadingProgress() {

        }

        @Override
        public void closeWithSuccess(Card card) {

        }

        @Override
        public void close() {

        }

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }
    }
}
