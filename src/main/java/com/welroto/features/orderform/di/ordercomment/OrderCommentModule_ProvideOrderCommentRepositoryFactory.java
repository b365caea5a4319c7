/*
 * Dagger factory for the comment repository, the base of the comment chain. get() takes a
 * FeatureCache from its provider and lets OrderCommentModule.provideOrderCommentRepository wrap it
 * in OrderCommentRepositoryImpl. create mirrors the constructor, and the proxy method accepts a
 * FeatureCache directly.
 */
package com.welroto.features.orderform.di.ordercomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.ordercomment.OrderCommentRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import javax.inject.Provider;

public final class OrderCommentModule_ProvideOrderCommentRepositoryFactory implements
    Factory<OrderCommentRepository> {
  private final OrderCommentModule module;

  private final Provider<FeatureCache> featureCacheProvider;

  public OrderCommentModule_ProvideOrderCommentRepositoryFactory(OrderCommentModule module,
      Provider<FeatureCache> featureCacheProvider) {
    this.module = module;
    this.featureCacheProvider = featureCacheProvider;
  }

  /**
   * Every call reads the provider and rebuilds through the module, because nothing is cached here.
   */
  @Override
  public OrderCommentRepository get() {
    return Preconditions.checkNotNull(
        module.provideOrderCommentRepository(featureCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderCommentModule_ProvideOrderCommentRepositoryFactory create(
      OrderCommentModule module, Provider<FeatureCache> featureCacheProvider) {
    return new OrderCommentModule_ProvideOrderCommentRepositoryFactory(
        module, featureCacheProvider);
  }

  public static OrderCommentRepository proxyProvideOrderCommentRepository(
      OrderCommentModule instance, FeatureCache featureCache) {
    // A null repository from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideOrderCommentRepository(featureCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
