/*
 * Builds the select-point feature's component from an application provider, the point being
 * selected and a feature cache, and injects SelectPointFragment.
 */
package com.welroto.features.selectpoint.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.selectpoint.presentation.SelectPointFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
abstract public class SelectPointComponent {
    public static SelectPointComponent build(ComponentInterfaces.ApplicationProvider applicationProvider,
                                             Point point,
                                             FeatureCache featureCache) {
        // The point is kept by the module and later mapped into the repository's initial state.
        // The cache is wrapped in a FeatureModule, and all three builder inputs are set, so
        // build() does not throw.
        SelectPointModule appModule = new SelectPointModule(point);
        return DaggerSelectPointComponent.builder()
                .selectPointModule(appModule)
                .applicationProvider(applicationProvider)
                .featureModule(new FeatureModule(featureCache))
                .build();
    }

    abstract public void inject(SelectPointFragment fragment);
}
