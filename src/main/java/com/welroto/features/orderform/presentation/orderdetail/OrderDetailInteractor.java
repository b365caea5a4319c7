package com.welroto.features.orderform.presentation.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.orderform.domain.dto.FutureTimeOffsetDomain;

import io.reactivex.ab;
import io.reactivex.ak;

public interface OrderDetailInteractor {
    ab<FutureTimeOffsetDomain.BoundsDomain> getFutureTimeBounds(LatLng pickupLocation);

    void denyShowDriversAdvice();

    ak<Boolean> isNeedShowFindDriversAdvice();
}
