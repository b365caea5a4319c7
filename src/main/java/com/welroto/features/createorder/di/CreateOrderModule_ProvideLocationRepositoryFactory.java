/*
 * Lets Dagger obtain a LocationRepository by reading the LocationProvider from its provider and
 * passing it to CreateOrderModule.provideLocationRepository. A null result is rejected with a
 * NullPointerException.
 */
package com.welroto.features.createorder.di;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.locationprovider.domain.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CreateOrderModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
    private final CreateOrderModule module;

    // Despite the field's name, this holds a Provider of the LocationProvider, not the
    // LocationProvider itself.
    private final Provider<LocationProvider> locationProvider;

    public CreateOrderModule_ProvideLocationRepositoryFactory(CreateOrderModule module,
                                                              Provider<LocationProvider> locationProvider) {
        this.module = module;
        this.locationProvider = locationProvider;
    }

    @Override
    public LocationRepository get() {
        return Preconditions.checkNotNull(module.provideLocationRepository(locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CreateOrderModule_ProvideLocationRepositoryFactory create(
            CreateOrderModule module, Provider<LocationProvider> locationProvider) {
        return new CreateOrderModule_ProvideLocationRepositoryFactory(module, locationProvider);
    }

    // This calls the module with an existing LocationProvider, with the same null check.
    public static LocationRepository proxyProvideLocationRepository(CreateOrderModule module,
                                                                    LocationProvider locationProvider) {
        return Preconditions.checkNotNull(module.provideLocationRepository(locationProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
