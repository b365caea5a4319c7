/*
 * Feature-side half of the API, which publishes point changes and listens for close requests.
 */
package com.welroto.features.changetrippoints.api;

import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;

import io.reactivex.Observable;

public interface ChangeTripPointsFeatureInnerApi {

    void sendChangeTripPointsEvent(ChangeTripPoints changeTripPoints);

    Observable<Long> getCloseEvent();
}
