/*
 * Builds an EndTripInteractor on request by pulling an EndTripRepository from its provider and
 * handing it to EndTripModule.provideEndTripInteractor. Nothing is cached here, so each get() call
 * asks the module again and may yield a fresh interactor. A null from the module turns into a
 * NullPointerException carrying the fixed message instead of reaching the caller.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.presentation.EndTripInteractor;
import com.welroto.features.endtrip.presentation.EndTripRepository;

import javax.inject.Provider;

public final class EndTripModule_ProvideEndTripInteractorFactory implements Factory<EndTripInteractor> {
  private final EndTripModule module;

  private final Provider<EndTripRepository> repositoryProvider;

  public EndTripModule_ProvideEndTripInteractorFactory(EndTripModule module,
      Provider<EndTripRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EndTripInteractor get() {
    return Preconditions.checkNotNull(module.provideEndTripInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndTripModule_ProvideEndTripInteractorFactory create(EndTripModule module,
      Provider<EndTripRepository> repositoryProvider) {
    return new EndTripModule_ProvideEndTripInteractorFactory(module, repositoryProvider);
  }

  /**
   * Same path as get() but without a Provider: the caller passes a ready repository, and the null
   * check still applies.
   */
  public static EndTripInteractor proxyProvideEndTripInteractor(EndTripModule instance,
      EndTripRepository repository) {
    return Preconditions.checkNotNull(instance.provideEndTripInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
