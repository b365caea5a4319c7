/*
 * Wraps a LocationProvider into a LocationRepository through
 * DriversSearchModule.provideLocationRepository, resolving the provider only when get() runs. The
 * LocationRepository produced here is the type the location interactor factory takes in. The
 * static proxy method skips the Provider lookup, and both paths reject a null repository.
 */
package com.welroto.features.driverssearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.locationprovider.domain.LocationRepository;

import javax.inject.Provider;

public final class DriversSearchModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final DriversSearchModule module;

  /**
   * Despite its name, this field holds a Provider of LocationProvider, not a LocationProvider.
   * Calling get() on it yields the object passed to the module.
   */
  private final Provider<LocationProvider> locationProvider;

  public DriversSearchModule_ProvideLocationRepositoryFactory(DriversSearchModule module,
      Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationRepository get() {
    return Preconditions.checkNotNull(module.provideLocationRepository(locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriversSearchModule_ProvideLocationRepositoryFactory create(
      DriversSearchModule module, Provider<LocationProvider> locationProvider) {
    return new DriversSearchModule_ProvideLocationRepositoryFactory(module, locationProvider);
  }

  public static LocationRepository proxyProvideLocationRepository(DriversSearchModule instance,
      LocationProvider locationProvider) {
    return Preconditions.checkNotNull(instance.provideLocationRepository(locationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
