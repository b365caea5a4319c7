/*
 * Runs the address-choosing screen. View events go to a replaceable state object, and the
 * interactor's searches, reverse-geocoding lookups and saves run on background threads with
 * results handled on the Android main thread. The current state receives input events, and
 * setState exits the old state, makes this presenter the owner of the new one and enters it with
 * the view. A map-ready BehaviorSubject holds back camera moves and the user-location search until
 * the map reports ready. A PublishSubject carries map-configuration updates into a stream
 * subscribed in attachView. Text searches and map lookups share one CompositeDisposable, so a new
 * one cancels the one still running.
 */
package com.welroto.features.chooseaddress.presentation;

import android.location.Location;

import com.welroto.features.chooseaddress.domain.dto.ChooseAddressDomain;
import com.welroto.features.chooseaddress.domain.dto.PlaceDomain;
import com.welroto.features.chooseaddress.presentation.dto.ChooseAddressMapper;
import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.features.chooseaddress.presentation.states.BaseChooseAddressState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDepartureFromQueryState;
import com.welroto.features.chooseaddress.presentation.states.ChooseDestinationFromQueryState;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;
import com.welroto.modules.statisu441tic.events.ChangePointAEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseAddressPresenterImpl extends BasePresenterImpl<ChooseAddressView> implements ChooseAddressPresenter {

    private final ChooseAddressInteractor mChooseAddressInteractor;

    private final LocationInteractor mLocationInteractor;
    private final EventLogger mEventLogger;

    /**
     * Shared by searchPlaces and both startSearch...ByLocation methods, each of which clears it
     * first, so at most one of these requests is live. clear() disposes the members but keeps the
     * container usable for the next add.
     */
    private CompositeDisposable mSearchPlaceDisposable = new CompositeDisposable();
    /**
     * Stays null until startAutoDetectDeparturePlace first runs, and is replaced on every later
     * start.
     */
    private Disposable mAutoDetectDeparturePlaceDisposable;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber arriving after onMapReady still
     * sees true at once. Before any event, subscribers wait.
     */
    private BehaviorSubject<Boolean> mMapReadyEventSubject = BehaviorSubject.create();
    /**
     * A PublishSubject does not replay, so a configuration pushed before attachView subscribes is
     * not saved.
     */
    private PublishSubject<ChooseAddress.MapConfiguration> mUpdateMapConfigurationSubject = PublishSubject.create();

    /**
     * Receives the forwarded input events. It is only replaced through setState.
     */
    private BaseChooseAddressState mState;

    public ChooseAddressPresenterImpl(
            ChooseAddressView view,
            ChooseAddressInteractor chooseAddressInteractor,
            LocationInteractor locationInteractor,
            EventLogger eventLogger
    ) {
        super(view);
        this.mChooseAddressInteractor = chooseAddressInteractor;
        // The initial state comes from the interactor here but gets no owner and is not entered
        // until attachView.
        this.mState = this.mChooseAddressInteractor.getInitialState();
        this.mLocationInteractor = locationInteractor;
        this.mEventLogger = eventLogger;
    }

    @Override
    public void attachView(ChooseAddressView view) {
        super.attachView(view);
        // The owner is set before onEnter, so the state can call back into this presenter while it
        // enters.
        this.mState.setOwner(this);
        this.mState.onEnter(view);
        // Saves each configuration pushed through updateMapConfiguration via the interactor's
        // Completable. An error is logged and ends this subscription, so later updates are not
        // saved until attachView subscribes again.
        addToDispose(mapConfigurationObservable()
                .flatMapCompletable(mChooseAddressInteractor::updateMapConfiguration)
                .subscribeOn(Schedulers.newThread())
                .subscribe(() -> {
                }, timber.log.Timber::e));
    }

    @Override
    public void detachView() {
        // Cancels any running search or map lookup and the auto-detect stream before the base
        // class detaches the view.
        mSearchPlaceDisposable.clear();
        if (mAutoDetectDeparturePlaceDisposable != null && !mAutoDetectDeparturePlaceDisposable.isDisposed()) {
            mAutoDetectDeparturePlaceDisposable.dispose();
        }
        super.detachView();
    }

    @Override
    public void clearCache() {
        mChooseAddressInteractor.clearCache();
    }

    @Override
    public void clearDestinationPlace() {
        mChooseAddressInteractor.clearDestinationPlace();
    }

    @Override
    public boolean isNeedShowNotifyDriverPanel() {
        return mChooseAddressInteractor.isNeedShowNotifyDriverPanel();
    }

    @Override
    public void completeChooseAddress() {
        // Takes only the first emission of the combined address data and maps it to the
        // presentation type. On the io thread it saves the selected places and clears the cache,
        // then delivers the result on the main thread. If nothing arrives within 20 seconds, the
        // timeout goes to the error handler.
        addToDispose(mChooseAddressInteractor.getChooseAddressData()
                .map(ChooseAddressMapper::mapChooseAddressDomainToChooseAddress)
                .doOnNext(chooseAddress -> {
                    // The selection is saved before the cache is cleared. Reversing the order
                    // would save after the cached data was dropped.
                    mChooseAddressInteractor.saveSelectPlaces();
                    mChooseAddressInteractor.clearCache();
                })
                .firstElement()
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleGetCompleteChooseAddressSuccess,
                        this::handleGetCompleteChooseAddressError
                ));
    }

    @Override
    public void onClearDestinationPlaceClicked() {
        // Clears the interactor's destination first, then blanks the input and disables its clear
        // option.
        clearDestinationPlace();
        clearDestinationPlaceInput();
    }

    /**
     * Logs the raw throwable, then the message produced by wrapping it in UserError. The other
     * error handlers in this class use the same pattern.
     */
    private void handleGetCompleteChooseAddressError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetCompleteChooseAddressSuccess(ChooseAddress chooseAddress) {
        // Both flags are read from the interactor when the result arrives. They show whether the
        // departure was last set from a query (setDeparturePlace) or from the map
        // (startSearchDeparturePlaceByLocation). The event is tagged "Mixpanel" before the view
        // closes with the result.
        mEventLogger.logEvent(SendEvent.newBuilder()
                .addTag("Mixpanel")
                .fromEvent(new ChangePointAEvent(
                        mChooseAddressInteractor.isDeparturePlaceChangedFromQuery(),
                        mChooseAddressInteractor.isDeparturePlaceChangedFromMap()
                ))
                .build()
        );
        getView().closeWithSuccess(chooseAddress);
    }

    @Override
    public void searchPlaces(String query) {
        // Cancels any previous search or map lookup still in flight, so an older result cannot
        // overwrite the list for a newer query.
        mSearchPlaceDisposable.clear();
        // Progress is shown on subscribe and hidden in doFinally, which runs on success, error,
        // completion or disposal. So clearing the composite for a newer query also hides the
        // spinner before the new one shows it.
        Disposable searchPlacesDisposable = mChooseAddressInteractor.getPlaces(query)
                .map(ChooseAddressMapper::mapPlaceDomainListToPlaceList)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showSearchPlacesProgress())
                .doFinally(() -> getView().hideSearchPlacesProgress())
                .subscribe(
                        this::handleSearchPlacesSuccess,
                        this::handleSearchPlacesError,
                        this::handleGetPlacesEmpty
                );
        // Kept in the shared composite so the next search, a stop call or detachView can cancel
        // it.
        mSearchPlaceDisposable.add(searchPlacesDisposable);
    }

    /**
     * Completion callback of searchPlaces; it hides the list.
     */
    private void handleGetPlacesEmpty() {
        getView().hidePlaces();
    }

    @Override
    public String getDepartureSearchText() {
        return mChooseAddressInteractor.getDepartureSearchText();
    }

    @Override
    public String getDestinationSearchText() {
        return mChooseAddressInteractor.getDestinationSearchText();
    }

    @Override
    public void setDeparturePlace(Place place) {
        // The from-query flag is set before the update is even subscribed, and it is later read
        // when completeChooseAddress logs its event.
        mChooseAddressInteractor.setDeparturePlaceChangedFromQuery();
        // This update is not added to the search composite, so a new text search does not cancel
        // it.
        addToDispose(mChooseAddressInteractor.updateDeparturePlace(place)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showSelectPlaceProgress())
                .doFinally(() -> getView().hideSelectPlaceProgress())
                .subscribe(
                        this::handleUpdateDeparturePlaceSuccess,
                        this::handleUpdateDeparturePlaceError
                ));
    }

    private void handleUpdateDeparturePlaceError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    /**
     * Decides the next step after the destination is stored. If both places are complete, the
     * choice is finished. If only the destination is complete, the screen moves to departure
     * search and then writes the destination name. If the destination is not complete, only the
     * name is written. In the second case the new state's onEnter runs before the name is set.
     */
    private void handleGetDestinationPlaceByIdSuccess(Place destinationPlace) {
        if (isChooseDestinationPlaceCompleted()) {
            if (isChooseDeparturePlaceCompleted()) {
                completeChooseAddress();
            } else {
                setState(new ChooseDepartureFromQueryState());
                getView().setDestinationPlaceNameInInput(destinationPlace.getPlaceName());
            }
        } else {
            getView().setDestinationPlaceNameInInput(destinationPlace.getPlaceName());
        }
    }

    @Override
    public void setDestinationPlace(Place place) {
        addToDispose(mChooseAddressInteractor.updateDestinationPlace(place)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showSelectPlaceProgress())
                .doFinally(() -> getView().hideSelectPlaceProgress())
                .subscribe(
                        this::handleGetDestinationPlaceByIdSuccess,
                        this::handleGetDestinationPlaceByIdError
                ));
    }

    private void handleGetDestinationPlaceByIdError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    /**
     * Mirror of the destination handler. With departure and destination both complete, the choice
     * finishes. With only departure complete, the screen switches to destination search. The
     * departure name is written in every case, even after completeChooseAddress has started,
     * because that call only subscribes and returns.
     */
    private void handleUpdateDeparturePlaceSuccess(Place departurePlace) {
        if (isChooseDeparturePlaceCompleted()) {
            if (isChooseDestinationPlaceCompleted()) {
                completeChooseAddress();
            } else {
                setState(new ChooseDestinationFromQueryState());
            }
        }
        getView().setDeparturePlaceNameInInput(departurePlace.getPlaceName());
    }

    @Override
    public boolean isChooseDestinationPlaceCompleted() {
        return mChooseAddressInteractor.isChooseDestinationPlaceCompleted();
    }

    @Override
    public boolean isChooseDeparturePlaceCompleted() {
        return mChooseAddressInteractor.isChooseDeparturePlaceCompleted();
    }

    @Override
    public void startAutoDetectDeparturePlace() {
        // Disposes a previous auto-detect stream so repeated starts do not stack location
        // subscriptions.
        if (mAutoDetectDeparturePlaceDisposable != null && !mAutoDetectDeparturePlaceDisposable.isDisposed()) {
            mAutoDetectDeparturePlaceDisposable.dispose();
        }
        // Reverse-geocodes each location fix; a fix with no place found is skipped by
        // flatMapMaybe. The place is kept only while the auto-detect option is on, so the lookup
        // runs even when the option is off. The place is then stored as the departure. The timeout
        // applies to each gap between emitted places: 20 seconds without one errors the stream,
        // which is logged and ends auto-detect.
        mAutoDetectDeparturePlaceDisposable = mLocationInteractor.observeLocation()
                .flatMapMaybe(mChooseAddressInteractor::getPlaceByLocation)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .filter(place -> mChooseAddressInteractor.getOptions().isAutoDetectDeparturePlace())
                .flatMapMaybe(place -> mChooseAddressInteractor.updateDeparturePlace(place).toMaybe())
                .doOnNext(place -> {
                    // Turns the option off after the first stored place, so later fixes are
                    // dropped by the filter above while the stream stays subscribed. The options
                    // are mapped to the presentation type because updateOptions takes that type.
                    ChooseAddressDomain.OptionsDomain options = mChooseAddressInteractor.getOptions();
                    options.setAutoDetectDeparturePlace(false);
                    mChooseAddressInteractor.updateOptions(ChooseAddressMapper.mapOptionsDomainToOptions(options));
                })
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleAutoDetectDeparturePlaceSuccess,
                        timber.log.Timber::e
                );
    }

    /**
     * Receives the domain place returned by updateDeparturePlace, which is not mapped, writes its
     * name and then lets the current state react.
     */
    private void handleAutoDetectDeparturePlaceSuccess(PlaceDomain departurePlace) {
        getView().setDeparturePlaceNameInInput(departurePlace.getPlaceName());
        mState.onAutoDetectDeparturePlace();
    }

    @Override
    public void startSearchUserLocation() {
        // Waits for the first true from the map-ready subject, which is immediate if the map is
        // already ready, then takes one location fix. The 20-second timeout covers both waits
        // together. On success the camera moves to zoom 16.5 and the location is marked detected;
        // on failure the error is only logged.
        addToDispose(getMapReadyEvent()
                .filter(mapReady -> mapReady)
                .take(1)
                .flatMap(mapReady -> this.mLocationInteractor.observeLocation())
                .take(1)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleGetUserLocationSuccess,
                        this::handleGetUserLocationError
                ));
    }

    @Override
    public Location getDepartureLocation() {
        return mChooseAddressInteractor.getDepartureLocation();
    }

    @Override
    public Location getDestinationLocation() {
        return mChooseAddressInteractor.getDestinationLocation();
    }

    @Override
    public void startSearchDeparturePlaceByLocation(Location location) {
        // Cancels any running search or lookup, then marks the departure as changed from the map
        // before the request starts.
        mSearchPlaceDisposable.clear();
        mChooseAddressInteractor.setDeparturePlaceChangedFromMap();
        // Reverse-geocodes the point, stores the place as the departure and maps the stored result
        // back. Choosing from the map is disabled while this runs. It is re-enabled when no place
        // is found (complete), on success and on error.
        Disposable searchPlacesDisposable = mChooseAddressInteractor.getPlaceByLocation(location)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .flatMap(place -> mChooseAddressInteractor.updateDeparturePlace(place).toMaybe())
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().setChooseAddressFromMapFeatureEnabled(false))
                .doOnComplete(() -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnSuccess(place -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnError(e -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .subscribe(
                        this::handleGetDeparturePlaceByLocationSuccess,
                        this::handleGetDeparturePlaceByLocationError
                );

        mSearchPlaceDisposable.add(searchPlacesDisposable);
    }

    @Override
    public void stopAutoDetectDeparturePlace() {
        // Disposes the stream whenever one exists; disposing an RxJava stream that is already
        // disposed has no further effect.
        if (mAutoDetectDeparturePlaceDisposable != null) {
            mAutoDetectDeparturePlaceDisposable.dispose();
        }
    }

    private void handleGetDeparturePlaceByLocationError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetDeparturePlaceByLocationSuccess(Place departurePlace) {
        getView().setDeparturePlaceNameInInput(departurePlace.getPlaceName());
    }

    @Override
    public void stopSearchDeparturePlaceByLocation() {
        // Clears the shared composite, so it also cancels a text search or destination lookup
        // running at that moment.
        mSearchPlaceDisposable.clear();
    }

    @Override
    public void startSearchDestinationPlaceByLocation(Location location) {
        mSearchPlaceDisposable.clear();
        // Same flow as the departure lookup, but it stores the destination and sets no
        // changed-from-map flag.
        Disposable searchPlacesDisposable = mChooseAddressInteractor.getPlaceByLocation(location)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .flatMap(place -> mChooseAddressInteractor.updateDestinationPlace(place).toMaybe())
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().setChooseAddressFromMapFeatureEnabled(false))
                .doOnComplete(() -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnSuccess(place -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .doOnError(e -> getView().setChooseAddressFromMapFeatureEnabled(true))
                .subscribe(
                        this::handleGetDestinationPlaceByLocationSuccess,
                        this::handleGetDestinationPlaceByLocationError
                );

        mSearchPlaceDisposable.add(searchPlacesDisposable);
    }

    private void handleGetDestinationPlaceByLocationError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleGetDestinationPlaceByLocationSuccess(Place destinationPlace) {
        getView().setDestinationPlaceNameInInput(destinationPlace.getPlaceName());
    }

    @Override
    public void stopSearchDestinationPlaceByLocation() {
        mSearchPlaceDisposable.clear();
    }

    @Override
    public void moveCameraToLocation(Location location, float zoom) {
        // Waits on the main thread for the first true map-ready value and then moves the camera.
        // There is no timeout, so the request stays pending until the map reports ready or the
        // subscription is disposed.
        addToDispose(getMapReadyEvent()
                .filter(mapReady -> mapReady)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .firstElement()
                .subscribe(
                        mapReady -> handleMoveCameraToLocationSuccess(location, zoom),
                        this::handleMoveCameraToLocationError
                ));
    }

    @Override
    public ChooseAddress.MapConfiguration getMapConfiguration() {
        // Reads the interactor's configuration synchronously and converts it to the presentation
        // type.
        return ChooseAddressMapper.mapMapConfigurationDomainToMapConfiguration(
                mChooseAddressInteractor.getMapConfiguration()
        );
    }

    @Override
    public void clearMapConfiguration() {
        // Runs the interactor's clearing Completable on the io thread; errors are only logged.
        addToDispose(mChooseAddressInteractor.clearMapConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        timber.log.Timber::e
                )
        );
    }

    @Override
    public void updateMapConfiguration(ChooseAddress.MapConfiguration mapConfiguration) {
        // Only pushes into the subject; the save happens in the subscription made by attachView.
        mUpdateMapConfigurationSubject.onNext(mapConfiguration);
    }

    @Override
    public void setCurrentStateType(ChooseAddress.State state) {
        mChooseAddressInteractor.setCurrentStateType(state);
    }

    @Override
    public ChooseAddress.Options getOptions() {
        return ChooseAddressMapper.mapOptionsDomainToOptions(mChooseAddressInteractor.getOptions());
    }

    @Override
    public void updateOptions(ChooseAddress.Options options) {
        // Passes the presentation Options straight through, with no mapping.
        mChooseAddressInteractor.updateOptions(options);
    }

    @Override
    public void setDeparturePlaceChangeByUser() {
        mChooseAddressInteractor.setDeparturePlaceChangeByUser();
    }

    private Observable<ChooseAddress.MapConfiguration> mapConfigurationObservable() {
        return mUpdateMapConfigurationSubject;
    }

    private void handleMoveCameraToLocationError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleMoveCameraToLocationSuccess(Location location, float zoom) {
        getView().moveCameraToLocation(location, zoom);
    }


    /**
     * Logs only the raw throwable; there is no UserError message here.
     */
    private void handleGetUserLocationError(Throwable e) {
        timber.log.Timber.e(e);
    }

    private void handleGetUserLocationSuccess(Location location) {
        ChooseAddressView view = getView();
        // Uses a fixed zoom of 16.5 for the detected user location, then flags it so the view
        // knows the camera is on the user.
        view.moveCameraToLocation(location, 16.5f);
        view.setUserLocationDetected(true);
    }

    @Override
    public void onDepartureAddressChanged(String text) {
        // Departure text edits go to the current state, so what they trigger depends on the state
        // installed last. The delegating methods below work the same way.
        mState.onDepartureAddressChanged(text);
    }

    @Override
    public void onDestinationAddressChanged(String text) {
        mState.onDestinationAddressChanged(text);
    }

    @Override
    public void onPlaceSelected(Place place) {
        mState.onPlaceSelected(place);
    }

    @Override
    public void onAddressFromMapClicked() {
        mState.onAddressFromMapClicked();
    }

    @Override
    public void onUserLocationClicked() {
        mState.onUserLocationClicked();
    }

    @Override
    public void onBeforeDepartureAddressChanged(String text) {
        // Stores the text as it was before the edit; getDepartureSearchText reads it back.
        mChooseAddressInteractor.setDepartureSearchText(text);
    }

    @Override
    public void onBeforeDestinationAddressChanged(String text) {
        mChooseAddressInteractor.setDestinationSearchText(text);
    }

    @Override
    public void onClearDeparturePlaceClicked() {
        // Clears the interactor's departure, then blanks the input and disables its clear option.
        // No changed-from-query or changed-from-map flag is touched.
        mChooseAddressInteractor.clearDeparturePlace();
        ChooseAddressView view = getView();
        view.setDeparturePlaceNameInInput("");
        view.setClearDepartureOptionEnabled(false);
    }

    private void clearDestinationPlaceInput() {
        ChooseAddressView view = getView();
        view.setDestinationPlaceNameInInput("");
        view.setClearDestinationOptionEnabled(false);
    }

    @Override
    public void onBackClicked() {
        // Back navigation is left entirely to the current state.
        mState.back();
    }

    @Override
    public void onFavoriteClicked(Place place) {
        // Toggles the favorite flag through the interactor and shows progress while the call runs.
        // It is not in the search composite, so searches do not cancel it.
        addToDispose(mChooseAddressInteractor.changePlaceFavoriteStatus(place)
                .map(ChooseAddressMapper::mapPlaceDomainToPlace)
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showChangeFavoriteStatusProgress())
                .doFinally(() -> getView().hideChangeFavoriteStatusProgress())
                .subscribe(
                        this::handleChangePlaceStatusSuccess,
                        this::handleChangePlaceStatusError
                )
        );
    }

    @Override
    public void onMapReady() {
        // Emits true, which releases the callers waiting in startSearchUserLocation and
        // moveCameraToLocation.
        mMapReadyEventSubject.onNext(true);
    }

    @Override
    public void onMapCreated() {
        // Emits false when the map is created. Since the subject keeps only the latest value,
        // callers arriving after this wait for the next onMapReady.
        mMapReadyEventSubject.onNext(false);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // 1: the camera was moved by a user gesture
        if (reason == 1) {
            // Clears the flag set by handleGetUserLocationSuccess, so it stays true only until the
            // user pans the map.
            getView().setUserLocationDetected(false);
        }
    }

    @Override
    public void onMapConfigurationChanged(ChooseAddress.MapConfiguration mapConfiguration) {
        mState.onMapConfigurationChanged(mapConfiguration);
    }

    @Override
    public void onChooseAddressCompleteClicked() {
        mState.onChooseAddressCompleteClicked();
    }

    @Override
    public void onNotifyAddressToDriverClicked() {
        mState.onNotifyAddressToDriverClicked();
    }

    /**
     * Exposes the map-ready subject; filtering it for true is how callers wait for the map.
     */
    Observable<Boolean> getMapReadyEvent() {
        return mMapReadyEventSubject;
    }

    private void handleChangePlaceStatusError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    private void handleChangePlaceStatusSuccess(Place place) {
        getView().updateFavoriteStatus(place);
    }

    @Override
    public void onOriginInputFocused() {
        // A fresh state instance is compared with the current one using the states' equals.
        // setState runs only when they differ, so refocusing the same input does not rerun onExit
        // and onEnter.
        ChooseDepartureFromQueryState chooseDepartureFromQueryState = new ChooseDepartureFromQueryState();
        if (!mState.equals(chooseDepartureFromQueryState)) {
            setState(chooseDepartureFromQueryState);
        }
    }

    @Override
    public void onDestinationInputFocused() {
        ChooseDestinationFromQueryState chooseDestinationFromQueryState = new ChooseDestinationFromQueryState();
        if (!mState.equals(chooseDestinationFromQueryState)) {
            setState(chooseDestinationFromQueryState);
        }
    }

    private void handleSearchPlacesSuccess(List<Place> places) {
        ChooseAddressView view = getView();
        // An empty result hides the list instead of showing an empty one.
        if (!places.isEmpty()) {
            view.showPlaces(places);
        } else {
            view.hidePlaces();
        }
    }

    private void handleSearchPlacesError(Throwable e) {
        timber.log.Timber.e(e);
        timber.log.Timber.e(new UserError(e).getMessage());
    }

    @Override
    public void setState(BaseChooseAddressState state) {
        // The old state exits before it is replaced. The new state then gets its owner before
        // onEnter, which receives the currently attached view.
        this.mState.onExit();
        this.mState = state;
        this.mState.setOwner(this);
        this.mState.onEnter(getView());
    }
}
