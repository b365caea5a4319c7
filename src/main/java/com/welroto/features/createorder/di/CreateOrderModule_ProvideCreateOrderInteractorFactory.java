/*
 * Lets Dagger obtain a CreateOrderInteractor by pulling the repository and the future-rides
 * observer from their providers and passing them to
 * CreateOrderModule.provideCreateOrderInteractor. The static create method builds the factory from
 * a module and two providers, while the proxy method calls the module directly with instances the
 * caller already holds. Both paths reject a null result.
 */
package com.welroto.features.createorder.di;

import com.welroto.features.createorder.domain.CreateOrderRepository;
import com.welroto.features.createorder.presentation.CreateOrderInteractor;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CreateOrderModule_ProvideCreateOrderInteractorFactory implements Factory<CreateOrderInteractor> {
    private final CreateOrderModule module;

    // This is the source of the CreateOrderRepository handed to the module.
    private final Provider<CreateOrderRepository> chooseAddressRepositoryProvider;

    private final Provider<FutureRidesObserver> futureRidesObserverProvider;

    public CreateOrderModule_ProvideCreateOrderInteractorFactory(CreateOrderModule module,
                                                                 Provider<CreateOrderRepository> chooseAddressRepositoryProvider,
                                                                 Provider<FutureRidesObserver> futureRidesObserverProvider) {
        this.module = module;
        this.chooseAddressRepositoryProvider = chooseAddressRepositoryProvider;
        this.futureRidesObserverProvider = futureRidesObserverProvider;
    }

    @Override
    public CreateOrderInteractor get() {
        return Preconditions.checkNotNull(module.provideCreateOrderInteractor(chooseAddressRepositoryProvider.get(), futureRidesObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CreateOrderModule_ProvideCreateOrderInteractorFactory create(CreateOrderModule module,
                                                                               Provider<CreateOrderRepository> chooseAddressRepositoryProvider,
                                                                               Provider<FutureRidesObserver> futureRidesObserverProvider) {
        return new CreateOrderModule_ProvideCreateOrderInteractorFactory(module, chooseAddressRepositoryProvider, futureRidesObserverProvider);
    }

    // This skips the providers for callers that already have both arguments, but applies the same
    // null check.
    public static CreateOrderInteractor proxyProvideCreateOrderInteractor(CreateOrderModule module,
                                                                          CreateOrderRepository chooseAddressRepository, FutureRidesObserver futureRidesObserver) {
        return Preconditions.checkNotNull(module.provideCreateOrderInteractor(chooseAddressRepository, futureRidesObserver), "Cannot return null from a non-@Nullable @Provides method");
    }
}
