/*
 * Dagger factory that produces OrderStopListPresenter instances by calling
 * OrderStopListModule.provideOrderStopListPresenter. The constructor or create stores the module
 * and three providers. Each get call pulls an interactor, a navigator and an API from those
 * providers and forwards them to the module. The static proxy method does the same with arguments
 * the caller has already resolved. Both paths reject a null presenter.
 */
package com.welroto.features.orderform.di.orderstoplist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListPresenter;

import javax.inject.Provider;

public final class OrderStopListModule_ProvideOrderStopListPresenterFactory implements Factory<OrderStopListPresenter> {
  private final OrderStopListModule module;

  private final Provider<OrderFormInteractor> interactorProvider;

  private final Provider<OrderFormNavigator> navigatorProvider;

  private final Provider<OrderFormFeatureInnerApi> orderFormFeatureInnerApiProvider;

  public OrderStopListModule_ProvideOrderStopListPresenterFactory(OrderStopListModule module, Provider<OrderFormInteractor> interactorProvider, Provider<OrderFormNavigator> navigatorProvider, Provider<OrderFormFeatureInnerApi> orderFormFeatureInnerApiProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.orderFormFeatureInnerApiProvider = orderFormFeatureInnerApiProvider;
  }

  @Override
  public OrderStopListPresenter get() {
    // The providers are queried on every call, so whether callers share one presenter depends on
    // how this factory is wrapped, not on the factory itself. A null from the module raises a
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.provideOrderStopListPresenter(interactorProvider.get(), navigatorProvider.get(), orderFormFeatureInnerApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static OrderStopListModule_ProvideOrderStopListPresenterFactory create(OrderStopListModule module, Provider<OrderFormInteractor> interactorProvider, Provider<OrderFormNavigator> navigatorProvider, Provider<OrderFormFeatureInnerApi> orderFormFeatureInnerApiProvider) {
    return new OrderStopListModule_ProvideOrderStopListPresenterFactory(module, interactorProvider, navigatorProvider, orderFormFeatureInnerApiProvider);
  }

  /**
   * Skips the providers: the caller passes dependencies it already holds, and the same null check
   * applies to the result.
   */
  public static OrderStopListPresenter proxyProvideOrderStopListPresenter(OrderStopListModule instance, OrderFormInteractor interactor, OrderFormNavigator navigator, OrderFormFeatureInnerApi orderFormFeatureInnerApi) {
    return Preconditions.checkNotNull(instance.provideOrderStopListPresenter(interactor, navigator, orderFormFeatureInnerApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
