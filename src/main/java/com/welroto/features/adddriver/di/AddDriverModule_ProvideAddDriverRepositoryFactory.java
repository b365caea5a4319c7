/*
 * Supplies the add-driver repository by giving the module the network API, preference manager and
 * cache taken from three Providers. Each get builds a new repository. The component wraps this
 * factory so that a single repository is reused within one component.
 */
package com.welroto.features.adddriver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.UserApi;
import com.welroto.features.adddriver.domain.AddDriverRepository;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class AddDriverModule_ProvideAddDriverRepositoryFactory implements Factory<AddDriverRepository> {
  private final AddDriverModule module;

  /**
   * Providers are kept instead of their values, so each dependency is resolved when get runs, not
   * when the factory is made.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Cache> cacheProvider;

  public AddDriverModule_ProvideAddDriverRepositoryFactory(
      AddDriverModule module,
      Provider<UserApi> userApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AddDriverRepository get() {
    // Arguments follow the module method's order of API, preferences, cache; the module reorders
    // them for the repository constructor.
    return Preconditions.checkNotNull(
        module.provideAddDriverRepository(
            userApiProvider.get(), preferenceManagerProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddDriverModule_ProvideAddDriverRepositoryFactory create(
      AddDriverModule module,
      Provider<UserApi> userApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Cache> cacheProvider) {
    return new AddDriverModule_ProvideAddDriverRepositoryFactory(
        module, userApiProvider, preferenceManagerProvider, cacheProvider);
  }

  /**
   * Skips the Providers and applies the same non-null rule.
   */
  public static AddDriverRepository proxyProvideAddDriverRepository(
      AddDriverModule instance,
      UserApi userApi,
      PreferenceManager preferenceManager,
      Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverRepository(userApi, preferenceManager, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
