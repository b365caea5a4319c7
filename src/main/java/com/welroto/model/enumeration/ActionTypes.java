/*
 * Maps an action name to its type regardless of case. Unknown names give NOTHING, and a null name
 * throws.
 */
package com.welroto.model.enumeration;

public enum ActionTypes {
    WEBVIEW, NOTHING;

    public static ActionTypes fromString(String parameter) {
        try {
            return valueOf(parameter.toUpperCase());
        } catch (IllegalArgumentException e) {
            return NOTHING;
        }
    }
}
