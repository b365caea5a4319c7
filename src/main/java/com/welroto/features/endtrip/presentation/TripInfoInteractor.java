/*
 * Contract for trip-summary data and actions. It combines synchronous reads of the analytics
 * result, driver and blacklist state with an Observable of trip info and a favourite toggle.
 * Blacklist removal is a Single. setLastTripRequestId and clearCache are side-effect calls.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.dto.DriverDomain;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface TripInfoInteractor {
    TripCompleteAnaliticEntity getAnalyticResult();

    DriverDomain getDriver();

    Observable<TripInfoEntity> getTripInfo();

    void setLastTripRequestId();

    Observable<DriverDomain> changeFavourite();

    Single<DriverDomain> removeFromBlacklist();

    boolean isDriverInBlacklist();

    void clearCache();
}
