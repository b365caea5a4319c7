/*
 * Dagger Factory for OrderPaymentRepository. It resolves the PaymentApi, FeatureCache and
 * PreferenceManager providers and passes them to
 * OrderPaymentModule.provideOrderPromoCodeRepository, the module method that returns the payment
 * repository. get() makes a fresh module call each time, and both get() and the static proxy
 * reject a null result.
 */
package com.welroto.features.orderform.di.orderpayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.PaymentApi;
import com.welroto.features.orderform.domain.orderpayment.OrderPaymentRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory
    implements Factory<OrderPaymentRepository> {
  private final OrderPaymentModule module;

  private final Provider<PaymentApi> paymentApiProvider;

  /**
   * Holds the FeatureCache provider, whose value is the second argument of the module method.
   */
  private final Provider<FeatureCache> cacheProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory(
      OrderPaymentModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.cacheProvider = cacheProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public OrderPaymentRepository get() {
    // Providers resolve in argument order: API first, cache second, preferences third. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOrderPromoCodeRepository(
            paymentApiProvider.get(), cacheProvider.get(), preferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory create(
      OrderPaymentModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<FeatureCache> cacheProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory(
        module, paymentApiProvider, cacheProvider, preferenceManagerProvider);
  }

  /** Proxies {@link OrderPaymentModule#provideOrderPromoCodeRepository}. */
  public static OrderPaymentRepository proxyProvideOrderPromoCodeRepository(
      OrderPaymentModule instance,
      PaymentApi paymentApi,
      FeatureCache featureCache,
      PreferenceManager preferenceManager) {
    // Lets callers with ready-made PaymentApi, FeatureCache and PreferenceManager objects skip the
    // Providers while keeping the null check.
    return Preconditions.checkNotNull(
        instance.provideOrderPromoCodeRepository(paymentApi, featureCache, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
