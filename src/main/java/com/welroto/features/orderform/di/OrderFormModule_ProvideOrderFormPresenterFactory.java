/*
 * Dagger factory for OrderFormModule.provideOrderFormPresenter: it holds providers for the
 * interactor, the feature inner API and the navigator. Each get call pulls a value from each
 * provider and passes them to the module method; a null presenter throws a NullPointerException.
 */
package com.welroto.features.orderform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.OrderFormPresenter;

import javax.inject.Provider;

public final class OrderFormModule_ProvideOrderFormPresenterFactory implements Factory<OrderFormPresenter> {
  private final OrderFormModule module;

  /**
   * Providers are kept instead of values, so nothing is resolved until get is called.
   */
  private final Provider<OrderFormInteractor> interactorProvider;

  private final Provider<OrderFormFeatureInnerApi> featureInnerApiProvider;

  private final Provider<OrderFormNavigator> orderFormNavigatorProvider;

  public OrderFormModule_ProvideOrderFormPresenterFactory(
      OrderFormModule module,
      Provider<OrderFormInteractor> interactorProvider,
      Provider<OrderFormFeatureInnerApi> featureInnerApiProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.featureInnerApiProvider = featureInnerApiProvider;
    this.orderFormNavigatorProvider = orderFormNavigatorProvider;
  }

  @Override
  public OrderFormPresenter get() {
    // Providers are called in the order interactor, inner API, navigator, each time get runs; this
    // factory caches nothing, so each call builds a new presenter unless the providers or their
    // caller reuse instances.
    return Preconditions.checkNotNull(
        module.provideOrderFormPresenter(
            interactorProvider.get(),
            featureInnerApiProvider.get(),
            orderFormNavigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that takes the module and the three providers in the same order as the
   * constructor.
   */
  public static OrderFormModule_ProvideOrderFormPresenterFactory create(OrderFormModule module,
      Provider<OrderFormInteractor> interactorProvider,
      Provider<OrderFormFeatureInnerApi> featureInnerApiProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    return new OrderFormModule_ProvideOrderFormPresenterFactory(
        module, interactorProvider, featureInnerApiProvider, orderFormNavigatorProvider);
  }

  /** Proxies {@link OrderFormModule#provideOrderFormPresenter(OrderFormInteractor, OrderFormFeatureInnerApi, OrderFormNavigator)}. */
  public static OrderFormPresenter proxyProvideOrderFormPresenter(
      OrderFormModule instance,
      OrderFormInteractor placesInteractor,
      OrderFormFeatureInnerApi orderFormFeatureInnerApi,
      OrderFormNavigator orderFormNavigator) {
    // Calls the module directly with values the caller has already resolved, using the same null
    // check.
    return Preconditions.checkNotNull(
        instance.provideOrderFormPresenter(
            placesInteractor, orderFormFeatureInnerApi, orderFormNavigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
