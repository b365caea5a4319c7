/*
 * Builds SelectPointPresenter instances for the Dagger graph: on each get() it resolves an
 * interactor, a location interactor and an event logger from its providers, then hands them to
 * SelectPointModule.provideSelectPointPresenter. The module and the three providers are fixed at
 * construction and only read afterwards. create() is a static route to the constructor, and
 * proxyProvideSelectPointPresenter runs the same null-checked module call with arguments the
 * caller already holds.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.selectpoint.presentation.SelectPointInteractor;
import com.welroto.features.selectpoint.presentation.SelectPointPresenter;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class SelectPointModule_ProvideSelectPointPresenterFactory
    implements Factory<SelectPointPresenter> {
  /**
   * Module whose provideSelectPointPresenter method does the actual construction; both the
   * instance path and the static proxy call it.
   */
  private final SelectPointModule module;

  private final Provider<SelectPointInteractor> selectPointInteractorProvider;

  private final Provider<LocationInteractor> locationInteractorProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public SelectPointModule_ProvideSelectPointPresenterFactory(
      SelectPointModule module,
      Provider<SelectPointInteractor> selectPointInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.selectPointInteractorProvider = selectPointInteractorProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public SelectPointPresenter get() {
    // Each call asks every provider again, in argument order, so whether the presenter is fresh or
    // shared depends on how the providers and the module method are scoped; a null result throws
    // NullPointerException with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideSelectPointPresenter(
            selectPointInteractorProvider.get(),
            locationInteractorProvider.get(),
            eventLoggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectPointModule_ProvideSelectPointPresenterFactory create(
      SelectPointModule module,
      Provider<SelectPointInteractor> selectPointInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new SelectPointModule_ProvideSelectPointPresenterFactory(
        module, selectPointInteractorProvider, locationInteractorProvider, eventLoggerProvider);
  }

  public static SelectPointPresenter proxyProvideSelectPointPresenter(
      SelectPointModule instance,
      SelectPointInteractor selectPointInteractor,
      LocationInteractor locationInteractor,
      EventLogger eventLogger) {
    return Preconditions.checkNotNull(
        instance.provideSelectPointPresenter(
            selectPointInteractor, locationInteractor, eventLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
