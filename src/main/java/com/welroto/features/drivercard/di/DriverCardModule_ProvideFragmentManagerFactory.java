/*
 * Supplies the fragment manager held by a DriverCardModule, either through an instance bound to
 * one module or through a static proxy that takes the module as an argument.
 */
package com.welroto.features.drivercard.di;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverCardModule_ProvideFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final DriverCardModule module;

  public DriverCardModule_ProvideFragmentManagerFactory(DriverCardModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Both paths reject a null fragment manager with a NullPointerException carrying this message,
    // so the graph never hands out null.
    return Preconditions.checkNotNull(
        module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverCardModule_ProvideFragmentManagerFactory create(DriverCardModule module) {
    return new DriverCardModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager proxyProvideFragmentManager(DriverCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
