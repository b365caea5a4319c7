/*
 * Declares the component that injects NavigationActivity. build() assembles it through the
 * DaggerNavigationComponent builder from an empty NavigationModule and the given
 * ApplicationProvider, and fails if the provider is null.
 */
package com.welroto.features.navigation.di;

import com.welroto.di.Scopes;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.ui.activity.NavigationActivity;

/**
 * Dagger NavigationComponent.
 */

@Scopes.FragmentScope
public abstract class NavigationComponent {

    public static NavigationComponent build(ComponentInterfaces.ApplicationProvider applicationProvider) {
        return DaggerNavigationComponent.builder()
                .navigationModule(new NavigationModule())
                .applicationProvider(applicationProvider)
                .build();
    }

    public abstract void inject(NavigationActivity orderFormActivity);

}
