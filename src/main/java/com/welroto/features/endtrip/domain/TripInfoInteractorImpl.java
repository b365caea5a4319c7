/*
 * Exposes end-of-trip data from TripInfoRepository to the presentation layer, mostly by passing
 * calls straight through. After a favourite or blacklist change, the reactive methods read the
 * driver from the repository again and map that fresh entity.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.data.dto.TripCompleteAnaliticEntity;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.dto.DriverDomain;
import com.welroto.features.endtrip.presentation.TripInfoInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class TripInfoInteractorImpl implements TripInfoInteractor {
    private final TripInfoRepository mRepository;

    public TripInfoInteractorImpl(TripInfoRepository repository) {
        mRepository = repository;
    }

    @Override
    public Observable<TripInfoEntity> getTripInfo() {
        // Runs only on subscription, emits one value and then completes. An exception from the
        // repository becomes onError, and under RxJava 2 a null result becomes a
        // NullPointerException error.
        return Observable.create(emitter -> {
            emitter.onNext(mRepository.getTripInfo());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<DriverDomain> changeFavourite() {
        // The action follows the driver's current flag: a favourite driver with id 42 triggers
        // removeDriverFromFavourite(42), any other driver addDriverToFavourite(42). Each emitted
        // Boolean causes a fresh getDriver read, and the stream errors if 20 seconds pass without
        // an item.
        return Observable.fromCallable(mRepository::getDriver)
                .flatMap(item -> item.isFavorite() ? mRepository.removeDriverFromFavourite(item.getId()) : mRepository.addDriverToFavourite(item.getId()))
                .map(aBool -> mRepository.getDriver())
                .map(EndTripDomainMapper::mapDriverEntityToDriverDomain)
                .timeout(20, TimeUnit.SECONDS);
    }

    @Override
    public void setLastTripRequestId() {
        mRepository.setLastTripRequestId();
    }

    @Override
    public DriverDomain getDriver() {
        return EndTripDomainMapper.mapDriverEntityToDriverDomain(mRepository.getDriver());
    }

    @Override
    public boolean isDriverInBlacklist() {
        return mRepository.isDriverInBlacklist();
    }

    @Override
    public void clearCache() {
        mRepository.clearCache();
    }

    @Override
    public Single<DriverDomain> removeFromBlacklist() {
        // The Boolean result is ignored; any successful response leads to reading the driver
        // again.
        return mRepository.removeFromBlacklist()
                .map(result -> mRepository.getDriver())
                .map(EndTripDomainMapper::mapDriverEntityToDriverDomain);
    }

    @Override
    public TripCompleteAnaliticEntity getAnalyticResult() {
        return mRepository.getAnalyticResult();
    }
}
