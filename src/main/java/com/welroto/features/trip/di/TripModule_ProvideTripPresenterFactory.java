/*
 * Supplies TripPresenter instances by passing the TripModule's provideTripPresenter one value from
 * each of five providers: interactor, event logger, inner trip API, payment change API and trip
 * points change API, in that order. The factory is built once, through create or the constructor,
 * and holds the module and the providers. Each get call then reads every provider again and hands
 * the values to the module. proxyProvideTripPresenter makes the same module call with values the
 * caller already has. Both paths reject a null result.
 */
package com.welroto.features.trip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.trip.api.TripInnerFeatureApi;
import com.welroto.features.trip.presentation.TripInteractor;
import com.welroto.features.trip.presentation.TripPresenter;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.modules.statistic.EventLogger;

import javax.inject.Provider;

public final class TripModule_ProvideTripPresenterFactory implements Factory<TripPresenter> {
  /**
   * Module whose provideTripPresenter builds each presenter; shared by every get call on this
   * factory.
   */
  private final TripModule module;

  private final Provider<TripInteractor> tripInteractorProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<TripInnerFeatureApi> tripInnerFeatureApiProvider;

  private final Provider<ChangePaymentFeatureApi> changePaymentFeatureApiProvider;

  private final Provider<ChangeTripPointsFeatureApi> changeTripPointsFeatureApiProvider;

  /**
   * Only stores the references; no provider is read until get runs.
   */
  public TripModule_ProvideTripPresenterFactory(
      TripModule module,
      Provider<TripInteractor> tripInteractorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<TripInnerFeatureApi> tripInnerFeatureApiProvider,
      Provider<ChangePaymentFeatureApi> changePaymentFeatureApiProvider,
      Provider<ChangeTripPointsFeatureApi> changeTripPointsFeatureApiProvider) {
    this.module = module;
    this.tripInteractorProvider = tripInteractorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.tripInnerFeatureApiProvider = tripInnerFeatureApiProvider;
    this.changePaymentFeatureApiProvider = changePaymentFeatureApiProvider;
    this.changeTripPointsFeatureApiProvider = changeTripPointsFeatureApiProvider;
  }

  @Override
  public TripPresenter get() {
    // Providers are read on every call, so whether the presenter's dependencies are shared or new
    // depends on how each provider is scoped. Preconditions.checkNotNull throws a
    // NullPointerException with the message below if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideTripPresenter(
            tripInteractorProvider.get(),
            eventLoggerProvider.get(),
            tripInnerFeatureApiProvider.get(),
            changePaymentFeatureApiProvider.get(),
            changeTripPointsFeatureApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static TripModule_ProvideTripPresenterFactory create(
      TripModule module,
      Provider<TripInteractor> tripInteractorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<TripInnerFeatureApi> tripInnerFeatureApiProvider,
      Provider<ChangePaymentFeatureApi> changePaymentFeatureApiProvider,
      Provider<ChangeTripPointsFeatureApi> changeTripPointsFeatureApiProvider) {
    return new TripModule_ProvideTripPresenterFactory(
        module,
        tripInteractorProvider,
        eventLoggerProvider,
        tripInnerFeatureApiProvider,
        changePaymentFeatureApiProvider,
        changeTripPointsFeatureApiProvider);
  }

  public static TripPresenter proxyProvideTripPresenter(
      TripModule instance,
      TripInteractor tripInteractor,
      EventLogger eventLogger,
      TripInnerFeatureApi tripInnerFeatureApi,
      ChangePaymentFeatureApi changePaymentFeatureApi,
      ChangeTripPointsFeatureApi changeTripPointsFeatureApi) {
    // Skips the providers because the caller passes each dependency directly, but the null check
    // on the module's result is the same as in get.
    return Preconditions.checkNotNull(
        instance.provideTripPresenter(
            tripInteractor,
            eventLogger,
            tripInnerFeatureApi,
            changePaymentFeatureApi,
            changeTripPointsFeatureApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
