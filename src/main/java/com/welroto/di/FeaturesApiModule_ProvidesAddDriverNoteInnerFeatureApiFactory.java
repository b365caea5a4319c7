/*
 * Supplies the inner add driver note interface. The module returns the same addDriverNoteApi
 * object here as for the public interface, so both factories share one instance per module.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;

public final class FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory
    implements Factory<AddDriverNoteInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public AddDriverNoteInnerFeatureApi get() {
    // Each call goes back to the module; nothing is cached in this factory.
    return Preconditions.checkNotNull(module.getAddDriverNoteInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesAddDriverNoteInnerFeatureApiFactory(module);
  }
}
