/*
 * Produces a TripInfoEntity by fetching a ModelMapper and passing it to
 * EndTripModule.provideTripInfoEntity. Each get() repeats both steps, keeping no entity of its
 * own. A null entity from the module is turned into a NullPointerException with the fixed message.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.endtrip.data.dto.TripInfoEntity;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

public final class EndTripModule_ProvideTripInfoEntityFactory implements Factory<TripInfoEntity> {
  private final EndTripModule module;

  private final Provider<ModelMapper> modelMapperProvider;

  public EndTripModule_ProvideTripInfoEntityFactory(EndTripModule module,
      Provider<ModelMapper> modelMapperProvider) {
    this.module = module;
    this.modelMapperProvider = modelMapperProvider;
  }

  /**
   * The ModelMapper provider is queried first, so a failure there surfaces before the module
   * method runs.
   */
  @Override
  public TripInfoEntity get() {
    return Preconditions.checkNotNull(module.provideTripInfoEntity(modelMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EndTripModule_ProvideTripInfoEntityFactory create(EndTripModule module,
      Provider<ModelMapper> modelMapperProvider) {
    return new EndTripModule_ProvideTripInfoEntityFactory(module, modelMapperProvider);
  }

  public static TripInfoEntity proxyProvideTripInfoEntity(EndTripModule instance,
      ModelMapper modelMapper) {
    return Preconditions.checkNotNull(instance.provideTripInfoEntity(modelMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
