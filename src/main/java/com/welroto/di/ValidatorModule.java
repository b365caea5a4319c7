/*
 * Builds a new ValidatorImpl each time provideValidator is called and exposes it as a Validator.
 */
package com.welroto.di;

import com.welroto.modules.core.modules.validator.Validator;
import com.welroto.modules.validator.ValidatorImpl;

public class ValidatorModule {
    Validator provideValidator() {
        return new ValidatorImpl();
    }
}
