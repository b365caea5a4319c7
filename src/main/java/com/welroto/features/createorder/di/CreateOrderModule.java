/*
 * Supplies the create-order screen's objects as a chain. The repository is built from platform
 * context, three APIs, preferences, the feature cache and the stored order configuration. The
 * interactor is built from that repository plus a future-rides observer. A location repository and
 * a location interactor sit over the location provider. Finally, a presenter takes both
 * interactors together with the form API, the inner feature API, the event logger and the resource
 * manager. The only state is the configuration passed in at construction, and each provide method
 * constructs a new object whenever it is called.
 */
package com.welroto.features.createorder.di;

import android.content.Context;

import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.createorder.data.CreateOrderRepositoryImpl;
import com.welroto.features.createorder.data.dto.CreateOrderEntityMapper;
import com.welroto.features.createorder.data.dto.OrderConfigurationEntity;
import com.welroto.features.createorder.domain.CreateOrderDomainMapper;
import com.welroto.features.createorder.domain.CreateOrderInteractorImpl;
import com.welroto.features.createorder.domain.CreateOrderRepository;
import com.welroto.features.createorder.domain.dto.OrderConfigurationDomain;
import com.welroto.features.createorder.presentation.CreateOrderInteractor;
import com.welroto.features.createorder.presentation.CreateOrderPresenter;
import com.welroto.features.createorder.presentation.CreateOrderPresenterImpl;
import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.modules.core.features.createorder.OrderConfiguration;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import com.welroto.modules.locationprovider.data.LocationRepositoryImpl;
import com.welroto.modules.locationprovider.domain.LocationInteractorImpl;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

public class CreateOrderModule {

    /**
     * The configuration is held unchanged for the module's lifetime and is read only when the
     * repository is provided.
     */
    private final OrderConfiguration mOrderConfiguration;

    public CreateOrderModule(final OrderConfiguration orderConfiguration) {
        this.mOrderConfiguration = orderConfiguration;
    }

    /**
     * The configuration goes through two conversions, first into its domain form and then into its
     * entity form, so the repository never receives the raw OrderConfiguration. Both conversions
     * run again on every call.
     */
    @Scopes.FragmentScope
    CreateOrderRepository provideCreateOrderRepository(
            final Context context,
            final GeoApi geoApi,
            final OrderApi createOrderApi,
            final UserApi userApi,
            final PreferenceManager preferenceManager,
            final FeatureCache featureCache) {
        final OrderConfigurationDomain orderConfigurationDomain = CreateOrderDomainMapper.
                mapOrderConfigurationToOrderConfigurationDomain(mOrderConfiguration);
        final OrderConfigurationEntity orderConfigurationEntity = CreateOrderEntityMapper.
                mapOrderConfigurationDomainToOrderConfigurationEntity(orderConfigurationDomain);
        return new CreateOrderRepositoryImpl(
                context,
                geoApi,
                createOrderApi,
                userApi,
                preferenceManager,
                featureCache,
                orderConfigurationEntity);
    }

    /**
     * The interactor depends on the repository provided above, so the graph has to be able to
     * supply that repository first.
     */
    @Scopes.FragmentScope
    CreateOrderInteractor provideCreateOrderInteractor(
            final CreateOrderRepository createOrderRepository,
            final FutureRidesObserver futureRidesObserver) {
        return new CreateOrderInteractorImpl(createOrderRepository, futureRidesObserver);
    }

    @Scopes.FragmentScope
    LocationInteractor provideLocationInteractor(final LocationRepository locationRepository) {
        return new LocationInteractorImpl(locationRepository);
    }

    /**
     * This wraps the location provider, and provideLocationInteractor consumes the result.
     */
    @Scopes.FragmentScope
    LocationRepository provideLocationRepository(final LocationProvider locationProvider) {
        return new LocationRepositoryImpl(locationProvider);
    }

    @Scopes.FragmentScope
    CreateOrderPresenter provideCreateOrderPresenter(final CreateOrderInteractor createOrderInteractor,
                                                     final LocationInteractor locationInteractor,
                                                     final OrderFormFeatureApi orderFormFeatureApi,
                                                     final CreateOrderInnerFeatureApi createOrderInnerFeatureApi,
                                                     final EventLogger eventLogger,
                                                     final BaseResourceManager baseResourceManager) {
        // The view argument is a new CreateOrderView.EMPTY instance, so no real view is passed at
        // construction. The constructor receives eventLogger before createOrderInnerFeatureApi,
        // which is the reverse of this method's parameter order.
        return new CreateOrderPresenterImpl(new CreateOrderView.EMPTY(),
                createOrderInteractor,
                locationInteractor,
                orderFormFeatureApi,
                eventLogger,
                createOrderInnerFeatureApi, baseResourceManager);
    }
}
