/*
 * Dagger factory for the comment interactor. It keeps the module and providers for the order-form
 * repository and the comment repository, and get() resolves both and calls
 * OrderCommentModule.provideOrderCommentInteractor with them in that order. A static create method
 * builds the factory, and a static proxy method calls the module with ready instances. Both get()
 * and the proxy refuse a null result.
 */
package com.welroto.features.orderform.di.ordercomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.ordercomment.OrderCommentRepository;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentInteractor;

import javax.inject.Provider;

public final class OrderCommentModule_ProvideOrderCommentInteractorFactory
    implements Factory<OrderCommentInteractor> {
  private final OrderCommentModule module;

  private final Provider<OrderFormRepository> orderFormRepositoryProvider;

  private final Provider<OrderCommentRepository> orderCommentRepositoryProvider;

  public OrderCommentModule_ProvideOrderCommentInteractorFactory(
      OrderCommentModule module,
      Provider<OrderFormRepository> orderFormRepositoryProvider,
      Provider<OrderCommentRepository> orderCommentRepositoryProvider) {
    this.module = module;
    this.orderFormRepositoryProvider = orderFormRepositoryProvider;
    this.orderCommentRepositoryProvider = orderCommentRepositoryProvider;
  }

  /**
   * Nothing is kept between calls, so each get() resolves both providers and calls the module
   * again.
   */
  @Override
  public OrderCommentInteractor get() {
    // checkNotNull throws a NullPointerException with this text when the module returns null.
    return Preconditions.checkNotNull(
        module.provideOrderCommentInteractor(
            orderFormRepositoryProvider.get(), orderCommentRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderCommentModule_ProvideOrderCommentInteractorFactory create(
      OrderCommentModule module,
      Provider<OrderFormRepository> orderFormRepositoryProvider,
      Provider<OrderCommentRepository> orderCommentRepositoryProvider) {
    return new OrderCommentModule_ProvideOrderCommentInteractorFactory(
        module, orderFormRepositoryProvider, orderCommentRepositoryProvider);
  }

  /**
   * Use this when both repositories already exist, since it touches no provider.
   */
  public static OrderCommentInteractor proxyProvideOrderCommentInteractor(
      OrderCommentModule instance,
      OrderFormRepository orderFormRepository,
      OrderCommentRepository orderCommentRepository) {
    return Preconditions.checkNotNull(
        instance.provideOrderCommentInteractor(orderFormRepository, orderCommentRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
