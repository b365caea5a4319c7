/*
 * Declares how the add-driver repository, interactor and presenter are built, each one feeding the
 * next. The repository takes the network API, preferences and cache. The interactor wraps the
 * repository. The presenter takes the interactor, the inner feature API used to report added
 * drivers, and a resource manager.
 */
package com.welroto.features.adddriver.di;

import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;
import com.welroto.features.adddriver.data.AddDriverRepositoryImpl;
import com.welroto.features.adddriver.domain.AddDriverInteractorImpl;
import com.welroto.features.adddriver.domain.AddDriverRepository;
import com.welroto.features.adddriver.presentation.AddDriverInteractor;
import com.welroto.features.adddriver.presentation.AddDriverPresenter;
import com.welroto.features.adddriver.presentation.AddDriverPresenterImpl;
import com.welroto.features.adddriver.presentation.AddDriverView;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

class AddDriverModule {

    @Scopes.DialogScope
    AddDriverRepository provideAddDriverRepository(UserApi userApi, PreferenceManager preferenceManager, Cache cache) {
        // The argument order differs from this method's parameters, because the constructor takes
        // preferences first.
        return new AddDriverRepositoryImpl(preferenceManager, userApi, cache);
    }

    @Scopes.DialogScope
    AddDriverInteractor provideAddDriverInteractor(AddDriverRepository addDriverRepository) {
        return new AddDriverInteractorImpl(addDriverRepository);
    }

    @Scopes.DialogScope
    AddDriverPresenter provideAddDriverPresenter(AddDriverInteractor addDriverInteractor, AddDriverInnerFeatureApi addDriverInnerFeatureApi, BaseResourceManager resourceManager) {
        // The presenter is built with a new AddDriverView.EMPTY rather than with the dialog, which
        // is not part of this graph.
        return new AddDriverPresenterImpl(new AddDriverView.EMPTY(), addDriverInteractor, addDriverInnerFeatureApi, resourceManager);
    }

}
