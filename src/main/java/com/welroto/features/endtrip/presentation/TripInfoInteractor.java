package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.dto.DriverDomain;

import io.reactivex.ab;
import io.reactivex.ak;

public interface TripInfoInteractor {
    TripCompleteAnaliticEntity getAnalyticResult();

    DriverDomain getDriver();

    ab<TripInfoEntity> getTripInfo();

    void setLastTripRequestId();

    ab<DriverDomain> changeFavourite();

    ak<DriverDomain> removeFromBlacklist();

    boolean isDriverInBlacklist();

    void clearCache();
}
