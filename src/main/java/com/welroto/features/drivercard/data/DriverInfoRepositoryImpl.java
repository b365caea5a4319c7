/*
 * Fetches one driver's profile from UserApi, keeps it in a FeatureCache, and answers later
 * questions about that driver from the cached copy. getDriverProfile loads and stores the entity.
 * The blacklist and favourite calls send a request and then set the matching flags on the cached
 * InfoEntity, and the share, chat, phone and status getters read from it. Those readers therefore
 * need getDriverProfile to have emitted at least once for this key. All requests use the user
 * token from PreferenceManager and the driver id fixed at construction.
 */
package com.welroto.features.drivercard.data;

import com.welroto.api.UserApi;
import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.features.drivercard.data.dto.ChatDataEntity;
import com.welroto.features.drivercard.data.dto.ShareDriverEntity;
import com.welroto.features.drivercard.domain.DriverInfoRepository;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.persistance.BaseRepositoryImpl;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.UUID;

public class DriverInfoRepositoryImpl extends BaseRepositoryImpl implements DriverInfoRepository {
    /**
     * The random UUID is appended once, when the class initializes, so every instance in the same
     * process shares this key and it differs on each process start.
     */
    private static final String DRIVER_CARD_DATA_KEY = "driverCardData" + UUID.randomUUID().toString();

    private UserApi mUserApi;
    private FeatureCache mCache;
    private PreferenceManager mPreferenceManager;
    private long mDriverId;

    public DriverInfoRepositoryImpl(WspApi wspApi, UserApi userApi, FeatureCache cache,
                                    PreferenceManager preferenceManager,
                                    BaseResourceManager baseResourceManager,
                                    long driverId) {
        super(wspApi, baseResourceManager);
        mUserApi = userApi;
        mCache = cache;
        mPreferenceManager = preferenceManager;
        mDriverId = driverId;
    }

    @Override
    public void changeDriverProfile(DriverProfileDomain driverProfileDomain) {
        // Reads the cached entity, overwrites avatar, banned and note from the domain object, then
        // stores the result back under the same key.
        saveProfileToCache(
                DriverCardEntityMapper.mapDriverProfileDomainToDriverProfileEntity(driverProfileDomain, geDriverProfileFromCache()));
    }

    @Override
    public Observable<DriverProfileEntity.InfoEntity> getDriverProfile() {
        // Each emitted entity is cached before the map, so subscribers get only the InfoEntity
        // while the full entity stays available to the cache-based getters.
        return mUserApi.getDriverInfo(mPreferenceManager.getUserToken(), mDriverId)
                .doOnNext(this::saveProfileToCache)
                .map(DriverProfileEntity::getInfo);
    }

    @Override
    public Single<Boolean> addToBlacklist() {
        // firstOrError turns the first emission into the Single's value, and a stream that
        // completes without emitting ends in NoSuchElementException; the same holds for the three
        // calls below.
        return mUserApi.addDriverToBlacklist(mPreferenceManager.getUserToken(), mDriverId)
                .flatMap(answerEntity -> Observable.just(answerEntity.getAnswer().equals("")))
                .doOnNext(aBoolean -> {
                    DriverProfileEntity.InfoEntity profileEntity = geDriverProfileFromCache().getInfo();
                    profileEntity.setBanned(true);
                    profileEntity.setFavorite(false);
                })
                .firstOrError();
    }

    @Override
    public Single<Boolean> removeFromBlacklist() {
        return mUserApi.removeDriverFromBlackList(mPreferenceManager.getUserToken(), mDriverId)
                .flatMap(answerEntity -> Observable.just(answerEntity.getAnswer().equals("")))
                .doOnNext(aBoolean ->
                        geDriverProfileFromCache().getInfo().setBanned(false))
                .firstOrError();
    }

    @Override
    public Single<Boolean> addToFavourite() {
        // Unlike the blacklist calls, the response content is ignored: any emission marks
        // favourite, clears banned, and the Single yields true.
        return mUserApi.addToFavourite(mPreferenceManager.getUserToken(), mDriverId)
                .doOnNext(favouritesEntity -> {
                    DriverProfileEntity.InfoEntity profileEntity = geDriverProfileFromCache().getInfo();
                    profileEntity.setFavorite(true);
                    profileEntity.setBanned(false);
                })
                .flatMap(answerEntity -> Observable.just(true))
                .firstOrError();
    }

    @Override
    public Single<Boolean> removeFromFavourite() {
        // Any emission clears the favourite flag and the Single yields false, so the value equals
        // the new favourite state.
        return mUserApi.removeFromFavourite(mPreferenceManager.getUserToken(), mDriverId)
                .doOnNext(favouritesEntity ->
                        geDriverProfileFromCache().getInfo().setFavorite(false))
                .flatMap(answerEntity -> Observable.just(false))
                .firstOrError();
    }

    @Override
    public Observable<ShareDriverEntity> getDataForSharingDriver() {
        // fromCallable defers the cache read until subscription, so the profile need only be
        // cached by then; ShareDriverEntity carries just the driver's id.
        return Observable.fromCallable(() -> geDriverProfileFromCache().getInfo())
                .map(infoEntity -> new ShareDriverEntity(infoEntity.getId()));
    }

    @Override
    public Observable<ChatDataEntity> getDataForChat() {
        // The chat data pairs the cached driver's id and avatar with the fixed type label
        // "driver".
        return Observable.fromCallable(() -> geDriverProfileFromCache().getInfo())
                .map(driverInfoEntity -> new ChatDataEntity(
                    driverInfoEntity.getId(),
                    driverInfoEntity.getAvatar(),
                    "driver"));
    }

    @Override
    public Observable<String> getDriverPhone() {
        // Unlike the two methods above, just() reads the cache at call time, not at subscription,
        // so any failure happens before an Observable is returned.
        return Observable.just(geDriverProfileFromCache().getInfo().getPhone());
    }

    @Override
    public boolean isDriverFavourite() {
        // This check and the next read the cached InfoEntity synchronously and return whatever its
        // flags hold at that moment.
        return geDriverProfileFromCache().getInfo().getFavorite();
    }

    @Override
    public boolean isDriverInBlacklist() {
        return geDriverProfileFromCache().getInfo().getBanned();
    }

    @Override
    public void clearCache() {
        // The key is static, so removing it drops the cached profile for every repository instance
        // in the process, not only this one.
        mCache.remove(DRIVER_CARD_DATA_KEY);
    }

    @Override
    public long getDriverId() {
        return mDriverId;
    }

    @Override
    public DriverProfileEntity geDriverProfileFromCache() {
        // The stored value is cast back to DriverProfileEntity; any other type under this key
        // would throw ClassCastException.
        return (DriverProfileEntity) mCache.get(DRIVER_CARD_DATA_KEY);
    }

    private void saveProfileToCache(DriverProfileEntity driverProfile) {
        mCache.putParcelable(DRIVER_CARD_DATA_KEY, driverProfile);
    }
}
