/*
 * Dagger Factory that yields an OrderPaymentInteractor by asking its repository Provider for a
 * repository and passing it to OrderPaymentModule.provideOrderPaymentInteractor. It keeps no
 * instance between calls, so each get() runs the module method again, and that method builds a new
 * interactor.
 */
package com.welroto.features.orderform.di.orderpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.orderpayment.OrderPaymentRepository;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentInteractor;

import javax.inject.Provider;

public final class OrderPaymentModule_ProvideOrderPaymentInteractorFactory
    implements Factory<OrderPaymentInteractor> {
  private final OrderPaymentModule module;

  private final Provider<OrderPaymentRepository> repositoryProvider;

  public OrderPaymentModule_ProvideOrderPaymentInteractorFactory(
      OrderPaymentModule module, Provider<OrderPaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderPaymentInteractor get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null. The repository provider is resolved again on every call.
    return Preconditions.checkNotNull(
        module.provideOrderPaymentInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPaymentModule_ProvideOrderPaymentInteractorFactory create(
      OrderPaymentModule module, Provider<OrderPaymentRepository> repositoryProvider) {
    return new OrderPaymentModule_ProvideOrderPaymentInteractorFactory(module, repositoryProvider);
  }

  /** Proxies {@link OrderPaymentModule#provideOrderPaymentInteractor}. */
  public static OrderPaymentInteractor proxyProvideOrderPaymentInteractor(
      OrderPaymentModule instance, OrderPaymentRepository repository) {
    // Same null check as get(), for callers that already hold a repository and so need no
    // Provider.
    return Preconditions.checkNotNull(
        instance.provideOrderPaymentInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
