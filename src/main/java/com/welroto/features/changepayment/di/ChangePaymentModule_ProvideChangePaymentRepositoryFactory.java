/*
 * Adapts ChangePaymentModule's repository method to Dagger's Factory interface. The factory holds
 * three providers, for the payment API, the order API and the preference manager. get resolves all
 * three, in that order, and passes them to the module, which adds its own cache and order id.
 * proxyProvideChangePaymentRepository does the same with ready instances.
 */
package com.welroto.features.changepayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.features.changepayment.domain.ChangePaymentRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class ChangePaymentModule_ProvideChangePaymentRepositoryFactory implements Factory<ChangePaymentRepository> {
  private final ChangePaymentModule module;
  private final Provider<PaymentApi> paymentApiProvider;
  private final Provider<OrderApi> orderApiProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public ChangePaymentModule_ProvideChangePaymentRepositoryFactory(
      ChangePaymentModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.orderApiProvider = orderApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ChangePaymentRepository get() {
    // Each get call asks all three providers again and produces a new repository through the
    // module. A single shared repository therefore depends on the caller caching this factory. A
    // null repository throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChangePaymentRepository(paymentApiProvider.get(), orderApiProvider.get(), preferenceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePaymentModule_ProvideChangePaymentRepositoryFactory create(
      ChangePaymentModule module,
      Provider<PaymentApi> paymentApiProvider,
      Provider<OrderApi> orderApiProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new ChangePaymentModule_ProvideChangePaymentRepositoryFactory(module, paymentApiProvider, orderApiProvider, preferenceManagerProvider);
  }

  public static ChangePaymentRepository proxyProvideChangePaymentRepository(
      ChangePaymentModule instance, PaymentApi paymentApi, OrderApi orderApi,
      PreferenceManager preferenceManager) {
    // Used when the caller already holds the three dependencies. The module's stored cache and
    // order id still apply.
    return Preconditions.checkNotNull(
        instance.provideChangePaymentRepository(paymentApi, orderApi, preferenceManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
