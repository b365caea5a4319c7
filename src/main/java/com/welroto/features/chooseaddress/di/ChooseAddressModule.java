/*
 * Supplies the choose-address screen's repository, interactors and presenter, starting from a
 * ChooseAddress value held by the module. The repository receives that value converted from
 * presentation form to domain form and then to data form. The interactor wraps the repository. The
 * presenter combines that interactor with a location interactor, which is built on a location
 * repository, and an event logger. Each method takes its dependencies as parameters and is called
 * by the matching factory class in this package.
 */
package com.welroto.features.chooseaddress.di;

import com.welroto.api.GeoApi;
import com.welroto.di.Scopes;
import com.welroto.features.chooseaddress.data.ChooseAddressRepositoryImpl;
import com.welroto.features.chooseaddress.data.dto.ChooseAddressEntity;
import com.welroto.features.chooseaddress.domain.ChooseAddressDomainMapper;
import com.welroto.features.chooseaddress.domain.ChooseAddressInteractorImpl;
import com.welroto.features.chooseaddress.domain.ChooseAddressRepository;
import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.presentation.ChooseAddressInteractor;
import com.welroto.features.chooseaddress.presentation.ChooseAddressPresenter;
import com.welroto.features.chooseaddress.presentation.ChooseAddressPresenterImpl;
import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.features.chooseaddress.presentation.dto.ChooseAddressMapper;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.data.LocationRepositoryImpl;
import com.welroto.modules.locationprovider.domain.LocationInteractorImpl;
import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

public class ChooseAddressModule {
    /**
     * Start value fixed at construction and read only when the repository is provided.
     */
    private final ChooseAddress mChooseAddress;

    public ChooseAddressModule(ChooseAddress chooseAddress) {
        mChooseAddress = chooseAddress;
    }

    @Scopes.FragmentScope
    ChooseAddressRepository provideChooseAddressRepository(GeoApi geoApi, FeatureCache featureCache, PreferenceManager preferenceManager) {
        // The order is required: the entity mapper accepts only the domain object, so the
        // presentation value is mapped to domain form first.
        ChooseAddressDomain chooseAddressDomain = ChooseAddressMapper.mapChooseAddressToChooseAddressDomain(mChooseAddress);
        ChooseAddressEntity chooseAddressEntity = ChooseAddressDomainMapper.mapChooseAddressDomainToChooseAddressEntity(chooseAddressDomain);

        // The repository gets the cache, the geo API, the preferences and the converted start
        // state, in that argument order.
        return new ChooseAddressRepositoryImpl(featureCache, geoApi, preferenceManager, chooseAddressEntity);
    }

    @Scopes.FragmentScope
    LocationInteractor provideLocationInteractor(LocationRepository locationRepository) {
        return new LocationInteractorImpl(locationRepository);
    }

    @Scopes.FragmentScope
    LocationRepository provideLocationRepository(LocationProvider locationProvider) {
        // The location repository reads from the injected LocationProvider;
        // provideLocationInteractor then wraps this repository.
        return new LocationRepositoryImpl(locationProvider);
    }

    @Scopes.FragmentScope
    ChooseAddressInteractor provideChooseAddressInteractor(ChooseAddressRepository chooseAddressRepository) {
        return new ChooseAddressInteractorImpl(chooseAddressRepository);
    }


    @Scopes.FragmentScope
    ChooseAddressPresenter provideChooseAddressPresenterPresenter(ChooseAddressInteractor chooseAddressInteractor,
                                                                  LocationInteractor locationInteractor, EventLogger eventLogger) {
        // The presenter starts with a new ChooseAddressView.EMPTY instance as its view and
        // receives the address interactor, the location interactor and the logger, in that order.
        return new ChooseAddressPresenterImpl(new ChooseAddressView.EMPTY(), chooseAddressInteractor, locationInteractor, eventLogger);
    }
}
