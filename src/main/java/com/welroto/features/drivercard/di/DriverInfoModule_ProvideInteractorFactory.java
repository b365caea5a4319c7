/*
 * Creates the driver info interactor through DriverInfoModule, either lazily from providers or
 * directly from ready values. get asks both providers for fresh values on each call and passes
 * them to provideInteractor. proxyProvideInteractor, which the component uses, takes the values as
 * arguments. Both reject a null interactor with NullPointerException.
 */
package com.welroto.features.drivercard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.drivercard.domain.DriverInfoRepository;
import com.welroto.features.drivercard.presentation.DriverInfoInteractor;
import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

import javax.inject.Provider;

public final class DriverInfoModule_ProvideInteractorFactory implements Factory<DriverInfoInteractor> {
  private final DriverInfoModule module;

  private final Provider<DriverInfoRepository> driverInfoRepositoryProvider;

  private final Provider<OpenFrom> openFromProvider;

  public DriverInfoModule_ProvideInteractorFactory(DriverInfoModule module,
      Provider<DriverInfoRepository> driverInfoRepositoryProvider,
      Provider<OpenFrom> openFromProvider) {
    this.module = module;
    this.driverInfoRepositoryProvider = driverInfoRepositoryProvider;
    this.openFromProvider = openFromProvider;
  }

  @Override
  public DriverInfoInteractor get() {
    // The repository provider is read before the opening screen provider, and each call yields a
    // new interactor because nothing is cached.
    return Preconditions.checkNotNull(module.provideInteractor(driverInfoRepositoryProvider.get(), openFromProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DriverInfoModule_ProvideInteractorFactory create(DriverInfoModule module,
      Provider<DriverInfoRepository> driverInfoRepositoryProvider,
      Provider<OpenFrom> openFromProvider) {
    // create only stores the module and providers; nothing is resolved until get runs.
    return new DriverInfoModule_ProvideInteractorFactory(module, driverInfoRepositoryProvider, openFromProvider);
  }

  public static DriverInfoInteractor proxyProvideInteractor(DriverInfoModule instance,
      DriverInfoRepository driverInfoRepository, OpenFrom openFrom) {
    return Preconditions.checkNotNull(instance.provideInteractor(driverInfoRepository, openFrom), "Cannot return null from a non-@Nullable @Provides method");
  }
}
