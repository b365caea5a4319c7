/*
 * Yields the repository: each get fetches the user API and the preference manager from their
 * providers, passes them to the module and rejects a null result. The static methods build the
 * factory or call the module directly with instances already in hand.
 */
package com.welroto.features.adddrivernote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.adddrivernote.domain.AddDriverNoteRepository;

import javax.inject.Provider;

public final class AddDriverNoteModule_ProvideAddDriverNoteRepositoryFactory implements Factory<AddDriverNoteRepository> {
  private final AddDriverNoteModule module;

  /**
   * In the component, both of these providers read from the application provider on each get.
   */
  private final Provider<com.welroto.api.UserApi> userApiProvider;

  private final Provider<com.welroto.modules.core.modules.persistance.PreferenceManager> preferenceManagerProvider;

  public AddDriverNoteModule_ProvideAddDriverNoteRepositoryFactory(
      AddDriverNoteModule module,
      Provider<com.welroto.api.UserApi> userApiProvider,
      Provider<com.welroto.modules.core.modules.persistance.PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AddDriverNoteRepository get() {
    // Each call builds a new repository through the module. DaggerAddDriverNoteComponent wraps
    // this factory in DoubleCheck, so it runs once per component.
    return Preconditions.checkNotNull(
        module.provideAddDriverNoteRepository(userApiProvider.get(), preferenceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddDriverNoteModule_ProvideAddDriverNoteRepositoryFactory create(
      AddDriverNoteModule module,
      Provider<com.welroto.api.UserApi> userApiProvider,
      Provider<com.welroto.modules.core.modules.persistance.PreferenceManager> preferenceManagerProvider) {
    return new AddDriverNoteModule_ProvideAddDriverNoteRepositoryFactory(module, userApiProvider, preferenceManagerProvider);
  }

  /**
   * Direct path with ready instances and no providers.
   */
  public static AddDriverNoteRepository proxyProvideAddDriverNoteRepository(AddDriverNoteModule instance, com.welroto.api.UserApi userApi, com.welroto.modules.core.modules.persistance.PreferenceManager preferenceManager) {
    return Preconditions.checkNotNull(
        instance.provideAddDriverNoteRepository(userApi, preferenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
