/*
 * Extends OrderPromoCodeValidator without adding any methods of its own.
 */
package com.welroto.modules.core.modules.validator;

public interface Validator extends OrderPromoCodeValidator {
}
