/*
 * Fragment-scoped holder of one abstract method that takes the add-blacklist fragment for
 * injection.
 */
package com.welroto.features.endtrip.di;

import com.welroto.di.Scopes;
import com.welroto.features.endtrip.presentation.AddBlackListFragment;

@Scopes.FragmentScope
public abstract class AddBlackListSubComponent {

    public abstract void inject(AddBlackListFragment addBlackListFragment);


}
