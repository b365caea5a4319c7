/*
 * A Factory that produces a PaymentApi on each get call: it takes a WspClient from its Provider
 * and passes it to ApiModule.createPaymentApi. Only the module and the Provider are stored, never
 * a built PaymentApi.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.PaymentApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvidePaymentApiFactory implements Factory<PaymentApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvidePaymentApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public PaymentApi get() {
    return providePaymentApi();
  }

  public PaymentApi providePaymentApi() {
    // The module's result must not be null; if it is, checkNotNull throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.createPaymentApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidePaymentApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvidePaymentApiFactory(module, wspClientProvider);
  }
}
