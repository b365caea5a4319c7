/*
 * Produces the presenter by resolving an interactor and the feature inner API from two providers
 * and passing both to the module's provideChangePaymentPresenter. The factory keeps only the
 * module and the providers, so any reuse of the result depends on how the provider wrapping this
 * factory caches. create is a static constructor, and proxyProvideChangePaymentPresenter calls the
 * module with values the caller already holds.
 */
package com.welroto.features.changetrippoints.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsInteractor;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsPresenter;

import javax.inject.Provider;

public final class ChangeTripPointsModule_ProvideChangePaymentPresenterFactory
    implements Factory<ChangeTripPointsPresenter> {
  private final ChangeTripPointsModule module;
  /**
   * Resolved first in get, before the inner API provider, because Java evaluates arguments left to
   * right; any repository and interactor construction it triggers runs first.
   */
  private final Provider<ChangeTripPointsInteractor> changePaymentInteractorProvider;
  private final Provider<ChangeTripPointsFeatureInnerApi> changeTripPointsFeatureInnerApiProvider;

  public ChangeTripPointsModule_ProvideChangePaymentPresenterFactory(
      ChangeTripPointsModule module,
      Provider<ChangeTripPointsInteractor> changePaymentInteractorProvider,
      Provider<ChangeTripPointsFeatureInnerApi> changeTripPointsFeatureInnerApiProvider) {
    this.module = module;
    this.changePaymentInteractorProvider = changePaymentInteractorProvider;
    this.changeTripPointsFeatureInnerApiProvider = changeTripPointsFeatureInnerApiProvider;
  }

  @Override
  public ChangeTripPointsPresenter get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideChangePaymentPresenter(
            changePaymentInteractorProvider.get(), changeTripPointsFeatureInnerApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeTripPointsModule_ProvideChangePaymentPresenterFactory create(
      ChangeTripPointsModule module,
      Provider<ChangeTripPointsInteractor> changePaymentInteractorProvider,
      Provider<ChangeTripPointsFeatureInnerApi> changeTripPointsFeatureInnerApiProvider) {
    return new ChangeTripPointsModule_ProvideChangePaymentPresenterFactory(
        module, changePaymentInteractorProvider, changeTripPointsFeatureInnerApiProvider);
  }

  /**
   * The argument named selectPointFeatureInnerApi is forwarded as the presenter's inner API.
   */
  public static ChangeTripPointsPresenter proxyProvideChangePaymentPresenter(
      ChangeTripPointsModule instance,
      ChangeTripPointsInteractor interactor,
      ChangeTripPointsFeatureInnerApi selectPointFeatureInnerApi) {
    return Preconditions.checkNotNull(
        instance.provideChangePaymentPresenter(interactor, selectPointFeatureInnerApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
