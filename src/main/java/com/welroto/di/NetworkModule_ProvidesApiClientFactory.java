package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.network.ApiClient;

import e.c_2;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApiClientFactory implements Factory<ApiClient> {
  private final NetworkModule module;

  private final Provider<c_2> httpCacheProvider;

  public NetworkModule_ProvidesApiClientFactory(NetworkModule module,
      Provider<c_2> httpCacheProvider) {
    this.module = module;
    this.httpCacheProvider = httpCacheProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public ApiClient provideApiClient() {
    return Preconditions.checkNotNull(
        module.provideApiClient(httpCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesApiClientFactory create(NetworkModule module,
      Provider<c_2> httpCacheProvider) {
    return new NetworkModule_ProvidesApiClientFactory(module, httpCacheProvider);
  }
}
