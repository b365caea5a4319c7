/*
 * Supplies the inner change payment API from the module. The module hands out one object for both
 * the public and inner interfaces, so this factory and the public one yield the same instance.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;

public final class FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory
    implements Factory<ChangePaymentFeatureInnerApi> {
  private final FeaturesApiModule module;

  public FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory(FeaturesApiModule module) {
    this.module = module;
  }

  @Override
  public ChangePaymentFeatureInnerApi get() {
    return Preconditions.checkNotNull(module.getChangePaymentFeatureInnerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module is only stored here; a null module fails at the first get() call, not at creation.
   */
  public static FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory create(FeaturesApiModule module) {
    return new FeaturesApiModule_ProvideChangePaymentFeatureInnerApiFactory(module);
  }
}
