/*
 * Supplies boxed -1 sentinels for float, double and long, which TypeCastHelper returns in place of
 * null.
 */
package com.welroto.modules.utils;

public final class InvalidValues {

    public static final Float invalidFloat = -1f;
    public static final Double invalidDouble = -1d;
    public static final Long invalidLong = -1L;

    private InvalidValues() {
        // not initialized
    }
}
