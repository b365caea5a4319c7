/*
 * A Factory that produces a FeedbackApi on each get call by asking its Provider for a WspClient
 * and handing it to ApiModule.createFeedbackApi. The factory stores only the module and the
 * Provider, never a built API.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.FeedbackApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class ApiModule_ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final ApiModule module;
  private final Provider<WspClient> wspClientProvider;

  public ApiModule_ProvideFeedbackApiFactory(ApiModule module, Provider<WspClient> wspClientProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
  }

  @Override
  public FeedbackApi get() {
    return provideFeedbackApi();
  }

  public FeedbackApi provideFeedbackApi() {
    // checkNotNull turns a null from createFeedbackApi into a NullPointerException with this
    // message, so get never returns null.
    return Preconditions.checkNotNull(module.createFeedbackApi(wspClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideFeedbackApiFactory create(ApiModule module, Provider<WspClient> wspClientProvider) {
    return new ApiModule_ProvideFeedbackApiFactory(module, wspClientProvider);
  }
}
