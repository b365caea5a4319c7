/*
 * Adapts ChangePaymentModule's interactor method to Dagger's Factory interface. get resolves the
 * repository through its provider at call time and hands it to the module. create builds the
 * factory, and proxyProvideChangePaymentInteractor calls the module directly with a repository
 * that is already available. Both paths reject a null result.
 */
package com.welroto.features.changepayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.changepayment.domain.ChangePaymentRepository;
import com.welroto.features.changepayment.presentation.ChangePaymentInteractor;

import javax.inject.Provider;

public final class ChangePaymentModule_ProvideChangePaymentInteractorFactory implements Factory<ChangePaymentInteractor> {
  private final ChangePaymentModule module;
  private final Provider<ChangePaymentRepository> changePaymentRepositoryProvider;

  public ChangePaymentModule_ProvideChangePaymentInteractorFactory(
      ChangePaymentModule module,
      Provider<ChangePaymentRepository> changePaymentRepositoryProvider) {
    this.module = module;
    this.changePaymentRepositoryProvider = changePaymentRepositoryProvider;
  }

  @Override
  public ChangePaymentInteractor get() {
    // The repository provider is queried on every get call, so any caching comes from the provider
    // passed in. A null module result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChangePaymentInteractor(changePaymentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePaymentModule_ProvideChangePaymentInteractorFactory create(
      ChangePaymentModule module,
      Provider<ChangePaymentRepository> changePaymentRepositoryProvider) {
    return new ChangePaymentModule_ProvideChangePaymentInteractorFactory(module, changePaymentRepositoryProvider);
  }

  public static ChangePaymentInteractor proxyProvideChangePaymentInteractor(
      ChangePaymentModule instance,
      ChangePaymentRepository changePaymentRepository) {
    // Same null check as get, but the repository is passed as an instance rather than through a
    // provider.
    return Preconditions.checkNotNull(
        instance.provideChangePaymentInteractor(changePaymentRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
