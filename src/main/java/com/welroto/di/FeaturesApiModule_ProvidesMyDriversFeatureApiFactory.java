/*
 * Supplies MyDriversFeatureApi for injection by reading FeaturesApiModule.getMyDriversFeatureApi
 * on each get() call.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.mydrivers.MyDriversFeatureApi;

public final class FeaturesApiModule_ProvidesMyDriversFeatureApiFactory implements Factory<MyDriversFeatureApi> {
  /**
   * This is the only state. The factory keeps no MyDriversFeatureApi of its own, so repeated
   * requests all go through this module.
   */
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesMyDriversFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public MyDriversFeatureApi get() {
    return provideMyDriversFeatureApi();
  }

  public MyDriversFeatureApi provideMyDriversFeatureApi() {
    // A null result is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getMyDriversFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesMyDriversFeatureApiFactory create(
      FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesMyDriversFeatureApiFactory(module);
  }
}
