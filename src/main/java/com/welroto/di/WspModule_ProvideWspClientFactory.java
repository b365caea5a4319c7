/*
 * Adapts WspModule to a Factory<WspClient>. It pulls the Context from contextProvider at call time
 * and passes it to provideWspClient; a null result throws a NullPointerException with the message
 * below.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class WspModule_ProvideWspClientFactory implements Factory<WspClient> {
  private final WspModule module;

  private final Provider<Context> contextProvider;

  public WspModule_ProvideWspClientFactory(
      WspModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WspClient get() {
    return provideWspClient();
  }

  /**
   * Nothing is cached here, so each call makes the module build and configure a new client.
   */
  public WspClient provideWspClient() {
    return Preconditions.checkNotNull(
        module.provideWspClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WspModule_ProvideWspClientFactory create(
      WspModule module, Provider<Context> contextProvider) {
    return new WspModule_ProvideWspClientFactory(module, contextProvider);
  }
}
