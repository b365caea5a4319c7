package com.welroto.features.driverssearch.domain;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;

import io.reactivex.ab;
import io.reactivex.ak;

import java.util.List;

public interface DriversSearchRepository {

    ab<List<WrapResponseEntity.WrapEntity>> findDriversNearbyUser(double userLatitude, double userLongitude, double radiusLatitude, double radiusLongitude);

    ak<Integer> getNewMessagesCount();

    ab<Integer> getNewMessagesEvent();

    long getOrderId();

    LatLng getDepartureLocation();

    ab<OrderInfoResponseEntity> getOrderInfo();

    ab<Boolean> getRepeatSearchingEvent();
}
