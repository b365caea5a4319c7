/*
 * Declares order detail data calls: an Observable of future-time bounds per pickup LatLng, a
 * Single Boolean for the find-drivers advice, and a void denial call.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.orderform.domain.dto.FutureTimeOffsetDomain;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface OrderDetailInteractor {
    Observable<FutureTimeOffsetDomain.BoundsDomain> getFutureTimeBounds(LatLng pickupLocation);

    void denyShowDriversAdvice();

    Single<Boolean> isNeedShowFindDriversAdvice();
}
