/*
 * Supplies a MixpanelAPI to the dependency graph by asking StatisticModule to build one from a
 * Context taken from contextProvider at call time, and rejects a null result.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class StatisticModule_ProvideMixpanelApiFactory implements Factory<MixpanelAPI> {
  private final StatisticModule module;

  private final Provider<Context> contextProvider;

  public StatisticModule_ProvideMixpanelApiFactory(
      StatisticModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    return provideMixpanelApi();
  }

  /**
   * Nothing is cached here, so each call fetches the Context and calls the module again. A null
   * from the module raises a NullPointerException with the message below.
   */
  public MixpanelAPI provideMixpanelApi() {
    return Preconditions.checkNotNull(
        module.provideMixpanelAPI(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it only stores both arguments.
   */
  public static StatisticModule_ProvideMixpanelApiFactory create(
      StatisticModule module, Provider<Context> contextProvider) {
    return new StatisticModule_ProvideMixpanelApiFactory(module, contextProvider);
  }
}
