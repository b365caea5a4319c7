/*
 * Supplies EndTripInnerFeatureApi by passing every get() to the stored FeaturesApiModule and
 * rejecting a null value.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;

public final class FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory implements Factory<EndTripInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public EndTripInnerFeatureApi get() {
    return provideEndTripInnerFeatureApi();
  }

  public EndTripInnerFeatureApi provideEndTripInnerFeatureApi() {
    // Throws NullPointerException with the given message if getEndTripInnerFeatureApi returns
    // null. Otherwise the module's object is returned as is, and a repeat call asks the module
    // again.
    return Preconditions.checkNotNull(
        module.getEndTripInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesEndTripInnerFeatureApiFactory(module);
  }
}
