/*
 * Supplies LocationRepository by passing a LocationProvider, resolved on each get call, to the
 * module. The static create method builds the factory, and the proxy method takes an
 * already-resolved provider. Both paths throw NullPointerException if the module returns null.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.locationprovider.domain.LocationRepository;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideLocationRepositoryFactory
    implements Factory<LocationRepository> {
  private final ChooseAddressModule module;

  /**
   * Source of the LocationProvider handed to the module.
   */
  private final Provider<LocationProvider> locationProvider;

  public ChooseAddressModule_ProvideLocationRepositoryFactory(
      ChooseAddressModule module, Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationRepository get() {
    // Each call builds a new repository around the currently provided LocationProvider.
    return Preconditions.checkNotNull(
        module.provideLocationRepository(locationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseAddressModule_ProvideLocationRepositoryFactory create(
      ChooseAddressModule module, Provider<LocationProvider> locationProvider) {
    return new ChooseAddressModule_ProvideLocationRepositoryFactory(module, locationProvider);
  }

  /**
   * Calls the module with an already-resolved LocationProvider and does not use a Provider.
   */
  public static LocationRepository proxyProvideLocationRepository(
      ChooseAddressModule instance, LocationProvider locationProvider) {
    return Preconditions.checkNotNull(
        instance.provideLocationRepository(locationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
