/*
 * A Factory that builds an AuthHttpApi on each get call: it pulls an ApiClient from its Provider
 * and passes it to ApiModule.createAuthApi. Nothing is cached here, so whether instances are
 * reused depends on the Provider and the client.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.AuthHttpApi;
import com.welroto.modules.core.modules.network.ApiClient;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthHttpApi> {
  private final ApiModule module;
  private final Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideAuthApiFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AuthHttpApi get() {
    return provideAuthApi();
  }

  public AuthHttpApi provideAuthApi() {
    // The result is checked at once, so a null from the module throws a NullPointerException here
    // rather than reaching the caller.
    return Preconditions.checkNotNull(module.createAuthApi(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideAuthApiFactory create(ApiModule module, Provider<ApiClient> apiClientProvider) {
    return new ApiModule_ProvideAuthApiFactory(module, apiClientProvider);
  }
}
