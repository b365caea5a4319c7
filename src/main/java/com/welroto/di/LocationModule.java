/*
 * Creates a LocationProvider by wrapping the given Android Context in a new LocationProviderImpl
 * on each call. Nothing is cached here.
 */
package com.welroto.di;

import android.content.Context;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.locationprovider.LocationProviderImpl;

public class LocationModule {

    LocationProvider provideLocationProvider(Context context) {
        return new LocationProviderImpl(context);
    }
}
