/*
 * Serves the trip screen's data. It keeps the current trip state in a shared Cache under one fixed
 * key, reads the user id, token and last trip request id from PreferenceManager, and forwards
 * network calls to TripApi and OrderApi with the stored user token. setTripState writes the key,
 * getInitialState reads it back and clearCache removes it, so after a clear the next read falls
 * back to a new ExclusiveDriverTripState. The WspApi and resource manager go only to the base
 * class.
 */
package com.welroto.features.trip.data;

import android.os.Parcelable;

import com.welroto.api.ApiError;
import com.welroto.api.OrderApi;
import com.welroto.api.TripApi;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.TraceResponseEntity;
import com.welroto.features.trip.domain.TripRepository;
import com.welroto.features.trip.presentation.states.BaseTripState;
import com.welroto.features.trip.presentation.states.ExclusiveDriverTripState;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.persistance.BaseRepositoryImpl;

import io.reactivex.Observable;

public class TripRepositoryImpl extends BaseRepositoryImpl implements TripRepository {

    private final TripApi mTripApi;
    private final OrderApi mOrderApi;
    private final PreferenceManager mPreferenceManager;
    private final Cache mCache;

    public TripRepositoryImpl(PreferenceManager preferenceManager,
                              BaseResourceManager baseResourceManager,
                              Cache cache,
                              TripApi tripApi,
                              WspApi wspApi,
                              OrderApi orderApi) {
        super(wspApi, baseResourceManager);
        mCache = cache;
        mTripApi = tripApi;
        mOrderApi = orderApi;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public BaseTripState getInitialState() {
        // The cached value is cast to Parcelable and then to BaseTripState, so a value of any
        // other type under this key throws ClassCastException.
        Parcelable s = (Parcelable) mCache.get("com.welroto.client.EXTRA_STATE_KEY");
        return s != null ? (BaseTripState) s : new ExclusiveDriverTripState();
    }

    @Override
    public long getUserId() {
        return mPreferenceManager.getUserId();
    }

    @Override
    public void setTripState(BaseTripState state) {
        // Overwrites any state stored before; getInitialState reads this same key and clearCache
        // removes it.
        mCache.putObject("com.welroto.client.EXTRA_STATE_KEY", state);
    }

    @Override
    public Observable<OrderInfoResponseEntity> getOrderInfo(long requestId) {
        // Any failure is rethrown wrapped in ApiError
        return mOrderApi.getOrderInfo(mPreferenceManager.getUserToken(), requestId)
                .onErrorResumeNext((Throwable error) -> Observable.error(new ApiError(error)));
    }

    @Override
    public Observable<TraceResponseEntity> getTrace(long requestId) {
        // Errors from getTrace and getLastTripInfo reach the caller as TripApi emits them, without
        // the ApiError wrapping used in getOrderInfo.
        return mTripApi.getTrace(mPreferenceManager.getUserToken(), requestId);
    }

    @Override
    public Observable<EndTripInfo> getLastTripInfo() {
        return mTripApi.getLastTripInfo(mPreferenceManager.getUserToken());
    }

    @Override
    public long getLastTripRequestId() {
        return mPreferenceManager.getLastTripRequestId();
    }

    @Override
    public void clearCache() {
        mCache.remove("com.welroto.client.EXTRA_STATE_KEY");
    }
}
