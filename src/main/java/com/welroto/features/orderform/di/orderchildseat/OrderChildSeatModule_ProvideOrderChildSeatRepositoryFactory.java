/*
 * Dagger factory for the child-seat repository, the first link in the chain. get() takes a
 * FeatureCache from its provider and passes it to
 * OrderChildSeatModule.provideOrderChildSeatRepository, which wraps it in
 * OrderChildSeatRepositoryImpl. create mirrors the constructor, and the proxy method accepts a
 * FeatureCache directly.
 */
package com.welroto.features.orderform.di.orderchildseat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import javax.inject.Provider;

public final class OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory implements
    Factory<OrderChildSeatRepository> {
  private final OrderChildSeatModule module;

  private final Provider<FeatureCache> featureCacheProvider;

  public OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory(OrderChildSeatModule module,
      Provider<FeatureCache> featureCacheProvider) {
    this.module = module;
    this.featureCacheProvider = featureCacheProvider;
  }

  /**
   * Every call reads the provider and builds through the module again, because nothing is cached
   * in this class.
   */
  @Override
  public OrderChildSeatRepository get() {
    return Preconditions.checkNotNull(
        module.provideOrderChildSeatRepository(featureCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory create(
      OrderChildSeatModule module, Provider<FeatureCache> featureCacheProvider) {
    return new OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory(
        module, featureCacheProvider);
  }

  public static OrderChildSeatRepository proxyProvideOrderChildSeatRepository(
      OrderChildSeatModule instance, FeatureCache featureCache) {
    // Same null rule as get(): a null repository throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideOrderChildSeatRepository(featureCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
