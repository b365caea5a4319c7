/*
 * Produces a DriversSearchRepository by handing an Android Context, a UserApi, a PreferenceManager
 * and an OrderApi to DriversSearchModule.provideDriversSearchRepository. The four Providers are
 * stored at construction and are queried only when get() is called. This keeps resolution lazy
 * until a repository is actually requested. The static proxy method gives the same construction to
 * callers that hold resolved objects, and both paths refuse a null repository.
 */
package com.welroto.features.driverssearch.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.features.driverssearch.domain.DriversSearchRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class DriversSearchModule_ProvideDriversSearchRepositoryFactory implements Factory<DriversSearchRepository> {
  private final DriversSearchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<OrderApi> orderApiProvider;

  public DriversSearchModule_ProvideDriversSearchRepositoryFactory(DriversSearchModule module,
      Provider<Context> contextProvider, Provider<UserApi> userApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<OrderApi> orderApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userApiProvider = userApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public DriversSearchRepository get() {
    // Arguments follow the module method's parameter order: context, user API, preference manager,
    // order API. A null result from the module raises a NullPointerException with the given
    // message instead of being passed on.
    return Preconditions.checkNotNull(module.provideDriversSearchRepository(contextProvider.get(), userApiProvider.get(), preferenceManagerProvider.get(), orderApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriversSearchModule_ProvideDriversSearchRepositoryFactory create(
      DriversSearchModule module, Provider<Context> contextProvider, Provider<UserApi> userApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<OrderApi> orderApiProvider) {
    return new DriversSearchModule_ProvideDriversSearchRepositoryFactory(module, contextProvider, userApiProvider, preferenceManagerProvider, orderApiProvider);
  }

  /**
   * No Provider is involved here, so the caller decides the lifetime and scoping of each argument.
   */
  public static DriversSearchRepository proxyProvideDriversSearchRepository(
      DriversSearchModule instance, Context context, UserApi userApi,
      PreferenceManager preferenceManager, OrderApi orderApi) {
    return Preconditions.checkNotNull(instance.provideDriversSearchRepository(context, userApi, preferenceManager, orderApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
