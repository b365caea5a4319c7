/*
 * Lets Dagger obtain a CreateOrderPresenter by reading six providers and passing their values to
 * CreateOrderModule.provideCreateOrderPresenter. The factory stores the module and the providers
 * unchanged and does no work at construction. Every dependency is resolved only when get() runs.
 * The static create method is a plain constructor shortcut, and the proxy method feeds ready
 * instances straight to the module. Both get() and the proxy throw NullPointerException if the
 * module ever returns null.
 */
package com.welroto.features.createorder.di;

import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.createorder.presentation.CreateOrderInteractor;
import com.welroto.features.createorder.presentation.CreateOrderPresenter;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CreateOrderModule_ProvideCreateOrderPresenterFactory implements Factory<CreateOrderPresenter> {
    // This module instance owns the provide method that get() and the proxy call.
    private final CreateOrderModule module;

    // The six providers below are read in get() in this declaration order, which matches
    // provideCreateOrderPresenter's parameters but not the presenter constructor's order.
    private final Provider<CreateOrderInteractor> createOrderInteractorProvider;

    private final Provider<LocationInteractor> locationInteractorProvider;

    private final Provider<OrderFormFeatureApi> orderFormFeatureApiProvider;

    // This supplies the inner feature API that the module later passes to the presenter after the
    // event logger.
    private final Provider<CreateOrderInnerFeatureApi> createOrderInnerFeatureApiProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    // This supplies the BaseResourceManager, the last argument of both the module method and the
    // presenter constructor.
    private final Provider<BaseResourceManager> resourceManagerProvider;

    public CreateOrderModule_ProvideCreateOrderPresenterFactory(CreateOrderModule module,
                                                                Provider<CreateOrderInteractor> createOrderInteractorProvider,
                                                                Provider<LocationInteractor> locationInteractorProvider,
                                                                Provider<OrderFormFeatureApi> orderFormFeatureApiProvider,
                                                                Provider<CreateOrderInnerFeatureApi> createOrderInnerFeatureApiProvider,
                                                                Provider<EventLogger> eventLoggerProvider,
                                                                Provider<BaseResourceManager> resourceManagerProvider) {
        this.module = module;
        this.createOrderInteractorProvider = createOrderInteractorProvider;
        this.locationInteractorProvider = locationInteractorProvider;
        this.orderFormFeatureApiProvider = orderFormFeatureApiProvider;
        this.createOrderInnerFeatureApiProvider = createOrderInnerFeatureApiProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    @Override
    public CreateOrderPresenter get() {
        return Preconditions.checkNotNull(module.provideCreateOrderPresenter(createOrderInteractorProvider.get(), locationInteractorProvider.get(), orderFormFeatureApiProvider.get(), createOrderInnerFeatureApiProvider.get(), eventLoggerProvider.get(), resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    // The providers are passed through in the same order the constructor stores them, and swapping
    // two of the same type would mis-wire the presenter silently.
    public static CreateOrderModule_ProvideCreateOrderPresenterFactory create(CreateOrderModule module,
                                                                              Provider<CreateOrderInteractor> createOrderInteractorProvider,
                                                                              Provider<LocationInteractor> locationInteractorProvider,
                                                                              Provider<OrderFormFeatureApi> orderFormFeatureApiProvider,
                                                                              Provider<CreateOrderInnerFeatureApi> createOrderInnerFeatureApiProvider,
                                                                              Provider<EventLogger> eventLoggerProvider,
                                                                              Provider<BaseResourceManager> resourceManagerProvider) {
        return new CreateOrderModule_ProvideCreateOrderPresenterFactory(module, createOrderInteractorProvider, locationInteractorProvider, orderFormFeatureApiProvider, createOrderInnerFeatureApiProvider, eventLoggerProvider, resourceManagerProvider);
    }

    // Callers that already hold all six dependencies use this method to skip the providers. It
    // goes through the same module method and the same non-null check as get().
    public static CreateOrderPresenter proxyProvideCreateOrderPresenter(CreateOrderModule module,
                                                                        CreateOrderInteractor createOrderInteractor, LocationInteractor locationInteractor,
                                                                        OrderFormFeatureApi orderFormFeatureApi,
                                                                        CreateOrderInnerFeatureApi createOrderInnerFeatureApi, EventLogger eventLogger,
                                                                        BaseResourceManager baseResourceManager) {
        return Preconditions.checkNotNull(module.provideCreateOrderPresenter(createOrderInteractor, locationInteractor, orderFormFeatureApi, createOrderInnerFeatureApi, eventLogger, baseResourceManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
