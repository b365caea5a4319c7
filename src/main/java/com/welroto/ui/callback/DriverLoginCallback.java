/*
 * Listener contracts for two login steps, phone entry and PIN entry. Each step interface also
 * inherits the next-action request and result callbacks and the progress show and hide callbacks,
 * so a single host object can drive a step, report whether it succeeded and toggle a progress
 * indicator.
 */
package com.welroto.ui.callback;

public interface DriverLoginCallback {

    interface InputPhoneCallback extends NextActionCallback, ProgressListener {

        void onPhoneSubmitted();

        void onResendDelayChanged(long delay);

        void onPhoneEntered(String phoneNumber);

        void onPhoneValidated(boolean valid);

        void onChangeNumberRequested();

        void onBackPressed();

        void onVoiceCallModeChanged(boolean voiceCall);
    }

    interface InputPinCallback extends NextActionCallback, ProgressListener {

        void onPinResendRequested();

        void onPinSubmitted();

        void onPinCancelled();

        void onPinError();

        void onProfileLoaded();
    }
}
