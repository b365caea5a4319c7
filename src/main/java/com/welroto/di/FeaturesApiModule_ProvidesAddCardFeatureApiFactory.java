/*
 * Provides AddCardFeatureApi. The module builds a new AddCardFeatureApiImpl per request, so
 * repeated get() calls on this factory return different objects.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.addcard.AddCardFeatureApi;

public final class FeaturesApiModule_ProvidesAddCardFeatureApiFactory
    implements Factory<AddCardFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesAddCardFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public AddCardFeatureApi get() {
    // checkNotNull only guards the contract here; a freshly constructed object is never null.
    return Preconditions.checkNotNull(module.getAddCardFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesAddCardFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesAddCardFeatureApiFactory(module);
  }
}
