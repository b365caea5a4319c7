/*
 * Supplies OrderOptionsPresenter instances: get() resolves the order-options interactor, the
 * navigator and the order-languages feature API from their providers and passes them to
 * OrderOptionsModule.provideOrderOptionsPresenter. The class holds no presenter itself, so each
 * get() builds a new one through the module. The static proxy does the same from dependencies the
 * caller supplies.
 */
package com.welroto.features.orderform.di.orderoptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsInteractor;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsPresenter;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

import javax.inject.Provider;

public final class OrderOptionsModule_ProvideOrderOptionsPresenterFactory implements Factory<OrderOptionsPresenter> {
  private final OrderOptionsModule module;
  /**
   * Yields the order-options interactor, the same type that
   * OrderOptionsModule.provideOrderOptionsInteractor returns.
   */
  private final Provider<OrderOptionsInteractor> interactorProvider;
  private final Provider<OrderFormNavigator> navigatorProvider;
  private final Provider<OrderLanguagesFeatureApi> orderLanguagesFeatureApiProvider;

  public OrderOptionsModule_ProvideOrderOptionsPresenterFactory(OrderOptionsModule module, Provider<OrderOptionsInteractor> interactorProvider, Provider<OrderFormNavigator> navigatorProvider, Provider<OrderLanguagesFeatureApi> orderLanguagesFeatureApiProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
    this.orderLanguagesFeatureApiProvider = orderLanguagesFeatureApiProvider;
  }

  @Override
  public OrderOptionsPresenter get() {
    // Providers are called left to right (interactor, navigator, then languages API) before the
    // module runs, and if one throws, the later ones are not called. A null presenter becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOrderOptionsPresenter(interactorProvider.get(), navigatorProvider.get(), orderLanguagesFeatureApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the providers are stored, not called.
   */
  public static OrderOptionsModule_ProvideOrderOptionsPresenterFactory create(OrderOptionsModule module, Provider<OrderOptionsInteractor> interactorProvider, Provider<OrderFormNavigator> navigatorProvider, Provider<OrderLanguagesFeatureApi> orderLanguagesFeatureApiProvider) {
    return new OrderOptionsModule_ProvideOrderOptionsPresenterFactory(module, interactorProvider, navigatorProvider, orderLanguagesFeatureApiProvider);
  }

  /**
   * Still null-checks the module's result, even though no providers are involved.
   */
  public static OrderOptionsPresenter proxyProvideOrderOptionsPresenter(OrderOptionsModule instance, OrderOptionsInteractor interactor, OrderFormNavigator navigator, OrderLanguagesFeatureApi orderLanguagesFeatureApi) {
    return Preconditions.checkNotNull(
        instance.provideOrderOptionsPresenter(interactor, navigator, orderLanguagesFeatureApi), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
