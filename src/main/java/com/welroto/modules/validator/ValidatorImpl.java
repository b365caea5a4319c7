/*
 * Checks and cleans promo codes against one character set: upper-case letters, digits, hyphen and
 * underscore, compared after upper-casing.
 */
package com.welroto.modules.validator;

import com.welroto.modules.core.modules.validator.Validator;

public class ValidatorImpl implements Validator {

    public ValidatorImpl() {

    }

    @Override
    public boolean isValid(String promoCode) {
        return matchesPattern(promoCode);
    }

    @Override
    public String normalizePromoCode(String promoCode) {
        // Drops each character outside the set after upper-casing, so "ab-1!" becomes "AB-1"; the
        // result can be empty.
        return promoCode.toUpperCase().replaceAll("[^A-Z0-9\\-_]", "");
    }

    /**
     * Determines whether the given promo matches the required pattern.
     */
    private boolean matchesPattern(String promoCode) {
        // The + needs at least one character, so an empty code is invalid.
        return promoCode.toUpperCase().matches("[A-Z0-9\\-_]+");
    }

}
