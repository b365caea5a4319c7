// Stand-in for play-services-maps' MapsInitializer (the served one needs the Google Play services app): keeps
// the application context for BitmapDescriptorFactory.fromResource.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns ConnectionResult.SUCCESS (0). */
    public static synchronized int initialize(Context context) {
        BitmapDescriptorFactory.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return 0;
    }
}
