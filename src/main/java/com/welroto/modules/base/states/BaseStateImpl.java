/*
 * Base for screen states. It keeps the owner passed to setOwner and supplies empty enter, exit,
 * redraw and back handlers, so a state overrides only what it needs.
 */
package com.welroto.modules.base.states;

public abstract class BaseStateImpl<VIEW, OWNER> implements BaseState<VIEW, OWNER> {

    private OWNER mOwner;

    @Override
    public void setOwner(OWNER owner) {
        mOwner = owner;
    }

    protected OWNER getOwner() {
        return mOwner;
    }

    @Override
    public void onEnter(VIEW view) {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void invalidateView(VIEW view) {
    }

    @Override
    public void back() {
    }

    @Override
    public String getName() {
        // Returns the runtime class's full name, so each subclass gets a distinct name without
        // overriding.
        return getClass().getName();
    }
}
