/*
 * Supplies ChooseAddressInteractor by delegating to the module, with the repository resolved
 * through a Provider. The static create method builds the factory, and the proxy method calls the
 * module with a repository the caller has already resolved. A null result is rejected on both
 * paths.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.chooseaddress.domain.ChooseAddressRepository;
import com.welroto.features.chooseaddress.presentation.ChooseAddressInteractor;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideChooseAddressInteractorFactory
        implements Factory<ChooseAddressInteractor> {
    private final ChooseAddressModule module;

    private final Provider<ChooseAddressRepository> chooseAddressRepositoryProvider;

    public ChooseAddressModule_ProvideChooseAddressInteractorFactory(
            ChooseAddressModule module,
            Provider<ChooseAddressRepository> chooseAddressRepositoryProvider) {
        this.module = module;
        this.chooseAddressRepositoryProvider = chooseAddressRepositoryProvider;
    }

    @Override
    public ChooseAddressInteractor get() {
        // Each get asks the provider for the repository again, so whether that yields a fresh
        // repository depends on the provider. A null result from the module throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideChooseAddressInteractor(chooseAddressRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it keeps the module and the provider for later get
     * calls.
     */
    public static ChooseAddressModule_ProvideChooseAddressInteractorFactory create(
            ChooseAddressModule module,
            Provider<ChooseAddressRepository> chooseAddressRepositoryProvider) {
        return new ChooseAddressModule_ProvideChooseAddressInteractorFactory(
                module, chooseAddressRepositoryProvider);
    }

    /**
     * Skips the provider and calls the module directly with the given repository, applying the
     * same null check as get.
     */
    public static ChooseAddressInteractor proxyProvideChooseAddressInteractor(
            ChooseAddressModule instance, ChooseAddressRepository chooseAddressRepository) {
        return Preconditions.checkNotNull(
                instance.provideChooseAddressInteractor(chooseAddressRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
