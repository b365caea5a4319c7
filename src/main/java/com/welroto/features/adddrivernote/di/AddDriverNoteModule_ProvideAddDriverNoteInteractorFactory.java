/*
 * Yields the interactor by pulling a repository from its provider and passing it to the module. If
 * the module returns null, a NullPointerException with the given message is thrown.
 */
package com.welroto.features.adddrivernote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddrivernote.domain.AddDriverNoteRepository;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;

import javax.inject.Provider;

public final class AddDriverNoteModule_ProvideAddDriverNoteInteractorFactory implements Factory<AddDriverNoteInteractor> {
  private final AddDriverNoteModule module;

  private final Provider<AddDriverNoteRepository> repositoryProvider;

  public AddDriverNoteModule_ProvideAddDriverNoteInteractorFactory(
      AddDriverNoteModule module,
      Provider<AddDriverNoteRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddDriverNoteInteractor get() {
    // In DaggerAddDriverNoteComponent, the repository provider is DoubleCheck-wrapped, so every
    // get here receives the same repository.
    return Preconditions.checkNotNull(
        module.provideAddDriverNoteInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddDriverNoteModule_ProvideAddDriverNoteInteractorFactory create(
      AddDriverNoteModule module,
      Provider<AddDriverNoteRepository> repositoryProvider) {
    return new AddDriverNoteModule_ProvideAddDriverNoteInteractorFactory(module, repositoryProvider);
  }

  /**
   * Calls the module directly with a repository already in hand instead of a provider, and applies
   * the same null check.
   */
  public static AddDriverNoteInteractor proxyProvideAddDriverNoteInteractor(AddDriverNoteModule instance, AddDriverNoteRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverNoteInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
