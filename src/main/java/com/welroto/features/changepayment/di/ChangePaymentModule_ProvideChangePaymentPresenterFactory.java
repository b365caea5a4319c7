/*
 * Adapts ChangePaymentModule's presenter method to Dagger's Factory interface. get pulls the
 * interactor and the inner feature API from their providers and passes both to the module. create
 * only stores the module and providers, so nothing is built until get runs.
 * proxyProvideChangePaymentPresenter takes ready instances instead of providers.
 */
package com.welroto.features.changepayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changepayment.presentation.ChangePaymentInteractor;
import com.welroto.features.changepayment.presentation.ChangePaymentPresenter;

import javax.inject.Provider;

public final class ChangePaymentModule_ProvideChangePaymentPresenterFactory implements Factory<ChangePaymentPresenter> {
  private final ChangePaymentModule module;
  private final Provider<ChangePaymentInteractor> changePaymentInteractorProvider;
  /**
   * Queried on each get call. In DaggerChangePaymentComponent it is not cached, so each call reads
   * the API again from the application provider.
   */
  private final Provider<ChangePaymentFeatureInnerApi> changePaymentFeatureInnerApiProvider;

  public ChangePaymentModule_ProvideChangePaymentPresenterFactory(
      ChangePaymentModule module,
      Provider<ChangePaymentInteractor> changePaymentInteractorProvider,
      Provider<ChangePaymentFeatureInnerApi> changePaymentFeatureInnerApiProvider) {
    this.module = module;
    this.changePaymentInteractorProvider = changePaymentInteractorProvider;
    this.changePaymentFeatureInnerApiProvider = changePaymentFeatureInnerApiProvider;
  }

  @Override
  public ChangePaymentPresenter get() {
    // The interactor provider is called before the feature API provider, following argument order.
    // Each get builds a new presenter unless the caller wraps this factory in a caching provider,
    // as DaggerChangePaymentComponent does with DoubleCheck. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChangePaymentPresenter(changePaymentInteractorProvider.get(), changePaymentFeatureInnerApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePaymentModule_ProvideChangePaymentPresenterFactory create(
      ChangePaymentModule module,
      Provider<ChangePaymentInteractor> changePaymentInteractorProvider,
      Provider<ChangePaymentFeatureInnerApi> changePaymentFeatureInnerApiProvider) {
    return new ChangePaymentModule_ProvideChangePaymentPresenterFactory(module, changePaymentInteractorProvider, changePaymentFeatureInnerApiProvider);
  }

  public static ChangePaymentPresenter proxyProvideChangePaymentPresenter(
      ChangePaymentModule instance, ChangePaymentInteractor changePaymentInteractor,
      ChangePaymentFeatureInnerApi changePaymentFeatureInnerApi) {
    // Skips the providers entirely, but keeps the same null rejection as get.
    return Preconditions.checkNotNull(
        instance.provideChangePaymentPresenter(changePaymentInteractor, changePaymentFeatureInnerApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
