/*
 * Dagger factory for OrderFormModule.provideOrderFormNavigator: each get call builds a new
 * navigator, and a null result throws a NullPointerException.
 */
package com.welroto.features.orderform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.presentation.OrderFormNavigator;

public final class OrderFormModule_ProvideOrderFormNavigatorFactory implements Factory<OrderFormNavigator> {
  private final OrderFormModule module;

  public OrderFormModule_ProvideOrderFormNavigatorFactory(OrderFormModule module) {
    this.module = module;
  }

  @Override
  public OrderFormNavigator get() {
    // This factory keeps no instance; any reuse of the navigator comes from whatever holds the
    // factory, not from this code.
    return Preconditions.checkNotNull(module.provideOrderFormNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderFormModule_ProvideOrderFormNavigatorFactory create(OrderFormModule module) {
    return new OrderFormModule_ProvideOrderFormNavigatorFactory(module);
  }

  /** Proxies {@link OrderFormModule#provideOrderFormNavigator()}. */
  public static OrderFormNavigator proxyProvideOrderFormNavigator(OrderFormModule instance) {
    // Calls the given module instance directly with the same null check, without needing a factory
    // object.
    return Preconditions.checkNotNull(
        instance.provideOrderFormNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
