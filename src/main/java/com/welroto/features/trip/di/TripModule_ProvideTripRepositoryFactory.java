/*
 * Supplies TripRepository instances by calling the TripModule's provideTripRepository with one
 * value from each of six providers: preferences, resources, the WspClient, TripApi, WspApi and
 * OrderApi, in that order. After construction the factory holds only these references. Each get
 * call reads every provider again and returns whatever the module builds, and it fails fast if
 * that is null. proxyProvideTripRepository makes the same call with dependencies the caller
 * already has.
 */
package com.welroto.features.trip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.api.TripApi;
import com.welroto.features.trip.domain.TripRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;

import javax.inject.Provider;

public final class TripModule_ProvideTripRepositoryFactory implements Factory<TripRepository> {
  private final TripModule module;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<BaseResourceManager> resourceManagerProvider;

  private final Provider<WspClient> wspClientProvider;

  private final Provider<TripApi> tripApiProvider;

  private final Provider<WspApi> wspApiProvider;

  private final Provider<OrderApi> orderApiProvider;

  /**
   * Stores the module and providers without reading them; values are fetched only when get runs.
   */
  public TripModule_ProvideTripRepositoryFactory(
      TripModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<WspClient> wspClientProvider,
      Provider<TripApi> tripApiProvider,
      Provider<WspApi> wspApiProvider,
      Provider<OrderApi> orderApiProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.wspClientProvider = wspClientProvider;
    this.tripApiProvider = tripApiProvider;
    this.wspApiProvider = wspApiProvider;
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public TripRepository get() {
    // A null from the module raises a NullPointerException carrying the message below, so a
    // repository returned by this factory is never null.
    return Preconditions.checkNotNull(
        module.provideTripRepository(
            preferenceManagerProvider.get(),
            resourceManagerProvider.get(),
            wspClientProvider.get(),
            tripApiProvider.get(),
            wspApiProvider.get(),
            orderApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static TripModule_ProvideTripRepositoryFactory create(
      TripModule module,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BaseResourceManager> resourceManagerProvider,
      Provider<WspClient> wspClientProvider,
      Provider<TripApi> tripApiProvider,
      Provider<WspApi> wspApiProvider,
      Provider<OrderApi> orderApiProvider) {
    return new TripModule_ProvideTripRepositoryFactory(
        module,
        preferenceManagerProvider,
        resourceManagerProvider,
        wspClientProvider,
        tripApiProvider,
        wspApiProvider,
        orderApiProvider);
  }

  public static TripRepository proxyProvideTripRepository(
      TripModule instance,
      PreferenceManager preferenceManager,
      BaseResourceManager resourceManager,
      WspClient wspClient,
      TripApi tripApi,
      WspApi wspApi,
      OrderApi orderApi) {
    // The caller supplies each dependency instead of a provider; the module call and the null
    // check match get.
    return Preconditions.checkNotNull(
        instance.provideTripRepository(
            preferenceManager,
            resourceManager,
            wspClient,
            tripApi,
            wspApi,
            orderApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
