/*
 * Lets Dagger obtain a ChangePaymentFeatureApi by asking the FeaturesApiModule it was built with.
 * Every get() call goes back to the module, which returns its one shared
 * ChangePaymentFeatureApiImpl.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;

public final class FeaturesApiModule_ProvideChangePaymentFeatureApiFactory
    implements Factory<ChangePaymentFeatureApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideChangePaymentFeatureApiFactory(
      FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public ChangePaymentFeatureApi get() {
    // checkNotNull throws a NullPointerException with this message if the getter ever returns
    // null.
    return Preconditions.checkNotNull(module.getChangePaymentFeatureApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeaturesApiModule_ProvideChangePaymentFeatureApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideChangePaymentFeatureApiFactory(module);
  }
}
