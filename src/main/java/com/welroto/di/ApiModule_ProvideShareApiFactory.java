/*
 * A Factory that builds a ShareHttpApi on each get call by taking an ApiClient, not a WspClient,
 * from its Provider and passing it to ApiModule.createShareApi. No built instance is kept.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.ShareHttpApi;
import com.welroto.modules.core.modules.network.ApiClient;

import javax.inject.Provider;

public final class ApiModule_ProvideShareApiFactory implements Factory<ShareHttpApi> {
  private final ApiModule module;
  private final Provider<ApiClient> apiClientProvider;

  public ApiModule_ProvideShareApiFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ShareHttpApi get() {
    return provideShareApi();
  }

  public ShareHttpApi provideShareApi() {
    // The ApiClient is fetched from the Provider on every call; a null result from the module
    // throws a NullPointerException here.
    return Preconditions.checkNotNull(module.createShareApi(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideShareApiFactory create(ApiModule module, Provider<ApiClient> apiClientProvider) {
    return new ApiModule_ProvideShareApiFactory(module, apiClientProvider);
  }
}
