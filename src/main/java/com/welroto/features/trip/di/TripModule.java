/*
 * Supplies the trip feature's repository, interactor and presenter to DaggerTripComponent, which
 * calls these methods through factories and caches each result per component. The Cache and
 * request id given at construction are the only per-screen inputs: the Cache goes into
 * TripRepositoryImpl and the request id into TripInteractorImpl. The presenter is created with a
 * TripView.EMPTY view.
 */
package com.welroto.features.trip.di;

import com.welroto.api.OrderApi;
import com.welroto.api.TripApi;
import com.welroto.di.Scopes;
import com.welroto.features.trip.api.TripInnerFeatureApi;
import com.welroto.features.trip.data.TripRepositoryImpl;
import com.welroto.features.trip.domain.TripInteractorImpl;
import com.welroto.features.trip.domain.TripRepository;
import com.welroto.features.trip.presentation.TripInteractor;
import com.welroto.features.trip.presentation.TripPresenter;
import com.welroto.features.trip.presentation.TripPresenterImpl;
import com.welroto.features.trip.presentation.TripView;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;

public class TripModule {

    private final Cache mCache;
    /**
     * Passed unchanged to every TripInteractorImpl this module builds.
     */
    private long idRequest;

    public TripModule(Cache cache, long idRequest) {
        mCache = cache;
        this.idRequest = idRequest;
    }

    @Scopes.FragmentScope
    TripInteractor provideTripInteractor(TripRepository repository) {
        return new TripInteractorImpl(repository, idRequest);
    }

    @Scopes.FragmentScope
    TripPresenter provideTripPresenter(TripInteractor interactor,
                                       EventLogger eventLogger,
                                       TripInnerFeatureApi tripInnerFeatureApi,
                                       ChangePaymentFeatureApi changePaymentFeatureApi,
                                       ChangeTripPointsFeatureApi changeTripPointsFeatureApi) {
        // A new TripView.EMPTY instance is passed as the initial view each time this runs.
        return new TripPresenterImpl(new TripView.EMPTY(), interactor, eventLogger, tripInnerFeatureApi, changePaymentFeatureApi, changeTripPointsFeatureApi);
    }

    @Scopes.FragmentScope
    TripRepository provideTripRepository(PreferenceManager preferenceManager,
                                         BaseResourceManager baseResourceManager,
                                         WspClient wspClient,
                                         TripApi tripApi,
                                         WspApi wspApi,
                                         OrderApi orderApi) {
        // The repository receives the module's own Cache instead of one from the
        // ApplicationProvider, so its stored trip state lives in whatever Cache
        // TripComponent.build was given.
        return new TripRepositoryImpl(preferenceManager, baseResourceManager, mCache, tripApi, wspApi, orderApi);
    }
}
