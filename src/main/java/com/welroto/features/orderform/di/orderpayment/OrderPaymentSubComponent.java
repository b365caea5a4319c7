/*
 * Scope-annotated abstract class declaring the inject entry point for OrderPaymentFragment, under
 * the same scope annotation as OrderPaymentModule's methods.
 */
package com.welroto.features.orderform.di.orderpayment;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentFragment;

@Scopes.ChildFragmentScope
public abstract class OrderPaymentSubComponent {

    public abstract void inject(OrderPaymentFragment fragment);
}
