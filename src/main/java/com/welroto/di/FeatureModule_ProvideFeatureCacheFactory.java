/*
 * Adapts FeatureModule to the Factory interface: each get() asks the module for its cache and
 * throws NullPointerException with a fixed message if it returns null. The static create builds a
 * factory around a module, while the static proxy method performs the same null-checked lookup
 * directly on a given module instance without a factory.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.persistance.FeatureCache;

public final class FeatureModule_ProvideFeatureCacheFactory implements Factory<FeatureCache> {
  private final FeatureModule module;

  public FeatureModule_ProvideFeatureCacheFactory(FeatureModule module) {
    this.module = module;
  }

  @Override
  public FeatureCache get() {
    return provideFeatureCache();
  }

  public FeatureCache provideFeatureCache() {
    return Preconditions.checkNotNull(
        module.getFeatureCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeatureModule_ProvideFeatureCacheFactory create(FeatureModule module) {
    return new FeatureModule_ProvideFeatureCacheFactory(module);
  }

  public static FeatureCache proxyProvideFeatureCache(FeatureModule instance) {
    return Preconditions.checkNotNull(
        instance.getFeatureCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
