/*
 * Dagger Factory for OrderPaymentPresenter. It holds the module and three Providers, and on each
 * get() it resolves them and hands the results to OrderPaymentModule.provideOrderPaymentPresenter.
 * The static create method builds a factory from providers, while the static proxy method calls
 * the module directly with objects already resolved. No presenter is kept here, so each get()
 * yields whatever a new module call returns.
 */
package com.welroto.features.orderform.di.orderpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentInteractor;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentPresenter;

import javax.inject.Provider;

public final class OrderPaymentModule_ProvideOrderPaymentPresenterFactory
    implements Factory<OrderPaymentPresenter> {
  private final OrderPaymentModule module;

  /**
   * Supplies the payment-specific interactor; the form-wide one comes from
   * orderFormInteractorProvider.
   */
  private final Provider<OrderPaymentInteractor> paymentInteractorProvider;

  private final Provider<OrderFormNavigator> orderFormNavigatorProvider;

  private final Provider<OrderFormInteractor> orderFormInteractorProvider;

  public OrderPaymentModule_ProvideOrderPaymentPresenterFactory(
      OrderPaymentModule module,
      Provider<OrderPaymentInteractor> paymentInteractorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider,
      Provider<OrderFormInteractor> orderFormInteractorProvider) {
    this.module = module;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.orderFormNavigatorProvider = orderFormNavigatorProvider;
    this.orderFormInteractorProvider = orderFormInteractorProvider;
  }

  @Override
  public OrderPaymentPresenter get() {
    // Java evaluates the arguments left to right, so the payment interactor is resolved first,
    // then the navigator, then the form interactor. A null result from the module raises a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideOrderPaymentPresenter(
            paymentInteractorProvider.get(),
            orderFormNavigatorProvider.get(),
            orderFormInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPaymentModule_ProvideOrderPaymentPresenterFactory create(
      OrderPaymentModule module,
      Provider<OrderPaymentInteractor> paymentInteractorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider,
      Provider<OrderFormInteractor> orderFormInteractorProvider) {
    return new OrderPaymentModule_ProvideOrderPaymentPresenterFactory(
        module, paymentInteractorProvider, orderFormNavigatorProvider, orderFormInteractorProvider);
  }

  /** Proxies {@link OrderPaymentModule#provideOrderPaymentPresenter}. */
  public static OrderPaymentPresenter proxyProvideOrderPaymentPresenter(
      OrderPaymentModule instance,
      OrderPaymentInteractor interactor,
      OrderFormNavigator navigator,
      OrderFormInteractor orderFormInteractor) {
    // Arguments arrive in the module method's order: interactor, then navigator, then form
    // interactor. This is not the presenter constructor's order.
    return Preconditions.checkNotNull(
        instance.provideOrderPaymentPresenter(interactor, navigator, orderFormInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
