/*
 * Delegates to getChangeTripPointsFeatureInnerApi to provide the inner change trip points
 * interface, backed by the same field as the public one.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;

public final class FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory
    implements Factory<ChangeTripPointsFeatureInnerApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory(
      FeaturesApiModule module) {
    // Holds the module for the factory's lifetime; get() reads through it each time rather than
    // caching the result here.
    this.module = module;
  }

  @Override
  public ChangeTripPointsFeatureInnerApi get() {
    return Preconditions.checkNotNull(module.getChangeTripPointsFeatureInnerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideChangeTripPointsFeatureInnerApiFactory(module);
  }
}
