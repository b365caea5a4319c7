/*
 * Decides whether a location is mocked. On APIs that have isFromMockProvider it asks the location
 * itself. Otherwise it reports the global allow-mock-locations setting, where "1" means enabled.
 */
package com.welroto.util;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

public class SystemUtils {

    public static boolean isMockLocation(Context context, Location currentLocation){
        boolean isMock = false;
        if (BuildUtils.hasMockProviderApi()) {
            // currentLocation must be non-null on this path.
            isMock = currentLocation.isFromMockProvider();
        } else {
            String mockLocationProvider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            // A null setting value would throw NullPointerException here.
            isMock = mockLocationProvider.equals("1");
        }
        return isMock;
    }
}
