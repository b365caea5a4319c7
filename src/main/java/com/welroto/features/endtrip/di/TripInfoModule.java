/*
 * Assembles the trip-info screen in three steps: a repository built from a UserApi, cache,
 * TripInfoEntity and preferences; an interactor wrapping that repository; and a presenter
 * combining the interactor with a navigator, an event logger and EndTripInnerFeatureApi. All three
 * carry FragmentScope.
 */
package com.welroto.features.endtrip.di;

import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.data.TripInfoRepositoryImpl;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.TripInfoInteractorImpl;
import com.welroto.features.endtrip.domain.TripInfoRepository;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.TripInfoInteractor;
import com.welroto.features.endtrip.presentation.TripInfoPresenter;
import com.welroto.features.endtrip.presentation.TripInfoPresenterImpl;
import com.welroto.features.endtrip.presentation.TripInfoView;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;

class TripInfoModule {

    /**
     * The four inputs go to TripInfoRepositoryImpl in the order received, so changes here must
     * track that constructor.
     */
    @Scopes.FragmentScope
    TripInfoRepository provideTripRepository(UserApi userApi, Cache cache, TripInfoEntity tripInfoEntity, PreferenceManager preferenceManager) {
        return new TripInfoRepositoryImpl(userApi, cache, tripInfoEntity, preferenceManager);
    }

    @Scopes.FragmentScope
    TripInfoInteractor provideTripInfoInteractor(TripInfoRepository repository) {
        return new TripInfoInteractorImpl(repository);
    }

    @Scopes.FragmentScope
    TripInfoPresenter provideTripInfoPresenter(TripInfoInteractor interactor, EndTripNavigator navigator,
                                               EventLogger logger, EndTripInnerFeatureApi api) {
        // Each presenter starts with its own new TripInfoView.EMPTY instance and receives the
        // logger and feature API alongside the interactor and navigator.
        return new TripInfoPresenterImpl(new TripInfoView.EMPTY(), interactor, navigator, logger, api);
    }
}
