/*
 * Exposes driver-search data to the presentation layer by delegating every call to a repository.
 * Nearby-driver lists and order info arrive as API entities and are converted to domain objects
 * through DriversSearchDomainMapper; message counts, order id, departure location and release pass
 * through unchanged. The repeat-search stream is narrowed to true values only. The injected
 * repository is the sole state, so each call reflects whatever the repository currently holds.
 */
package com.welroto.features.driverssearch.domain;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.driverssearch.domain.dto.DriversSearchDomainMapper;
import com.welroto.features.driverssearch.domain.dto.SearchingStateDomain;
import com.welroto.features.driverssearch.domain.dto.WrapDomain;
import com.welroto.features.driverssearch.presentation.DriversSearchInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class DriversSearchInteractorImpl implements DriversSearchInteractor {

    private final DriversSearchRepository mDriversSearchRepository;

    public DriversSearchInteractorImpl(DriversSearchRepository driversSearchRepository) {
        mDriversSearchRepository = driversSearchRepository;
    }

    @Override
    public Observable<List<WrapDomain>> findDriversNearbyUser(double userLatitude, double userLongitude, double radiusLatitude, double radiusLongitude) {
        // Each emitted list is mapped as a whole, so one repository emission yields exactly one
        // domain list.
        return mDriversSearchRepository
                .findDriversNearbyUser(userLatitude, userLongitude, radiusLatitude, radiusLongitude)
                .map(DriversSearchDomainMapper::mapWrapEntityListToWrapDomainList);
    }

    @Override
    public Single<Integer> getNewMessagesCount() {
        return mDriversSearchRepository.getNewMessagesCount();
    }

    @Override
    public Observable<Integer> getNewMessagesEvent() {
        return mDriversSearchRepository.getNewMessagesEvent();
    }

    @Override
    public long getOrderId() {
        return mDriversSearchRepository.getOrderId();
    }

    @Override
    public LatLng getDepartureLocation() {
        return mDriversSearchRepository.getDepartureLocation();
    }

    @Override
    public Observable<SearchingStateDomain> getSearchingState() {
        // Every order-info emission becomes one searching-state value, keeping the stream's timing
        // intact.
        return mDriversSearchRepository.getOrderInfo()
                .map(DriversSearchDomainMapper::mapOrderInfoEntityToSearchingStateDomain);
    }

    @Override
    public Observable<Boolean> getRepeatSearchingEvent() {
        // False emissions are dropped, so subscribers only ever receive true: a source sequence
        // true, false, true yields true, true.
        return mDriversSearchRepository.getRepeatSearchingEvent()
                .filter(repeat -> repeat);
    }

    @Override
    public void release() {
        // The interactor owns nothing but the repository, so cleanup is fully delegated.
        mDriversSearchRepository.release();
    }
}
