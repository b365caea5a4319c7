/*
 * Maps a method name to its type regardless of case. Unknown names give EMPTY, and a null name
 * throws.
 */
package com.welroto.model.enumeration;

public enum MethodTypes {
    OPENDRIVERS, CLOSEVIEW, EMPTY;

    public static MethodTypes fromString(String parameter) {
        try {
            return valueOf(parameter.toUpperCase());
        } catch (IllegalArgumentException e) {
            return EMPTY;
        }
    }
}
