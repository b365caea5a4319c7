/*
 * A Factory that produces the WspApi on each get call by asking its Provider for a WspClient and
 * passing it to ApiModule.createWspApi. No built API is cached here.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideWspApiFactory implements Factory<WspApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideWspApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public WspApi get() {
    return provideWspApi();
  }

  public WspApi provideWspApi() {
    // If createWspApi returns null, checkNotNull throws a NullPointerException here, so get never
    // returns null.
    return Preconditions.checkNotNull(module.createWspApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideWspApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideWspApiFactory(module, wspClientProvider);
  }
}
