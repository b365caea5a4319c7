package com.welroto.modules.core.features.orderform.configurations;

/**
 * Navigation and payload are set once in the constructor; subclasses fix the payload type, and the
 * payload may be null.
 */
public class BaseConfiguration<V> {
    /**
     * What kind of navigation order requesting feature should perform after configuration updating
     */
    public enum NAVIGATION {
        NONE,
        PROMO_CODE
    }

    private final NAVIGATION mNavigation;
    private final V mPayload;

    public BaseConfiguration(NAVIGATION navigation, V payload) {
        mNavigation = navigation;
        mPayload = payload;
    }

    public NAVIGATION getNavigation() {
        return mNavigation;
    }

    public V getPayload() {
        return mPayload;
    }
}
