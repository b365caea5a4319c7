/*
 * Builds a MyDriversRepository for Dagger by taking a UserApi, ShareHttpApi, PreferenceManager and
 * FeatureCache from their providers and passing them to
 * MyDriversModule.provideMyDriversRepository. An instance is made through create with the module
 * and four providers, and get then runs the module method on each call.
 * proxyProvideMyDriversRepository does the same for callers that already hold the four
 * dependencies. Both paths reject a null result.
 */
package com.welroto.features.mydrivers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.ShareHttpApi;
import com.welroto.api.UserApi;
import com.welroto.features.mydrivers.domain.MyDriversRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class MyDriversModule_ProvideMyDriversRepositoryFactory
    implements Factory<MyDriversRepository> {
  private final MyDriversModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<ShareHttpApi> shareHttpApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<FeatureCache> featureCacheProvider;

  public MyDriversModule_ProvideMyDriversRepositoryFactory(
      MyDriversModule module,
      Provider<UserApi> userApiProvider,
      Provider<ShareHttpApi> shareHttpApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FeatureCache> featureCacheProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.shareHttpApiProvider = shareHttpApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.featureCacheProvider = featureCacheProvider;
  }

  /**
   * Each call asks every provider for a value again, so whether the repository or its dependencies
   * are shared depends on how those providers are scoped, not on this factory.
   */
  @Override
  public MyDriversRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideMyDriversRepository(
            userApiProvider.get(),
            shareHttpApiProvider.get(),
            preferenceManagerProvider.get(),
            featureCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyDriversModule_ProvideMyDriversRepositoryFactory create(
      MyDriversModule module,
      Provider<UserApi> userApiProvider,
      Provider<ShareHttpApi> shareHttpApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<FeatureCache> featureCacheProvider) {
    return new MyDriversModule_ProvideMyDriversRepositoryFactory(
        module,
        userApiProvider,
        shareHttpApiProvider,
        preferenceManagerProvider,
        featureCacheProvider);
  }

  /**
   * Bypasses the providers: the caller supplies the module instance and all four dependencies
   * directly.
   */
  public static MyDriversRepository proxyProvideMyDriversRepository(
      MyDriversModule instance,
      UserApi userApi,
      ShareHttpApi api,
      PreferenceManager preferenceManager,
      FeatureCache featureCache) {
    return Preconditions.checkNotNull(
        instance.provideMyDriversRepository(userApi, api, preferenceManager, featureCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
