/*
 * Creates the languages dialog's component. build turns the given language list into a module,
 * wraps the feature cache in a FeatureModule, and passes both with the application provider to the
 * builder. inject then sets the dialog's presenter. Each call to build makes a fresh graph, so
 * dialog-scoped objects are shared only within the component it returns.
 */
package com.welroto.features.orderlanguages.di;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesDialog;
import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import java.util.List;

@Scopes.DialogScope
public abstract class OrderLanguagesComponent {
    public static OrderLanguagesComponent build(ComponentInterfaces.ApplicationProvider applicationProvider,
                                                FeatureCache featureCache, List<Language> languageList) {
        // This list becomes the default selection that the repository writes, but only when the
        // cache holds no selection yet.
        OrderLanguagesModule orderLanguagesModule = new OrderLanguagesModule(languageList);
        return DaggerOrderLanguagesComponent
                .builder()
                .orderLanguagesModule(orderLanguagesModule)
                .applicationProvider(applicationProvider)
                .featureModule(new FeatureModule(featureCache))
                .build();
    }

    abstract public void inject(OrderLanguagesDialog mOrderLanguagesDialog);
}
