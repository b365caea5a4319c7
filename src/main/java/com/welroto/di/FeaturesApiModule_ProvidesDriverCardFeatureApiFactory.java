/*
 * Supplies DriverCardFeatureApi for injection by reading it from the FeaturesApiModule given at
 * construction, each time get() is called.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;

public final class FeaturesApiModule_ProvidesDriverCardFeatureApiFactory implements Factory<DriverCardFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDriverCardFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DriverCardFeatureApi get() {
    return provideDriverCardFeatureApi();
  }

  public DriverCardFeatureApi provideDriverCardFeatureApi() {
    // If the module returns null, this throws NullPointerException with the message below, so
    // injected code never receives null. Nothing is cached, so every call reaches the module
    // again.
    return Preconditions.checkNotNull(
        module.getDriverCardFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDriverCardFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDriverCardFeatureApiFactory(module);
  }
}
