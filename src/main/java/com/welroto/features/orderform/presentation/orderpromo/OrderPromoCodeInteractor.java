/*
 * Holds the stored promo code and the pending query, tells whether a query differs from the stored
 * code, and checks the pending code asynchronously.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.modules.core.features.orderform.PromoCode;

import io.reactivex.Completable;

public interface OrderPromoCodeInteractor {

  void setPromoCode(PromoCode promoCode);

  void setPromoCodeQuery(String promoCode);

  boolean isPromoCodeChanged(String promoCode);

  PromoCodeDomain getPromoCode();

  Completable checkPromoCode();
}
