package com.welroto.modules.base.states;

/**
 * Owner of the states of a screen (its presenter).
 */
public interface BaseOwner<VIEW, STATE> {
    void setState(STATE state);

    VIEW getView();
}
