/*
 * Declares the data operations behind the driver card: loading and caching the profile, saving an
 * updated domain profile, blacklist and favourite changes with synchronous flag checks, and
 * fetching the phone, share and chat data plus the driver id.
 */
package com.welroto.features.drivercard.domain;

import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.features.drivercard.data.dto.ChatDataEntity;
import com.welroto.features.drivercard.data.dto.ShareDriverEntity;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.modules.core.modules.persistance.BaseRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DriverInfoRepository extends BaseRepository {

    //get profile driver
    Observable<DriverProfileEntity.InfoEntity> getDriverProfile();

    /**
     * May return null when nothing is cached; DriverInfoInteractorImpl checks for that.
     */
    DriverProfileEntity geDriverProfileFromCache();

    /**
     * Receives a profile that has already been merged by DriverCardDomainMapper.
     */
    void changeDriverProfile(DriverProfileDomain driverProfile);

    //clear cache
    void clearCache();

    //blacklist
    Single<Boolean> addToBlacklist();

    Single<Boolean> removeFromBlacklist();

    boolean isDriverInBlacklist();

    //favorite
    Single<Boolean> removeFromFavourite();

    Single<Boolean> addToFavourite();

    boolean isDriverFavourite();

    Observable<String> getDriverPhone();

    Observable<ShareDriverEntity> getDataForSharingDriver();

    Observable<ChatDataEntity> getDataForChat();

    long getDriverId();
}
