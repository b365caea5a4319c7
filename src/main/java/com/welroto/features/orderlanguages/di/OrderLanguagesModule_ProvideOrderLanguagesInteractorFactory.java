/*
 * Exposes provideOrderLanguagesInteractor as a Factory. get asks the repository provider for a
 * repository, hands it to the module, and rejects a null result with NullPointerException. The
 * factory caches nothing; the component wraps it in DoubleCheck to get one interactor per
 * component. The static proxy method calls the module with a repository the caller supplies,
 * bypassing the providers.
 */
package com.welroto.features.orderlanguages.di;

import com.welroto.features.orderlanguages.domain.OrderLanguagesRepository;
import com.welroto.features.orderlanguages.presentation.OrderLanguagesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderLanguagesModule_ProvideOrderLanguagesInteractorFactory implements Factory<OrderLanguagesInteractor> {
  private final OrderLanguagesModule module;

  private final Provider<OrderLanguagesRepository> repositoryProvider;

  public OrderLanguagesModule_ProvideOrderLanguagesInteractorFactory(OrderLanguagesModule module, Provider<OrderLanguagesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderLanguagesInteractor get() {
    // repositoryProvider.get() runs before the module method. On the first call it builds the
    // repository, and with it any cache seeding, before the interactor exists.
    return Preconditions.checkNotNull(module.provideOrderLanguagesInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderLanguagesModule_ProvideOrderLanguagesInteractorFactory create(OrderLanguagesModule module, Provider<OrderLanguagesRepository> repositoryProvider) {
    return new OrderLanguagesModule_ProvideOrderLanguagesInteractorFactory(module, repositoryProvider);
  }

  /**
   * Applies the same null check as get, but uses the given repository directly.
   */
  public static OrderLanguagesInteractor proxyProvideOrderLanguagesInteractor(OrderLanguagesModule instance, OrderLanguagesRepository repository) {
    return Preconditions.checkNotNull(instance.provideOrderLanguagesInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
