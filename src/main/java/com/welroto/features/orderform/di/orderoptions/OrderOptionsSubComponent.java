/*
 * Declares a component carrying the child-fragment scope annotation, whose one method takes an
 * OrderOptionsFragment to inject.
 */
package com.welroto.features.orderform.di.orderoptions;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsFragment;

@Scopes.ChildFragmentScope
public abstract class OrderOptionsSubComponent {

    public abstract void  inject(OrderOptionsFragment orderFragment);

}
