package com.welroto.modules.core.modules.validator;

/**
 * Generalized interface for user defined strings, that validates what string can be leaved in form field.
 * Also, allow removing non-numeric symbols, depent on case condition.
 */
public interface OrderPromoCodeValidator {
    /**
     * True when the value may stay in the form field; normalizePromoCode strips excess input.
     */
    boolean isValid(String value);

    /**
     * Only check the incoming value and return it if there is no excess on user input
     * Assumed that this modification we can move digits
     *
     * @param value promo code for check
     * @return promocode with removing additional flags
     */
    String normalizePromoCode(String value);
}
