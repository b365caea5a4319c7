/*
 * Builds a DriversSearchInteractor by passing a repository from an injected Provider to
 * DriversSearchModule.provideDriversSearchInteractor. get() serves the object graph, and create()
 * builds the factory from a module and a Provider. The static proxy method makes the same module
 * call with a repository the caller already holds. Both paths turn a null result into a
 * NullPointerException with the message shown.
 */
package com.welroto.features.driverssearch.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.driverssearch.domain.DriversSearchRepository;
import com.welroto.features.driverssearch.presentation.DriversSearchInteractor;

import javax.inject.Provider;

public final class DriversSearchModule_ProvideDriversSearchInteractorFactory implements Factory<DriversSearchInteractor> {
  private final DriversSearchModule module;

  private final Provider<DriversSearchRepository> driversSearchRepositoryProvider;

  public DriversSearchModule_ProvideDriversSearchInteractorFactory(DriversSearchModule module, Provider<DriversSearchRepository> driversSearchRepositoryProvider) {
    this.module = module;
    this.driversSearchRepositoryProvider = driversSearchRepositoryProvider;
  }

  @Override
  public DriversSearchInteractor get() {
    // The repository Provider is queried and the module is called on every get(), and nothing is
    // cached here. Whether instances are shared therefore depends on how that Provider is scoped.
    return Preconditions.checkNotNull(module.provideDriversSearchInteractor(driversSearchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriversSearchModule_ProvideDriversSearchInteractorFactory create(DriversSearchModule module, Provider<DriversSearchRepository> driversSearchRepositoryProvider) {
    return new DriversSearchModule_ProvideDriversSearchInteractorFactory(module, driversSearchRepositoryProvider);
  }

  public static DriversSearchInteractor proxyProvideDriversSearchInteractor(DriversSearchModule instance, DriversSearchRepository driversSearchRepository) {
    return Preconditions.checkNotNull(instance.provideDriversSearchInteractor(driversSearchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
