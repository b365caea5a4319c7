/*
 * A Dagger Factory that gets a ModelMapper by calling ActionsModule.createModelMapper on every get
 * call, so this class caches no instance.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.modelmapper.ModelMapper;

public final class ActionsModule_ProvideModelMapperFactory implements Factory<ModelMapper> {
  private final ActionsModule module;

  public ActionsModule_ProvideModelMapperFactory(ActionsModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideModelMapper();
  }

  public ModelMapper provideModelMapper() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(module.createModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActionsModule_ProvideModelMapperFactory create(ActionsModule module) {
    return new ActionsModule_ProvideModelMapperFactory(module);
  }
}
