/*
 * Supplies OrderLanguagesFeatureApi by reading it from the FeaturesApiModule passed in at
 * construction, once per get() call, with a null check.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

public final class FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory implements Factory<OrderLanguagesFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public OrderLanguagesFeatureApi get() {
    return provideOrderLanguagesFeatureApi();
  }

  public OrderLanguagesFeatureApi provideOrderLanguagesFeatureApi() {
    // Any null from getOrderLanguagesFeatureApi surfaces here as a NullPointerException. Since
    // nothing is stored, each request repeats the module call.
    return Preconditions.checkNotNull(
        module.getOrderLanguagesFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesOrderLanguagesFeatureApiFactory(module);
  }
}
