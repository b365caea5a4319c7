/*
 * Entry point for dependency injection on the change-payment screen. build wraps the cache and
 * order id in a ChangePaymentModule, pairs it with the application provider and returns a
 * component whose inject fills a ChangePaymentFragment.
 */
package com.welroto.features.changepayment.di;

import com.welroto.di.Scopes;
import com.welroto.features.changepayment.presentation.ChangePaymentFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class ChangePaymentComponent {

    public static ChangePaymentComponent build(ComponentInterfaces.ApplicationProvider applicationProvider, FeatureCache cache, long orderId) {
        ChangePaymentModule module = new ChangePaymentModule(cache, orderId);
        return DaggerChangePaymentComponent.builder()
                .changePaymentModule(module)
                .applicationProvider(applicationProvider)
                .build();
    }

    public abstract void inject(ChangePaymentFragment fragment);

}
