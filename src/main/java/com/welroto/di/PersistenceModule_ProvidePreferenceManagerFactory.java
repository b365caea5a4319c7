/*
 * Supplies PreferenceManager by taking a Context from contextProvider and passing it to
 * PersistenceModule.providePreferenceManager, which wraps it in a new PreferenceManagerImpl per
 * call.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class PersistenceModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final PersistenceModule module;

  /**
   * This is read only inside providePreferenceManager, so creating the factory does not yet need a
   * Context.
   */
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidePreferenceManagerFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManager get() {
    return providePreferenceManager();
  }

  public PreferenceManager providePreferenceManager() {
    // Each call yields a distinct PreferenceManagerImpl, because the module builds a new one every
    // time. A null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePreferenceManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvidePreferenceManagerFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidePreferenceManagerFactory(module, contextProvider);
  }
}
