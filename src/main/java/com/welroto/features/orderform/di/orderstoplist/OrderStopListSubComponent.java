/*
 * Child-fragment-scoped component whose inject method supplies the dependencies of an
 * OrderStopListFragment.
 */
package com.welroto.features.orderform.di.orderstoplist;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListFragment;

@Scopes.ChildFragmentScope
public abstract class OrderStopListSubComponent {

  public abstract void inject(OrderStopListFragment fragment);
}
