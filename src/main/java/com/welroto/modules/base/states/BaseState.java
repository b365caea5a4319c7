package com.welroto.modules.base.states;

/**
 * State of a screen: gets the owner (the presenter), is entered with the view and exited.
 */
public interface BaseState<VIEW, OWNER> {
    void setOwner(OWNER owner);

    void onEnter(VIEW view);

    void onExit();

    String getName();
}
