/*
 * Supplies OrderFormFeatureInnerApi by forwarding each get() to
 * FeaturesApiModule.getOrderFormFeatureInnerApi and checking the value for null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;

public final class FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory implements Factory<OrderFormFeatureInnerApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public OrderFormFeatureInnerApi get() {
    return provideOrderFormFeatureInnerApi();
  }

  public OrderFormFeatureInnerApi provideOrderFormFeatureInnerApi() {
    // This binding must not be null: a null from the module throws NullPointerException at
    // injection time with the message below. No result is cached between calls, so each one
    // reaches the module again.
    return Preconditions.checkNotNull(
        module.getOrderFormFeatureInnerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesOrderFormFeatureInnerApiFactory(module);
  }
}
