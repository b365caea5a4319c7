package com.welroto.modules.base.states;

import android.os.Parcelable;

/**
 * State of a screen: gets the owner (the presenter), is entered with the view and exited; it is kept in the
 * feature cache across re-creation, hence Parcelable.
 */
public interface BaseState<VIEW, OWNER> extends Parcelable {
    void setOwner(OWNER owner);

    void onEnter(VIEW view);

    void onExit();

    /**
     * Redraws the view for this state.
     */
    void invalidateView(VIEW view);

    /**
     * The user went back.
     */
    void back();

    String getName();
}
