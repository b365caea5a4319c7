package com.welroto.features.changetrippoints.api;

import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;

import io.reactivex.ab;

public interface ChangeTripPointsFeatureInnerApi {

    void sendChangeTripPointsEvent(ChangeTripPoints changeTripPoints);

    ab<Long> getCloseEvent();
}
