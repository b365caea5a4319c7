/*
 * Pairs each gift status with its lowercase string, kept in a private final field.
 */
package com.welroto.model.enumeration;

public enum GiftStatus {
    AVAILABLE("available"),
    HIDDEN("hidden"),
    INSTANT("instant");

    private final String value;

    GiftStatus(String value) {
        this.value = value;
    }
}
