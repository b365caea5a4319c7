/*
 * Lets Dagger obtain a LocationInteractor by reading the location repository from its provider and
 * passing it to CreateOrderModule.provideLocationInteractor. A null result is rejected with a
 * NullPointerException.
 */
package com.welroto.features.createorder.di;

import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CreateOrderModule_ProvideLocationInteractorFactory implements Factory<LocationInteractor> {
    private final CreateOrderModule module;

    // This provider is read only when get() runs, not at construction.
    private final Provider<LocationRepository> locationRepositoryProvider;

    public CreateOrderModule_ProvideLocationInteractorFactory(CreateOrderModule module,
                                                              Provider<LocationRepository> locationRepositoryProvider) {
        this.module = module;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    @Override
    public LocationInteractor get() {
        return Preconditions.checkNotNull(module.provideLocationInteractor(locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CreateOrderModule_ProvideLocationInteractorFactory create(
            CreateOrderModule module, Provider<LocationRepository> locationRepositoryProvider) {
        return new CreateOrderModule_ProvideLocationInteractorFactory(module, locationRepositoryProvider);
    }

    // This calls the module with an existing repository and applies the same null check.
    public static LocationInteractor proxyProvideLocationInteractor(CreateOrderModule module,
                                                                    LocationRepository locationRepository) {
        return Preconditions.checkNotNull(module.provideLocationInteractor(locationRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
