/*
 * Supplies ChooseAddressRepository by delegating to the module, which converts the screen's start
 * state before building the repository. The geo API, the feature cache and the preference manager
 * come from Providers that are resolved on each get call. The static create method builds the
 * factory, and the proxy method takes already-resolved dependencies. Both paths reject a null
 * repository.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.GeoApi;
import com.welroto.features.chooseaddress.domain.ChooseAddressRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideChooseAddressRepositoryFactory
        implements Factory<ChooseAddressRepository> {
    private final ChooseAddressModule module;

    private final Provider<GeoApi> geoApiProvider;

    /**
     * Supplies the FeatureCache that the module passes to the repository.
     */
    private final Provider<FeatureCache> cacheProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    public ChooseAddressModule_ProvideChooseAddressRepositoryFactory(
            ChooseAddressModule module,
            Provider<GeoApi> geoApiProvider,
            Provider<FeatureCache> cacheProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        this.module = module;
        this.geoApiProvider = geoApiProvider;
        this.cacheProvider = cacheProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public ChooseAddressRepository get() {
        // Each provider feeds the module parameter of the same type: geo API, then cache, then
        // preferences. The start-state conversion runs inside the module on every call, and a null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideChooseAddressRepository(
                        geoApiProvider.get(), cacheProvider.get(), preferenceManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it keeps the module and the three providers.
     */
    public static ChooseAddressModule_ProvideChooseAddressRepositoryFactory create(
            ChooseAddressModule module,
            Provider<GeoApi> geoApiProvider,
            Provider<FeatureCache> cacheProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        return new ChooseAddressModule_ProvideChooseAddressRepositoryFactory(
                module, geoApiProvider, cacheProvider, preferenceManagerProvider);
    }

    /**
     * Calls the module directly with already-resolved dependencies and applies the same null check
     * as get.
     */
    public static ChooseAddressRepository proxyProvideChooseAddressRepository(
            ChooseAddressModule instance,
            GeoApi geoApi,
            FeatureCache featureCache,
            PreferenceManager preferenceManager) {
        return Preconditions.checkNotNull(
                instance.provideChooseAddressRepository(geoApi, featureCache, preferenceManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
