/*
 * Configuration carrying only a navigation choice; it passes a null PromoCode payload, so
 * getPayload returns null.
 */
package com.welroto.modules.core.features.orderform.configurations;

import com.welroto.modules.core.features.orderform.PromoCode;

public class ClearPromoCodeConfiguration extends BaseConfiguration<PromoCode> {
    public ClearPromoCodeConfiguration(NAVIGATION navigation) {
        super(navigation, null);
    }
}
