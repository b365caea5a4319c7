/*
 * Declares the fragment-scoped login component, with a single inject entry point and a static
 * build helper that assembles it from an application provider and a feature cache.
 */
package com.welroto.features.login.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.login.presentation.LoginFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class LoginComponent {

    public abstract void inject(LoginFragment fragment);

    /**
     * Every call creates new modules and a new component, so cached objects are never shared
     * between calls.
     */
    public static LoginComponent build(ComponentInterfaces.ApplicationProvider provider, FeatureCache featureCache) {
        LoginModule module = new LoginModule();
        FeatureModule featureModule = new FeatureModule(featureCache);
        return DaggerLoginComponent.builder().loginModule(module).featureModule(featureModule).applicationProvider(provider).build();
    }

}
