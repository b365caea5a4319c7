package com.welroto.features.driverssearch.presentation;

import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.features.driverssearch.api.DriversSearchInnerFeatureApi;
import com.welroto.features.driverssearch.domain.dto.SearchingStateDomain;
import com.welroto.features.driverssearch.domain.dto.WrapDomain;
import com.welroto.features.driverssearch.presentation.dto.Driver;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.modules.statistic.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;

public class DriversSearchPresenterImpl extends BasePresenterImpl<DriversSearchView> implements DriversSearchPresenter {

    /**
     * Интервал обновления водителей вокруг, в секундах
     */
    private static final long TIME_UPDATE_DRIVERS_IN_SECONDS = 5;
    private static final float DEPARTURE_ZOOM = 16.5F;

    private final DriversSearchInteractor mInteractor;
    private final EventLogger mEventLogger;
    private final DriversSearchInnerFeatureApi mDriversSearchInnerFeatureApi;

    private VisibleRegion mVisibleRegion;
    private Disposable mDriversSearchDisposable;

    public DriversSearchPresenterImpl(DriversSearchView view,
                                      DriversSearchInteractor interactor,
                                      EventLogger eventLogger,
                                      DriversSearchInnerFeatureApi driversSearchInnerFeatureApi) {
        super(view);
        mInteractor = interactor;
        mEventLogger = eventLogger;
        mDriversSearchInnerFeatureApi = driversSearchInnerFeatureApi;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        getView().startRadarAnimation();

        addToDispose(mInteractor.getSearchingState()
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleSearchingState, Timber::e),
                mInteractor.getRepeatSearchingEvent()
                        .observeOn(mainThread())
                        .subscribe(repeat -> getView().showSearchingRepeatLabel(), Timber::e),
                mInteractor.getNewMessagesCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleNewMessagesCount, Timber::e),
                mInteractor.getNewMessagesEvent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleNewMessagesCount, Timber::e),
                mDriversSearchInnerFeatureApi.getCancelOrderFeatureEnableEvent()
                        .observeOn(mainThread())
                        .subscribe(isEnabled -> getView().setCancelOrderFeatureEnabled(isEnabled), Timber::e));
    }

    @Override
    public void detachView() {
        getView().stopRadarAnimation();
        mInteractor.release();
        super.detachView();
    }

    @Override
    public void onMapCreated() {
        getView().showSearchingInitialLabel();
    }

    @Override
    public void onMapReady() {
        getView().moveCameraToLocation(mInteractor.getDepartureLocation(), DEPARTURE_ZOOM);

        if (mDriversSearchDisposable != null && !mDriversSearchDisposable.isDisposed()) {
            return;
        }
        mDriversSearchDisposable = Observable.interval(0, TIME_UPDATE_DRIVERS_IN_SECONDS, TimeUnit.SECONDS, Schedulers.newThread())
                .filter(refreshTimer -> mVisibleRegion != null)
                .flatMap(refreshTimer -> mInteractor.findDriversNearbyUser(
                        mVisibleRegion.farLeft.latitude,
                        mVisibleRegion.farLeft.longitude,
                        mVisibleRegion.nearRight.latitude,
                        mVisibleRegion.nearRight.longitude))
                .map(this::mapWrapDomainListToDriverList)
                .observeOn(mainThread())
                .subscribe(drivers -> getView().showDrivers(drivers), Timber::e);
        addToDispose(mDriversSearchDisposable);
    }

    @Override
    public void onChangeVisibleRegion(VisibleRegion correctedVisibleRegion) {
        mVisibleRegion = correctedVisibleRegion;
        getView().resizeDriversMarkers();
    }

    @Override
    public void onNavMenuClicked() {
        getView().openMenu();
    }

    @Override
    public void onChatMessagesClicked() {
        getView().navigateToChatView();
    }

    @Override
    public void onCancelOrderClicked() {
        mDriversSearchInnerFeatureApi.sendInitiationCancelOrderEvent(mInteractor.getOrderId());
    }

    private void handleSearchingState(SearchingStateDomain searchingState) {
        if (searchingState == SearchingStateDomain.REPEAT) {
            getView().showSearchingRepeatLabel();
        } else {
            getView().showSearchingInitialLabel();
        }
    }

    private void handleNewMessagesCount(Integer newMessagesCount) {
        DriversSearchView view = getView();
        view.showNewMessagesCount(newMessagesCount);

        if (newMessagesCount > 0) {
            view.showMenuUnreadMessagesLabel();
        } else {
            view.hideMenuUnreadMessagesLabel();
        }
    }

    private List<Driver> mapWrapDomainListToDriverList(List<WrapDomain> wrapDomainList) {
        List<Driver> drivers = new ArrayList<>();
        for (WrapDomain wrapDomain : wrapDomainList) {
            drivers.add(new Driver(wrapDomain.getIdDriver(), (float) wrapDomain.getBearing(),
                    wrapDomain.getLatitude(), wrapDomain.getLongitude()));
        }
        return drivers;
    }
}
