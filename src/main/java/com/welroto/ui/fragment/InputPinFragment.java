/*
 * SMS code step with a resend countdown. setPhoneData stores the target phone, the mode and the
 * listener, and requestPin sends the matching request through RequestBuilder and restarts a
 * 60-second CountDownTimer. Each tick writes the remaining seconds into timerValue, and
 * showTimerValue shows either the countdown or the resend link. A host keeps the countdown across
 * recreation by reading getTimerValue, then calling restoreState and startTimer in that order,
 * because restoreState only sets the value. stopTimer and reset end the countdown.
 */
package com.welroto.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.util.FragmentHasCreated;

import java.util.Calendar;

/**
 * The PIN step of LoginClientActivity: asks the server to send the code by SMS to the entered phone, takes the code,
 * and lets it be sent again once the countdown is over.
 * placeOfCall 0 is a login (the PIN for the login), any other value a change of the user's phone.
 */
public class InputPinFragment extends Fragment {

    /**
     * The wait before another code may be requested; timerValue returns to this on each request
     * and on reset.
     */
    private static final long RESEND_DELAY_SECONDS = 60;

    public String phone;
    public String phoneCode;

    private int placeOfCall;
    private RequestBuilder.RequestBuilderInterface listener;

    private TextView vTxtPhone;
    private EditText vEditPin;
    private TextView vTxtTimer;
    private TextView vTxtResend;

    /**
     * Remaining seconds, from 60 down to 0; at 0 the resend link is offered.
     */
    private long timerValue = RESEND_DELAY_SECONDS;
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vTxtPhone = view.findViewById(R.id.tv_input_pin_phone);
        vEditPin = view.findViewById(R.id.edittxt_input_pin);
        vTxtTimer = view.findViewById(R.id.tv_input_pin_timer);
        vTxtResend = view.findViewById(R.id.tv_input_pin_resend);

        Bundle args = getArguments();
        if (args != null && args.getString("phone") != null) {
            vTxtPhone.setText("+" + args.getString("code", "") + " " + args.getString("phone"));
        }
        // The resend link asks first; only the dialog's second handler sends a new request, and
        // that request also restarts the countdown.
        vTxtResend.setOnClickListener(v -> AlertDialogBuilder.showResendCodeDialog(requireContext(),
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> requestPin()).show());
        // Draws the current timerValue, which may come from restoreState or from a timer started
        // before this view existed.
        showTimerValue();

        if (getActivity() instanceof FragmentHasCreated) {
            ((FragmentHasCreated) getActivity()).onFragmentCreated(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer stops with the view, so timerValue keeps the value of its last tick, and a
        // later startTimer resumes from there.
        stopTimer();
        vEditPin = null;
        super.onDestroyView();
    }

    /**
     * Keeps the phone the code goes to and asks the server for the code.
     */
    public void setPhoneData(String phoneCode, String phone, int placeOfCall, RequestBuilder.RequestBuilderInterface listener) {
        this.phoneCode = phoneCode;
        this.phone = phone;
        this.placeOfCall = placeOfCall;
        this.listener = listener;
        requestPin();
    }

    public void setListener(RequestBuilder.RequestBuilderInterface listener) {
        this.listener = listener;
    }

    public void setPlaceOfCall(int placeOfCall) {
        this.placeOfCall = placeOfCall;
    }

    private void requestPin() {
        // Without a listener or a phone, nothing is sent and the countdown is not restarted, for
        // example when resend is confirmed before setPhoneData.
        if (listener == null || phone == null) {
            return;
        }
        RequestBuilder requestBuilder = new RequestBuilder(listener);
        // Both requests get the code and the number joined with no separator: "7" and "9001234567"
        // give "79001234567".
        if (placeOfCall != 0) {
            requestBuilder.requestChangePhoneSms(phoneCode + phone);
        } else {
            requestBuilder.requestUserPin(phoneCode + phone);
        }
        timerValue = RESEND_DELAY_SECONDS;
        startTimer();
    }

    /**
     * Restores the countdown saved by LoginClientActivity ("valueTimerValue" at "saveTime").
     */
    public void restoreState(Bundle savedInstanceState) {
        long saved = savedInstanceState.getLong("valueTimerValue", 0);
        // Whole seconds since the save: a saved value of 45 stored 12,500 ms ago gives passed 12
        // and timerValue 33. A missing saveTime counts from the epoch, so the result clamps to 0.
        long passed = (Calendar.getInstance().getTimeInMillis() - savedInstanceState.getLong("saveTime", 0)) / 1000;
        timerValue = Math.max(0, saved - passed);
    }

    public long getTimerValue() {
        return timerValue;
    }

    public void startTimer() {
        // Any running timer is cancelled first, so repeated starts never leave two countdowns
        // running.
        stopTimer();
        // With no time left no timer is created, and the resend link is shown at once.
        if (timerValue <= 0) {
            showTimerValue();
            return;
        }
        // CountDownTimer takes milliseconds, so the seconds are multiplied by 1000, with one tick
        // per second.
        timer = new CountDownTimer(timerValue * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: a tick with 59,400 ms left shows 0:59.
                timerValue = millisUntilFinished / 1000;
                showTimerValue();
            }

            @Override
            public void onFinish() {
                timerValue = 0;
                showTimerValue();
            }
        }.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTimerValue() {
        if (vTxtTimer == null) {
            return;
        }
        boolean running = timerValue > 0;
        vTxtTimer.setVisibility(running ? View.VISIBLE : View.GONE);
        // Minutes and zero-padded seconds: 75 shows as 1:15 and 5 as 0:05.
        vTxtTimer.setText(String.format("%d:%02d", timerValue / 60, timerValue % 60));
        vTxtResend.setVisibility(running ? View.GONE : View.VISIBLE);
    }

    public String getPin() {
        // Empty after the view is destroyed, because onDestroyView clears the field.
        return vEditPin != null ? vEditPin.getText().toString() : "";
    }

    public void clearPin() {
        if (vEditPin != null) {
            vEditPin.setText(null);
        }
    }

    /**
     * Back to the phone step: the countdown stops and the entered code is dropped.
     */
    public void reset() {
        stopTimer();
        clearPin();
        // Goes back to the full delay without starting a timer; the next requestPin or startTimer
        // counts down from 60.
        timerValue = RESEND_DELAY_SECONDS;
    }
}
