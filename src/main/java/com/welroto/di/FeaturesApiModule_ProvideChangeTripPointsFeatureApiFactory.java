/*
 * Supplies ChangeTripPointsFeatureApi by calling the module's getter on each get(). For one module
 * object, every call returns the same ChangeTripPointsFeatureApiImpl that the inner factory also
 * receives.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;

public final class FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory
    implements Factory<ChangeTripPointsFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory(
      FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public ChangeTripPointsFeatureApi get() {
    // A null result would surface as a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.getChangeTripPointsFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideChangeTripPointsFeatureApiFactory(module);
  }
}
