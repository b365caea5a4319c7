/*
 * Keeps a driver's end-of-trip blacklist and favourite state in a shared Cache and syncs it with
 * the server through UserApi. The constructor stores the AddBlackListEntity under its cache key
 * only when nothing is there yet. Server calls read the trip request and driver from the cached
 * entity and send them with the user token. Replies then update the cached AddBlackListEntity, the
 * cached TripInfoEntity and the shared trip-completed analytics record. The TripInfoEntity must
 * already be cached before blacklisting, removing favourites or getDriver run, since they read it
 * without a null check.
 */
package com.welroto.features.endtrip.data;

import com.welroto.api.UserApi;
import com.welroto.features.endtrip.data.dto.AddBlackListEntity;
import com.welroto.features.endtrip.data.dto.AddToBlackListAnswerEntity;
import com.welroto.features.endtrip.data.dto.DriverEntity;
import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.AddBlackListRepository;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;

import org.modelmapper.ModelMapper;

public class AddBlackListRepositoryImpl implements AddBlackListRepository {

    private final UserApi mUserApi;
    private final PreferenceManager mPreferenceManager;
    private final Cache mCache;
    private final ModelMapper mModelMapper;

    public AddBlackListRepositoryImpl(UserApi userApi, AddBlackListEntity initializedData,
                                      PreferenceManager preferenceManager,
                                      Cache cache, ModelMapper modelMapper) {

        mModelMapper = modelMapper;
        mPreferenceManager = preferenceManager;
        mUserApi = userApi;
        mCache = cache;


        // Seeding only when the key is empty keeps the reason code and message cached by an
        // earlier instance; when an entity is already stored, initializedData is not used.
        if (mCache.getParcelable(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA) == null) {
            saveData(initializedData);
        }

    }

    /**
     * Adds the driver to the blacklist on the server with a feedback,
     * unless the driver is already blacklisted
     *
     * @param feedback    - text of feedback
     * @param feedbackKey - key of feedback
     * @return Completable that fails if the server did not add the driver
     */
    @Override
    public Completable addToBlacklistWithFeedback(String feedback, int feedbackKey) {
        // The request id and driver come from the cached entity, so this throws
        // NullPointerException if the key was cleared after construction.
        AddBlackListEntity.RequestEntity requestEntity = getAddBlackListData().getRequest();

        // An already blacklisted driver skips the network call and completes at once, so repeated
        // calls send at most one request while the flag stays true.
        if (!requestEntity.getDriver().isBlacklist()) {
            return mUserApi.addToBlacklistWithFeedback(mPreferenceManager.getUserToken(),
                    requestEntity.getId(), feedbackKey, feedback,
                    requestEntity.getDriver().getId())
                    .firstElement()
                    .map(AddToBlackListAnswerEntity::getAddToBlacklistStatus)
                    .flatMapCompletable(status -> {
                        // A status of 0 counts as failure: the blacklist flag is written false
                        // into the cached trip info, and the Completable errors with
                        // UNKNOWN_ERROR_ADD_TO_BLACKLIST. Any other value, for example 1, counts
                        // as success.
                        if (status == 0) {
                            changeTripInfoEntityBlacklistStatus(false);
                            getAddBlackListData().getRequest().getDriver().setBlacklist(false);
                            getTripInfoEntityData().getRequest().getDriver().setBlacklist(false);
                            return Completable.error(new Exception(ErrorConstants.UNKNOWN_ERROR_ADD_TO_BLACKLIST));
                        } else {
                            // The analytics record is updated only on success, with its blacklist
                            // flag set and its favourite and feedback flags kept.
                            cacheTripCompletedEvent(true);
                            changeTripInfoEntityBlacklistStatus(true);
                            getAddBlackListData().getRequest().getDriver().setBlacklist(true);
                            getTripInfoEntityData().getRequest().getDriver().setBlacklist(true);
                            // This lambda acts as a Completable whose subscribe calls onComplete
                            // at once, so the chain finishes right after the cache updates above.
                            return CompletableObserver::onComplete;
                        }
                    });
        } else {
            return Completable.complete();
        }
    }

