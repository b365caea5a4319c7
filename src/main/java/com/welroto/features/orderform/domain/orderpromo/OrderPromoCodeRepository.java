/*
 * Looks up the details of a promo code string and emits them in entity form.
 */
package com.welroto.features.orderform.domain.orderpromo;

import com.welroto.features.orderform.data.dto.PromoCodeEntity;

import io.reactivex.Observable;

public interface OrderPromoCodeRepository {

    Observable<PromoCodeEntity> getPromoCodeDetails(String promoCode);

}
