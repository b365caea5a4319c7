/*
 * Supplies a DriversSearchPresenter by resolving three dependencies and passing them to
 * DriversSearchModule.provideDriversSearchPresenter. The three dependencies are the interactor, an
 * EventLogger and the inner feature API. The factory holds only the module and three Providers,
 * and nothing is resolved until get() runs. The static proxy method makes the same module call
 * with values the caller already has. Both routes turn a null presenter into a
 * NullPointerException.
 */
package com.welroto.features.driverssearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.driverssearch.presentation.DriversSearchInteractor;
import com.welroto.features.driverssearch.presentation.DriversSearchPresenter;
import com.welroto.modules.core.modules.statistic.EventLogger;

import javax.inject.Provider;

public final class DriversSearchModule_ProvideDriversSearchPresenterFactory implements Factory<DriversSearchPresenter> {
  private final DriversSearchModule module;

  private final Provider<DriversSearchInteractor> driversSearchInteractorProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<DriversSearchInnerFeatureApi> driversSearchInnerFeatureApiProvider;

  public DriversSearchModule_ProvideDriversSearchPresenterFactory(DriversSearchModule module,
      Provider<DriversSearchInteractor> driversSearchInteractorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<DriversSearchInnerFeatureApi> driversSearchInnerFeatureApiProvider) {
    this.module = module;
    this.driversSearchInteractorProvider = driversSearchInteractorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.driversSearchInnerFeatureApiProvider = driversSearchInnerFeatureApiProvider;
  }

  @Override
  public DriversSearchPresenter get() {
    // The Providers are read in argument order: interactor, then logger, then feature API. If one
    // of them throws, the later ones are never queried. No presenter is kept here, so each get()
    // calls the module again.
    return Preconditions.checkNotNull(module.provideDriversSearchPresenter(driversSearchInteractorProvider.get(), eventLoggerProvider.get(), driversSearchInnerFeatureApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriversSearchModule_ProvideDriversSearchPresenterFactory create(
      DriversSearchModule module, Provider<DriversSearchInteractor> driversSearchInteractorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<DriversSearchInnerFeatureApi> driversSearchInnerFeatureApiProvider) {
    return new DriversSearchModule_ProvideDriversSearchPresenterFactory(module, driversSearchInteractorProvider, eventLoggerProvider, driversSearchInnerFeatureApiProvider);
  }

  /**
   * Lets a caller that already holds concrete dependencies get a presenter without building
   * Providers or a factory instance. Like get(), it keeps no result between calls.
   */
  public static DriversSearchPresenter proxyProvideDriversSearchPresenter(
      DriversSearchModule instance, DriversSearchInteractor driversSearchInteractor,
      EventLogger eventLogger,
      DriversSearchInnerFeatureApi driversSearchInnerFeatureApi) {
    return Preconditions.checkNotNull(instance.provideDriversSearchPresenter(driversSearchInteractor, eventLogger, driversSearchInnerFeatureApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
