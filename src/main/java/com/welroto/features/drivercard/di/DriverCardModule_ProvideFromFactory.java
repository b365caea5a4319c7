/*
 * Supplies the OpenFrom screen stored in a DriverCardModule; the component calls the static proxy
 * directly with its module.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

public final class DriverCardModule_ProvideFromFactory
    implements Factory<OpenFrom> {
  private final DriverCardModule module;

  public DriverCardModule_ProvideFromFactory(DriverCardModule module) {
    this.module = module;
  }

  @Override
  public OpenFrom get() {
    // A null screen fails here with NullPointerException, the same check the proxy below applies,
    // so the interactor never receives null.
    return Preconditions.checkNotNull(module.provideFrom(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverCardModule_ProvideFromFactory create(DriverCardModule module) {
    return new DriverCardModule_ProvideFromFactory(module);
  }

  public static OpenFrom proxyProvideFrom(DriverCardModule instance) {
    return Preconditions.checkNotNull(instance.provideFrom(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
