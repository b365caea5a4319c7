/*
 * Builds a TripInfoRepository for injection by passing four dependency providers to
 * TripInfoModule.provideTripRepository. The constructor and create only store the module and
 * providers, so no dependency is resolved until get() runs. Each get() asks every provider for a
 * value and calls the module method again. A null result from the module method becomes a
 * NullPointerException carrying the fixed message, so callers never receive null.
 * proxyProvideTripRepository applies the same null check for callers that already hold the four
 * dependencies.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.UserApi;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.TripInfoRepository;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class TripInfoModule_ProvideTripRepositoryFactory implements Factory<TripInfoRepository> {
  private final TripInfoModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<TripInfoEntity> tripInfoEntityProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public TripInfoModule_ProvideTripRepositoryFactory(
      TripInfoModule module,
      Provider<UserApi> userApiProvider,
      Provider<Cache> cacheProvider,
      Provider<TripInfoEntity> tripInfoEntityProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.cacheProvider = cacheProvider;
    this.tripInfoEntityProvider = tripInfoEntityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  /**
   * Provider values are read in the order user API, cache, trip info entity, preference manager,
   * which must match the parameter order of provideTripRepository. Whether repeated calls share
   * instances depends on how each provider is scoped.
   */
  @Override
  public TripInfoRepository get() {
    return Preconditions.checkNotNull(
        module.provideTripRepository(
            userApiProvider.get(),
            cacheProvider.get(),
            tripInfoEntityProvider.get(),
            preferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripInfoModule_ProvideTripRepositoryFactory create(
      TripInfoModule module,
      Provider<UserApi> userApiProvider,
      Provider<Cache> cacheProvider,
      Provider<TripInfoEntity> tripInfoEntityProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new TripInfoModule_ProvideTripRepositoryFactory(
        module,
        userApiProvider,
        cacheProvider,
        tripInfoEntityProvider,
        preferenceManagerProvider);
  }

  /** Proxies {@link TripInfoModule#provideTripRepository}. */
  public static TripInfoRepository proxyProvideTripRepository(
      TripInfoModule instance,
      UserApi userApi,
      Cache cache,
      TripInfoEntity tripInfoEntity,
      PreferenceManager preferenceManager) {
    // Bypasses the providers and forwards the given instances, so the caller decides how long they
    // live.
    return Preconditions.checkNotNull(
        instance.provideTripRepository(userApi, cache, tripInfoEntity, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
