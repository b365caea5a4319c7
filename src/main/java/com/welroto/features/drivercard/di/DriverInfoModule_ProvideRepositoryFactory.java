/*
 * Builds a DriverInfoRepository by taking values from six providers and handing them to
 * DriverInfoModule.provideRepository. The driver id arrives as a boxed Long and is unboxed before
 * the call. A null repository is turned into an exception by Preconditions.checkNotNull. create
 * wraps the constructor. proxyProvideRepository calls the module directly with ready values.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.UserApi;
import com.welroto.features.drivercard.domain.DriverInfoRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;

import javax.inject.Provider;

public final class DriverInfoModule_ProvideRepositoryFactory implements Factory<DriverInfoRepository> {
  private final DriverInfoModule module;

  private final Provider<WspApi> wspApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<FeatureCache> cacheProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<BaseResourceManager> resourceManagerProvider;

  /**
   * This provider yields a boxed Long. get() unboxes it with longValue(), so a null from this
   * provider throws NullPointerException before provideRepository is reached.
   */
  private final Provider<Long> driverIdProvider;

  public DriverInfoModule_ProvideRepositoryFactory(
      DriverInfoModule module,
      Provider<WspApi> wspApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<Long> driverIdProvider) {  
    this.module = module;
    this.wspApiProvider = wspApiProvider;
    this.userApiProvider = userApiProvider;
    this.cacheProvider = cacheProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.driverIdProvider = driverIdProvider;
  }

  /**
   * Every call resolves all six providers again and asks the module for a repository. Whether the
   * same repository comes back depends on the providers' and module's scoping.
   */
  @Override
  public DriverInfoRepository get() {  
    // Arguments are evaluated in this order: WSP API, user API, cache, preferences, resources,
    // driver id. A null return from provideRepository fails here with the message below.
    return Preconditions.checkNotNull(
        module.provideRepository(
            wspApiProvider.get(),
            userApiProvider.get(),
            cacheProvider.get(),
            preferenceManagerProvider.get(),
            resourceManagerProvider.get(),
            driverIdProvider.get().longValue()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverInfoModule_ProvideRepositoryFactory create(
      DriverInfoModule module,
      Provider<WspApi> wspApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<Long> driverIdProvider) {  
    return new DriverInfoModule_ProvideRepositoryFactory(
        module,
        wspApiProvider,
        userApiProvider,
        cacheProvider,
        preferenceManagerProvider,
        resourceManagerProvider,
        driverIdProvider);
  }

  /**
   * The driver id parameter is a primitive long, so this path has no unboxing step and cannot fail
   * on a null id.
   */
  public static DriverInfoRepository proxyProvideRepository(
      DriverInfoModule instance,
      WspApi wspApi,
      UserApi userApi,
      FeatureCache cache,
      PreferenceManager preferenceManager,
      BaseResourceManager resourceManager,
      long driverId) {  
    return Preconditions.checkNotNull(
        instance.provideRepository(wspApi, userApi, cache, preferenceManager, resourceManager, driverId), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
