/*
 * Declares the two sides of the PIN entry screen: the presenter receives the screen's actions, and
 * the view shows the countdown, the resend control, the phone number and each error outcome.
 */
package com.welroto.controller.mvp;

public interface DriverInputPinContract {

    interface Presenter extends BasePresenter {

        void setLoading(boolean state);

        void cancel();

        void resendPin();

    }

    interface View extends BaseView<Presenter> {

        void showTimer();

        void showTimerText(String text);

        void setResendVisible(boolean resendVisible);

        void hideTimer();

        void setPhoneNumber(String pinNumber);

        String getPin();

        boolean isActive();

        void showWrongPin();

        void showPinRejected();

        void showNoConnection();

        void showServerError();

    }

}
