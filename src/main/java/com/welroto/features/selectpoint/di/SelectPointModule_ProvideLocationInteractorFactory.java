/*
 * Produces a LocationInteractor by resolving a LocationRepository from its provider and passing it
 * to SelectPointModule.provideLocationInteractor. get() does no caching itself, so each call
 * builds a new interactor; the component wraps this factory in DoubleCheck to get one per
 * component. A null result from the module fails with NullPointerException.
 */
package com.welroto.features.selectpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.locationprovider.domain.LocationRepository;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import javax.inject.Provider;

public final class SelectPointModule_ProvideLocationInteractorFactory implements Factory<LocationInteractor> {
  private final SelectPointModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public SelectPointModule_ProvideLocationInteractorFactory(SelectPointModule module, Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationInteractor get() {
    return Preconditions.checkNotNull(module.provideLocationInteractor(locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectPointModule_ProvideLocationInteractorFactory create(SelectPointModule module, Provider<LocationRepository> locationRepositoryProvider) {
    return new SelectPointModule_ProvideLocationInteractorFactory(module, locationRepositoryProvider);
  }

  /**
   * Calls the module directly with a repository already resolved, and applies the same non-null
   * check as get().
   */
  public static LocationInteractor proxyProvideLocationInteractor(SelectPointModule instance, LocationRepository locationRepository) {
    return Preconditions.checkNotNull(instance.provideLocationInteractor(locationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
