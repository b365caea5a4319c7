package com.welroto.features.orderform.domain.orderpromo;

import com.welroto.features.orderform.data.dto.PromoCodeEntity;

import io.reactivex.ab;

public interface OrderPromoCodeRepository {

    ab<PromoCodeEntity> getPromoCodeDetails(String promoCode);

}