    /**
     * The method returns Driver
     *
     * @return the Driver
     */
    @Override
    public Observable<DriverEntity> getDriver() {
        // Observable.just takes the cached trip info when getDriver is called, not on subscribe,
        // and EndTripEntityMapper turns it into a DriverEntity.
        return Observable.just(getTripInfoEntityData()).map(EndTripEntityMapper::mapEndTripInfoToDriverEntity);
    }

    /**
     * Removes the driver from favourites.
     */
    @Override
    public Completable removeFromFavourites() {
        AddBlackListEntity.RequestEntity requestEntity = getAddBlackListData().getRequest();
        // The flag is set on the fetched request before the call. After the first reply, of any
        // value, it is set again on both cached entities.
        requestEntity.getDriver().setFavorite(false);
        return mUserApi.removeFromFavourite(mPreferenceManager.getUserToken(),
                requestEntity.getDriver().getId()).firstElement().flatMapCompletable(status -> {
            getAddBlackListData().getRequest().getDriver().setFavorite(false);
            getTripInfoEntityData().getRequest().getDriver().setFavorite(false);
            return CompletableObserver::onComplete;
        });
    }

    /**
     * The method returns true if the driver is in favorites,
     * otherwise false
     *
     * @return true if the driver is in favorites
     */
    @Override
    public boolean isDriverInFavourite() {
        // This reads the flag from the AddBlackListEntity, not from the trip info, so it reflects
        // what removeFromFavourites and the constructor seed wrote there.
        return getAddBlackListData().getRequest().getDriver().isFavorite();
    }

    /**
     * Stores the chosen reason code and message on the cached entity and writes it back under the
     * same key; nothing is sent to the server here.
     */
    @Override
    public void cacheData(int reasonCode, String message) {
        AddBlackListEntity entity = getAddBlackListData();
        entity.setReasonCode(reasonCode);
        entity.setMessage(message);

        mCache.putObject(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA, entity);
    }

    @Override
    public Observable<AddBlackListEntity> getDataObservable() {
        // The entity is read when this method runs, so a subscriber sees the value from that
        // moment, not later cache changes.
        return Observable.just(getAddBlackListData());
    }

    private void saveData(AddBlackListEntity entity) {
        mCache.putObject(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA, entity);
    }

    /**
     * Updates the driver's blacklist status in the cached TripInfoEntity.
     *
     * @param status represents bl status , true for blacklist, false - otherwise.
     */
    private void changeTripInfoEntityBlacklistStatus(boolean status) {
        TripInfoEntity tripInfoEntity = getTripInfoEntityData();
        tripInfoEntity.getRequest().getDriver().setBlacklist(status);
        // Writing the entity back under TRIP_INFO_ENTITY_DATA lets other repositories that read
        // that key, such as TripInfoRepositoryImpl, see the new blacklist status.
        mCache.putObject(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA, tripInfoEntity);
    }

    /**
     * Builds a new analytics record that replaces only the blacklist flag. For example, a stored
     * (false, true, false) becomes (true, true, false), and with no record the result is (true,
     * false, false).
     */
    private void cacheTripCompletedEvent(boolean isBlackListEvent) {
        TripCompleteAnaliticEntity tripCompleteAnaliticEntity =
                (TripCompleteAnaliticEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA);

        if (tripCompleteAnaliticEntity == null) {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(isBlackListEvent, false, false);
        } else {
            tripCompleteAnaliticEntity = new TripCompleteAnaliticEntity(isBlackListEvent, tripCompleteAnaliticEntity.isFavourite(), tripCompleteAnaliticEntity.isSentFeedback());
        }

        mCache.putObject(EndTripCacheConstants.TRIP_COMPLETED_STATISTIC_DATA, tripCompleteAnaliticEntity);
    }

    private TripInfoEntity getTripInfoEntityData() {
        return (TripInfoEntity) mCache.getParcelable(EndTripCacheConstants.TRIP_INFO_ENTITY_DATA);
    }

    private AddBlackListEntity getAddBlackListData() {
        return (AddBlackListEntity) mCache.getParcelable(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA);
    }

    @Override
    public void clearAddBlacklistData() {
        // Only this entity is removed; a later constructor seeds it again from its
        // initializedData.
        mCache.remove(EndTripCacheConstants.ADD_TO_BLACK_LIST_ENTITY_DATA);
    }
}
