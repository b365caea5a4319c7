package com.welroto.features.orderform.domain.orderdetail;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.FutureTimeOffsetResponseEntity;

import io.reactivex.ab;
import io.reactivex.ak;

public interface OrderDetailRepository {

    ak<Boolean> isNeedShowFindDriversAdvice();

    void denyShowDriversAdvice();

    ab<FutureTimeOffsetResponseEntity> getFutureTimeOffset(LatLng coordinates);

}
