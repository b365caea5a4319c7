/*
 * Supplies ChooseAddressFeatureApi. The module's getter constructs a new
 * ChooseAddressFeatureApiImpl each time, so this factory shares no state between its get() calls.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.chooseaddress.ChooseAddressFeatureApi;

public final class FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory
    implements Factory<ChooseAddressFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public ChooseAddressFeatureApi get() {
    // Throws a NullPointerException with the message below only if the getter returns null, which
    // a constructor call cannot do.
    return Preconditions.checkNotNull(module.getChooseAddressFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesChooseAddressFeatureApiFactory(module);
  }
}
