/*
 * Dagger factory for the comment presenter. get() resolves the interactor and the order-form
 * navigator and passes them to OrderCommentModule.provideOrderCommentPresenter, which pairs them
 * with a new empty comment view. create wraps the constructor, and the proxy method takes the two
 * objects directly. Any null from the module is turned into an exception.
 */
package com.welroto.features.orderform.di.ordercomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentInteractor;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentPresenter;

import javax.inject.Provider;

public final class OrderCommentModule_ProvideOrderCommentPresenterFactory
    implements Factory<OrderCommentPresenter> {
  private final OrderCommentModule module;

  private final Provider<OrderCommentInteractor> interactorProvider;

  private final Provider<OrderFormNavigator> orderFormNavigatorProvider;

  public OrderCommentModule_ProvideOrderCommentPresenterFactory(
      OrderCommentModule module,
      Provider<OrderCommentInteractor> interactorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.orderFormNavigatorProvider = orderFormNavigatorProvider;
  }

  /**
   * This class holds no presenter, so each call reads both providers again and rebuilds through
   * the module.
   */
  @Override
  public OrderCommentPresenter get() {
    // This message is attached to the NullPointerException thrown when the module returns null.
    return Preconditions.checkNotNull(
        module.provideOrderCommentPresenter(
            interactorProvider.get(), orderFormNavigatorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderCommentModule_ProvideOrderCommentPresenterFactory create(
      OrderCommentModule module,
      Provider<OrderCommentInteractor> orderCommentInteractorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    return new OrderCommentModule_ProvideOrderCommentPresenterFactory(
        module, orderCommentInteractorProvider, orderFormNavigatorProvider);
  }

  /**
   * Skips the providers for callers that already hold the interactor and the navigator.
   */
  public static OrderCommentPresenter proxyProvideOrderCommentPresenter(
      OrderCommentModule instance,
      OrderCommentInteractor orderCommentInteractor,
      OrderFormNavigator orderFormNavigator) {
    return Preconditions.checkNotNull(
        instance.provideOrderCommentPresenter(orderCommentInteractor, orderFormNavigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
