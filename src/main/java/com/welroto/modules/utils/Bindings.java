/*
 * Holds no members; its private constructor stops instances being created.
 */
package com.welroto.modules.utils;

public class Bindings {

    private Bindings() {
        // not used
    }
}
