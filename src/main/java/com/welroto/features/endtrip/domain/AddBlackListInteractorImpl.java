/*
 * Turns blacklist repository data into domain objects and runs the add-to-blacklist flow for the
 * current driver. getBlackListInfo converts each cached entity with ModelMapper.
 * addDriverToBlacklist sends the blacklist request, also removes the driver from favourites when
 * needed, and then reloads the driver. Caching and clearing go straight to the repository.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.domain.dto.AddBlackListDomain;
import com.welroto.features.endtrip.domain.dto.DriverDomain;
import com.welroto.features.endtrip.presentation.AddBlackListInteractor;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.modelmapper.ModelMapper;

public class AddBlackListInteractorImpl implements AddBlackListInteractor {

    private final AddBlackListRepository mRepository;
    private final ModelMapper mModelMapper;

    public AddBlackListInteractorImpl(AddBlackListRepository repository, ModelMapper modelMapper) {
        mRepository = repository;
        mModelMapper = modelMapper;
    }

    @Override
    public Observable<AddBlackListDomain> getBlackListInfo() {
        return mRepository.getDataObservable()
                .map(entity -> {
                    AddBlackListDomain result = mModelMapper.map(entity, AddBlackListDomain.class);
                    // The nested request driver is mapped on its own and set explicitly as an
                    // AddBlackListDomain.DriverDomain.
                    result.setDriver(mModelMapper.map(entity.getRequest().getDriver(), AddBlackListDomain.DriverDomain.class));
                    return result;
                });
    }

    @Override
    public Observable<DriverDomain> addDriverToBlacklist(String message, int reason) {
        List<Completable> completables = new ArrayList<>();
        completables.add(buildAsyncCompletable(mRepository.addToBlacklistWithFeedback(message, reason)));
        // The favourite check runs once, when this method is called, not when the returned stream
        // is subscribed.
        if (mRepository.isDriverInFavourite()) {
            // Errors are fed to take(3), so only the first three failures trigger a resubscription
            // of the removal.
            completables.add(buildAsyncCompletable(mRepository.removeFromFavourites().retryWhen(errors -> errors.take(3))));
        }
        // merge subscribes to all completables together and finishes only after each one
        // completes. A failure or a 20-second timeout in any of them errors the stream before the
        // driver is reloaded.
        return Completable.merge(completables)
                .andThen(mRepository.getDriver())
                .map(EndTripDomainMapper::mapDriverEntityToDriverDomain);
    }

    @Override
    public void cacheData(int reason, String message) {
        mRepository.cacheData(reason, message);
    }

    @Override
    public void clearCache() {
        mRepository.clearAddBlacklistData();
    }

    private Completable buildAsyncCompletable(Completable completable) {
        return completable
                .timeout(20, TimeUnit.SECONDS);
    }
}
