/*
 * Entry point for building the change-trip-points object graph for one fragment. build wraps the
 * cache and order id in a new module and hands it and the application provider to the builder. The
 * returned component's inject then fills a ChangeTripPointsFragment.
 */
package com.welroto.features.changetrippoints.di;

import com.welroto.di.Scopes;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class ChangeTripPointsComponent {

    public static ChangeTripPointsComponent build(
            ComponentInterfaces.ApplicationProvider applicationProvider,
            FeatureCache featureCache,
            long orderId
    ) {
        final ChangeTripPointsModule changeTripPointsModule = new ChangeTripPointsModule(
                featureCache, orderId
        );
        // Both builder inputs must be set, or Builder.build throws IllegalStateException.
        return DaggerChangeTripPointsComponent.builder()
                .changeTripPointsModule(changeTripPointsModule)
                .applicationProvider(applicationProvider)
                .build();
    }

    public abstract void inject(ChangeTripPointsFragment fragment);
}
