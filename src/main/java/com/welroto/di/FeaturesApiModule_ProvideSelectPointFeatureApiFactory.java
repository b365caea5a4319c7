/*
 * Supplies SelectPointFeatureApi from the module. Unlike most factories here, the object behind it
 * is not shared: the getter builds a new implementation, so each get() returns a distinct
 * instance.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;

public final class FeaturesApiModule_ProvideSelectPointFeatureApiFactory
    implements Factory<SelectPointFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideSelectPointFeatureApiFactory(
      FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public SelectPointFeatureApi get() {
    // The null check cannot trip here, since a constructor result is never null.
    return Preconditions.checkNotNull(module.getSelectPointFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideSelectPointFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideSelectPointFeatureApiFactory(module);
  }
}
