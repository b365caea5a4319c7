/*
 * Dagger factory for the child-seat interactor. It holds the module and two providers, and get()
 * pulls the order-form repository and the child-seat repository from them and passes both to
 * OrderChildSeatModule.provideOrderChildSeatInteractor. The static proxy method does the same with
 * ready instances instead of providers, and both paths reject a null result.
 */
package com.welroto.features.orderform.di.orderchildseat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatRepository;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatInteractor;

import javax.inject.Provider;

public final class OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory
    implements Factory<OrderChildSeatInteractor> {
  private final OrderChildSeatModule module;

  private final Provider<OrderFormRepository> orderFormRepositoryProvider;

  private final Provider<OrderChildSeatRepository> orderChildSeatRepositoryProvider;

  public OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory(
      OrderChildSeatModule module,
      Provider<OrderFormRepository> orderFormRepositoryProvider,
      Provider<OrderChildSeatRepository> orderChildSeatRepositoryProvider) {
    this.module = module;
    this.orderFormRepositoryProvider = orderFormRepositoryProvider;
    this.orderChildSeatRepositoryProvider = orderChildSeatRepositoryProvider;
  }

  /**
   * The factory stores no result, so each call fetches both dependencies again and calls the
   * module again.
   */
  @Override
  public OrderChildSeatInteractor get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null interactor never leaves the factory.
    return Preconditions.checkNotNull(
        module.provideOrderChildSeatInteractor(
            orderFormRepositoryProvider.get(), orderChildSeatRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. Its third parameter is the child-seat repository
   * provider, which ends up in orderChildSeatRepositoryProvider.
   */
  public static OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory create(
      OrderChildSeatModule module,
      Provider<OrderFormRepository> orderFormRepositoryProvider,
      Provider<OrderChildSeatRepository> repositoryProvider) {
    return new OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory(
        module, orderFormRepositoryProvider, repositoryProvider);
  }

  /**
   * Skips the providers, because the caller supplies both repositories directly.
   */
  public static OrderChildSeatInteractor proxyProvideOrderChildSeatInteractor(
      OrderChildSeatModule instance,
      OrderFormRepository orderFormRepository,
      OrderChildSeatRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideOrderChildSeatInteractor(orderFormRepository, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
