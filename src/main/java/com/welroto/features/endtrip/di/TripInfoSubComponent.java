/*
 * Fragment-scoped injector whose inject call fills the dependencies of a TripInfoFragment.
 */
package com.welroto.features.endtrip.di;

import com.welroto.di.Scopes;
import com.welroto.features.endtrip.presentation.TripInfoFragment;

@Scopes.FragmentScope
public abstract class TripInfoSubComponent {

    public abstract void inject(TripInfoFragment fragment);
}
