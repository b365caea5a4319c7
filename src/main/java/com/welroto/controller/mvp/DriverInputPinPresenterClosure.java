/*
 * Counts down the PIN resend delay. Each tick records the remaining time in the presenter and,
 * while its view is attached and active, updates the timer text; when the count finishes it
 * reveals the resend control. The presenter field must be set before the timer runs.
 */
package com.welroto.controller.mvp;

import android.os.CountDownTimer;

import com.welroto.util.date.DateTimeUtils;

class DriverInputPinPresenterClosure extends CountDownTimer {

    DriverInputPinPresenter presenter;

    protected DriverInputPinPresenterClosure() {
        super(0, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        presenter.timeLeft = millisUntilFinished;
        if (presenter.view != null && presenter.view.isActive()) {
            presenter.view.showTimerText(DateTimeUtils.formatMillisDuration(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null && presenter.view.isActive()) {
            presenter.view.hideTimer();
            presenter.view.setResendVisible(true);
        }
    }

}
