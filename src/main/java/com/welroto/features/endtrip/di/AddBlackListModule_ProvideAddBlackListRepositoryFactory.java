/*
 * Supplies the add-blacklist repository from five providers: the user API, the trip info, the
 * preference manager, the cache and a ModelMapper. The constructor and create() only store these
 * providers, so nothing is resolved until get(). Each get() resolves every provider once and
 * passes the results to the module. The module converts the trip info to the blacklist entity with
 * the same mapper before building the repository. The static proxy runs the module call with
 * objects the caller already holds, under the same non-null rule.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.UserApi;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.AddBlackListRepository;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class AddBlackListModule_ProvideAddBlackListRepositoryFactory
        implements Factory<AddBlackListRepository> {
    private final AddBlackListModule module;

    private final Provider<UserApi> userApiProvider;

    /**
     * The trip info supplied here does not reach the repository as it is. The module first maps it
     * into an AddBlackListEntity, using the ModelMapper from the last provider.
     */
    private final Provider<TripInfoEntity> tripInfoEntityProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<ModelMapper> modelMapperProvider;

    public AddBlackListModule_ProvideAddBlackListRepositoryFactory(AddBlackListModule module,
                                                                   Provider<UserApi> userApiProvider,
                                                                   Provider<TripInfoEntity> tripInfoEntityProvider,
                                                                   Provider<PreferenceManager> preferenceManagerProvider,
                                                                   Provider<Cache> cacheProvider,
                                                                   Provider<ModelMapper> modelMapperProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.tripInfoEntityProvider = tripInfoEntityProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.cacheProvider = cacheProvider;
        this.modelMapperProvider = modelMapperProvider;
    }

    @Override
    public AddBlackListRepository get() {
        // The mapper provider is called last in argument order, but the module uses the mapper
        // only after all five values are in hand. Any exception from a provider or from the
        // mapping propagates out of get() unchanged. A null repository makes checkNotNull throw a
        // NullPointerException with this message.
        return
                Preconditions.checkNotNull(
                        module.provideAddBlackListRepository(
                                userApiProvider.get(),
                                tripInfoEntityProvider.get(),
                                preferenceManagerProvider.get(),
                                cacheProvider.get(),
                                modelMapperProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as the constructor, with no side effect beyond storing the module and
     * the five providers.
     */
    public static AddBlackListModule_ProvideAddBlackListRepositoryFactory create(AddBlackListModule module,
                                                         Provider<UserApi> userApiProvider,
                                                         Provider<TripInfoEntity> tripInfoEntityProvider,
                                                         Provider<PreferenceManager> preferenceManagerProvider,
                                                         Provider<Cache> cacheProvider,
                                                         Provider<ModelMapper> modelMapperProvider) {
        return new AddBlackListModule_ProvideAddBlackListRepositoryFactory(module,
                userApiProvider,
                tripInfoEntityProvider,
                preferenceManagerProvider,
                cacheProvider,
                modelMapperProvider);
    }

    /**
     * Proxies {@link AddBlackListModule#provideAddBlackListRepository(UserApi, TripInfoEntity, PreferenceManager, Cache, ModelMapper)}.
     */
    public static AddBlackListRepository proxyProvideAddBlackListRepository(AddBlackListModule instance,
                                                                            UserApi userApi,
                                                                            TripInfoEntity tripInfoEntity,
                                                                            PreferenceManager preferenceManager,
                                                                            Cache cache,
                                                                            ModelMapper modelMapper) {
        // Takes ready objects instead of providers, so the caller decides which trip info and
        // mapper are used; the mapping to AddBlackListEntity still happens inside the module call.
        return Preconditions.checkNotNull(
                instance.provideAddBlackListRepository(userApi, tripInfoEntity, preferenceManager, cache, modelMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
