/*
 * Builds the add-to-blacklist screen's three layers in dependency order. The repository comes from
 * the user API, trip info, preferences and cache. The interactor sits on that repository, and the
 * presenter sits on the interactor, navigator and feature API. Each method creates a new object on
 * every call and is marked fragment-scoped, and one ModelMapper flows into all three.
 */
package com.welroto.features.endtrip.di;

import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.data.AddBlackListRepositoryImpl;
import com.welroto.features.endtrip.data.dto.AddBlackListEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.AddBlackListInteractorImpl;
import com.welroto.features.endtrip.domain.AddBlackListRepository;
import com.welroto.features.endtrip.presentation.AddBlackListInteractor;
import com.welroto.features.endtrip.presentation.AddBlackListPresenter;
import com.welroto.features.endtrip.presentation.AddBlackListPresenterImpl;
import com.welroto.features.endtrip.presentation.AddBlackListView;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import org.modelmapper.ModelMapper;

class AddBlackListModule {
    @Scopes.FragmentScope
    AddBlackListRepository provideAddBlackListRepository(UserApi api, TripInfoEntity entity, PreferenceManager manager,
            Cache cache, ModelMapper mapper) {
        // The repository works on a blacklist view of the trip info
        return new AddBlackListRepositoryImpl(api, mapper.map(entity, AddBlackListEntity.class), manager, cache, mapper);
    }

    @Scopes.FragmentScope
    AddBlackListInteractor provideAddBlackListInteractor(AddBlackListRepository repository, ModelMapper mapper) {
        return new AddBlackListInteractorImpl(repository, mapper);
    }

    @Scopes.FragmentScope
    AddBlackListPresenter provideAddBlackListPresenter(AddBlackListInteractor interactor, EndTripNavigator navigator,
            ModelMapper mapper, EndTripInnerFeatureApi api) {
        // The presenter is handed a new AddBlackListView.EMPTY instance as its view; neither the
        // fragment nor any other view is an argument of this method.
        return new AddBlackListPresenterImpl(new AddBlackListView.EMPTY(), interactor, navigator, mapper, api);
    }
}
