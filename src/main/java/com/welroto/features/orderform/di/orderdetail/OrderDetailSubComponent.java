/*
 * Declares a component carrying the child-fragment scope annotation, whose one method takes an
 * OrderDetailFragment to inject.
 */
package com.welroto.features.orderform.di.orderdetail;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;

@Scopes.ChildFragmentScope
public abstract class OrderDetailSubComponent {

    public abstract void  inject(OrderDetailFragment orderDetailFragment);

}
