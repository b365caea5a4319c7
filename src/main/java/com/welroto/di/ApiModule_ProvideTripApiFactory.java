/*
 * A Factory that produces a TripApi on each get call by taking a WspClient from its Provider and
 * handing it to ApiModule.createTripApi. The factory holds no built API between calls.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.TripApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideTripApiFactory implements Factory<TripApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideTripApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public TripApi get() {
    return provideTripApi();
  }

  public TripApi provideTripApi() {
    // checkNotNull makes a null from createTripApi fail at once with a NullPointerException
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(module.createTripApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideTripApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideTripApiFactory(module, wspClientProvider);
  }
}
