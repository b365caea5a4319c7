/*
 * Data source for the blacklist screen: streams of cached blacklist and driver data, network calls
 * that complete without a value, and synchronous cache reads and writes.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.data.dto.AddBlackListEntity;
import com.welroto.features.endtrip.data.dto.DriverEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AddBlackListRepository {

    Observable<AddBlackListEntity> getDataObservable();

    Observable<DriverEntity> getDriver();

    Completable addToBlacklistWithFeedback(String feedback, int reason);

    Completable removeFromFavourites();

    boolean isDriverInFavourite();

    void clearAddBlacklistData();

    /**
     * Reason comes first here but second in addToBlacklistWithFeedback.
     */
    void cacheData(int reason, String comment);
}
