/*
 * Supplies LocationInteractor by passing a LocationRepository, resolved from its Provider on each
 * get call, to the module. The static create method builds the factory, and the proxy method takes
 * an already-resolved repository. Both paths throw NullPointerException if the module returns
 * null.
 */
package com.welroto.features.chooseaddress.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideLocationInteractorFactory
    implements Factory<LocationInteractor> {
  private final ChooseAddressModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public ChooseAddressModule_ProvideLocationInteractorFactory(
      ChooseAddressModule module, Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationInteractor get() {
    // The repository is fetched from the provider before the module wraps it in a new interactor.
    return Preconditions.checkNotNull(
        module.provideLocationInteractor(locationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ChooseAddressModule_ProvideLocationInteractorFactory create(
      ChooseAddressModule module, Provider<LocationRepository> locationRepositoryProvider) {
    return new ChooseAddressModule_ProvideLocationInteractorFactory(
        module, locationRepositoryProvider);
  }

  /**
   * Calls the module with the given repository and does not use a provider.
   */
  public static LocationInteractor proxyProvideLocationInteractor(
      ChooseAddressModule instance, LocationRepository locationRepository) {
    return Preconditions.checkNotNull(
        instance.provideLocationInteractor(locationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
