/*
 * Supplies DriverCardInnerFeatureApi by passing each get() call to
 * FeaturesApiModule.getDriverCardInnerFeatureApi and refusing a null result.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;

public final class FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory implements Factory<DriverCardInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DriverCardInnerFeatureApi get() {
    return provideDriverCardInnerFeatureApi();
  }

  public DriverCardInnerFeatureApi provideDriverCardInnerFeatureApi() {
    // A null from the module becomes a NullPointerException here rather than a later failure
    // inside a consumer. The value returned is whatever the module hands back, and this class
    // keeps no copy of it.
    return Preconditions.checkNotNull(
        module.getDriverCardInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDriverCardInnerFeatureApiFactory(module);
  }
}
