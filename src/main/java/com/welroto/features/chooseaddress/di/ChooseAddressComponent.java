/*
 * Builds the fragment-scoped dependency graph for the choose-address screen and injects it into
 * ChooseAddressFragment.
 */
package com.welroto.features.chooseaddress.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.chooseaddress.presentation.ChooseAddressFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class ChooseAddressComponent {
    /**
     * Each call wraps the given ChooseAddress in a new module and the cache in a new
     * FeatureModule, so every component built here carries its own start state.
     */
    public static ChooseAddressComponent build(ComponentInterfaces.ApplicationProvider applicationProvider, ChooseAddress chooseAddress, FeatureCache featureCache) {
        ChooseAddressModule chooseAddressModule = new ChooseAddressModule(chooseAddress);

        return DaggerChooseAddressComponent.builder()
                .chooseAddressModule(chooseAddressModule)
                .applicationProvider(applicationProvider)
                .featureModule(new FeatureModule(featureCache))
                .build();
    }

    /**
     * Fills the fragment's injected members from this graph; call it on a fragment after build has
     * returned the component.
     */
    public abstract void inject(ChooseAddressFragment chooseAddressFragment);
}
