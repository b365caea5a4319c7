/*
 * Supplies SelectPointRepository instances to the Dagger graph by pulling a GeoApi, a FeatureCache
 * and a PreferenceManager from its providers on every get() and passing them, in that order, to
 * SelectPointModule.provideSelectPointRepository. The static create() method wraps the
 * constructor, and proxyProvideSelectPointRepository performs the same null-checked module call
 * when the three dependencies are already resolved.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.GeoApi;
import com.welroto.features.selectpoint.domain.SelectPointRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class SelectPointModule_ProvideSelectPointRepositoryFactory
    implements Factory<SelectPointRepository> {
  private final SelectPointModule module;

  private final Provider<GeoApi> geoApiProvider;

  private final Provider<FeatureCache> cacheProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SelectPointModule_ProvideSelectPointRepositoryFactory(
      SelectPointModule module,
      Provider<GeoApi> geoApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.geoApiProvider = geoApiProvider;
    this.cacheProvider = cacheProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SelectPointRepository get() {
    // Providers are read at call time, not at construction, so each get() sees whatever the
    // providers currently return; a null repository from the module raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideSelectPointRepository(
            geoApiProvider.get(), cacheProvider.get(), preferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectPointModule_ProvideSelectPointRepositoryFactory create(
      SelectPointModule module,
      Provider<GeoApi> geoApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SelectPointModule_ProvideSelectPointRepositoryFactory(
        module, geoApiProvider, cacheProvider, preferenceManagerProvider);
  }

  /**
   * Skips the providers entirely; the caller must pass the module instance and dependencies that
   * are already built.
   */
  public static SelectPointRepository proxyProvideSelectPointRepository(
      SelectPointModule instance,
      GeoApi geoApi,
      FeatureCache cache,
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNull(
        instance.provideSelectPointRepository(geoApi, cache, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
