/*
 * Gives Dagger the inner create order interface, resolved on each get() to the module's shared
 * createOrderApi, so it and the public create order API are one object.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;

public final class FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory
    implements Factory<CreateOrderInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public CreateOrderInnerFeatureApi get() {
    return Preconditions.checkNotNull(module.getCreateOrderInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create method and the constructor are equivalent; both keep the module for later
   * get() calls.
   */
  public static FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesCreateOrderInnerFeatureApiFactory(module);
  }
}
