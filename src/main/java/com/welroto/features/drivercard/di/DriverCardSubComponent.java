/*
 * Declares the fragment-scoped graph that injects a DriverInfoFragment; DaggerDriverCardComponent
 * supplies its implementation.
 */
package com.welroto.features.drivercard.di;

import com.welroto.di.Scopes;
import com.welroto.features.drivercard.presentation.DriverInfoFragment;

@Scopes.FragmentScope
public abstract class DriverCardSubComponent {

    public abstract void inject(DriverInfoFragment driverInfoFragment);

}
