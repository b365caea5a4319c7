/*
 * Supplies DriversSearchFeatureApi values by asking the stored FeaturesApiModule on every get()
 * call and rejecting null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;

public final class FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory implements Factory<DriversSearchFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DriversSearchFeatureApi get() {
    return provideDriversSearchFeatureApi();
  }

  public DriversSearchFeatureApi provideDriversSearchFeatureApi() {
    // Calling get() and calling provideDriversSearchFeatureApi() have the same effect. Both query
    // the module again and throw NullPointerException with the shown message if it yields null.
    return Preconditions.checkNotNull(
        module.getDriversSearchFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDriversSearchFeatureApiFactory(module);
  }
}
