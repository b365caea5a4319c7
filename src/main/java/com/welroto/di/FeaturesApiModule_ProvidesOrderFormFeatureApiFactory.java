/*
 * Supplies OrderFormFeatureApi by asking the stored FeaturesApiModule each time get() runs and
 * refusing null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;

public final class FeaturesApiModule_ProvidesOrderFormFeatureApiFactory implements Factory<OrderFormFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesOrderFormFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public OrderFormFeatureApi get() {
    return provideOrderFormFeatureApi();
  }

  public OrderFormFeatureApi provideOrderFormFeatureApi() {
    // get() only forwards here. The module getter is called on every request, and a null return
    // throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(
        module.getOrderFormFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesOrderFormFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesOrderFormFeatureApiFactory(module);
  }
}
