/*
 * Supplies ChooseAddressPresenter by delegating to the module's presenter method. Its three
 * dependencies come from Providers that are resolved on every get call. The static create method
 * builds the factory. The proxy method calls the module with dependencies the caller has already
 * resolved. Both paths throw NullPointerException if the module returns null, so callers never
 * receive a null presenter.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.chooseaddress.presentation.ChooseAddressInteractor;
import com.welroto.features.chooseaddress.presentation.ChooseAddressPresenter;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideChooseAddressPresenterPresenterFactory
        implements Factory<ChooseAddressPresenter> {
    /**
     * Module whose provider method builds the presenter; it also holds the ChooseAddress start
     * state.
     */
    private final ChooseAddressModule module;

    /**
     * Resolved on every get call, so instance reuse depends on the provider's own scoping.
     */
    private final Provider<ChooseAddressInteractor> chooseAddressInteractorProvider;

    private final Provider<LocationInteractor> locationInteractorProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    public ChooseAddressModule_ProvideChooseAddressPresenterPresenterFactory(
            ChooseAddressModule module,
            Provider<ChooseAddressInteractor> chooseAddressInteractorProvider,
            Provider<LocationInteractor> locationInteractorProvider,
            Provider<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.chooseAddressInteractorProvider = chooseAddressInteractorProvider;
        this.locationInteractorProvider = locationInteractorProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public ChooseAddressPresenter get() {
        // The providers are resolved in the module's parameter order: address interactor, location
        // interactor, then event logger. The presenter is built after all three are resolved, and
        // a null presenter throws NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideChooseAddressPresenterPresenter(
                        chooseAddressInteractorProvider.get(),
                        locationInteractorProvider.get(),
                        eventLoggerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it keeps all three providers for later get calls.
     */
    public static ChooseAddressModule_ProvideChooseAddressPresenterPresenterFactory create(
            ChooseAddressModule module,
            Provider<ChooseAddressInteractor> chooseAddressInteractorProvider,
            Provider<LocationInteractor> locationInteractorProvider,
            Provider<EventLogger> eventLoggerProvider) {
        return new ChooseAddressModule_ProvideChooseAddressPresenterPresenterFactory(
                module,
                chooseAddressInteractorProvider,
                locationInteractorProvider,
                eventLoggerProvider);
    }

    /**
     * Calls the module directly with already-resolved interactors and logger. No provider is
     * involved, but the same null check as get applies.
     */
    public static ChooseAddressPresenter proxyProvideChooseAddressPresenterPresenter(
            ChooseAddressModule instance,
            ChooseAddressInteractor chooseAddressInteractor,
            LocationInteractor locationInteractor,
            EventLogger eventLogger) {
        return Preconditions.checkNotNull(
                instance.provideChooseAddressPresenterPresenter(
                        chooseAddressInteractor, locationInteractor, eventLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
