/*
 * Builds the TripInfoPresenter, the top of the trip-info chain, from four providers: interactor,
 * navigator, event logger and EndTripInnerFeatureApi. get() resolves them and passes them to
 * TripInfoModule.provideTripInfoPresenter, which also attaches a fresh empty view. Since the
 * interactor provider may build a repository beneath it, one get() can run the whole chain. A null
 * presenter is rejected with a NullPointerException.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.TripInfoInteractor;
import com.welroto.features.endtrip.presentation.TripInfoPresenter;
import com.welroto.modules.core.modules.statistic.EventLogger;

import javax.inject.Provider;

public final class TripInfoModule_ProvideTripInfoPresenterFactory implements Factory<TripInfoPresenter> {
  private final TripInfoModule module;

  private final Provider<TripInfoInteractor> interactorProvider;

  /**
   * Holds the EndTripNavigator provider; the module method names this argument navigator, but the
   * order of arguments is what links them.
   */
  private final Provider<EndTripNavigator> navigationProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider;

  public TripInfoModule_ProvideTripInfoPresenterFactory(TripInfoModule module,
      Provider<TripInfoInteractor> interactorProvider,
      Provider<EndTripNavigator> navigationProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigationProvider = navigationProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.endTripInnerFeatureApiProvider = endTripInnerFeatureApiProvider;
  }

  /**
   * Providers are called left to right: interactor, navigation, logger, then feature API; if an
   * earlier one throws, the later ones are never reached and no presenter is built.
   */
  @Override
  public TripInfoPresenter get() {
    return Preconditions.checkNotNull(module.provideTripInfoPresenter(interactorProvider.get(), navigationProvider.get(), eventLoggerProvider.get(), endTripInnerFeatureApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripInfoModule_ProvideTripInfoPresenterFactory create(TripInfoModule module,
      Provider<TripInfoInteractor> interactorProvider,
      Provider<EndTripNavigator> navigationProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider) {
    return new TripInfoModule_ProvideTripInfoPresenterFactory(module, interactorProvider, navigationProvider, eventLoggerProvider, endTripInnerFeatureApiProvider);
  }

  /**
   * Direct route for callers already holding all four dependencies, with the same non-null check
   * as get().
   */
  public static TripInfoPresenter proxyProvideTripInfoPresenter(TripInfoModule instance,
      TripInfoInteractor interactor, EndTripNavigator navigation, EventLogger eventLogger,
      EndTripInnerFeatureApi endTripInnerFeatureApi) {
    return Preconditions.checkNotNull(instance.provideTripInfoPresenter(interactor, navigation, eventLogger, endTripInnerFeatureApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
