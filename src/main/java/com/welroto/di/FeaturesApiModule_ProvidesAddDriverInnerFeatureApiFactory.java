/*
 * Provides the inner add driver interface. It resolves to the same object the public add driver
 * factory returns, so state set through one is visible through the other.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddriver.api.AddDriverInnerFeatureApi;

public final class FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory
    implements Factory<AddDriverInnerFeatureApi> {
  private final FeaturesApiModule module;

  /**
   * Only stores the module; a null module fails later, at get(), with a NullPointerException.
   */
  public FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public AddDriverInnerFeatureApi get() {
    return Preconditions.checkNotNull(module.getAddDriverInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesAddDriverInnerFeatureApiFactory(module);
  }
}
