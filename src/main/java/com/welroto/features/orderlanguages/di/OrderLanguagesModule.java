/*
 * Supplies the languages dialog's repository, interactor and presenter, each marked dialog-scoped,
 * and holds the language list the caller passed in. The repository gets that list as its defaults
 * after two mappings: first from presentation Language to LanguageDomain, then to LanguageEntity.
 * The presenter gets the interactor and the inner feature API, whose only method publishes a
 * language list.
 */
package com.welroto.features.orderlanguages.di;

import com.welroto.api.OrderApi;
import com.welroto.di.Scopes;
import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.orderlanguages.data.OrderLanguagesRepositoryImpl;
import com.welroto.features.orderlanguages.domain.OrderLanguagesInteractorImpl;
import com.welroto.features.orderlanguages.domain.OrderLanguagesRepository;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderlanguages.domain.dto.OrderLanguagesDomainMapper;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesInteractor;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesPresenter;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesPresenterImpl;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesView;
import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.features.orderlanguages.presentation.dto.OrderLanguagesMapper;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import java.util.List;

/* package */ class OrderLanguagesModule {
    private final List<Language> mLanguages;

    public OrderLanguagesModule(List<Language> languages) {
        mLanguages = languages;
    }

    @Scopes.DialogScope
    /* package */ OrderLanguagesRepository provideOrderLanguagesRepository(OrderApi createOrderApi,
                                                                           PreferenceManager preferenceManager,
                                                                           FeatureCache featureCache) {
        // mLanguages is read and mapped each time this method runs, not when the module is
        // created. Through the scoped provider, that happens once per component.
        List<LanguageDomain> languageDomains = OrderLanguagesMapper.mapLanguageListToLanguageDomainList(mLanguages);
        return new OrderLanguagesRepositoryImpl(preferenceManager, createOrderApi, featureCache,
                OrderLanguagesDomainMapper.mapLanguageDomainListToLanguageEntityList(languageDomains));
    }

    @Scopes.DialogScope
    /* package */ OrderLanguagesInteractor provideOrderLanguagesInteractor(OrderLanguagesRepository repository) {
        return new OrderLanguagesInteractorImpl(repository);
    }

    @Scopes.DialogScope
    /* package */ OrderLanguagesPresenter provideOrderLanguagesPresenter(OrderLanguagesInteractor interactor,
                                                                         OrderLanguagesInnerFeatureApi orderLanguagesInnerFeatureApi) {
        // A new OrderLanguagesView.EMPTY is created on each call, so presenters from different
        // components never share a view object.
        return new OrderLanguagesPresenterImpl(new OrderLanguagesView.EMPTY(), interactor, orderLanguagesInnerFeatureApi);
    }
}
