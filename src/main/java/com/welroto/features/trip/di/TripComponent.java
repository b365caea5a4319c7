/*
 * Declares the trip screen's injector and a static helper that creates it: build wraps the cache
 * and request id in a new TripModule and passes it, with the ApplicationProvider, to the generated
 * builder.
 */
package com.welroto.features.trip.di;

import com.welroto.di.Scopes;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.Cache;

@Scopes.FragmentScope
public abstract class TripComponent {

    public abstract void inject(TripFragment fragment);


    public static TripComponent build(ComponentInterfaces.ApplicationProvider applicationProvider, Cache cache, long idRequest) {
        TripModule tripModule = new TripModule(cache, idRequest);
        return DaggerTripComponent.builder()
                                  .tripModule(tripModule)
                                  .applicationProvider(applicationProvider)
                                  .build();

    }

}
