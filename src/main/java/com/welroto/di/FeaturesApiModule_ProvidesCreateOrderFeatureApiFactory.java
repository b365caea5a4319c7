/*
 * Supplies CreateOrderFeatureApi from the module's createOrderApi field, the object that the inner
 * create order factory also returns.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;

public final class FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory
    implements Factory<CreateOrderFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public CreateOrderFeatureApi get() {
    // The result is checked for null on every call; a failure throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.getCreateOrderFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesCreateOrderFeatureApiFactory(module);
  }
}
