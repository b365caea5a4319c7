/*
 * Holds values read from string resources in static fields; init2 must run before any getter, or
 * the getter throws NotInitializedException.
 */
package com.welroto.netcore;

import android.content.Context;

import com.welroto.R;

public class BuildwiseServerAPIConstants {

    private static String googleMapsApiKey;
    private static String apiVersion;
    private static boolean initialized = false;

    /**
     * Checks the flag, not the value, so once the flag is set the stored value is returned as it
     * is.
     */
    private static <T> T requireInitialized(T value) {
        if (!initialized)
            throw new NotInitializedException();
        return value;
    }

    public static String getApiVersion() {
        return requireInitialized(apiVersion);
    }

    /**
     * A later call re-reads both resources and replaces the values.
     */
    public static void init2(Context context) {
        googleMapsApiKey = context.getString(R.string.GOOGLE_MAPS_API_KEY_WEB);
        apiVersion = context.getString(R.string.API_VERSION);
        initialized = true;
    }

    public static class NotInitializedException extends RuntimeException {
        private NotInitializedException() {
            super("Attempt to access data in BuildwiseServerAPIConstants prior to calling init(Context)");
        }
    }


}
