/*
 * Sits between the driver-card presenter and DriverInfoRepository, mapping repository results into
 * domain objects with DriverCardDomainMapper. The constructor turns the screen's open-from source
 * into an initial state and seeds a BehaviorSubject with it, so any subscriber gets that state at
 * once. A failed profile load later pushes an error state onto the same subject. Blacklist and
 * favourite calls are bounded by a 20-second timeout. Each changeDriverProfile overload fetches
 * the current profile, merges the change into it and writes the result back through the repository
 * before emitting it.
 */
package com.welroto.features.drivercard.domain;

import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.features.drivercard.domain.dto.ChatDataDomain;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.features.drivercard.domain.dto.ShareDriverDomain;
import com.welroto.features.drivercard.presentation.DriverInfoInteractor;
import com.welroto.features.drivercard.presentation.states.BaseDriverInfoState;
import com.welroto.features.drivercard.presentation.states.ErrorDriverInfoState;
import com.welroto.features.drivercard.presentation.states.OpenFromBlacklistDriverInfoState;
import com.welroto.features.drivercard.presentation.states.OpenFromChatDriverInfoState;
import com.welroto.features.drivercard.presentation.states.OpenFromMyDriversDriverInfoState;
import com.welroto.features.drivercard.presentation.states.OpenFromTripDriverInfoState;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.Driver;
import com.welroto.modules.utils.OpenFromConstants;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class DriverInfoInteractorImpl implements DriverInfoInteractor {
    private DriverInfoRepository mRepository;

    private OpenFromConstants.OpenFrom mOpenFrom;

    /**
     * Holds the latest screen state and replays it to each new subscriber. It is returned as-is
     * from subscribeToChangeDomainState.
     */
    private BehaviorSubject<BaseDriverInfoState> mStateSubject;

    public DriverInfoInteractorImpl(DriverInfoRepository repository, OpenFromConstants.OpenFrom openFrom) {
        mRepository = repository;
        mOpenFrom = openFrom;
        // getState() reads mOpenFrom, so that field must be assigned before this line, or the
        // switch would see null and throw.
        mStateSubject = BehaviorSubject.createDefault(getState());
    }

    @Override
    public Observable<DriverProfileDomain> getDriverProfile() {
        // doOnError runs before the error travels on. State subscribers switch to
        // ErrorDriverInfoState, and the caller of this method still receives the error.
        return mRepository.getDriverProfile()
                .doOnError(throwable -> mStateSubject.onNext(new ErrorDriverInfoState()))
                .map(DriverCardDomainMapper::mapEntityInfoEntityToDriverProfileDomainEntity);
    }

    @Override
    public DriverProfileDomain getDriverProfileFromCache() {
        DriverProfileEntity driverProfileEntity = mRepository.geDriverProfileFromCache();
        // A null cache entry yields null, so callers must handle a missing cached profile. When an
        // entry exists, getInfo() must return non-null for the mapper.
        if (driverProfileEntity == null) {
            return null;
        } else {
            return DriverCardDomainMapper.mapEntityInfoEntityToDriverProfileDomainEntity(driverProfileEntity.getInfo());
        }
    }

    @Override
    public Observable<BaseDriverInfoState> subscribeToChangeDomainState() {
        return mStateSubject;
    }

    @Override
    public Single<Boolean> addToBlacklist() {
        // If the repository's Single does not emit within 20 seconds, it fails with
        // TimeoutException. Unlike getDriverProfile, this path does not push an error state.
        return mRepository.addToBlacklist().timeout(20, TimeUnit.SECONDS);
    }

    @Override
    public Single<Boolean> removeFromBlacklist() {
        return mRepository.removeFromBlacklist().timeout(20, TimeUnit.SECONDS);
    }

    @Override
    public Single<Boolean> removeFromFavourite() {
        return mRepository.removeFromFavourite().timeout(20, TimeUnit.SECONDS);
    }

    @Override
    public Single<Boolean> addToFavourite() {
        return mRepository.addToFavourite().timeout(20, TimeUnit.SECONDS);
    }

    @Override
    public Observable<ShareDriverDomain> getDataForSharingDriver() {
        return mRepository.getDataForSharingDriver()
                .map(shareDriverEntity -> new ShareDriverDomain(shareDriverEntity.getDriverId()));
    }

    @Override
    public Observable<ChatDataDomain> getDataForChat() {
        return mRepository.getDataForChat()
                .map(chatDataEntity -> new ChatDataDomain(chatDataEntity.getDriverId(), chatDataEntity.getAvatar(), chatDataEntity.getTypeOfUser()));
    }

    @Override
    public Observable<String> getDriverPhone() {
        return mRepository.getDriverPhone();
    }

    @Override
    public boolean isDriverInBlacklist() {
        return mRepository.isDriverInBlacklist();
    }

    @Override
    public boolean isDriverFavourite() {
        return mRepository.isDriverFavourite();
    }

    @Override
    public void clearCache() {
        mRepository.clearCache();
    }

    @Override
    public Observable<DriverProfileDomain> changeDriverProfile(Driver driver) {
        // flatMap subscribes to the repository profile stream and merges each emitted entity with
        // the given driver. doOnNext saves every merged profile before downstream sees it, so a
        // stream that emits twice also saves twice.
        return Observable.just(driver)
                .flatMap(it -> mRepository.getDriverProfile()
                        .map(dto -> DriverCardDomainMapper.mapDriverToDriverProfileDomain(it, dto)))
                .doOnNext(it -> {
                    mRepository.changeDriverProfile(it);
                });
    }

    @Override
    public Observable<DriverProfileDomain> changeDriverProfile(DriverProfile driver) {
        // Same fetch-merge-save chain as above, using the DriverProfile merge, which keeps car
        // details from the entity.
        return Observable.just(driver)
                .flatMap(it -> mRepository.getDriverProfile()
                        .map(dto -> DriverCardDomainMapper.mapDriverToDriverProfileDomain(it, dto)))
                .doOnNext(it -> mRepository.changeDriverProfile(it));
    }

    @Override
    public Observable<DriverProfileDomain> changeDriverProfile(DriverNote it) {
        // Same chain again, used to persist a note. Only the user note differs from the freshly
        // loaded entity.
        return Observable.just(it)
                .flatMap(n -> mRepository.getDriverProfile()
                        .map(dto -> DriverCardDomainMapper.mapDriverNoteToDriverProfileDomain(n, dto)))
                .doOnNext(driver -> mRepository.changeDriverProfile(driver));
    }

    @Override
    public long getDriverId() {
        return mRepository.getDriverId();
    }

    /**
     * FROM_CHAT, FROM_TRIP, FROM_MY_DRIVERS and FROM_BLACKLIST each map to a matching state. Any
     * other constant falls to ErrorDriverInfoState.
     */
    private BaseDriverInfoState getState() {
        switch (mOpenFrom) {
            case FROM_CHAT:
                return new OpenFromChatDriverInfoState();
            case FROM_TRIP:
                return new OpenFromTripDriverInfoState();
            case FROM_MY_DRIVERS:
                return new OpenFromMyDriversDriverInfoState();
            case FROM_BLACKLIST:
                return new OpenFromBlacklistDriverInfoState();
            default:
                return new ErrorDriverInfoState();
        }
    }
}
