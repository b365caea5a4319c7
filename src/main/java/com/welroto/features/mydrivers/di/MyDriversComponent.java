/*
 * Gives MyDriversFragment a way to build and inject its dependency graph. build() wraps the given
 * FeatureCache in a FeatureModule and assembles a generated component with a new MyDriversModule.
 */
package com.welroto.features.mydrivers.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.mydrivers.presentation.MyDriversFragment;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class MyDriversComponent {

    /**
     * Each call returns a separate component, so repositories and presenters are never shared
     * between two calls, even when they are given the same cache.
     */
    public static MyDriversComponent build(final ApplicationProvider applicationProvider, final FeatureCache featureCache) {
        final MyDriversModule myDriversModule = new MyDriversModule();
        final FeatureModule featureModule = new FeatureModule(featureCache);
        return DaggerMyDriversComponent
                .builder()
                .myDriversModule(myDriversModule)
                .featureModule(featureModule)
                .applicationProvider(applicationProvider)
                .build();
    }

    /**
     * It must be called on a fragment before its injected presenter or feature APIs are used.
     */
    public abstract void inject(final MyDriversFragment fragment);
}
