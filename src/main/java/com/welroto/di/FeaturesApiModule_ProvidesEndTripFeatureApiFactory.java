/*
 * Supplies EndTripFeatureApi by calling FeaturesApiModule.getEndTripFeatureApi whenever get() is
 * invoked, after checking that the result is not null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

public final class FeaturesApiModule_ProvidesEndTripFeatureApiFactory implements Factory<EndTripFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesEndTripFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public EndTripFeatureApi get() {
    return provideEndTripFeatureApi();
  }

  public EndTripFeatureApi provideEndTripFeatureApi() {
    return Preconditions.checkNotNull(
        module.getEndTripFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the module, so the getter is first reached on the first get(), not when the
   * factory is created. The result is the same as calling the constructor.
   */
  public static FeaturesApiModule_ProvidesEndTripFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesEndTripFeatureApiFactory(module);
  }
}
