/*
 * Supplies the feature's repository, interactor and presenter, each built directly from its
 * inputs. The cache and order id fixed at construction go into the repository, and the repository
 * feeds the interactor. The interactor, together with the inner API, feeds the presenter, so the
 * three methods form one chain that the factory classes call in that order.
 */
package com.welroto.features.changetrippoints.di;

import com.welroto.api.OrderApi;
import com.welroto.di.Scopes;
import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.changetrippoints.data.ChangeTripPointsRepositoryImpl;
import com.welroto.features.changetrippoints.domain.ChangeTripPointsInteractorImpl;
import com.welroto.features.changetrippoints.domain.ChangeTripPointsRepository;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsInteractor;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsPresenter;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsPresenterImpl;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsView;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

public class ChangeTripPointsModule {

    private final FeatureCache mCache;
    /**
     * Passed unchanged to the repository, tying every repository this module builds to one order.
     */
    private long mOrderId;

    public ChangeTripPointsModule(FeatureCache cache, long orderId) {
        this.mCache = cache;
        mOrderId = orderId;
    }

    @Scopes.FragmentScope
    ChangeTripPointsRepository provideChangePaymentRepository(
            PreferenceManager preferenceManager,
            OrderApi changeTripPointsApi
    ) {
        return new ChangeTripPointsRepositoryImpl(
                mCache,
                preferenceManager,
                changeTripPointsApi,
                mOrderId
        );
    }

    @Scopes.FragmentScope
    ChangeTripPointsInteractor provideChangePaymentInteractor(
            ChangeTripPointsRepository repository
    ) {
        return new ChangeTripPointsInteractorImpl(repository);
    }

    @Scopes.FragmentScope
    ChangeTripPointsPresenter provideChangePaymentPresenter(
            ChangeTripPointsInteractor interactor,
            ChangeTripPointsFeatureInnerApi selectPointFeatureInnerApi
    ) {
        // The presenter is constructed with a new ChangeTripPointsView.EMPTY as its view; no
        // fragment view is passed here.
        return new ChangeTripPointsPresenterImpl(
                new ChangeTripPointsView.EMPTY(),
                interactor,
                selectPointFeatureInnerApi
        );
    }
}
