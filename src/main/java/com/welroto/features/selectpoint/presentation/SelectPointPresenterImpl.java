/*
 * Drives the select-point screen. Most user events are forwarded to the current
 * BaseSelectPointState, while the owner methods implemented here start searches, set or clear the
 * place and finish the selection. Each asynchronous call runs on the io scheduler, delivers on the
 * main thread, times out after 20 seconds and updates the view; its error handler only logs. Text
 * search and reverse lookup share one disposable set, so a new request cancels the previous one. A
 * BehaviorSubject records map readiness, so camera moves and the user-location search wait until
 * onMapReady has emitted true.
 */
package com.welroto.features.selectpoint.presentation;

import android.location.Location;

import com.welroto.features.selectpoint.presentation.dto.MapConfiguration;
import com.welroto.features.selectpoint.presentation.dto.Place;
import com.welroto.features.selectpoint.presentation.dto.SelectPointMapper;
import com.welroto.features.selectpoint.presentation.states.BaseSelectPointState;
import com.welroto.features.selectpoint.presentation.states.SelectPointQueryState;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectPointPresenterImpl extends BasePresenterImpl<SelectPointView>
        implements SelectPointPresenter {

    private final SelectPointInteractor mSelectPointInteractor;
    private final LocationInteractor mLocationInteractor;
    private final EventLogger mEventLogger;

    /**
     * Holds only the current text search or reverse lookup. It is cleared before each new one and
     * by stopSearchPlaceByLocation. Other requests go through addToDispose, so a new search never
     * cancels them.
     */
    private CompositeDisposable mSearchPlaceDisposable = new CompositeDisposable();

    /**
     * Starts as the interactor's initial state and is replaced only through setState, which runs
     * the exit and enter hooks.
     */
    BaseSelectPointState mState;

    /**
     * Replays its latest value to each new subscriber. onMapCreated emits false and onMapReady
     * emits true. Subscribers filter for true, so before any true arrives they simply wait.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> mMapReadyEventSubject = io.reactivex.subjects.BehaviorSubject.create();

    public SelectPointPresenterImpl(SelectPointView view,
                                    SelectPointInteractor selectPointInteractor,
                                    LocationInteractor locationInteractor,
                                    EventLogger eventLogger) {
        super(view);

        mSelectPointInteractor = selectPointInteractor;
        mLocationInteractor = locationInteractor;
        mEventLogger = eventLogger;

        // The state is only stored here; its owner and onEnter are set in attachView, once a view
        // exists.
        mState = mSelectPointInteractor.getInitialState();
    }

    @Override
    public void attachView(SelectPointView view) {
        super.attachView(view);

        // The owner must be set before onEnter so the state can call back into the presenter while
        // entering. Each attach re-enters the current state without calling onExit first.
        mState.setOwner(this);
        mState.onEnter(view);
    }

    @Override
    public void setState(BaseSelectPointState state) {
        // The order matters: exit the old state, swap, set the owner, then enter the new one with
        // the current view.
        mState.onExit();

        mState = state;
        mState.setOwner(this);
        mState.onEnter(getView());
    }

    @Override
    public void onPlaceInputFocused() {
        SelectPointQueryState queryState = new SelectPointQueryState();
        // A fresh query state is compared with the current one. If they are equal, the state is
        // kept, so refocusing does not run onEnter again.
        if (!mState.equals(queryState)) {
            setState(queryState);
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        // These handlers pass straight to the current state, so what they do depends on which
        // state is active.
        mState.onPlaceSelected(place);
    }

    @Override
    public void onAddressChanged(String address) {
        mState.onAddressChanged(address);
    }

    @Override
    public void onChooseAddressCompleteClicked() {
        mState.onChooseAddressCompleteClicked();
    }

    @Override
    public void onNotifyAddressToDriverClicked() {
        mState.onNotifyAddressToDriverClicked();
    }

    @Override
    public void onUserLocationClicked() {
        mState.onUserLocationClicked();
    }

    @Override
    public void onAddressFromMapClicked() {
        mState.onAddressFromMapClicked();
    }

    @Override
    public void onMapConfigurationChanged(MapConfiguration mapConfiguration) {
        mState.onMapConfigurationChanged(mapConfiguration);
    }

    @Override
    public void onBackClicked() {
        mState.back();
    }

    @Override
    public void startSearchUserLocation() {
        // The timeout measures from subscription to the first item, so it covers waiting for the
        // map as well as the location fix. For example, a map ready after 5 s and a fix 16 s later
        // totals 21 s, which raises a TimeoutException that is only logged, and the camera does
        // not move.
        addToDispose(getMapReadyEvent()
                .filter(mapReady -> mapReady)
                .take(1)
                .flatMap(i -> mLocationInteractor.observeLocation())
                .take(1)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGetUserLocationSuccess, this::handleGetUserLocationError));
    }

    @Override
    public void startSearchPlaceByLocation(Location location) {
        // Cancels any earlier lookup or text search so a stale result cannot overwrite this one.
        mSearchPlaceDisposable.clear();

        // The reverse-geocoded place is saved through updatePlace before being shown. If the
        // lookup is empty, flatMap is skipped and only doOnComplete runs. The map-pick feature is
        // disabled while the request runs and re-enabled on success, empty or error.
        Disposable searchDisposable = mSelectPointInteractor.getPlaceByLocation(location)
                .map(SelectPointMapper::mapPlaceDomainToPlace)
                .flatMap(place -> mSelectPointInteractor.updatePlace(place).toMaybe())
                .map(SelectPointMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> getView().setChooseAddressFromMapFeatureEnabled(false))
                .doOnComplete(() -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnSuccess(place -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnError(e -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .subscribe(
                        this::handleGetDeparturePlaceByLocationSuccess,
                        this::handleGetDeparturePlaceByLocationError);

        // It is added after subscribing so the next clear disposes this request.
        mSearchPlaceDisposable.add(searchDisposable);
    }

    @Override
    public void stopSearchPlaceByLocation() {
        // The set is shared, so this also cancels a text search that is in flight.
        mSearchPlaceDisposable.clear();
    }

    @Override
    public void searchPlaces(String query) {
        // For example, typing "ab" then "abc" disposes the "ab" request, so its late results
        // cannot replace those for "abc".
        mSearchPlaceDisposable.clear();

        // doFinally hides the progress on success, error, empty and disposal alike. An empty Maybe
        // goes to handleGetPlacesEmpty, which hides the list.
        Disposable searchDisposable = mSelectPointInteractor.getPlaces(query)
                .map(SelectPointMapper::mapPlaceDomainListToPlaceList)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> getView().showSearchPlacesProgress())
                .doFinally(() -> getView().hideSearchPlacesProgress())
                .subscribe(this::handleSearchPlacesSuccess, this::handleSearchPlacesError, this::handleGetPlacesEmpty);

        mSearchPlaceDisposable.add(searchDisposable);
    }

    @Override
    public void setPlace(Place place) {
        // After the interactor stores the place, handleGetPlaceByIdSuccess either finishes the
        // selection at once or puts the name in the input.
        addToDispose(mSelectPointInteractor.updatePlace(place)
                .map(SelectPointMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> getView().showSelectPlaceProgress())
                .doFinally(() -> getView().hideSelectPlaceProgress())
                .subscribe(this::handleGetPlaceByIdSuccess, this::handleGetPlaceByIdError));
    }

    @Override
    public void completeChoosePlace() {
        // savePlaceSelected runs on the io thread, only after the completed data has been mapped
        // to a Point. If getCompletedData fails, nothing is saved and the screen stays open.
        addToDispose(mSelectPointInteractor.getCompletedData()
                .map(SelectPointMapper::mapPointDomainToPoint)
                .doOnSuccess(point -> mSelectPointInteractor.savePlaceSelected())
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGetCompletedDataSuccess, this::handleGetCompleteChooseAddressError));
    }

    @Override
    public boolean isChoosePlaceCompleted() {
        return mSelectPointInteractor.isChoosePlaceCompleted();
    }

    @Override
    public boolean isNeedShowNotifyDriverPanel() {
        return mSelectPointInteractor.isNeedShowNotifyDriverPanel();
    }

    @Override
    public void moveCameraToLocation(Location location, float zoom) {
        // If the map is already ready, the subject replays true and the camera moves at once.
        // There is no timeout, so the subscription otherwise waits until it is disposed.
        addToDispose(getMapReadyEvent()
                .filter(mapReady -> mapReady)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .firstElement()
                .subscribe(mapready -> handleMoveCameraToLocationSuccess(location, zoom),
                        this::handleMoveCameraToLocationError));
    }

    @Override
    public String getSearchText() {
        return mSelectPointInteractor.getSearchText();
    }

    @Override
    public void onBeforeAddressChanged(String query) {
        // Stores the text as it was before the edit.
        mSelectPointInteractor.setSearchText(query);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only this reason code clears the detected flag; any other reason leaves it as it is.
        if (reason == 1 /* REASON_GESTURE */) {
            getView().setUserLocationDetected(false);
        }
    }

    @Override
    public void onClearPlaceClicked() {
        // The interactor's place is cleared first, then the input text is emptied and the clear
        // option is disabled.
        clearPlace();
        clearPlaceInput();
    }

    @Override
    public void clearPlace() {
        mSelectPointInteractor.clearPlace();
    }

    @Override
    public Point.PointType getPointType() {
        return SelectPointMapper.mapPointTypeDomainToPointType(mSelectPointInteractor.getPointType());
    }

    @Override
    public Location getPlaceLocation() {
        return mSelectPointInteractor.getPlaceLocation();
    }

    @Override
    public void onFavoriteClicked(Place place) {
        addToDispose(mSelectPointInteractor.changePlaceFavoriteStatus(place)
                .map(SelectPointMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> getView().showChangeFavoriteStatusProgress())
                .doFinally(() -> getView().hideChangeFavoriteStatusProgress())
                .subscribe(this::handleChangePlaceStatusSuccess, this::handleChangePlaceStatusError));
    }

    @Override
    public void onMapCreated() {
        // Emitting false makes new subscribers wait again until the next onMapReady.
        mMapReadyEventSubject.onNext(false);
    }

    @Override
    public void onMapReady() {
        mMapReadyEventSubject.onNext(true);
    }

    private void clearPlaceInput() {
        SelectPointView view = getView();
        view.setPlaceNameInInput("");
        view.setClearPlaceOptionEnabled(false);
    }

    private Observable<Boolean> getMapReadyEvent() {
        return mMapReadyEventSubject;
    }

    private void handleGetPlacesEmpty() {
        SelectPointView view = getView();
        view.hidePlaces();
    }

    private void handleSearchPlacesSuccess(List<Place> places) {
        SelectPointView view = getView();
        // An empty result hides the list instead of showing an empty one.
        if (!places.isEmpty()) {
            view.showPlaces(places);
        } else {
            view.hidePlaces();
        }
    }

    private void handleSearchPlacesError(Throwable e) {
        // Logs the raw error and its UserError message; the view itself is not updated.
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetUserLocationSuccess(Location location) {
        SelectPointView view = getView();
        // User-location fixes always use zoom 16.5.
        view.moveCameraToLocation(location, 16.5f);
        view.setUserLocationDetected(true);
    }

    private void handleGetUserLocationError(Throwable e) {
        timber.log.Timber.e(e);
    }

    private void handleGetPlaceByIdSuccess(Place place) {
        // When the interactor reports the choice complete, the completed data is fetched and the
        // screen closes; otherwise only the input text changes.
        if (isChoosePlaceCompleted()) {
            completeChoosePlace();
        } else {
            getView().setPlaceNameInInput(place.getPlaceName());
        }
    }

    private void handleGetPlaceByIdError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetCompletedDataSuccess(Point data) {
        getView().closeWithSuccess(data);
    }

    private void handleGetCompleteChooseAddressError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleChangePlaceStatusSuccess(Place place) {
        getView().updateFavoriteStatus(place);
    }

    private void handleChangePlaceStatusError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleMoveCameraToLocationSuccess(Location location, float zoom) {
        getView().moveCameraToLocation(location, zoom);
    }

    private void handleMoveCameraToLocationError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetDeparturePlaceByLocationSuccess(Place place) {
        getView().setPlaceNameInInput(place.getPlaceName());
    }

    private void handleGetDeparturePlaceByLocationError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

}
