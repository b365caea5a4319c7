/*
 * Dagger factory for OrderFormModule.provideOrderFormEntity: each get call runs the module method
 * again, and a null result throws a NullPointerException with the message shown.
 */
package com.welroto.features.orderform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.data.dto.OrderFormEntity;

public final class OrderFormModule_ProvideOrderFormEntityFactory implements Factory<OrderFormEntity> {
  private final OrderFormModule module;

  public OrderFormModule_ProvideOrderFormEntityFactory(OrderFormModule module) {
    this.module = module;
  }

  @Override
  public OrderFormEntity get() {
    return Preconditions.checkNotNull(module.provideOrderFormEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, used in place of the constructor when the graph is wired.
   */
  public static OrderFormModule_ProvideOrderFormEntityFactory create(OrderFormModule module) {
    return new OrderFormModule_ProvideOrderFormEntityFactory(module);
  }

  /** Proxies {@link OrderFormModule#provideOrderFormEntity()}. */
  public static OrderFormEntity proxyProvideOrderFormEntity(OrderFormModule instance) {
    // Calls the given module instance directly, with the same null check, for code that holds no
    // factory.
    return Preconditions.checkNotNull(
        instance.provideOrderFormEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
