/*
 * Asks the order API for a promo code's details with the stored user token, wraps any failure in
 * an ApiError and maps a successful reply to a PromoCodeEntity.
 */
package com.welroto.features.orderform.data.orderpromo;

import com.welroto.api.ApiError;
import com.welroto.api.OrderApi;
import com.welroto.features.orderform.data.dto.OrderFormEntityMapper;
import com.welroto.features.orderform.data.dto.PromoCodeEntity;
import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;

public class OrderPromoCodeRepositoryImpl implements OrderPromoCodeRepository {

    private final OrderApi mCreateOrderApi;
    private final PreferenceManager mPreferenceManager;

    public OrderPromoCodeRepositoryImpl(PreferenceManager preferenceManager, final OrderApi createOrderApi) {
        mCreateOrderApi = createOrderApi;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<PromoCodeEntity> getPromoCodeDetails(String promocode) {
        // The token is read when this method is called; map runs only on success, because an error
        // reaches the subscriber as an ApiError built from the original throwable.
        return mCreateOrderApi.getPromoCodeDetails(mPreferenceManager.getUserToken(), promocode)
            .onErrorResumeNext((Throwable throwable) -> {
                return Observable.error(new ApiError(throwable));
            })
            .map(OrderFormEntityMapper::mapPromoCodeDetailsEntityToPromoCodeEntity);
    }
}
