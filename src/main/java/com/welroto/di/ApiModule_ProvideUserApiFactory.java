/*
 * A Factory that builds a UserApi on each get call from a WspClient taken from its Provider,
 * passed through ApiModule.createUserApi. Only the module and the Provider are stored, never the
 * API.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.UserApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi();
  }

  public UserApi provideUserApi() {
    // The client is looked up again on every call, and a null UserApi from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createUserApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideUserApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideUserApiFactory(module, wspClientProvider);
  }
}
