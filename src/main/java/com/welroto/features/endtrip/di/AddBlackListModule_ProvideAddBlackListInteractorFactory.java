/*
 * Supplies the add-blacklist interactor by pulling a repository and a ModelMapper from their
 * providers and passing them to the module's interactor method. The constructor and create() only
 * store the module and providers, so nothing is resolved until get() runs. Each get() resolves
 * both providers again and so yields a new interactor every time. The static proxy runs the same
 * module call with objects the caller already holds.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.domain.AddBlackListRepository;
import com.welroto.features.endtrip.presentation.AddBlackListInteractor;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class AddBlackListModule_ProvideAddBlackListInteractorFactory
        implements Factory<AddBlackListInteractor> {
    private final AddBlackListModule module;

    private final Provider<AddBlackListRepository> repositoryProvider;

    private final Provider<ModelMapper> modelMapperProvider;

    public AddBlackListModule_ProvideAddBlackListInteractorFactory(AddBlackListModule module,
                                                                   Provider<AddBlackListRepository> repositoryProvider, Provider<ModelMapper> modelMapperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.modelMapperProvider = modelMapperProvider;
    }

    @Override
    public AddBlackListInteractor get() {
        // Arguments are evaluated left to right, so the repository provider runs before the mapper
        // provider; a null result from the module makes checkNotNull throw a NullPointerException
        // carrying this message.
        return
                Preconditions.checkNotNull(
                        module.provideAddBlackListInteractor(
                                repositoryProvider.get(), modelMapperProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AddBlackListModule_ProvideAddBlackListInteractorFactory create(AddBlackListModule module,
                                                         Provider<AddBlackListRepository> repositoryProvider, Provider<ModelMapper> modelMapperProvider) {
        return new AddBlackListModule_ProvideAddBlackListInteractorFactory(module, repositoryProvider, modelMapperProvider);
    }

    /**
     * Proxies {@link AddBlackListModule#provideAddBlackListInteractor(AddBlackListRepository, ModelMapper)}.
     */
    public static AddBlackListInteractor proxyProvideAddBlackListInteractor(AddBlackListModule instance,
                                                                            AddBlackListRepository repository, ModelMapper modelMapper) {
        // Applies the same null check as get(), but nothing is looked up: the caller supplies the
        // repository and mapper directly.
        return Preconditions.checkNotNull(instance.provideAddBlackListInteractor(repository, modelMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
