/*
 * Nests the four-value OpenFrom enum in a class that cannot be instantiated.
 */
package com.welroto.modules.utils;

public final class OpenFromConstants {

    private OpenFromConstants() {
        // not initailized
    }

    public enum OpenFrom {
        FROM_TRIP, FROM_CHAT, FROM_MY_DRIVERS, FROM_BLACKLIST
    }
}
