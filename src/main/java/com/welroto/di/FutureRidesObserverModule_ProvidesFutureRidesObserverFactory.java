/*
 * Supplies FutureRidesObserver values by pulling a WspClient, PreferenceManager and OrderApi from
 * their providers and passing them to FutureRidesObserverModule.createFutureRidesObserver. The
 * constructor only stores the providers, and they are queried inside provideFutureRidesObserver.
 * Dependencies are therefore resolved when get() runs, not when the factory is built.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspClient;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;

import javax.inject.Provider;

public final class FutureRidesObserverModule_ProvidesFutureRidesObserverFactory implements Factory<FutureRidesObserver> {
  private final FutureRidesObserverModule module;

  /**
   * Providers are kept instead of instances so that each get() requests the dependencies at that
   * moment. Whether those are shared objects depends on the providers passed in.
   */
  private final Provider<WspClient> wspClientProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<OrderApi> orderApiProvider;

  public FutureRidesObserverModule_ProvidesFutureRidesObserverFactory(FutureRidesObserverModule module, Provider<WspClient> wspClientProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<OrderApi> orderApiProvider) {
    this.module = module;
    this.wspClientProvider = wspClientProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public FutureRidesObserver get() {
    return provideFutureRidesObserver();
  }

  public FutureRidesObserver provideFutureRidesObserver() {
    // Arguments are fetched in the order WspClient, PreferenceManager, OrderApi. Because the
    // module always builds a new FutureRidesObserverImpl, each get() yields a distinct observer.
    return Preconditions.checkNotNull(
        module.createFutureRidesObserver(wspClientProvider.get(), preferenceManagerProvider.get(), orderApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FutureRidesObserverModule_ProvidesFutureRidesObserverFactory create(FutureRidesObserverModule module, Provider<WspClient> wspClientProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<OrderApi> orderApiProvider) {
    return new FutureRidesObserverModule_ProvidesFutureRidesObserverFactory(module, wspClientProvider, preferenceManagerProvider, orderApiProvider);
  }
}
