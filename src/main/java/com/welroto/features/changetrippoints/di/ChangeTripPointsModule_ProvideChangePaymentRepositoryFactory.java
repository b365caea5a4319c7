/*
 * Produces the repository by resolving a PreferenceManager and an OrderApi from providers and
 * passing them to the module's provideChangePaymentRepository. That method adds the cache and
 * order id the module was built with. get resolves both dependencies on every call. create gives a
 * reusable factory and the proxy method makes a one-off direct call, and both reject a null
 * result.
 */
package com.welroto.features.changetrippoints.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.features.changetrippoints.domain.ChangeTripPointsRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class ChangeTripPointsModule_ProvideChangePaymentRepositoryFactory
    implements Factory<ChangeTripPointsRepository> {
  private final ChangeTripPointsModule module;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  /**
   * In this feature's component, the provider behind this field asks the application provider for
   * its OrderApi on every get.
   */
  private final Provider<OrderApi> orderApiProvider;

  public ChangeTripPointsModule_ProvideChangePaymentRepositoryFactory(
      ChangeTripPointsModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderApi> orderApiProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public ChangeTripPointsRepository get() {
    // The preference manager is resolved before the order API because arguments evaluate left to
    // right; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChangePaymentRepository(preferenceManagerProvider.get(), orderApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeTripPointsModule_ProvideChangePaymentRepositoryFactory create(
      ChangeTripPointsModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderApi> orderApiProvider) {
    return new ChangeTripPointsModule_ProvideChangePaymentRepositoryFactory(
        module, preferenceManagerProvider, orderApiProvider);
  }

  public static ChangeTripPointsRepository proxyProvideChangePaymentRepository(
      ChangeTripPointsModule instance,
      PreferenceManager preferenceManager,
      OrderApi changeTripPointsApi) {
    return Preconditions.checkNotNull(
        instance.provideChangePaymentRepository(preferenceManager, changeTripPointsApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
