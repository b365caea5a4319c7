/*
 * Supplies the inner trip interface through getTripInnerFeatureApi, so its callers share tripApi
 * with users of the public trip API.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.trip.api.TripInnerFeatureApi;

public final class FeaturesApiModule_ProvideTripInnerFeatureApiFactory
    implements Factory<TripInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideTripInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public TripInnerFeatureApi get() {
    return Preconditions.checkNotNull(module.getTripInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideTripInnerFeatureApiFactory create(FeaturesApiModule module) {
    // create is a shorthand for the constructor; both just keep the module reference.
    return new FeaturesApiModule_ProvideTripInnerFeatureApiFactory(module);
  }
}
