/*
 * Contract that shows a feature from a Context for an EndTripInfo and exposes an Observable stream
 * of Driver values.
 */
package com.welroto.modules.core.features.endtrip;

import android.content.Context;

import com.welroto.api.dto.EndTripInfo;

import io.reactivex.Observable;

public interface EndTripFeatureApi {
    void show(Context context, EndTripInfo endTripInfo);

    Observable<Driver> getChangeDriverEvent();
}
