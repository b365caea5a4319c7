/*
 * Creates a LocationInteractor for the drivers-search feature. It passes a LocationRepository,
 * taken from an injected Provider, to DriversSearchModule.provideLocationInteractor. get()
 * resolves the repository on each call, and the static proxy method does the same with a
 * repository supplied directly. A null interactor from the module causes a NullPointerException on
 * either path.
 */
package com.welroto.features.driverssearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class DriversSearchModule_ProvideLocationInteractorFactory implements Factory<LocationInteractor> {
  private final DriversSearchModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public DriversSearchModule_ProvideLocationInteractorFactory(DriversSearchModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationInteractor get() {
    // Each call resolves the repository and calls the module again. Any sharing of instances comes
    // only from how the repository Provider is scoped.
    return Preconditions.checkNotNull(module.provideLocationInteractor(locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriversSearchModule_ProvideLocationInteractorFactory create(
      DriversSearchModule module, Provider<LocationRepository> locationRepositoryProvider) {
    return new DriversSearchModule_ProvideLocationInteractorFactory(module, locationRepositoryProvider);
  }

  public static LocationInteractor proxyProvideLocationInteractor(DriversSearchModule instance,
      LocationRepository locationRepository) {
    return Preconditions.checkNotNull(instance.provideLocationInteractor(locationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
