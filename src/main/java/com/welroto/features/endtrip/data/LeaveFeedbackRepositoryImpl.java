/*
 * Sends end-of-trip feedback for the cached trip and keeps a draft of the reason code and message
 * in the shared Cache. sendFeedback takes the trip request id from the cached TripInfoEntity, so
 * that entry must be stored first. A successful send sets the feedback flag in the trip-completed
 * analytics record, which the blacklist and favourite repositories also update with their own
 * flags.
 */
package com.welroto.features.endtrip.data;

import com.welroto.api.FeedbackApi;
import com.welroto.features.endtrip.data.dto.FeedbackEntity;
import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.LeaveFeedbackRepository;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.persistance.BaseRepositoryImpl;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public class LeaveFeedbackRepositoryImpl extends BaseRepositoryImpl
        implements LeaveFeedbackRepository {

    private final Cache mCache;
    private final FeedbackApi mFeedbackApi;
    private final PreferenceManager mPreferenceManager;

    public LeaveFeedbackRepositoryImpl(WspApi wspApi,
                                       FeedbackApi feedbackApi,
                                       Cache cache,
                                       PreferenceManager preferenceManager,
                                       BaseResourceManager baseResourceManager) {
        // WspApi and the resource manager go to BaseRepositoryImpl; this class keeps only the
        // cache, feedback API and preferences.
        super(wspApi, baseResourceManager);
        mCache = cache;
        mFeedbackApi = feedbackApi;
        mPreferenceManager = preferenceManager;
    }

    /**
     * Sends feedback about the trip to the server
     *
     * @param message     - text of message
     * @param reasonCode  - code for the feedback reason
     * @return Completable of the send operation
     */
    @Override
    public Completable sendFeedback(String message, int reasonCode) {
        // The cast result is dereferenced at once, so a missing trip info entry throws
        // NullPointerException before any request is made.
        TripInfoEntity.RequestEntity requestEntity =
                ((TripInfoEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA))
                        .getRequest();
        // Only the first server reply is used and its body is ignored. doOnSuccess records the
        // analytics flag before completion, and a failed request skips that update.
        return mFeedbackApi.sendFeedback(mPreferenceManager.getUserToken(),
                requestEntity.getId(), reasonCode, message)
                .firstElement()
                .doOnSuccess(response -> cacheTripCompletedEvent(true))
                .flatMapCompletable(orderStatusEntity -> CompletableObserver::onComplete);
    }

    /**
     * Caches the feedback data
     */
    @Override
    public void saveDataToCache(int reasonCode, String message) {
        // Each call overwrites the previous draft under the same key.
        FeedbackEntity data = new FeedbackEntity(reasonCode, message);

        mCache.putObject(EndTripCacheConstants.FEEDBACK_ENTITY_DATA, data);
    }

    /**
     * Gets data from cache
     *
     * @return FeedbackEntity from Cache
     */
    @Override
    public FeedbackEntity getData() {
        FeedbackEntity feedbackEntity = (FeedbackEntity) mCache.getParcelable(EndTripCacheConstants.FEEDBACK_ENTITY_DATA);
        // With no draft cached, an empty FeedbackEntity from the no-argument constructor is
        // returned, so callers never get null. It is not stored.
        if (feedbackEntity == null) {
            return new FeedbackEntity();
        } else {
            return feedbackEntity;
        }
    }

    /**
     * Replaces only the feedback flag and keeps blacklist and favourite. For example, a stored
     * (true, false, false) becomes (true, false, true), and with no record the result is (false,
     * false, true).
     */
    private void cacheTripCompletedEvent(boolean isFeedbackEvent) {
        TripCompleteAnaliticEntity tripCompleteAnaliticEntity =
                (TripCompleteAnaliticEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA);

        if (tripCompleteAnaliticEntity == null) {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(false, false, isFeedbackEvent);
        } else {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(tripCompleteAnaliticEntity.isBlacklist(), tripCompleteAnaliticEntity.isFavourite(), isFeedbackEvent);
        }

        mCache.putObject(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA, tripCompleteAnaliticEntity);
    }
}
