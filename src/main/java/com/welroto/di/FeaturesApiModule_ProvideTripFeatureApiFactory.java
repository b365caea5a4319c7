/*
 * Provides TripFeatureApi by delegating each get() to the module, which always returns its single
 * tripApi object, the same one the inner trip factory yields.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.trip.TripFeatureApi;

public final class FeaturesApiModule_ProvideTripFeatureApiFactory implements Factory<TripFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideTripFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public TripFeatureApi get() {
    // Null from the getter raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.getTripFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideTripFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideTripFeatureApiFactory(module);
  }
}
