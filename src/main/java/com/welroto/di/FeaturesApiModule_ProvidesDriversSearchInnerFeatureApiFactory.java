/*
 * Supplies DriversSearchInnerFeatureApi by forwarding each get() to
 * FeaturesApiModule.getDriversSearchInnerFeatureApi and checking the result for null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;

public final class FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory implements Factory<DriversSearchInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DriversSearchInnerFeatureApi get() {
    return provideDriversSearchInnerFeatureApi();
  }

  public DriversSearchInnerFeatureApi provideDriversSearchInnerFeatureApi() {
    // No value is kept between calls, so whether consumers share one instance depends only on the
    // module getter. A null from that getter raises NullPointerException with the message below
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.getDriversSearchInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDriversSearchInnerFeatureApiFactory(module);
  }
}
