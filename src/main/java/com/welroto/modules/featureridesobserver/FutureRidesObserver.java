package com.welroto.modules.featureridesobserver;

import io.reactivex.Observable;

/**
 * Keeps the count of the user's future (scheduled) rides up to date.
 */
public interface FutureRidesObserver {
    /**
     * Every new count, as soon as it is known.
     */
    Observable<FutureRidesInfo> observeFutureRides();

    /**
     * Loads the future rides from the server.
     */
    Observable<FutureRidesInfo> loadFutureRides();

    /**
     * The current count: the last loaded one, or a fresh one if it has changed since.
     */
    Observable<FutureRidesInfo> getFeatureRidesInfo();

    Observable<FutureRidesInfo> getChangeFutureRidesCountEvent();

    void onFutureRideCreated();
}
