/*
 * Holds no members; its private constructor stops instances being created.
 */
package com.welroto.modules.utils;

public class Connections {

    private Connections() {
        // not initailized
    }
}
