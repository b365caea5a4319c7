/*
 * Builds the LeaveFeedbackRepository, the bottom layer of the leave-feedback chain, from five
 * dependencies: WspApi, FeedbackApi, Cache, PreferenceManager and BaseResourceManager. Each is
 * held as a provider and only resolved inside get(), which passes them in that order to
 * LeaveFeedbackModule.provideLeaveFeedbackRepository. Its output is what the interactor factory
 * consumes. A null repository from the module raises a NullPointerException with the fixed
 * message.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.FeedbackApi;
import com.welroto.features.endtrip.domain.LeaveFeedbackRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;

import javax.inject.Provider;

public final class LeaveFeedbackModule_ProvideLeaveFeedbackRepositoryFactory implements Factory<LeaveFeedbackRepository> {
  private final LeaveFeedbackModule module;

  private final Provider<WspApi> wspApiProvider;

  private final Provider<FeedbackApi> feedbackApiProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<BaseResourceManager> resourceManagerProvider;

  /**
   * Only stores the providers; none are called here, so building the factory is cheap and does not
   * force any of the five dependencies into existence.
   */
  public LeaveFeedbackModule_ProvideLeaveFeedbackRepositoryFactory(LeaveFeedbackModule module,
      Provider<WspApi> wspApiProvider, Provider<FeedbackApi> feedbackApiProvider,
      Provider<Cache> cacheProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider) {
    this.module = module;
    this.wspApiProvider = wspApiProvider;
    this.feedbackApiProvider = feedbackApiProvider;
    this.cacheProvider = cacheProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * The five providers are called left to right in the order wspApi, feedbackApi, cache,
   * preferenceManager, resourceManager, matching the module method's parameter order; a failure in
   * one skips the rest.
   */
  @Override
  public LeaveFeedbackRepository get() {
    return Preconditions.checkNotNull(module.provideLeaveFeedbackRepository(wspApiProvider.get(), feedbackApiProvider.get(), cacheProvider.get(), preferenceManagerProvider.get(), resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LeaveFeedbackModule_ProvideLeaveFeedbackRepositoryFactory create(
      LeaveFeedbackModule module, Provider<WspApi> wspApiProvider,
      Provider<FeedbackApi> feedbackApiProvider, Provider<Cache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider) {
    return new LeaveFeedbackModule_ProvideLeaveFeedbackRepositoryFactory(module, wspApiProvider, feedbackApiProvider, cacheProvider, preferenceManagerProvider, resourceManagerProvider);
  }

  /**
   * Lets a caller supply all five dependencies directly, skipping the providers but keeping the
   * non-null rule.
   */
  public static LeaveFeedbackRepository proxyProvideLeaveFeedbackRepository(
      LeaveFeedbackModule instance, WspApi wspApi, FeedbackApi feedbackApi, Cache cache,
      PreferenceManager preferenceManager, BaseResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideLeaveFeedbackRepository(wspApi, feedbackApi, cache, preferenceManager, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
