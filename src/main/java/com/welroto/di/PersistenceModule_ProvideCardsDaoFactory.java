/*
 * Supplies CardsDao by calling PersistenceModule.provideCardsDao on every get(). That method
 * constructs a fresh CardsDaoImpl each time, so this class does not share instances.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.persistance.CardsDao;

public final class PersistenceModule_ProvideCardsDaoFactory implements Factory<CardsDao> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideCardsDaoFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public CardsDao get() {
    return provideCardsDao();
  }

  public CardsDao provideCardsDao() {
    // The null check throws NullPointerException with the shown message if the module returns
    // null.
    return Preconditions.checkNotNull(module.provideCardsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvideCardsDaoFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideCardsDaoFactory(module);
  }
}
