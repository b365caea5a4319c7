/*
 * Dagger factory for the child-seat presenter. get() resolves the interactor and the order-form
 * navigator from its providers and passes them to
 * OrderChildSeatModule.provideOrderChildSeatPresenter, which pairs them with a new empty view. The
 * static create method mirrors the constructor, and the static proxy method takes ready instances.
 * Both get() and the proxy throw on a null result.
 */
package com.welroto.features.orderform.di.orderchildseat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatInteractor;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatPresenter;

import javax.inject.Provider;

public final class OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory
    implements Factory<OrderChildSeatPresenter> {
  private final OrderChildSeatModule module;

  private final Provider<OrderChildSeatInteractor> interactorProvider;

  private final Provider<OrderFormNavigator> orderFormNavigatorProvider;

  public OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory(
      OrderChildSeatModule module,
      Provider<OrderChildSeatInteractor> interactorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.orderFormNavigatorProvider = orderFormNavigatorProvider;
  }

  /**
   * No presenter is stored here, so each call asks both providers and the module again.
   */
  @Override
  public OrderChildSeatPresenter get() {
    // A null from the module becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideOrderChildSeatPresenter(
            interactorProvider.get(), orderFormNavigatorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory create(
      OrderChildSeatModule module,
      Provider<OrderChildSeatInteractor> orderChildSeatInteractorProvider,
      Provider<OrderFormNavigator> orderFormNavigatorProvider) {
    return new OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory(
        module, orderChildSeatInteractorProvider, orderFormNavigatorProvider);
  }

  /**
   * Takes an already built interactor and navigator, so no provider is consulted.
   */
  public static OrderChildSeatPresenter proxyProvideOrderChildSeatPresenter(
      OrderChildSeatModule instance,
      OrderChildSeatInteractor orderChildSeatInteractor,
      OrderFormNavigator orderFormNavigator) {
    return Preconditions.checkNotNull(
        instance.provideOrderChildSeatPresenter(orderChildSeatInteractor, orderFormNavigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
