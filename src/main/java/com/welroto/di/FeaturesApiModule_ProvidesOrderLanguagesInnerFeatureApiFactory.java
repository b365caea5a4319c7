/*
 * Supplies OrderLanguagesInnerFeatureApi by passing every get() to
 * FeaturesApiModule.getOrderLanguagesInnerFeatureApi and rejecting a null result.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;

public final class FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory implements Factory<OrderLanguagesInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public OrderLanguagesInnerFeatureApi get() {
    return provideOrderLanguagesInnerFeatureApi();
  }

  public OrderLanguagesInnerFeatureApi provideOrderLanguagesInnerFeatureApi() {
    // Both get() and this method reach the module on each call without caching. A null return
    // throws NullPointerException with the shown message instead of passing null on to consumers.
    return Preconditions.checkNotNull(
        module.getOrderLanguagesInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesOrderLanguagesInnerFeatureApiFactory(module);
  }
}
