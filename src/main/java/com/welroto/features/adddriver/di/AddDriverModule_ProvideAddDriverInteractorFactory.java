/*
 * Supplies the add-driver interactor by calling the module's provider method with a repository
 * taken from the given Provider. get resolves the repository again on each call. Both get and the
 * static proxy reject a null result with a NullPointerException carrying a fixed message.
 */
package com.welroto.features.adddriver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddriver.domain.AddDriverRepository;
import com.welroto.features.adddriver.presentation.AddDriverInteractor;

import javax.inject.Provider;

public final class AddDriverModule_ProvideAddDriverInteractorFactory implements Factory<AddDriverInteractor> {
  private final AddDriverModule module;

  private final Provider<AddDriverRepository> addDriverRepositoryProvider;

  public AddDriverModule_ProvideAddDriverInteractorFactory(
      AddDriverModule module, Provider<AddDriverRepository> addDriverRepositoryProvider) {
    this.module = module;
    this.addDriverRepositoryProvider = addDriverRepositoryProvider;
  }

  @Override
  public AddDriverInteractor get() {
    // Each call builds a new interactor; any reuse comes from the wrapper the caller puts around
    // this factory.
    return Preconditions.checkNotNull(
        module.provideAddDriverInteractor(addDriverRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddDriverModule_ProvideAddDriverInteractorFactory create(
      AddDriverModule module, Provider<AddDriverRepository> addDriverRepositoryProvider) {
    return new AddDriverModule_ProvideAddDriverInteractorFactory(module, addDriverRepositoryProvider);
  }

  /**
   * Same null rule without a Provider, for callers that already hold a repository.
   */
  public static AddDriverInteractor proxyProvideAddDriverInteractor(
      AddDriverModule instance, AddDriverRepository addDriverRepository) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverInteractor(addDriverRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
