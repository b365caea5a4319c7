/*
 * Source of end-of-trip data: synchronous reads of trip, driver, blacklist state and analytics,
 * plus reactive calls that change favourite and blacklist status.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.data.dto.DriverEntity;
import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface TripInfoRepository {

    TripInfoEntity getTripInfo();

    /**
     * Both favourite calls take the driver id, which TripInfoInteractorImpl reads from getDriver.
     */
    Observable<Boolean> addDriverToFavourite(long driverId);

    Observable<Boolean> removeDriverFromFavourite(long driverId);

    void setLastTripRequestId();

    DriverEntity getDriver();

    boolean isDriverInBlacklist();

    void clearCache();

    Single<Boolean> removeFromBlacklist();

    TripCompleteAnaliticEntity getAnalyticResult();
}
