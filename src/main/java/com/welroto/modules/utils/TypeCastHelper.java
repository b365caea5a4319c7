/*
 * Replaces null or empty values with fixed defaults: -1 sentinels for Double and Float, "" for
 * strings and false for Boolean.
 */
package com.welroto.modules.utils;

import android.text.TextUtils;

public final class TypeCastHelper {

    private TypeCastHelper() {}

    public static Double orDefault(final Double value) {
        return value == null ? InvalidValues.invalidDouble : value;
    }

    public static Float orDefault(final Float value) {
        return value == null ? InvalidValues.invalidFloat : value;
    }

    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static Float parseFloatOrZero(String value) {
        // Null or empty text gives 0, while non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value);
    }

    public static Boolean orFalse(Boolean value) {
        return value == null ? false : value;
    }
}
