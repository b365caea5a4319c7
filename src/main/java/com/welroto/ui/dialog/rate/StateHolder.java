package com.welroto.ui.dialog.rate;

import com.welroto.ui.dialog.rate.state.FeedbackState;

/**
 * Screen that runs the "rate the app" dialogs: it shows each state it is given.
 */
public interface StateHolder {

    void onStateChanged(FeedbackState state);
}
