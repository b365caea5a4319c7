/*
 * Supplies an okhttp3 Cache by passing a Context from contextProvider to
 * NetworkModule.provideHttpCache whenever get() is called.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

public final class NetworkModule_HttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_HttpCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideHttpCache();
  }

  public Cache provideHttpCache() {
    // Nothing is stored between calls, so each get() requests a Context and runs the module method
    // again. A null Cache throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHttpCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_HttpCacheFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_HttpCacheFactory(module, contextProvider);
  }
}
