/*
 * Supplies EventLogger by taking a MixpanelAPI from mixpanelApiProvider and passing it to
 * StatisticModule.provideEventLogger, which asks EventLoggerImpl.getInstance for the logger.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.statistic.EventLogger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class StatisticModule_ProvideEventLoggerFactory implements Factory<EventLogger> {
  private final StatisticModule module;

  /**
   * This is queried only when get() runs, so the MixpanelAPI is resolved per request rather than
   * at construction.
   */
  private final Provider<MixpanelAPI> mixpanelApiProvider;

  public StatisticModule_ProvideEventLoggerFactory(StatisticModule module,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    this.module = module;
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  @Override
  public EventLogger get() {
    return provideEventLogger();
  }

  public EventLogger provideEventLogger() {
    // A null logger from the module throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(
        module.provideEventLogger(mixpanelApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StatisticModule_ProvideEventLoggerFactory create(StatisticModule module,
      Provider<MixpanelAPI> mixpanelApiProvider) {
    return new StatisticModule_ProvideEventLoggerFactory(module, mixpanelApiProvider);
  }
}
