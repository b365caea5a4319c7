/*
 * Injection entry point for OrderChildSeatFragment, with the same child-fragment scope as the
 * module's provide methods.
 */
package com.welroto.features.orderform.di.orderchildseat;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatFragment;

@Scopes.ChildFragmentScope
public abstract class OrderChildSeatSubComponent {
    public abstract void inject(OrderChildSeatFragment orderChildSeatFragment);
}
