/*
 * Adapts TripModule.provideTripInteractor to Dagger's Provider interface: get resolves the
 * repository from its provider, passes it to the module and rejects a null result.
 * DaggerTripComponent uses create, and proxyProvideTripInteractor calls the module with a
 * repository already in hand.
 */
package com.welroto.features.trip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.trip.domain.TripRepository;
import com.welroto.features.trip.presentation.TripInteractor;

import javax.inject.Provider;

public final class TripModule_ProvideTripInteractorFactory implements Factory<TripInteractor> {
  private final TripModule module;

  private final Provider<TripRepository> tripRepositoryProvider;

  public TripModule_ProvideTripInteractorFactory(
      TripModule module, Provider<TripRepository> tripRepositoryProvider) {
    this.module = module;
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public TripInteractor get() {
    // This factory does not cache; the component wraps it in DoubleCheck, and without that each
    // get would build a new TripInteractorImpl.
    return Preconditions.checkNotNull(
        module.provideTripInteractor(tripRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripModule_ProvideTripInteractorFactory create(
      TripModule module, Provider<TripRepository> tripRepositoryProvider) {
    return new TripModule_ProvideTripInteractorFactory(module, tripRepositoryProvider);
  }

  public static TripInteractor proxyProvideTripInteractor(
      TripModule instance, TripRepository tripRepository) {
    return Preconditions.checkNotNull(
        instance.provideTripInteractor(tripRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
