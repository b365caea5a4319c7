/*
 * Produces the TripInfoInteractor by fetching a TripInfoRepository from its provider and passing
 * it to TripInfoModule.provideTripInfoInteractor. It links the repository layer to the presenter
 * factory in the trip-info chain. No result is cached, and a null interactor raises a
 * NullPointerException with the fixed message.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.domain.TripInfoRepository;
import com.welroto.features.endtrip.presentation.TripInfoInteractor;

import javax.inject.Provider;

public final class TripInfoModule_ProvideTripInfoInteractorFactory implements Factory<TripInfoInteractor> {
  private final TripInfoModule module;

  private final Provider<TripInfoRepository> repositoryProvider;

  public TripInfoModule_ProvideTripInfoInteractorFactory(TripInfoModule module,
      Provider<TripInfoRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is resolved on each call, so any sharing of it comes from the provider passed
   * in, not from this factory.
   */
  @Override
  public TripInfoInteractor get() {
    return Preconditions.checkNotNull(module.provideTripInfoInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripInfoModule_ProvideTripInfoInteractorFactory create(TripInfoModule module,
      Provider<TripInfoRepository> repositoryProvider) {
    return new TripInfoModule_ProvideTripInfoInteractorFactory(module, repositoryProvider);
  }

  public static TripInfoInteractor proxyProvideTripInfoInteractor(TripInfoModule instance,
      TripInfoRepository repository) {
    return Preconditions.checkNotNull(instance.provideTripInfoInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
