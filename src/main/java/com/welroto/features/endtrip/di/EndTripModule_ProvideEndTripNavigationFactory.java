/*
 * Supplies the EndTripNavigator by calling EndTripModule.provideEndTripNavigation, which takes no
 * inputs, so the module field is the only state. Every get() calls the module again, and a null
 * result fails fast with a NullPointerException.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.presentation.EndTripNavigator;

public final class EndTripModule_ProvideEndTripNavigationFactory implements Factory<EndTripNavigator> {
  private final EndTripModule module;

  public EndTripModule_ProvideEndTripNavigationFactory(EndTripModule module) {
    this.module = module;
  }

  @Override
  public EndTripNavigator get() {
    return Preconditions.checkNotNull(module.provideEndTripNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndTripModule_ProvideEndTripNavigationFactory create(EndTripModule module) {
    return new EndTripModule_ProvideEndTripNavigationFactory(module);
  }

  /**
   * Lets a caller holding an EndTripModule get a navigator directly, with the same non-null rule.
   */
  public static EndTripNavigator proxyProvideEndTripNavigation(EndTripModule instance) {
    return Preconditions.checkNotNull(instance.provideEndTripNavigation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
