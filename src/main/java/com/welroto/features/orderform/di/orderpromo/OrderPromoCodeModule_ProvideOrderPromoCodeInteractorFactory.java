/*
 * Dagger Factory yielding an OrderPromoCodeInteractor: get() asks the repository Provider for an
 * OrderPromoCodeRepository and passes it to OrderPromoCodeModule.provideOrderPromoCodeInteractor.
 * Nothing is stored between calls, so each get() calls the module again and receives a newly built
 * interactor.
 */
package com.welroto.features.orderform.di.orderpromo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeRepository;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeInteractor;

import javax.inject.Provider;

public final class OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory
    implements Factory<OrderPromoCodeInteractor> {
  private final OrderPromoCodeModule module;

  /**
   * Resolved on every get() call; whether it returns a shared repository depends on the Provider
   * passed in.
   */
  private final Provider<OrderPromoCodeRepository> repositoryProvider;

  public OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory(
      OrderPromoCodeModule module, Provider<OrderPromoCodeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderPromoCodeInteractor get() {
    // A null from the module fails here with a NullPointerException carrying the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideOrderPromoCodeInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory create(
      OrderPromoCodeModule module, Provider<OrderPromoCodeRepository> repositoryProvider) {
    return new OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory(
        module, repositoryProvider);
  }

  /** Proxies {@link OrderPromoCodeModule#provideOrderPromoCodeInteractor}. */
  public static OrderPromoCodeInteractor proxyProvideOrderPromoCodeInteractor(
      OrderPromoCodeModule instance, OrderPromoCodeRepository orderPromoCodeRepository) {
    // Skips the Provider for callers that already hold a repository, with the same null check as
    // get().
    return Preconditions.checkNotNull(
        instance.provideOrderPromoCodeInteractor(orderPromoCodeRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
