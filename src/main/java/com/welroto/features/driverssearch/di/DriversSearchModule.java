/*
 * Tells Dagger how to create the drivers search objects for one order. It carries the order id and
 * departure location given to its constructor into the repository. The presenter depends on the
 * interactor, which depends on the repository. In DaggerDriversSearchComponent each of these three
 * is created once per component.
 */
package com.welroto.features.driverssearch.di;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.driverssearch.data.DriversSearchRepositoryImpl;
import com.welroto.features.driverssearch.domain.DriversSearchInteractorImpl;
import com.welroto.features.driverssearch.domain.DriversSearchRepository;
import com.welroto.features.driverssearch.presentation.DriversSearchInteractor;
import com.welroto.features.driverssearch.presentation.DriversSearchPresenter;
import com.welroto.features.driverssearch.presentation.DriversSearchPresenterImpl;
import com.welroto.features.driverssearch.presentation.DriversSearchView;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.data.LocationRepositoryImpl;
import com.welroto.modules.locationprovider.domain.LocationInteractorImpl;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import dagger.Module;
import dagger.Provides;

@Module
class DriversSearchModule {

	/**
	 * Fixed per module instance and passed unchanged to every repository this module creates.
	 */
	private final long mOrderId;
	private final LatLng mDepartureLocation;

	DriversSearchModule(long orderId, LatLng departureLocation) {

		mOrderId = orderId;
		mDepartureLocation = departureLocation;
	}

	@Provides
	@Scopes.FragmentScope
	DriversSearchPresenter provideDriversSearchPresenter(DriversSearchInteractor interactor,
	                                                     EventLogger eventLogger,
	                                                     DriversSearchInnerFeatureApi driversSearchInnerFeatureApi) {

		// The presenter is constructed with a DriversSearchView.EMPTY instance rather than null,
		// together with the interactor, event logger and cancel-order channel.
		return new DriversSearchPresenterImpl(new DriversSearchView.EMPTY(), interactor, eventLogger, driversSearchInnerFeatureApi);
	}

	@Provides
	@Scopes.FragmentScope
	DriversSearchRepository provideDriversSearchRepository(Context context,
	                                                       UserApi userApi,
	                                                       PreferenceManager preferenceManager,
	                                                       OrderApi orderApi) {

		// Argument order differs from this method's parameters. The constructor takes context,
		// preferences, user API and order API, then the module's order id and departure location.
		return new DriversSearchRepositoryImpl(context, preferenceManager, userApi, orderApi, mOrderId, mDepartureLocation);
	}

	@Provides
	@Scopes.FragmentScope
	DriversSearchInteractor provideDriversSearchInteractor(DriversSearchRepository repository) {

		// Receives the scoped repository, so the interactor works on the same order id as the
		// repository.
		return new DriversSearchInteractorImpl(repository);
	}

	@Provides
	@Scopes.FragmentScope
	LocationInteractor provideLocationInteractor(LocationRepository repository) {

		return new LocationInteractorImpl(repository);
	}

	@Provides
	@Scopes.FragmentScope
	LocationRepository provideLocationRepository(LocationProvider locationProvider) {

		return new LocationRepositoryImpl(locationProvider);
	}
}
