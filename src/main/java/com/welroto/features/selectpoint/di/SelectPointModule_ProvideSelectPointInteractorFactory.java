/*
 * Produces a SelectPointInteractor by resolving a SelectPointRepository and passing it to
 * SelectPointModule.provideSelectPointInteractor. Each get() call builds a new interactor. The
 * component's DoubleCheck wrapper keeps one instance per component and hands that single
 * repository to it. A null result fails with NullPointerException.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.selectpoint.domain.SelectPointRepository;
import com.welroto.features.selectpoint.presentation.SelectPointInteractor;

import javax.inject.Provider;

public final class SelectPointModule_ProvideSelectPointInteractorFactory implements Factory<SelectPointInteractor> {
  private final SelectPointModule module;

  private final Provider<SelectPointRepository> selectPointRepositoryProvider;

  public SelectPointModule_ProvideSelectPointInteractorFactory(SelectPointModule module, Provider<SelectPointRepository> selectPointRepositoryProvider) {
    this.module = module;
    this.selectPointRepositoryProvider = selectPointRepositoryProvider;
  }

  @Override
  public SelectPointInteractor get() {
    // Resolving the repository here can trigger its own creation, which maps the module's point.
    return Preconditions.checkNotNull(module.provideSelectPointInteractor(selectPointRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectPointModule_ProvideSelectPointInteractorFactory create(SelectPointModule module, Provider<SelectPointRepository> selectPointRepositoryProvider) {
    return new SelectPointModule_ProvideSelectPointInteractorFactory(module, selectPointRepositoryProvider);
  }

  /**
   * Calls the module directly with an already resolved repository, applying the same non-null
   * check as get().
   */
  public static SelectPointInteractor proxyProvideSelectPointInteractor(SelectPointModule instance, SelectPointRepository selectPointRepository) {
    return Preconditions.checkNotNull(instance.provideSelectPointInteractor(selectPointRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
