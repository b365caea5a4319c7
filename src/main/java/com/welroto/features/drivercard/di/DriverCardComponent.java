/*
 * Entry point for building the driver card graph. build wraps the fragment manager, opening screen
 * and driver id in a DriverCardModule, wraps the cache in a FeatureModule, and hands both with the
 * application provider to DaggerDriverCardComponent's builder. The returned component injects
 * DriverCardActivity and produces subcomponents for DriverInfoFragment.
 */
package com.welroto.features.drivercard.di;

import android.support.v4.app.FragmentManager;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

@Scopes.ActivityScope
public abstract class DriverCardComponent{
    public static DriverCardComponent build(ApplicationProvider applicationProvider,
                                            FragmentManager fragmentManager, OpenFrom openFrom,
                                            long driverId, FeatureCache cache){
        // A null applicationProvider fails in the builder's setter with NullPointerException
        // before build is reached.
        DriverCardModule driverCardModule = new DriverCardModule(fragmentManager, openFrom, driverId);

        return DaggerDriverCardComponent.builder()
                .applicationProvider(applicationProvider)
                .driverCardModule(driverCardModule)
                .featureModule(new FeatureModule(cache))
                .build();
    }

    public abstract DriverCardSubComponent buildDriverInfoSubComponent();

    public abstract void inject(DriverCardActivity driverCardActivity);
}
