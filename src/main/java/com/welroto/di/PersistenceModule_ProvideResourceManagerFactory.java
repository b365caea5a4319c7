/*
 * Supplies BaseResourceManager by giving a Context from contextProvider to
 * PersistenceModule.provideBaseResourceManager, which returns a new BaseResourceManagerImpl for
 * each call.
 */
package com.welroto.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.persistance.BaseResourceManager;

import javax.inject.Provider;

public final class PersistenceModule_ProvideResourceManagerFactory implements Factory<BaseResourceManager> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideResourceManagerFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseResourceManager get() {
    // get() forwards to provideBaseResourceManager, so either call requests a Context and builds a
    // fresh manager.
    return provideBaseResourceManager();
  }

  public BaseResourceManager provideBaseResourceManager() {
    // A null from the module raises NullPointerException with the message below rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideBaseResourceManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvideResourceManagerFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideResourceManagerFactory(module, contextProvider);
  }
}
