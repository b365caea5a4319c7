/*
 * Dagger Factory for OrderPromoCodeRepository that resolves a PreferenceManager provider and an
 * OrderApi provider and passes both to OrderPromoCodeModule.provideOrderPromoCodeRepository. Each
 * get() repeats the module call, so a new repository is built every time, and a null result is
 * rejected.
 */
package com.welroto.features.orderform.di.orderpromo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory
    implements Factory<OrderPromoCodeRepository> {
  private final OrderPromoCodeModule module;

  /**
   * Supplies the PreferenceManager, passed as the module method's first argument.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Supplies the OrderApi, the module method's second argument.
   */
  private final Provider<OrderApi> createOrderApiProvider;

  public OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory(
      OrderPromoCodeModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderApi> createOrderApiProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.createOrderApiProvider = createOrderApiProvider;
  }

  @Override
  public OrderPromoCodeRepository get() {
    // Preferences resolve before the API because arguments are evaluated left to right. A null
    // repository throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOrderPromoCodeRepository(
            preferenceManagerProvider.get(), createOrderApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory create(
      OrderPromoCodeModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<OrderApi> createOrderApiProvider) {
    return new OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory(
        module, preferenceManagerProvider, createOrderApiProvider);
  }

  /** Proxies {@link OrderPromoCodeModule#provideOrderPromoCodeRepository}. */
  public static OrderPromoCodeRepository proxyProvideOrderPromoCodeRepository(
      OrderPromoCodeModule instance, PreferenceManager orderPreferenceManager, OrderApi orderApi) {
    // For callers that already hold both objects; it bypasses the Providers but keeps the null
    // check.
    return Preconditions.checkNotNull(
        instance.provideOrderPromoCodeRepository(orderPreferenceManager, orderApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
