/*
 * Serves order-detail data. getFutureTimeOffset asks the order API for the future-time offset at a
 * location, sending the stored user token with latitude and longitude. A preference flag under one
 * string key records whether the find-drivers advice was dismissed. denyShowDriversAdvice sets it
 * and isNeedShowFindDriversAdvice reads it, so both must use the same literal.
 */
package com.welroto.features.orderform.data.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.OrderApi;
import com.welroto.api.dto.FutureTimeOffsetResponseEntity;
import com.welroto.features.orderform.domain.orderdetail.OrderDetailRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.Single;

public class OrderDetailRepositoryImpl implements OrderDetailRepository {

    private final OrderApi mOrderApi;
    private final PreferenceManager mPreferenceManager;

    public OrderDetailRepositoryImpl(OrderApi orderApi, PreferenceManager preferenceManager) {
        mOrderApi = orderApi;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<FutureTimeOffsetResponseEntity> getFutureTimeOffset(LatLng latLng) {
        // The token is read when this method is called, not when the Observable is subscribed.
        return mOrderApi.getFutureTimeOffset(mPreferenceManager.getUserToken(), latLng.latitude, latLng.longitude);
    }

    @Override
    public void denyShowDriversAdvice() {
        // Uses blockPhotoUpdate to store the flag under the advice key;
        // isNeedShowFindDriversAdvice reads it back through isPhotoBlocked.
        mPreferenceManager.blockPhotoUpdate("ADVICE_TYPE_FIND_DRIVERS");
    }

    @Override
    public Single<Boolean> isNeedShowFindDriversAdvice() {
        // Returns isPhotoBlocked's result for the key as is, evaluated on subscription.
        return Single.fromCallable(() -> mPreferenceManager.isPhotoBlocked("ADVICE_TYPE_FIND_DRIVERS"));
    }
}
