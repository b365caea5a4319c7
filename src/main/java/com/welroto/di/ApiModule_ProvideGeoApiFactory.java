/*
 * A Factory that builds a GeoApi on each get call from a WspClient taken from its Provider, passed
 * through ApiModule.createGeoApi. The factory keeps no built API between calls.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.GeoApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideGeoApiFactory implements Factory<GeoApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideGeoApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public GeoApi get() {
    return provideGeoApi();
  }

  public GeoApi provideGeoApi() {
    // A new WspClient lookup happens on every call, and a null GeoApi from the module throws a
    // NullPointerException here.
    return Preconditions.checkNotNull(module.createGeoApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideGeoApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideGeoApiFactory(module, wspClientProvider);
  }
}
