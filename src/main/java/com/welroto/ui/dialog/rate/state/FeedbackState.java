package com.welroto.ui.dialog.rate.state;

import android.app.Activity;

import com.welroto.ui.dialog.rate.StateHolder;

/**
 * One step of the "rate the app" dialogs; it may hand the next step to its holder.
 */
public abstract class FeedbackState {

    protected final StateHolder holder;

    protected FeedbackState(StateHolder holder) {
        this.holder = holder;
    }

    public abstract void show(Activity activity);
}
