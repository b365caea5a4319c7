/*
 * Produces a LocationRepository by resolving a LocationProvider and passing it to
 * SelectPointModule.provideLocationRepository. Each get() call builds a new repository; the
 * component's DoubleCheck wrapper makes it one per component. A null from the module fails with
 * NullPointerException.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;
import com.welroto.modules.locationprovider.domain.LocationRepository;

import javax.inject.Provider;

public final class SelectPointModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final SelectPointModule module;

  private final Provider<LocationProvider> locationProvider;

  public SelectPointModule_ProvideLocationRepositoryFactory(SelectPointModule module, Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationRepository get() {
    // The location provider is fetched again on each call, and the component's adapter asks the
    // application provider every time.
    return Preconditions.checkNotNull(module.provideLocationRepository(locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectPointModule_ProvideLocationRepositoryFactory create(SelectPointModule module, Provider<LocationProvider> locationProvider) {
    return new SelectPointModule_ProvideLocationRepositoryFactory(module, locationProvider);
  }

  /**
   * Bypasses the provider and calls the module with a given location provider, applying the same
   * non-null check.
   */
  public static LocationRepository proxyProvideLocationRepository(SelectPointModule instance, LocationProvider locationProvider) {
    return Preconditions.checkNotNull(instance.provideLocationRepository(locationProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
