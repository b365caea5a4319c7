/*
 * Lets Dagger obtain the AddCardInteractor from AddCardModule. get pulls the repository from its
 * provider and hands both to proxyProvideAddCardInteractor, which calls the module and rejects
 * null.
 */
package com.welroto.features.addcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.addcard.domain.AddCardRepository;
import com.welroto.features.addcard.presentation.AddCardInteractor;

import javax.inject.Provider;

public final class AddCardModule_ProvideAddCardInteractorFactory
    implements Factory<AddCardInteractor> {
  private final AddCardModule module;

  private final Provider<AddCardRepository> addCardRepositoryProvider;

  public AddCardModule_ProvideAddCardInteractorFactory(
      AddCardModule module, Provider<AddCardRepository> addCardRepositoryProvider) {
    this.module = module;
    this.addCardRepositoryProvider = addCardRepositoryProvider;
  }

  @Override
  public AddCardInteractor get() {
    // The repository provider is resolved on each get. When that provider is scoped, as in
    // DaggerAddCardComponent, this returns the same repository every time.
    return proxyProvideAddCardInteractor(module, addCardRepositoryProvider.get());
  }

  public static AddCardModule_ProvideAddCardInteractorFactory create(
      AddCardModule module, Provider<AddCardRepository> addCardRepositoryProvider) {
    return new AddCardModule_ProvideAddCardInteractorFactory(
        module, addCardRepositoryProvider);
  }

  /**
   * Static, so the module can be called directly without a factory instance. Throws
   * NullPointerException with the message below if the module returns null.
   */
  public static AddCardInteractor proxyProvideAddCardInteractor(
      AddCardModule instance, AddCardRepository addCardRepository) {
    return Preconditions.checkNotNull(
        instance.provideAddCardInteractor(addCardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
