/*
 * Owns the cached TripInfoEntity for the end-of-trip screen and carries out favourite and
 * blacklist changes for its driver through UserApi. The constructor seeds the cache only when no
 * trip info is stored. Every getter and mutator reads the entity again from the cache, so the seed
 * must exist before they run. Favourite changes are written to the cache before the request and
 * reverted if the request errors. clearCache drops the trip info, the feedback draft and the
 * blacklist entity, but leaves the trip-completed analytics record in place.
 */
package com.welroto.features.endtrip.data;

import com.welroto.api.UserApi;
import com.welroto.features.endtrip.data.dto.DriverEntity;
import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.TripInfoRepository;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.Single;

public class TripInfoRepositoryImpl implements TripInfoRepository {

    private final Cache mCache;
    private final UserApi mUserApi;
    private final PreferenceManager mPreferenceManager;

    public TripInfoRepositoryImpl(UserApi userApi, Cache cache, TripInfoEntity initializedData,
                                  PreferenceManager preferenceManager) {
        mCache = cache;
        mPreferenceManager = preferenceManager;
        mUserApi = userApi;

        // Keeping an existing entry means favourite and blacklist changes cached earlier are not
        // overwritten by a fresh instance.
        if (mCache.getParcelable(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA) == null) {
            saveTripInfo(initializedData);
        }
    }

    @Override
    public TripInfoEntity getTripInfo() {
        return (TripInfoEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA);
    }

    @Override
    public Observable<Boolean> addDriverToFavourite(long driverId) {
        // The cache is set to favourite before the request. Each reply records the favourite event
        // in analytics and maps to true. On error the cache is set back to false and the error
        // still reaches the subscriber.
        saveDriverFavorite(true);

        return mUserApi.addToFavourite(mPreferenceManager.getUserToken(), driverId)
                .doOnNext(favouritesEntity -> cacheTripCompletedEvent(true))
                .doOnError(throwable -> saveDriverFavorite(false))
                .flatMap(addToFavoriteResultEntity -> Observable.just(true));
    }

    @Override
    public Observable<Boolean> removeDriverFromFavourite(long driverId) {
        // Removal also updates the cache first and restores true on error. Each reply maps to
        // false, and analytics is not touched.
        saveDriverFavorite(false);

        return mUserApi.removeFromFavourite(mPreferenceManager.getUserToken(), driverId)
                .doOnError(throwable -> saveDriverFavorite(true))
                .flatMap(addToFavoriteResultEntity -> Observable.just(false));
    }

    /**
     * A read-modify-write of the whole TripInfoEntity; it throws NullPointerException if the entry
     * was cleared.
     */
    private void saveDriverFavorite(boolean favorite) {
        TripInfoEntity tripInfo = getTripInfo();
        tripInfo.getRequest().getDriver().setFavorite(favorite);
        saveTripInfo(tripInfo);
    }

    @Override
    public void setLastTripRequestId() {
        TripInfoEntity.RequestEntity requestEntity = getTripInfo().getRequest();
        // Copies the cached request id into preferences.
        mPreferenceManager.setLastTripRequestId(requestEntity.getId());
    }

    @Override
    public DriverEntity getDriver() {
        return EndTripEntityMapper.mapEndTripInfoToDriverEntity(getTripInfo());
    }

    @Override
    public TripCompleteAnaliticEntity getAnalyticResult() {
        TripCompleteAnaliticEntity data =
                (TripCompleteAnaliticEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA);

        if (data == null) {
            // With no analytics yet, an all-false record is returned without being stored.
            return new TripCompleteAnaliticEntity(false, false, false);
        } else {
            return data;
        }
    }

    @Override
    public boolean isDriverInBlacklist() {
        return getTripInfo().getRequest().getDriver().isBlacklist();
    }

    /**
     * @return removed or not
     */
    @Override
    public Single<Boolean> removeFromBlacklist() {
        // The driver id comes from mapping the cached trip info. The emitted Boolean comes from
        // comparing the reply's answer text, and the blacklist flag is set false on every reply.
        // firstOrError turns a stream that completes with no reply into an error.
        return mUserApi.removeDriverFromBlackList(mPreferenceManager.getUserToken(),
                getDriver().getId())
                .flatMap(blackListAnswerEntity ->
                        Observable.just(blackListAnswerEntity.getAnswer().equals("")))
                .doOnNext(aBoolean ->
                        getTripInfo().getRequest().getDriver().setBlacklist(false))
                .firstOrError();
    }

    @Override
    public void clearCache() {
        // These three keys are the end-of-trip state. Later calls that read trip info need a new
        // instance to seed it again.
        mCache.remove(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA);
        mCache.remove(EndTripCacheConstants.FEEDBACK_ENTITY_DATA);
        mCache.remove(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA);
    }

    /**
     * Replaces only the favourite flag and keeps blacklist and feedback. For example, a stored
     * (true, false, true) becomes (true, true, true), and with no record the result is (false,
     * true, false).
     */
    private void cacheTripCompletedEvent(boolean isFavouriteEvent) {
        TripCompleteAnaliticEntity tripCompleteAnaliticEntity =
                (TripCompleteAnaliticEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA);

        if (tripCompleteAnaliticEntity == null) {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(false, isFavouriteEvent, false);
        } else {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(tripCompleteAnaliticEntity.isBlacklist(), isFavouriteEvent, tripCompleteAnaliticEntity.isSentFeedback());
        }

        mCache.putObject(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA, tripCompleteAnaliticEntity);
    }

    /**
     * Save TripInfoEntity to Cache
     */
    private void saveTripInfo(TripInfoEntity tripInfoEntity) {
        mCache.putObject(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA, tripInfoEntity);
    }
}
