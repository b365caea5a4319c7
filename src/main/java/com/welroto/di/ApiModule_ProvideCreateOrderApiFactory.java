/*
 * A Factory that produces an OrderApi on each get call by taking a WspClient from its Provider and
 * passing it to ApiModule.createOrderApi. The factory holds no instance of its own between calls.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideCreateOrderApiFactory implements Factory<OrderApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideCreateOrderApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public OrderApi get() {
    return provideOrderApi();
  }

  public OrderApi provideOrderApi() {
    // The client is fetched from the Provider before the module method runs; a null result fails
    // in checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(module.createOrderApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideCreateOrderApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideCreateOrderApiFactory(module, wspClientProvider);
  }
}
