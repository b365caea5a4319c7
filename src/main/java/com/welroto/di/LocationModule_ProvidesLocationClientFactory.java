/*
 * Supplies LocationProvider by taking a Context from contextProvider and handing it to
 * LocationModule.provideLocationProvider, which wraps it in a new LocationProviderImpl.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.locationprovider.LocationProvider;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationClientFactory implements Factory<LocationProvider> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationClientFactory(LocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    return provideLocationClient();
  }

  public LocationProvider provideLocationClient() {
    // Construction never calls contextProvider.get(); the Context is requested on each get().
    // Since the module creates a fresh object every time, repeated calls return distinct objects.
    // A null result would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationModule_ProvidesLocationClientFactory create(LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationClientFactory(module, contextProvider);
  }
}
