/*
 * Produces the EndTripRepository, the base of the end-trip chain whose output feeds the interactor
 * factory. It reads a PreferenceManager from its provider and gives it to
 * EndTripModule.provideEndTripRepository. This factory keeps no copy of the result, and a null
 * from the module causes a NullPointerException with the fixed message.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.presentation.EndTripRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class EndTripModule_ProvideEndTripRepositoryFactory implements Factory<EndTripRepository> {
  private final EndTripModule module;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public EndTripModule_ProvideEndTripRepositoryFactory(EndTripModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * The PreferenceManager is requested only when get() runs, not when the factory is built, so
   * constructing the factory has no side effects on that provider.
   */
  @Override
  public EndTripRepository get() {
    return Preconditions.checkNotNull(module.provideEndTripRepository(preferenceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndTripModule_ProvideEndTripRepositoryFactory create(EndTripModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new EndTripModule_ProvideEndTripRepositoryFactory(module, preferenceManagerProvider);
  }

  public static EndTripRepository proxyProvideEndTripRepository(EndTripModule instance,
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNull(instance.provideEndTripRepository(preferenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
