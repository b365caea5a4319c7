/*
 * Supplies the add-blacklist presenter from four dependencies held as providers: the interactor,
 * the end-trip navigator, a ModelMapper and the end-trip inner feature API. The constructor and
 * create() only store the module and the providers, so no dependency is resolved until get() runs.
 * Each get() asks every provider once, hands the results to the module's presenter method and
 * rejects a null result. The static proxy offers the same module call for callers that already
 * hold the four objects.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.presentation.AddBlackListInteractor;
import com.welroto.features.endtrip.presentation.AddBlackListPresenter;
import com.welroto.features.endtrip.presentation.EndTripNavigator;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class AddBlackListModule_ProvideAddBlackListPresenterFactory
        implements Factory<AddBlackListPresenter> {
    private final AddBlackListModule module;

    private final Provider<AddBlackListInteractor> interactorProvider;

    /**
     * Despite its name, this field holds the EndTripNavigator that becomes the presenter method's
     * second argument.
     */
    private final Provider<EndTripNavigator> navigationProvider;

    private final Provider<ModelMapper> modelMapperProvider;

    private final Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider;

    public AddBlackListModule_ProvideAddBlackListPresenterFactory(AddBlackListModule module,
                                                                  Provider<AddBlackListInteractor> interactorProvider,
                                                                  Provider<EndTripNavigator> navigationProvider,
                                                                  Provider<ModelMapper> modelMapperProvider,
                                                                  Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.navigationProvider = navigationProvider;
        this.modelMapperProvider = modelMapperProvider;
        this.endTripInnerFeatureApiProvider = endTripInnerFeatureApiProvider;
    }

    @Override
    public AddBlackListPresenter get() {
        // Providers are called in argument order, interactor first and feature API last, each
        // exactly once per get(). A null from the module makes checkNotNull throw a
        // NullPointerException with this message, so callers never receive null.
        return
                Preconditions.checkNotNull(
                        module.provideAddBlackListPresenter(
                                interactorProvider.get(),
                                navigationProvider.get(),
                                modelMapperProvider.get(),
                                endTripInnerFeatureApiProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as calling the constructor: it stores the module and the four providers
     * without resolving any of them.
     */
    public static AddBlackListModule_ProvideAddBlackListPresenterFactory create(AddBlackListModule module,
                                                        Provider<AddBlackListInteractor> interactorProvider,
                                                        Provider<EndTripNavigator> navigationProvider,
                                                        Provider<ModelMapper> modelMapperProvider,
                                                        Provider<EndTripInnerFeatureApi> endTripInnerFeatureApiProvider) {
        return new AddBlackListModule_ProvideAddBlackListPresenterFactory(module, interactorProvider, navigationProvider, modelMapperProvider, endTripInnerFeatureApiProvider);
    }

    /**
     * Proxies {@link AddBlackListModule#provideAddBlackListPresenter(AddBlackListInteractor, EndTripNavigator, ModelMapper, EndTripInnerFeatureApi)}.
     */
    public static AddBlackListPresenter proxyProvideAddBlackListPresenter(AddBlackListModule instance,
                                                                          AddBlackListInteractor interactor,
                                                                          EndTripNavigator endTripNavigator,
                                                                          ModelMapper modelMapper,
                                                                          EndTripInnerFeatureApi endTripInnerFeatureApi) {
        // Bypasses the providers: the caller passes the four objects directly, and the module
        // still adds a new AddBlackListView.EMPTY as the view, so the same null check applies.
        return Preconditions.checkNotNull(
                instance.provideAddBlackListPresenter(interactor, endTripNavigator, modelMapper, endTripInnerFeatureApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
