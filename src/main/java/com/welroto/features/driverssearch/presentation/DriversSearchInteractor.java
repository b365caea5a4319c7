package com.welroto.features.driverssearch.presentation;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.driverssearch.domain.dto.SearchingStateDomain;
import com.welroto.features.driverssearch.domain.dto.WrapDomain;

import io.reactivex.ab;
import io.reactivex.ak;

import java.util.List;

public interface DriversSearchInteractor {
    ab<Boolean> getRepeatSearchingEvent();

    ak<Integer> getNewMessagesCount();

    ab<Integer> getNewMessagesEvent();

    ab<List<WrapDomain>> findDriversNearbyUser(double leftTopLatitude, double leftTopLongitude,
                                               double rightBottomLatitude, double rightBottomLongitude);

    LatLng getDepartureLocation();

    ab<SearchingStateDomain> getSearchingState();

    long getOrderId();
}
