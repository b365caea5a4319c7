/*
 * Splits a string into key=value pairs separated by '&' and returns the value for a requested key,
 * with getDeepLink reading "deep_link"; a missing key gives null.
 */
package com.welroto.modules.utils;

import java.util.HashMap;

public final class Deeplinks {

    private Deeplinks() {
        // not initialize
    }

    private static HashMap<String, String> parseQuery(final String url) {
        final HashMap<String, String> params = new HashMap<>();
        final String[] urlParts = url.split("&");
        for (final String item : urlParts) {
            final String[] pairs = item.split("=");
            // A part without '=' maps its key to "", and a repeated key keeps its last value; for
            // example, "deep_link=trips&id=5" maps deep_link to "trips".
            params.put(pairs[0], pairs.length > 1 ? pairs[1] : "");
        }
        return params;
    }

    public static String getParam(final String url, final String param) {
        return parseQuery(url).get(param);
    }

    public static String getDeepLink(final String url) {
        return getParam(url, "deep_link");
    }

}
