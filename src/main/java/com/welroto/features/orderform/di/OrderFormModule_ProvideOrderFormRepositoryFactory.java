/*
 * Dagger factory for OrderFormModule.provideOrderFormRepository: it holds providers for the
 * FeatureCache, the PreferenceManager and the OrderFormEntity. Each get call resolves all three
 * and builds a repository; a null result throws a NullPointerException.
 */
package com.welroto.features.orderform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.data.dto.OrderFormEntity;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class OrderFormModule_ProvideOrderFormRepositoryFactory implements Factory<OrderFormRepository> {
  private final OrderFormModule module;

  private final Provider<FeatureCache> cacheProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Gives the entity made by provideOrderFormEntity, so the repository's data starts from the
   * OrderForm passed to the component.
   */
  private final Provider<OrderFormEntity> orderFormEntityProvider;

  public OrderFormModule_ProvideOrderFormRepositoryFactory(
      OrderFormModule module,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderFormEntity> orderFormEntityProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.orderFormEntityProvider = orderFormEntityProvider;
  }

  @Override
  public OrderFormRepository get() {
    // Providers are called in cache, preferences, entity order; the factory keeps nothing, so
    // scoping has to come from outside.
    return Preconditions.checkNotNull(
        module.provideOrderFormRepository(
            cacheProvider.get(),
            preferenceManagerProvider.get(),
            orderFormEntityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator; the argument order must match the constructor and the module method's
   * parameters.
   */
  public static OrderFormModule_ProvideOrderFormRepositoryFactory create(OrderFormModule module,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderFormEntity> orderFormEntityProvider) {
    return new OrderFormModule_ProvideOrderFormRepositoryFactory(
        module, cacheProvider, preferenceManagerProvider, orderFormEntityProvider);
  }

  /** Proxies {@link OrderFormModule#provideOrderFormRepository(FeatureCache, PreferenceManager, OrderFormEntity)}. */
  public static OrderFormRepository proxyProvideOrderFormRepository(
      OrderFormModule instance,
      FeatureCache cache,
      PreferenceManager preferenceManager,
      OrderFormEntity orderFormEntityData) {
    // Calls the module directly with values already resolved, using the same null check.
    return Preconditions.checkNotNull(
        instance.provideOrderFormRepository(cache, preferenceManager, orderFormEntityData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
