/*
 * Provides AddDriverFeatureApi through the module's getter, which returns the module-wide
 * addDriverApi instance shared with the inner add driver factory.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;

public final class FeaturesApiModule_ProvidesAddDriverFeatureApiFactory
    implements Factory<AddDriverFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesAddDriverFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public AddDriverFeatureApi get() {
    // If the getter returned null, this throws a NullPointerException with the given message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.getAddDriverFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesAddDriverFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesAddDriverFeatureApiFactory(module);
  }
}
