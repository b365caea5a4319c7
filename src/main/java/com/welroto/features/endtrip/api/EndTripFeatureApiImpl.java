/*
 * Serves both end-trip interfaces from one object. show opens EndTripActivity through the given
 * Context, using the intent built from the trip info. Drivers passed to sendChangeDriverEvent are
 * relayed to every current subscriber of getChangeDriverEvent through one shared PublishSubject.
 * The subject does not replay, so a subscriber receives only the drivers sent after it subscribed.
 */
package com.welroto.features.endtrip.api;

import android.content.Context;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.endtrip.presentation.EndTripActivity;
import com.welroto.modules.core.features.endtrip.Driver;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EndTripFeatureApiImpl implements EndTripInnerFeatureApi, EndTripFeatureApi {

    private PublishSubject<Driver> mChangeDriverEventSubject = PublishSubject.create();

    @Override
    public void sendChangeDriverEvent(Driver driver) {
        mChangeDriverEventSubject.onNext(driver);
    }

    @Override
    public void show(Context context, EndTripInfo endTripInfo) {
        context.startActivity(EndTripActivity.getStartIntent(context, endTripInfo));
    }

    @Override
    public Observable<Driver> getChangeDriverEvent() {
        return mChangeDriverEventSubject;
    }
}
