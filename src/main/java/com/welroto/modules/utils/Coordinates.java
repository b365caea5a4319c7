/*
 * Holds no members; its private constructor stops instances being created.
 */
package com.welroto.modules.utils;

public final class Coordinates {

    private Coordinates() {
        // not initialize
    }

}
