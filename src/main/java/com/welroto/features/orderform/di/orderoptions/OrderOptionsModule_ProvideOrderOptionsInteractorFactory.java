/*
 * Supplies OrderOptionsInteractor instances by taking the current OrderFormRepository from its
 * provider and passing it to OrderOptionsModule.provideOrderOptionsInteractor on every get(),
 * storing no result between calls.
 */
package com.welroto.features.orderform.di.orderoptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsInteractor;

import javax.inject.Provider;

public final class OrderOptionsModule_ProvideOrderOptionsInteractorFactory implements Factory<OrderOptionsInteractor> {
  private final OrderOptionsModule module;
  /**
   * Only read inside get(); the constructor just stores it.
   */
  private final Provider<OrderFormRepository> orderFormRepositoryProvider;

  public OrderOptionsModule_ProvideOrderOptionsInteractorFactory(OrderOptionsModule module, Provider<OrderFormRepository> orderFormRepositoryProvider) {
    this.module = module;
    this.orderFormRepositoryProvider = orderFormRepositoryProvider;
  }

  @Override
  public OrderOptionsInteractor get() {
    // Dagger's Preconditions.checkNotNull turns a null module result into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideOrderOptionsInteractor(orderFormRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderOptionsModule_ProvideOrderOptionsInteractorFactory create(OrderOptionsModule module, Provider<OrderFormRepository> orderFormRepositoryProvider) {
    return new OrderOptionsModule_ProvideOrderOptionsInteractorFactory(module, orderFormRepositoryProvider);
  }

  /**
   * Skips the provider and uses a repository the caller already has, with the same null check as
   * get().
   */
  public static OrderOptionsInteractor proxyProvideOrderOptionsInteractor(OrderOptionsModule instance, OrderFormRepository orderFormRepository) {
    return Preconditions.checkNotNull(
        instance.provideOrderOptionsInteractor(orderFormRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
