/*
 * Builds a DriverInfoPresenter by taking one value from each of five providers and passing them to
 * DriverInfoModule.providePresenter. A null result is rejected by Preconditions.checkNotNull.
 * get() resolves the providers again on every call. create wraps the constructor.
 * proxyProvidePresenter calls the module with values the caller already holds, skipping providers.
 * The class keeps only final references, so one instance can serve repeated get() calls.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;
import com.welroto.features.drivercard.presentation.DriverInfoInteractor;
import com.welroto.features.drivercard.presentation.DriverInfoPresenter;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import javax.inject.Provider;

public final class DriverInfoModule_ProvidePresenterFactory implements Factory<DriverInfoPresenter> {
  private final DriverInfoModule module;

  private final Provider<DriverInfoInteractor> interactorProvider;

  private final Provider<DriverCardInnerFeatureApi> driverCardInnerFeatureApiProvider;

  private final Provider<EndTripFeatureApi> endTripFeatureApiProvider;

  private final Provider<DriverCardFeatureApi> driverCardFeatureApiProvider;

  private final Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider;

  public DriverInfoModule_ProvidePresenterFactory(
      DriverInfoModule module,
      Provider<DriverInfoInteractor> interactorProvider,
      Provider<DriverCardInnerFeatureApi> driverCardInnerFeatureApiProvider,
      Provider<EndTripFeatureApi> endTripFeatureApiProvider,
      Provider<DriverCardFeatureApi> driverCardFeatureApiProvider,
      Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider) {  
    // The constructor only stores the providers and does not call them. Nothing is resolved until
    // get() runs, so a provider whose dependency is not ready yet does not fail at construction.
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.driverCardInnerFeatureApiProvider = driverCardInnerFeatureApiProvider;
    this.endTripFeatureApiProvider = endTripFeatureApiProvider;
    this.driverCardFeatureApiProvider = driverCardFeatureApiProvider;
    this.addDriverNoteFeatureApiProvider = addDriverNoteFeatureApiProvider;
  }

  /**
   * Each call asks every provider anew. Whether the presenter and its inputs are shared between
   * calls therefore depends on how those providers are scoped, not on this class.
   */
  @Override
  public DriverInfoPresenter get() {  
    // Arguments are evaluated left to right: interactor, inner feature API, end-trip API,
    // driver-card API, then add-note API. That order matters only if a provider has side effects.
    // A null presenter throws NullPointerException with the message below rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePresenter(
            interactorProvider.get(),
            driverCardInnerFeatureApiProvider.get(),
            endTripFeatureApiProvider.get(),
            driverCardFeatureApiProvider.get(),
            addDriverNoteFeatureApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverInfoModule_ProvidePresenterFactory create(
      DriverInfoModule module,
      Provider<DriverInfoInteractor> interactorProvider,
      Provider<DriverCardInnerFeatureApi> driverCardInnerFeatureApiProvider,
      Provider<EndTripFeatureApi> endTripFeatureApiProvider,
      Provider<DriverCardFeatureApi> driverCardFeatureApiProvider,
      Provider<AddDriverNoteFeatureApi> addDriverNoteFeatureApiProvider) {  
    return new DriverInfoModule_ProvidePresenterFactory(
        module,
        interactorProvider,
        driverCardInnerFeatureApiProvider,
        endTripFeatureApiProvider,
        driverCardFeatureApiProvider,
        addDriverNoteFeatureApiProvider);
  }

  /**
   * Takes ready values instead of providers, so no provider is consulted. The same null check
   * applies to the module's result.
   */
  public static DriverInfoPresenter proxyProvidePresenter(
      DriverInfoModule instance,
      DriverInfoInteractor interactor,
      DriverCardInnerFeatureApi driverCardInnerFeatureApi,
      EndTripFeatureApi endTripFeatureApi,
      DriverCardFeatureApi driverCardFeatureApi,
      AddDriverNoteFeatureApi addDriverNoteFeatureApi) {  
    return Preconditions.checkNotNull(
        instance.providePresenter(
            interactor, driverCardInnerFeatureApi, endTripFeatureApi, driverCardFeatureApi, addDriverNoteFeatureApi), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
