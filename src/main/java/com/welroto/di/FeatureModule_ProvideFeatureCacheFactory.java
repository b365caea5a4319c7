package com.welroto.di;

import b.a.b_2;
import b.a.c_2;

import com.welroto.modules.core.modules.persistance.FeatureCache;

public final class FeatureModule_ProvideFeatureCacheFactory implements b_2<FeatureCache> {
  private final FeatureModule module;

  public FeatureModule_ProvideFeatureCacheFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public FeatureCache get() {
    return provideFeatureCache();
  }

  public FeatureCache provideFeatureCache() {
    return c_2.a(
        module.getFeatureCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeatureModule_ProvideFeatureCacheFactory create(FeatureModule module) {
    return new FeatureModule_ProvideFeatureCacheFactory(module);
  }

  public static FeatureCache proxyProvideFeatureCache(FeatureModule instance) {
    return c_2.a(
        instance.getFeatureCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
