/*
 * Supplies ApiClient by requesting an okhttp3 Cache from httpCacheProvider and giving it to
 * NetworkModule.provideApiClient. Building a client therefore resolves the cache binding first.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.network.ApiClient;

import okhttp3.Cache;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApiClientFactory implements Factory<ApiClient> {
  private final NetworkModule module;

  /**
   * This is okhttp3.Cache, not the persistence Cache interface that has the same simple name.
   */
  private final Provider<Cache> httpCacheProvider;

  public NetworkModule_ProvidesApiClientFactory(NetworkModule module,
      Provider<Cache> httpCacheProvider) {
    this.module = module;
    this.httpCacheProvider = httpCacheProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public ApiClient provideApiClient() {
    // The Cache is requested only when this runs. A null client from the module throws
    // NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNull(
        module.provideApiClient(httpCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesApiClientFactory create(NetworkModule module,
      Provider<Cache> httpCacheProvider) {
    return new NetworkModule_ProvidesApiClientFactory(module, httpCacheProvider);
  }
}
