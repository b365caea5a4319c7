/*
 * Creates the dialog-scoped injector for the add-card screen, whose only injection target is
 * AddCardFragment.
 */
package com.welroto.features.addcard.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.addcard.presentation.AddCardFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.DialogScope
public abstract class AddCardComponent {

    /**
     * Builds a fresh component on each call, so each call gets its own scoped repository,
     * interactor and presenter. The flag is stored in AddCardModule. The FeatureModule built from
     * featureCache is accepted by the builder but not kept.
     */
    public static AddCardComponent build(ComponentInterfaces.ApplicationProvider appComponent,
                                         FeatureCache featureCache,
                                         boolean isAddCardAsDefaultPay) {
        AddCardModule addCardModule = new AddCardModule(isAddCardAsDefaultPay);
        FeatureModule featureModule = new FeatureModule(featureCache);

        return DaggerAddCardComponent
                .builder()
                .addCardModule(addCardModule)
                .featureModule(featureModule)
                .applicationProvider(appComponent)
                .build();
    }

    public abstract void inject(AddCardFragment addCardFragment);
}
