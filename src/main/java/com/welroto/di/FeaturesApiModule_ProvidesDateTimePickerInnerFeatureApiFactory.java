/*
 * Provides the inner date time picker interface from the module's dateTimePickerApi field, the
 * same object the public date time picker factory supplies. Each get() reads it again through the
 * getter.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.datetimepicker.api.DateTimePickerInnerFeatureApi;

public final class FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory
    implements Factory<DateTimePickerInnerFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public DateTimePickerInnerFeatureApi get() {
    // checkNotNull throws a NullPointerException with the message below rather than returning
    // null.
    return Preconditions.checkNotNull(module.getDateTimePickerInnerFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvidesDateTimePickerInnerFeatureApiFactory(module);
  }
}
