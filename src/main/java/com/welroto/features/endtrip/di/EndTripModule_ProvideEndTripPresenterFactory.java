/*
 * Chains one layer of the end-trip graph: an EndTripInteractor is pulled from its provider and
 * passed to EndTripModule.provideEndTripPresenter to make the presenter. Resolving the interactor
 * provider may itself build a repository first, so one get() can walk interactor, then presenter.
 * Null results are rejected with a NullPointerException.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.presentation.EndTripInteractor;
import com.welroto.features.endtrip.presentation.EndTripPresenter;

import javax.inject.Provider;

public final class EndTripModule_ProvideEndTripPresenterFactory implements Factory<EndTripPresenter> {
  private final EndTripModule module;

  private final Provider<EndTripInteractor> interactorProvider;

  public EndTripModule_ProvideEndTripPresenterFactory(EndTripModule module,
      Provider<EndTripInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The interactor is fetched anew on each call; whether it is shared depends on the provider
   * passed in, not on this factory.
   */
  @Override
  public EndTripPresenter get() {
    return Preconditions.checkNotNull(module.provideEndTripPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndTripModule_ProvideEndTripPresenterFactory create(EndTripModule module,
      Provider<EndTripInteractor> interactorProvider) {
    return new EndTripModule_ProvideEndTripPresenterFactory(module, interactorProvider);
  }

  /**
   * Direct route for callers that already hold the interactor; the presenter still must not be
   * null.
   */
  public static EndTripPresenter proxyProvideEndTripPresenter(EndTripModule instance,
      EndTripInteractor interactor) {
    return Preconditions.checkNotNull(instance.provideEndTripPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
