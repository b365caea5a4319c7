/*
 * Supplies AddDriverNoteFeatureApi, taken from the module's single addDriverNoteApi field through
 * getAddDriverNoteFeatureApi on every get() call.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;

public final class FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory
    implements Factory<AddDriverNoteFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public AddDriverNoteFeatureApi get() {
    // checkNotNull passes the value through unchanged when it is non-null, and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.getAddDriverNoteFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesAddDriverNoteFeatureApiFactory(module);
  }
}
