/*
 * Dagger factory for OrderFormModule.provideOrderInteractor: each get call resolves the repository
 * provider and builds an interactor around the result, and a null result throws a
 * NullPointerException.
 */
package com.welroto.features.orderform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.presentation.OrderFormInteractor;

import javax.inject.Provider;

public final class OrderFormModule_ProvideOrderInteractorFactory implements Factory<OrderFormInteractor> {
  private final OrderFormModule module;

  private final Provider<OrderFormRepository> repositoryProvider;

  public OrderFormModule_ProvideOrderInteractorFactory(
      OrderFormModule module, Provider<OrderFormRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderFormInteractor get() {
    // The repository provider is called again on every get, so whether interactors share one
    // repository depends on that provider.
    return Preconditions.checkNotNull(
        module.provideOrderInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator taking the module and the repository provider.
   */
  public static OrderFormModule_ProvideOrderInteractorFactory create(
      OrderFormModule module, Provider<OrderFormRepository> repositoryProvider) {
    return new OrderFormModule_ProvideOrderInteractorFactory(module, repositoryProvider);
  }

  /** Proxies {@link OrderFormModule#provideOrderInteractor(OrderFormRepository)}. */
  public static OrderFormInteractor proxyProvideOrderInteractor(
      OrderFormModule instance, OrderFormRepository placesRepository) {
    // Calls the module directly with a repository the caller already has, using the same null
    // check.
    return Preconditions.checkNotNull(
        instance.provideOrderInteractor(placesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
