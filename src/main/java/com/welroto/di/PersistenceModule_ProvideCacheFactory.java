/*
 * Supplies the persistence Cache by calling PersistenceModule.provideCache on each get(). That
 * method creates a new CacheImpl per call, so every request gets a separate instance.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.persistance.Cache;

public final class PersistenceModule_ProvideCacheFactory implements Factory<Cache> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideCacheFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache();
  }

  public Cache provideCache() {
    // Rejects a null result with NullPointerException and the given message.
    return Preconditions.checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvideCacheFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideCacheFactory(module);
  }
}
