/*
 * Produces the interactor by taking a repository from its provider and passing it to the module's
 * provideChangePaymentInteractor. get resolves a repository on each call and does no caching
 * itself. create builds a factory, and proxyProvideChangePaymentInteractor calls the module
 * directly with a repository already in hand. Both paths reject a null result.
 */
package com.welroto.features.changetrippoints.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changetrippoints.domain.ChangeTripPointsRepository;
import com.welroto.features.changetrippoints.presentation.ChangeTripPointsInteractor;

import javax.inject.Provider;

public final class ChangeTripPointsModule_ProvideChangePaymentInteractorFactory
    implements Factory<ChangeTripPointsInteractor> {
  private final ChangeTripPointsModule module;
  private final Provider<ChangeTripPointsRepository> changePaymentRepositoryProvider;

  public ChangeTripPointsModule_ProvideChangePaymentInteractorFactory(
      ChangeTripPointsModule module,
      Provider<ChangeTripPointsRepository> changePaymentRepositoryProvider) {
    this.module = module;
    this.changePaymentRepositoryProvider = changePaymentRepositoryProvider;
  }

  @Override
  public ChangeTripPointsInteractor get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so callers never receive a null interactor.
    return Preconditions.checkNotNull(
        module.provideChangePaymentInteractor(changePaymentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeTripPointsModule_ProvideChangePaymentInteractorFactory create(
      ChangeTripPointsModule module,
      Provider<ChangeTripPointsRepository> changePaymentRepositoryProvider) {
    return new ChangeTripPointsModule_ProvideChangePaymentInteractorFactory(
        module, changePaymentRepositoryProvider);
  }

  /**
   * Skips the provider and uses the supplied repository as is.
   */
  public static ChangeTripPointsInteractor proxyProvideChangePaymentInteractor(
      ChangeTripPointsModule instance, ChangeTripPointsRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideChangePaymentInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
