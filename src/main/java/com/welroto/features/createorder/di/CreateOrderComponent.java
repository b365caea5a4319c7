/*
 * Builds the fragment-scoped dependency graph for the create-order screen and uses it to inject a
 * CreateOrderFragment.
 */
package com.welroto.features.createorder.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.createorder.OrderConfiguration;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class CreateOrderComponent {

    /**
     * Each argument fills one builder slot. The application provider goes in directly, the cache
     * is wrapped in a FeatureModule, and the order configuration is stored in a CreateOrderModule
     * for later mapping into the repository.
     */
    public static CreateOrderComponent build(final ComponentInterfaces.ApplicationProvider componentProvider,
                                             final FeatureCache featureCache,
                                             final OrderConfiguration orderConfiguration) {

        final CreateOrderModule createOrderModule =
                new CreateOrderModule(orderConfiguration);

        return DaggerCreateOrderComponent.builder()
                .applicationProvider(componentProvider)
                .createOrderModule(createOrderModule)
                .featureModule(new FeatureModule(featureCache))
                .build();
    }

    public abstract void inject(final CreateOrderFragment fragment);
}
