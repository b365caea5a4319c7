/*
 * Supplies the driver id from a DriverCardModule in two forms: get boxes it as a Long for Provider
 * users, and the static proxy returns the primitive long for direct calls.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Factory;

public final class DriverCardModule_ProvideDriverIdFactory
    implements Factory<Long> {
  private final DriverCardModule module;

  public DriverCardModule_ProvideDriverIdFactory(DriverCardModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return module.provideDriverId();
  }

  public static DriverCardModule_ProvideDriverIdFactory create(DriverCardModule module) {
    return new DriverCardModule_ProvideDriverIdFactory(module);
  }

  public static long proxyProvideDriverId(DriverCardModule instance) {
    return instance.provideDriverId();
  }
}
