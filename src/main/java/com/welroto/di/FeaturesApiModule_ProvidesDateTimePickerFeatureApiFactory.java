/*
 * Provides DateTimePickerFeatureApi by delegating to the module, which returns the same
 * dateTimePickerApi instance on every call and to the inner factory as well.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;

public final class FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory
    implements Factory<DateTimePickerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DateTimePickerFeatureApi get() {
    // A null from the getter becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.getDateTimePickerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDateTimePickerFeatureApiFactory(module);
  }
}
