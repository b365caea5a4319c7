package com.welroto.modules.base;

/**
 * Marker and capability interfaces that a screen implements to declare what it supports; several
 * have no methods.
 */
public interface BaseViewState {

    interface State {}

    interface ActionsSupport<T> {}

    interface MessageSupport {}

    interface ErrorsSupport {}

    interface ErrorsSupportExtended extends ErrorsSupport {
    }

    interface ProgressSupport {
        /**
         * Shows loading progress indicator
         */
        void showLoadingProgress();

        /**
         * Hides loading progress indicator
         */
        void hideLoadingProgress();
    }

    interface KeyboardSupport {
        /**
         * Hides keyboard if visible
         */
        void hideKeyboard();
    }

    interface ValidateSupport<E> {
    }

    interface BackSupport {
        /**
         * Handles back click
         */
        void back();
    }

    interface NavigationSupport {
        /**
         * Handles close window click
         */
        void close();
    }
}
