/*
 * Lets Dagger obtain a CreateOrderRepository by reading the context, three API, preference and
 * cache providers and passing their values to CreateOrderModule.provideCreateOrderRepository. The
 * module then maps its stored order configuration and builds the repository. The create method
 * wraps construction, and the proxy method calls the module with ready instances. Both paths throw
 * NullPointerException on a null result.
 */
package com.welroto.features.createorder.di;

import android.content.Context;

import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.UserApi;
import com.welroto.features.createorder.domain.CreateOrderRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CreateOrderModule_ProvideCreateOrderRepositoryFactory implements Factory<CreateOrderRepository> {
    private final CreateOrderModule module;

    // The repository receives the platform context as its first constructor argument.
    private final Provider<Context> contextProvider;

    private final Provider<GeoApi> geoApiProvider;

    // This supplies the OrderApi that the module passes on as the repository's order API.
    private final Provider<OrderApi> createOrderApiProvider;

    private final Provider<UserApi> userApiProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    // This supplies the feature cache passed through to the repository's constructor.
    private final Provider<FeatureCache> cacheProvider;

    public CreateOrderModule_ProvideCreateOrderRepositoryFactory(CreateOrderModule module,
                                                                 Provider<Context> contextProvider, Provider<GeoApi> geoApiProvider,
                                                                 Provider<OrderApi> createOrderApiProvider, Provider<UserApi> userApiProvider,
                                                                 Provider<PreferenceManager> preferenceManagerProvider,
                                                                 Provider<FeatureCache> cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.geoApiProvider = geoApiProvider;
        this.createOrderApiProvider = createOrderApiProvider;
        this.userApiProvider = userApiProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public CreateOrderRepository get() {
        return Preconditions.checkNotNull(module.provideCreateOrderRepository(contextProvider.get(), geoApiProvider.get(), createOrderApiProvider.get(), userApiProvider.get(), preferenceManagerProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    // This static shortcut builds the factory with the providers in the order get() reads them.
    public static CreateOrderModule_ProvideCreateOrderRepositoryFactory create(
            CreateOrderModule module, Provider<Context> contextProvider,
            Provider<GeoApi> geoApiProvider, Provider<OrderApi> createOrderApiProvider,
            Provider<UserApi> userApiProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<FeatureCache> cacheProvider) {
        return new CreateOrderModule_ProvideCreateOrderRepositoryFactory(module, contextProvider, geoApiProvider, createOrderApiProvider, userApiProvider, preferenceManagerProvider, cacheProvider);
    }

    // This skips the providers and calls the module directly, with the same null check.
    public static CreateOrderRepository proxyProvideCreateOrderRepository(CreateOrderModule module,
                                                                          Context context, GeoApi geoApi, OrderApi createOrderApi,
                                                                          UserApi userApi, PreferenceManager preferenceManager, FeatureCache featureCache) {
        return Preconditions.checkNotNull(module.provideCreateOrderRepository(context, geoApi, createOrderApi, userApi, preferenceManager, featureCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
