/*
 * Adapts ValidatorModule to a Factory<Validator>. get delegates to provideValidator, which calls
 * the module and throws a NullPointerException if the module returned null.
 */
package com.welroto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.modules.core.modules.validator.Validator;

public final class ValidatorModule_ValidatorFactory implements Factory<Validator> {
  private final ValidatorModule module;

  public ValidatorModule_ValidatorFactory(ValidatorModule module) {
    this.module = module;
  }

  @Override
  public Validator get() {
    return provideValidator();
  }

  /**
   * Not cached, so each call yields a fresh ValidatorImpl from the module.
   */
  public Validator provideValidator() {
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidatorModule_ValidatorFactory create(ValidatorModule module) {
    return new ValidatorModule_ValidatorFactory(module);
  }
}
