/*
 * Data source for order details: the drivers-advice flag, a call to stop showing it, and
 * future-time offsets for a location.
 */
package com.welroto.features.orderform.domain.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.FutureTimeOffsetResponseEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface OrderDetailRepository {

    Single<Boolean> isNeedShowFindDriversAdvice();

    void denyShowDriversAdvice();

    Observable<FutureTimeOffsetResponseEntity> getFutureTimeOffset(LatLng coordinates);

}
