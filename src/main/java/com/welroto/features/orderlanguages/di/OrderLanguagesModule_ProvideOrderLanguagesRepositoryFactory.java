/*
 * Supplies an OrderLanguagesRepository for dependency injection by delegating to
 * OrderLanguagesModule.provideOrderLanguagesRepository. The instance path takes an OrderApi, a
 * PreferenceManager and a FeatureCache from their providers on every get call. The static proxy
 * does the same with values the caller already holds. Both paths reject a null result from the
 * module with a NullPointerException that carries the quoted message.
 */
package com.welroto.features.orderlanguages.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.features.orderlanguages.domain.OrderLanguagesRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class OrderLanguagesModule_ProvideOrderLanguagesRepositoryFactory
        implements Factory<OrderLanguagesRepository> {
  /**
   * The module whose provide method builds the repository; every get call delegates to this same
   * instance.
   */
  private final OrderLanguagesModule module;

  private final Provider<OrderApi> createOrderApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<FeatureCache> featureCacheProvider;

  public OrderLanguagesModule_ProvideOrderLanguagesRepositoryFactory(
      OrderLanguagesModule module,
      Provider<OrderApi> createOrderApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FeatureCache> featureCacheProvider) {
    this.module = module;
    this.createOrderApiProvider = createOrderApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.featureCacheProvider = featureCacheProvider;
  }

  @Override
  public OrderLanguagesRepository get() {
    // Each call asks all three providers for a value and calls the module again. Whether that
    // yields a new repository depends on the providers and the module, not on this factory.
    return Preconditions.checkNotNull(
        module.provideOrderLanguagesRepository(
            createOrderApiProvider.get(), preferenceManagerProvider.get(), featureCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no provider is queried until get is called.
   */
  public static OrderLanguagesModule_ProvideOrderLanguagesRepositoryFactory create(
      OrderLanguagesModule module,
      Provider<OrderApi> createOrderApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FeatureCache> featureCacheProvider) {
    return new OrderLanguagesModule_ProvideOrderLanguagesRepositoryFactory(
        module, createOrderApiProvider, preferenceManagerProvider, featureCacheProvider);
  }

  /**
   * Static entry point for callers that already have the dependencies in hand; the null check is
   * the same as in get.
   */
  public static OrderLanguagesRepository proxyProvideOrderLanguagesRepository(
      OrderLanguagesModule instance,
      OrderApi createOrderApi,
      PreferenceManager preferenceManager,
      FeatureCache featureCache) {
    return Preconditions.checkNotNull(
        instance.provideOrderLanguagesRepository(createOrderApi, preferenceManager, featureCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
