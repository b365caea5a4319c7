/*
 * Scope-annotated abstract class declaring the inject entry point for OrderPromoCodeFragment,
 * matching OrderPromoCodeModule's scope annotation.
 */
package com.welroto.features.orderform.di.orderpromo;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeFragment;

@Scopes.ChildFragmentScope
public abstract class OrderPromoCodeSubComponent {

    public abstract void inject(OrderPromoCodeFragment fragment);
}
