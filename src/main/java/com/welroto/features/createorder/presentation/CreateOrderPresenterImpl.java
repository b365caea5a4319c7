/*
 * Drives the map-based order-creation screen by passing view events to a swappable state object
 * and running RxJava chains against the interactor, with results delivered to the main thread. Map
 * configurations go through a shared subject and reach the current state only after the map-ready
 * subject has emitted true. Route recalculations share one disposable, so starting a new one
 * cancels the one still running. Order-form events are subscribed in the constructor, chat and
 * future-ride updates when the view attaches, and driver polling on lifecycle start. Creating an
 * order logs an analytics event, maps server error codes to view messages, and returns to the init
 * state on success.
 */
package com.welroto.features.createorder.presentation;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.R;
import com.welroto.api.ApiError;
import com.welroto.features.chooseaddress.presentation.dto.ChooseAddressMapper;
import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.features.createorder.presentation.dto.CreateOrderMapper;
import com.welroto.features.createorder.presentation.dto.Driver;
import com.welroto.features.createorder.presentation.dto.GiftStatus;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.features.createorder.presentation.states.BaseCreateOrderState;
import com.welroto.features.createorder.presentation.states.CreateOrderConfirmDepartureState;
import com.welroto.features.createorder.presentation.states.CreateOrderDetailState;
import com.welroto.features.createorder.presentation.states.CreateOrderInitState;
import com.welroto.features.createorder.presentation.states.CreateOrderOwner;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.createorder.CreateOrder;
import com.welroto.modules.core.features.orderform.Options;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;
import com.welroto.modules.core.features.orderform.configurations.ClearPromoCodeConfiguration;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;
import com.welroto.modules.locationprovider.presentation.LocationInteractor;
import com.welroto.modules.statisu441tic.events.ReferralCodeEvent;
import com.welroto.modules.statisu441tic.events.SearchDriverEvent;
import com.welroto.modules.statisu441tic.events.SignUpEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.modules.utils.InvalidValues;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;

/**
 * Implements both the presenter contract for the view and the owner contract for the states.
 * Screen-specific behaviour lives in the current BaseCreateOrderState, and setState is the only
 * place it changes.
 */
public class CreateOrderPresenterImpl extends BasePresenterImpl<CreateOrderView>
        implements CreateOrderPresenter, CreateOrderOwner {

    /**
     * Observable.interval emits its first tick after this delay and then once per period, so
     * nearby drivers are refreshed about every five seconds.
     */
    private static final long TIME_UPDATE_DRIVERS_IN_SECONDS = 5;

    /**
     * Holds the latest map-ready flag: onMapCreated pushes false and onMapReady pushes true. Being
     * a BehaviorSubject, it replays the latest value to late subscribers, so a chain started after
     * the map is ready still proceeds at once.
     */
    private BehaviorSubject<Boolean> mMapReadyEventSubject = BehaviorSubject.create();
    /**
     * Carries every MapConfiguration bound for the current state. As a PublishSubject it keeps
     * nothing, so values pushed before onViewAttached subscribes are dropped.
     */
    private PublishSubject<MapConfiguration> mMapSubject = PublishSubject.create();

    /**
     * Reverse-geocoding of the user location into the departure place. Kept apart so
     * stopSearchDeparturePlaceByUserLocation and detachView can cancel it.
     */
    private Disposable mSearchDeparturePlaceDisposable;
    /**
     * Only one confirm-departure lookup runs at a time; searchConfirmDepartureAddress disposes the
     * previous one before it starts a new one.
     */
    private Disposable mSearchConfirmDepartureDisposable;
    /**
     * Non-null while a gift check is running, which makes checkGift a no-op. It is reset to null
     * when the check emits, completes or fails.
     */
    private Disposable mCheckGiftDisposable;
    /**
     * Driver polling started in OnViewShowed and cancelled in OnViewHidden.
     */
    Disposable mDriversSearchDisposable;
    /**
     * Shared by every route or map-configuration recalculation. Each one calls
     * stopUpdateMapConfiguration first, so an older result can't overwrite a newer one.
     */
    Disposable mUpdateMapConfigurationDisposable;

    private final CreateOrderInteractor mCreateOrderInteractor;
    private final LocationInteractor mLocationInteractor;
    private final BaseResourceManager mResourceManager;
    private final CreateOrderInnerFeatureApi mCreateOrderInnerFeatureApi;
    private final OrderFormFeatureApi mOrderFormFeatureApi;
    private final EventLogger mEventLogger;

    /**
     * The current screen state. Nearly every user and map event is forwarded to it.
     */
    private BaseCreateOrderState mState;
    /**
     * The last region reported by the map. It stays null until the first onChangeVisibleRegion,
     * and driver polling skips its ticks until then.
     */
    private VisibleRegion mVisibleRegion;

    public CreateOrderPresenterImpl(CreateOrderView view, CreateOrderInteractor createOrderInteractor,
                                    LocationInteractor locationInteractor, OrderFormFeatureApi orderFormFeatureApi,
                                    EventLogger eventLogger, CreateOrderInnerFeatureApi createOrderInnerFeatureApi,
                                    BaseResourceManager resourceManager) {
        super(view);
        mCreateOrderInteractor = createOrderInteractor;
        mLocationInteractor = locationInteractor;
        // The initial state comes from the interactor, but it gets its owner and onEnter only in
        // attachView, once a view exists.
        mState = mCreateOrderInteractor.getInitialState();
        mOrderFormFeatureApi = orderFormFeatureApi;
        mEventLogger = eventLogger;
        mCreateOrderInnerFeatureApi = createOrderInnerFeatureApi;
        mResourceManager = resourceManager;

        // These three order-form subscriptions last as long as the presenter.
        // subscribeOn(mainThread()) only moves the subscription; with no observeOn, the handlers
        // run on the thread that emits each event.
        addToDispose(mOrderFormFeatureApi.getFindDriversEvent().subscribeOn(mainThread())
                .subscribe(this::handleGetFindDriversEventSuccess, timber.log.Timber::e),
                mOrderFormFeatureApi.getPointsChangedEvent().subscribeOn(mainThread())
                        .subscribe(this::handleChangePointsSuccess, timber.log.Timber::e),
                mOrderFormFeatureApi.getFormHeightChangedEvent().subscribeOn(mainThread())
                        .subscribe(
                                height -> handleChangeFormHeightSuccess((float) height), timber.log.Timber::e));
    }

    @Override
    public void onAddressesChanged(ChooseAddress chooseAddress) {
        // Saves the new addresses, converts departure and destination into a place list, and
        // stores it as the order-form places. Only after all of that succeeds does it notify the
        // state and start a route recalculation on the main thread.
        addToDispose(mCreateOrderInteractor.updateAddresses(chooseAddress).andThen(Observable.just(chooseAddress)
                .map(address -> CreateOrderMapper.mapChooseAddressPlacesInfoToPlaceInfoList(address.getDeparturePlace(),
                        address.getDestinationPlace())))
                .flatMapCompletable(mCreateOrderInteractor::setOrderFormPlaces)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread()).subscribe(() -> {
                    // The state hears about the change before the route chain starts, so it can
                    // adjust the screen first.
                    mState.onAddressesChanged();
                    getRouteWithMapConfiguration(chooseAddress);
                }, timber.log.Timber::e));
    }

    @Override
    public void onMapReady() {
        // Emitting true first releases every chain waiting on getMapReadyEvent, including the
        // configuration subscription, before the state handles the event.
        mMapReadyEventSubject.onNext(true);
        mState.onMapReady();
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Pushes new-message counts to the view and to the menu badge while the view is attached.
        Disposable newMessagesDisposable =
                mCreateOrderInteractor.getNewMessagesEvent().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetNewMessagesCountSuccess,
                                this::handleGetNewMessagesCountError);

        // Read-message events feed the same handler, so the badge also clears once messages are
        // read.
        Disposable readMessagesDisposable =
                mCreateOrderInteractor.getReadMessagesEvent().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetNewMessagesCountSuccess,
                                this::handleGetNewMessagesCountError);

        // Subscribes to map configurations only after the map reports ready. mMapSubject is never
        // completed in this class, so concatMap keeps that first inner subscription, and later
        // ready signals only queue behind it.
        addToDispose(newMessagesDisposable,
                mCreateOrderInteractor.getChangeFutureRidesCountEvent().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetFutureRidesInfoSuccess,
                                this::handleGetFutureRidesInfoError),
                getMapReadyEvent().filter(b -> b)
                        .concatMap(b -> getChangeMapConfigurationEvent())
                        .subscribeOn(mainThread())
                        .observeOn(mainThread())
                        .subscribe(this::handleChangeMapConfigurationEvent, timber.log.Timber::e),
                readMessagesDisposable);
    }

    @Override
    public void onMapMoved(Location location, boolean fromUser) {
        // Whether the move came from the user is left for the state to decide.
        mState.onMapMoved(location, fromUser);
    }

    @Override
    public void attachView(CreateOrderView view) {
        // The current state is re-entered with the new view on every attach, so states must
        // tolerate onEnter being called more than once.
        super.attachView(view);
        mState.setOwner(this);
        mState.onEnter(view);
    }

    @Override
    public void onChangePromoCodeClicked() {
        // Clears the promo code on the stored order and saves it. Only after the save completes
        // does the screen switch to the detail state and open the promo-code entry.
        addToDispose(mCreateOrderInteractor.getOrder().flatMapCompletable(order -> {
            order.setPromoCode(null);
            return mCreateOrderInteractor.saveOrder(order);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::handleGetClearPromoCodeAndMoveToChangePromoCode, timber.log.Timber::e));
    }

    @Override
    public void onChatMessagesClicked() {
        getView().navigateToChatView();
    }

    @Override
    public void onCreateOrderWithoutPromoCodeClicked() {
        // Same promo-code clearing as above, but once it is saved the order is created straight
        // away, with no navigation.
        addToDispose(mCreateOrderInteractor.getOrder().flatMapCompletable(order -> {
            order.setPromoCode(null);
            return mCreateOrderInteractor.saveOrder(order);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::handleGetClearPromoCodeAndStartCreateOrder, timber.log.Timber::e));
    }

    @Override
    public void getFutureRidesInfo() {
        // A one-off fetch of future-ride info. The result goes to the current state through the
        // same handler as the change events.
        addToDispose(mCreateOrderInteractor.getFeatureRidesInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::handleGetFutureRidesInfoSuccess, this::handleGetFutureRidesInfoError));
    }

    @Override
    public void detachView() {
        // Only the departure search and the gift check are cancelled explicitly here. The
        // map-configuration chain is stopped as well, before the base class detaches the view.
        if (mSearchDeparturePlaceDisposable != null && !mSearchDeparturePlaceDisposable.isDisposed()) {
            mSearchDeparturePlaceDisposable.dispose();
        }
        if (mCheckGiftDisposable != null && !mCheckGiftDisposable.isDisposed()) {
            mCheckGiftDisposable.dispose();
        }
        stopUpdateMapConfiguration();
        super.detachView();
    }

    @Override
    public void setState(BaseCreateOrderState state) {
        // The order matters here. The old state exits first, then the new one is linked to it as
        // the previous state, receives its owner, enters with the current view, and is reported to
        // the interactor.
        mState.onExit();
        state.setBeforeState(mState);
        mState = state;
        mState.setOwner(this);
        mState.onEnter(getView());
        mCreateOrderInteractor.setState(mState);

        // Calls onMapReady on the new state once the map is ready, immediately if it already is.
        // The lambda reads mState when it runs, so if another switch happens first, the newer
        // state receives the call.
        addToDispose(getMapReadyEvent().firstElement().subscribeOn(mainThread())
                .observeOn(mainThread())
                .subscribe(b -> mState.onMapReady()));
    }

    /**
     * Switches to the detail state, then tells the order form to clear its promo code and navigate
     * to promo-code entry.
     */
    private void handleGetClearPromoCodeAndMoveToChangePromoCode() {
        setState(new CreateOrderDetailState());
        mOrderFormFeatureApi.updateConfiguration(
                new ClearPromoCodeConfiguration(BaseConfiguration.NAVIGATION.PROMO_CODE));
    }

    /**
     * Clears the promo code on the form with no navigation, then goes on to create the order.
     */
    private void handleGetClearPromoCodeAndStartCreateOrder() {
        mOrderFormFeatureApi.updateConfiguration(
                new ClearPromoCodeConfiguration(BaseConfiguration.NAVIGATION.NONE));
        createOrder();
    }

    @Override
    public void searchConfirmDepartureAddress(Location location) {
        // Cancelling the earlier lookup keeps the view showing the address for the latest map
        // position only.
        if (mSearchConfirmDepartureDisposable != null) {
            mSearchConfirmDepartureDisposable.dispose();
        }
        // doOnSubscribe runs on the calling thread and disables the confirm control during the
        // lookup. On success the control is re-enabled and the place is written to the order
        // before the view shows it.
        mSearchConfirmDepartureDisposable = mCreateOrderInteractor.getPlaceByLocation(location)
                .map(CreateOrderMapper::mapPlaceInfoDomainToPlaceInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe(disposable -> getView().setConfirmDepartureFeatureEnabled(false))
                .doOnSuccess(placeInfo -> {
                    getView().setConfirmDepartureFeatureEnabled(true);
                    mCreateOrderInteractor.updateOrderDeparturePlace(placeInfo);
                })
                .subscribe(this::handleGetConfirmDeparturePlaceSuccess, timber.log.Timber::e);
    }

    @Override
    public void onNavMenuClicked() {
        getView().openMenu();
    }

    @Override
    public void onBackClicked() {
        // Back handling depends on the state, for example returning to a previous state.
        mState.onBackClicked();
    }

    @Override
    public boolean onBackStack() {
        // Returns the state's answer, which says whether it consumed the back-stack event.
        return mState.onBackStack();
    }

    @Override
    public void checkGift() {
        // The null check lets only one gift check run at a time.
        if (mCheckGiftDisposable == null) {
            mCheckGiftDisposable = mLocationInteractor.observeLocation()
                    .onErrorReturn(throwable -> {
                        Location location = new Location("currentLocation");
                        location.setLongitude(InvalidValues.invalidDouble);
                        location.setLatitude(InvalidValues.invalidDouble);
                        return location;
                    })
                    .flatMapMaybe(location -> mCreateOrderInteractor.checkGiftStatus(location))
                    .map(CreateOrderMapper::mapGiftStatusDomainToGiftStatus)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(mainThread())
                    .take(1)
                    .doOnNext(
                            giftStatus -> mCheckGiftDisposable = null)
                    .doOnComplete(
                            () -> mCheckGiftDisposable = null)
                    .doOnError(throwable -> mCheckGiftDisposable = null)
                    .subscribe(giftStatus -> {
                        // The state decides what a gift status means for the screen.
                        mState.handleGiftStatus(giftStatus);
                        timber.log.Timber.v("handle gift status %s", giftStatus.name());
                    }, this::handleSendPromoReferralCodeError);
        }
    }

    @Override
    public void clearConfiguration() {
        // Only errors matter here; they are logged and otherwise ignored.
        addToDispose(mCreateOrderInteractor.clearConfiguration()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(() -> {
                }, timber.log.Timber::e));
    }

    @Override
    public void createOrder() {
        // Reads the order, logs the search-driver analytics event on the main thread, then
        // switches back to io to send the create request and map the response.
        addToDispose(mCreateOrderInteractor.getOrder()
                .observeOn(mainThread())
                .doOnNext(this::sendCreateOrderEvent)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(mCreateOrderInteractor::createOrder)
                .map(CreateOrderMapper::mapCreateOrderDomainToCreateOrder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe(disposable -> {
                    getView().setConfirmDepartureFeatureEnabled(false);
                    getView().showCreateOrderLoadingProgress();
                })
                .doFinally(() -> {
                    getView().hideCreateOrderLoadingProgress();
                    getView().setConfirmDepartureFeatureEnabled(true);
                })
                .subscribe(this::handleGetCreateOrderSuccess, this::handleGetCreateOrderError));
    }

    @Override
    public void stopUpdateMapConfiguration() {
        // Disposing the shared disposable cancels any route or configuration recalculation in
        // progress.
        if (mUpdateMapConfigurationDisposable != null
                && !mUpdateMapConfigurationDisposable.isDisposed()) {
            mUpdateMapConfigurationDisposable.dispose();
        }
    }

    @Override
    public void disableOrderFutureRideConfiguration() {
        // Tells the interactor to stop applying the future-ride configuration.
        mCreateOrderInteractor.disableOrderFutureRideConfiguration();
    }

    @Override
    public void getDeparturePlaceAndMoveToLocation() {
        // Loads the stored departure place and lets the state decide how to move the camera to it.
        addToDispose(
                mCreateOrderInteractor.getDeparturePlace()
                        .map(CreateOrderMapper::mapPlaceInfoDomainToPlaceInfo)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetDeparturePlaceForMoveToLocation, timber.log.Timber::e));
    }

    @Override
    public void updateMapConfiguration() {
        // Cancels any earlier recalculation first, so only this result reaches the map.
        stopUpdateMapConfiguration();

        timber.log.Timber.d("updateMapConfiguration");

        mUpdateMapConfigurationDisposable = mCreateOrderInteractor.getMapConfiguration()
                .map(CreateOrderMapper::mapMapConfigurationDomainToMapConfiguration)
                .flatMap(configuration -> {
                    // A route is requested only when there are at least two points and no route is
                    // stored yet. Two points with an empty route triggers a route request. A
                    // single point, or an existing route, passes the configuration through
                    // unchanged.
                    List<PlaceInfo> places = configuration.getPoints();

                    if (places.size() > 1 && configuration.getRoute().isEmpty()) {
                        // After the new route is stored, the configuration is read again so it
                        // includes the route, and it is marked as a changed route.
                        return mCreateOrderInteractor.getRoute(places)
                                .flatMapCompletable(mCreateOrderInteractor::setRoute)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .andThen(mCreateOrderInteractor.getMapConfiguration())
                                .map(CreateOrderMapper::mapMapConfigurationDomainToMapConfiguration)
                                .map(domain -> {
                                    domain.setRouteChanged(true);
                                    return domain;
                                });
                    } else {
                        return Single.just(configuration);
                    }
                })
                .observeOn(mainThread())
                .subscribe(this::handleGetMapConfiguration, timber.log.Timber::e);
    }

    /**
     * Turns a failed create request into a message. The codes are checked in a fixed order, and
     * the first one present decides the message; any unknown code gets the generic notification.
     */
    private void handleGetCreateOrderError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        UserError userError = new UserError(throwable);
        timber.log.Timber.e(userError.getErrorMessage());

        CreateOrderView view = getView();
        // The confirm control is re-enabled right away so the user can retry after the message.
        view.setConfirmDepartureFeatureEnabled(true);

        // This code means the new order clashes with an existing future ride.
        if (userError.hasErrorCode(ApiError.ApiErrorCode.ORDER_OVERLAY)) {
            view.showCreateFutureRideOverlayErrorNotification();
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.PROMO_SERIES)) {
            view.showCreateOrderPromoCodeError(mResourceManager.getString(R.string.dialog_promocode_error_message_invalid_promo));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.PROMO_UTIL)) {
            view.showCreateOrderPromoCodeError(mResourceManager.getString(R.string.dialog_promocode_error_message_used_promo));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.PROMO_EXPIRE)) {
            view.showCreateOrderPromoCodeError(mResourceManager.getString(R.string.dialog_promocode_error_message_expire));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.PROMO_PASSIVE)) {
            view.showCreateOrderPromoCodeError(mResourceManager.getString(R.string.dialog_promocode_error_message_promo_not_available));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.PROMO_AREA)) {
            view.showCreateOrderPromoCodeError(mResourceManager.getString(R.string.dialog_promocode_error_message_promo_area));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.ROUTE)) {
            view.showCreateOrderDetectRouteErrorNotification();
        } else {
            view.showCreateOrderUndefinedErrorNotification();
        }
    }

    /**
     * A first order is logged with its id. The screen returns to the init state before the created
     * order is handed to the inner feature API.
     */
    private void handleGetCreateOrderSuccess(CreateOrder createOrder) {
        if (createOrder.isFirstOrder()) {
            mEventLogger.logFirstOrderCreated(createOrder.getId());
        }
        setState(new CreateOrderInitState());
        mCreateOrderInnerFeatureApi.sendCreateOrderEvent(createOrder);
    }

    @Override
    public void onSearchDestinationPanelClicked() {
        mState.onSearchDestinationPanelClicked();
    }

    /**
     * Passes each map configuration from mMapSubject to the current state.
     */
    private void handleChangeMapConfigurationEvent(MapConfiguration configuration) {
        mState.onChangeMapConfiguration(configuration);
    }

    /**
     * The source of map configurations; subscribed only after the map is ready, in onViewAttached.
     */
    private Observable<MapConfiguration> getChangeMapConfigurationEvent() {
        return mMapSubject;
    }

    @Override
    public void onAddressesChangeCanceled() {
        // Lets the current state restore its screen when address selection is cancelled.
        mState.onAddressesChangeCanceled();
    }

    @Override
    public void onLocationPermissionsDenied() {
        // A denial logs a sign-up event with an empty parameter list and then opens the system
        // location settings.
        List<String> params = new ArrayList<>();
        SignUpEvent signUpEvent = new SignUpEvent(params);
        mEventLogger.logEvent(SendEvent.newBuilder().addTag("Mixpanel").fromEvent(signUpEvent).build());
        getView().openLocationSettings();
    }

    /**
     * Recalculates the route between the chosen departure and destination and pushes the refreshed
     * configuration to the map.
     */
    private void getRouteWithMapConfiguration(ChooseAddress address) {
        stopUpdateMapConfiguration();

        timber.log.Timber.d("getRouteWithMapConfiguration");

        // If getRoute returns no route, nothing is stored. The configuration is still read and
        // emitted, because andThen runs after the empty completion.
        mUpdateMapConfigurationDisposable = Observable.just(address)
                .map(chooseAddress -> CreateOrderMapper.mapChooseAddressPlacesInfoToPlaceInfoList(chooseAddress.getDeparturePlace(),
                        chooseAddress.getDestinationPlace()))
                .flatMapMaybe(mCreateOrderInteractor::getRoute)
                .flatMapCompletable(mCreateOrderInteractor::setRoute)
                .andThen(mCreateOrderInteractor.getMapConfiguration())
                .map(CreateOrderMapper::mapMapConfigurationDomainToMapConfiguration)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(configuration -> {
                    // Marked as a route change so the state treats it differently from a plain
                    // configuration update.
                    configuration.setRouteChanged(true);
                    handleChangeMapConfigurationSuccess(configuration);
                }, timber.log.Timber::e);
    }

    private void handleLocationPermissionsGrantedSuccess() {
        // Called only after the map is ready, so the view can turn on automatic location detection
        // on the map.
        getView().setAutoDetectUserLocationOnMap();
    }

    @Override
    public void onUserLocationClicked() {
        // Waits for the map to be ready, then takes only the first location fix and hands it to
        // the state.
        addToDispose(getMapReadyEvent().filter(b -> b)
                .flatMap(b -> mLocationInteractor.observeLocation())
                .firstElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::onUserLocationClickedSuccess, this::onUserLocationClickedError));
    }

    private void onUserLocationClickedError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void onUserLocationClickedSuccess(Location location) {
        // The state decides whether to move the camera or update the departure place.
        mState.onUserLocationClicked(location);
    }

    @Override
    public void onConfirmDepartureClicked() {
        // What confirming does depends on the current state.
        mState.onConfirmDepartureClicked();
    }

    /**
     * Returns the interactor's order-form data as it is, with no mapping.
     */
    @Override
    public OrderForm getOrderFormData() {
        return mCreateOrderInteractor.getOrderFormData();
    }

    @Override
    public void disableMoveToLocationAfterUserLocationDetect() {
        // Tells the interactor not to move the camera after the user's location is detected.
        mCreateOrderInteractor.disableMoveToLocationAfterUserLocationDetect();
    }

    private void handleGetConfirmDeparturePlaceSuccess(PlaceInfo placeInfo) {
        // Shows the resolved address in the confirm-departure UI.
        getView().showConfirmDeparture(placeInfo);
    }

    @Override
    public void showConfirmDeparturePlace() {
        // The mapping runs after observeOn, so it happens on the main thread with the
        // chooseaddress mapper.
        addToDispose(mCreateOrderInteractor.getDeparturePlace()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .map(ChooseAddressMapper::mapPlaceInfoDomainToPlaceInfo)
                .subscribe(placeInfo -> getView().showConfirmDeparture(placeInfo), timber.log.Timber::e));
    }

    @Override
    public void startSearchDeparturePlaceByUserLocation(Location userLocation) {
        // The resolved place is stored as the departure on the io thread. The subscriber itself
        // does nothing, since the value is only persisted.
        mSearchDeparturePlaceDisposable = mCreateOrderInteractor.getPlaceByLocation(userLocation)
                .map(CreateOrderMapper::mapPlaceInfoDomainToPlaceInfo)
                .doOnSuccess(mCreateOrderInteractor::updateDeparturePlace)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(placeInfo -> {
                }, timber.log.Timber::e);
    }

    @Override
    public void stopSearchConfirmDepartureAddress() {
        // Cancels an address lookup still in flight when the confirm-departure UI stops listening
        // for map moves.
        if (mSearchConfirmDepartureDisposable != null) {
            mSearchConfirmDepartureDisposable.dispose();
        }
    }

    private void handleGetDeparturePlaceForMoveToLocation(PlaceInfo placeInfo) {
        // Lets the current state decide where to move the camera for the departure place.
        mState.handleGetDeparturePlaceForMoveToLocation(placeInfo);
    }

    @Override
    public void searchDestination() {
        // Loads the current address data for the address picker; the state decides how to open it.
        addToDispose(mCreateOrderInteractor.getChooseAddressFeatureData()
                .map(ChooseAddressMapper::mapChooseAddressDomainToChooseAddress)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::handleGetChooseAddressFeatureDataSuccess,
                        this::handleGetChooseAddressFeatureDataError));
    }

    private void handleGetChooseAddressFeatureDataError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetChooseAddressFeatureDataSuccess(ChooseAddress chooseAddress) {
        // Opening the picker depends on the state, which receives the address data.
        mState.onStartChooseAddressFeature(chooseAddress);
    }

    @Override
    public void onReferralCodeSubmitClicked(String referralCode) {
        // Referral codes entered by the user go through the same path as the empty code sent for
        // instant gifts.
        sendReferralCode(referralCode);
    }

    @Override
    public void onLocationPermissionsGranted() {
        // The "Location" parameter marks this sign-up event as a granted permission, unlike the
        // empty list on denial.
        List<String> params = new ArrayList<>();
        params.add("Location");
        SignUpEvent signUpEvent = new SignUpEvent(params);
        mEventLogger.logEvent(SendEvent.newBuilder().addTag("Mixpanel").fromEvent(signUpEvent).build());
        // Auto-detection on the map is turned on only after the map is ready. The location search
        // starts independently and also waits for the map.
        addToDispose(getMapReadyEvent().firstElement()
                .ignoreElement()
                .subscribeOn(mainThread())
                .subscribe(this::handleLocationPermissionsGrantedSuccess, timber.log.Timber::e));
        searchUserLocation();
    }

    @Override
    public void searchUserLocation() {
        // getMapReadyEvent already passes only true values, so the first location is taken only
        // after the map is ready.
        addToDispose(getMapReadyEvent()
                .flatMap(b -> mLocationInteractor.observeLocation())
                .firstElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .subscribe(this::handleSearchUserLocationSuccess, this::handleSearchUserLocationError));
    }

    /**
     * The state is told about the new points synchronously, before the background chain starts.
     */
    private void handleChangePointsSuccess(List<com.welroto.modules.core.features.orderform.PlaceInfo> placeInfoList) {
        stopUpdateMapConfiguration();
        mState.onPlacesChanged(placeInfoList);

        timber.log.Timber.d("handleChangePointsSuccess");

        // The order of steps matters. The places are stored, the destination time is cleared, a
        // route is requested and stored, and then the configuration is read again so it includes
        // the new route. An empty route result skips storing the route but still emits the
        // configuration.
        mUpdateMapConfigurationDisposable = Observable.just(placeInfoList)
                .map(CreateOrderMapper::mapOrderFormPlaceInfoListToPlaceInfoList)
                .flatMapCompletable(mCreateOrderInteractor::setOrderFormPlaces)
                .andThen(mCreateOrderInteractor.clearDestinationTime())
                .andThen(Observable.just(placeInfoList)
                        .map(CreateOrderMapper::mapOrderFormPlaceInfoListToPlaceInfoList)
                        .flatMapMaybe(mCreateOrderInteractor::getRoute))
                .flatMapCompletable(mCreateOrderInteractor::setRoute)
                .andThen(mCreateOrderInteractor.getMapConfiguration())
                .map(CreateOrderMapper::mapMapConfigurationDomainToMapConfiguration)
                .map(domain -> {
                    domain.setRouteChanged(true);
                    return domain;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(mainThread())
                .subscribe(this::handleChangeMapConfigurationSuccess, timber.log.Timber::e);
    }

    private void handleChangeMapConfigurationSuccess(MapConfiguration mapConfiguration) {
        // Pushes the configuration onto the subject the current state listens to.
        mMapSubject.onNext(mapConfiguration);
    }

    @Override
    public void stopSearchDeparturePlaceByUserLocation() {
        // Safe to call repeatedly; it does nothing when no search is running or it has already
        // ended.
        if (mSearchDeparturePlaceDisposable != null && !mSearchDeparturePlaceDisposable.isDisposed()) {
            mSearchDeparturePlaceDisposable.dispose();
        }
    }

    private void handleChangeFormHeightSuccess(float formHeight) {
        // Stores the new form height, then reads the configuration again, so the map padding can
        // follow the form's height.
        addToDispose(mCreateOrderInteractor.setFormHeight(formHeight)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .andThen(mCreateOrderInteractor.getMapConfiguration())
                .map(CreateOrderMapper::mapMapConfigurationDomainToMapConfiguration)
                .observeOn(mainThread())
                .subscribe(this::handleGetMapConfiguration, timber.log.Timber::e));
    }

    private void handleSearchUserLocationError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleSearchUserLocationSuccess(Location location) {
        // The state decides how a detected location affects the map and the departure place.
        mState.onUserLocationDetected(location);
    }

    private void handleGetFindDriversEventSuccess(Order order) {
        // A future ride needs a destination, so one point or fewer with a trip time is rejected.
        // For example, only a departure with a scheduled time shows an error and nothing is saved.
        if (order.getPoints().size() <= 1 && order.getFutureTripTime() != null) {
            getView().showFutureRideCreateErrorNotification();
        } else if (order.isDeparturePlaceChangeByUser()) {
            // A departure the user picked explicitly needs no confirmation, so the order is
            // created right after it is saved.
            addToDispose(mCreateOrderInteractor.saveOrder(order)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(mainThread())
                    .subscribe(this::createOrder, timber.log.Timber::e));
        } else {
            // Otherwise the order is saved and the user is asked to confirm the departure first.
            addToDispose(mCreateOrderInteractor.saveOrder(order)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(mainThread())
                    .subscribe(() -> setState(new CreateOrderConfirmDepartureState()), timber.log.Timber::e));
        }
    }

    @Override
    public boolean isNeedAnimateMoveToUserLocationAfterLocationDetected() {
        // Passes on the interactor's answer unchanged.
        return mCreateOrderInteractor.isNeedAnimateMoveToUserLocationAfterLocationDetected();
    }

    @Override
    public void onChangeVisibleRegion(VisibleRegion visibleRegion) {
        // Only stored here; the next polling tick uses the new region for its driver query.
        mVisibleRegion = visibleRegion;
        getView().resizeDriversMarkers();
    }

    @Override
    public void onFormHeightChanged(float formHeight) {

    }

    /**
     * Builds the analytics event for a search. Any payment type other than CARD is reported as
     * "cash".
     */
    private void sendCreateOrderEvent(Order order) {
        Date time = order.getFutureTripTime();
        Options options = order.getOptions();

        // A future trip time is formatted with the US locale and a numeric zone offset such as
        // +0300. An immediate ride sends null.
        SearchDriverEvent event = new SearchDriverEvent("all drivers",
                order.getPayment().getPaymentType() == Payment.PaymentType.CARD ? "card" : "cash",
                order.getPromoCode() != null, options.getChildSeat() == Options.ChildSeat.CHILD,
                time != null ? new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ssZ", Locale.US).format(time) : null, options.getComment());
        mEventLogger.logEvent(SendEvent.newBuilder().addTag("Mixpanel").fromEvent(event).build());
    }

    @Override
    public void onMapCreated() {
        // Emitting false makes the subject's latest value not ready, so new subscribers to
        // getMapReadyEvent wait for the next true.
        mMapReadyEventSubject.onNext(false);
    }

    private void handleGetMapConfiguration(MapConfiguration mapConfiguration) {
        // Pushes the configuration onto the same subject as route changes, but without marking it
        // as a route change.
        mMapSubject.onNext(mapConfiguration);
    }

    @Override
    public void moveCameraToLocation(Location location, float zoom, boolean animate) {
        // Camera moves are deferred until the map is ready, and each call fires once.
        addToDispose(getMapReadyEvent().filter(b -> b)
                .subscribeOn(mainThread())
                .observeOn(mainThread())
                .firstElement()
                .subscribe(b -> handleMoveCameraToLocationSuccess(location, zoom, animate), this::handleMoveCameraToLocationError));
    }

    @Override
    public void onFutureRidesClicked() {
        // Opens the future-rides list directly, with no state involved.
        getView().navigateToFutureRidesView();
    }

    @Override
    public void onGiftClicked() {
        // The gift control is disabled while the status is loading. doFinally re-enables it
        // whatever the outcome.
        addToDispose(mCreateOrderInteractor.getGiftStatus()
                .map(CreateOrderMapper::mapGiftStatusDomainToGiftStatus)
                .observeOn(mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> getView().setGiftFeatureEnabled(false))
                .doFinally(() -> getView().setGiftFeatureEnabled(true))
                .subscribe(this::handleGetGiftStatusSuccess, timber.log.Timber::e));
    }

    @Override
    public void onShouldShowLocationPermissionRationale() {
        getView().showLocationPermissionRationaleNotification();
    }

    private Observable<Boolean> getMapReadyEvent() {
        // Hides false values, so subscribers see only ready signals.
        return mMapReadyEventSubject.filter(b -> b);
    }

    private void handleGetGiftStatusSuccess(GiftStatus giftStatus) {
        // An instant gift sends an empty referral code and then falls into the hide branch.
        // AVAILABLE opens the referral screen, and every other status hides the gift.
        if (giftStatus == GiftStatus.INSTANT) {
            sendReferralCode("");
        }

        if (giftStatus == GiftStatus.AVAILABLE) {
            getView().navigateToPromoReferralView();
        } else {
            getView().hideGift();
        }
    }

    /**
     * Maps referral errors to messages; any unmatched code shows the generic referral error.
     * Gift-check failures from checkGift are reported here as well.
     */
    private void handleSendPromoReferralCodeError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        UserError userError = new UserError(throwable);
        timber.log.Timber.e(userError.getErrorMessage());
        CreateOrderView view = getView();

        if (userError.hasErrorCode(ApiError.ApiErrorCode.REFERRAL_CODE_ERROR)) {
            view.showReferralCodeErrorNotification(
                    mResourceManager.getString(R.string.dialog_content_referral_promo_error));
        } else if (userError.hasErrorCode(ApiError.ApiErrorCode.NO_SUCH_ERROR)) {
            view.showReferralCodeErrorNotification(
                    mResourceManager.getString(R.string.dialog_content_referral_promo_no_such));
        } else {
            view.showReferralCodeGenericError();
        }
    }

    private void sendReferralCode(String referralCode) {
        // A loading indicator is shown for the request and hidden in doFinally on success, error
        // or dispose.
        addToDispose(mCreateOrderInteractor.sendPromoReferralCode(referralCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe(disposable -> getView().showSendReferralCodeLoadingProgress())
                .doFinally(() -> getView().hideSendReferralCodeLoadingProgress())
                .subscribe(this::handleSendPromoReferralCodeSuccess, this::handleSendPromoReferralCodeError));
    }

    private void handleSendPromoReferralCodeSuccess(String referralCode) {
        // The gift is hidden and a referral event is logged. A notification appears only when the
        // returned code is non-empty.
        getView().hideGift();
        ReferralCodeEvent shareEvent = new ReferralCodeEvent(true);
        mEventLogger.logEvent(
                SendEvent.newBuilder().addTag("Mixpanel").fromEvent(shareEvent).build());
        if (!TextUtils.isEmpty(referralCode)) {
            getView().showReferralCodeSendSuccessNotification(referralCode);
        }
    }

    /**
     * Driver polling stops when the lifecycle stops, so no requests run while the screen is
     * hidden.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void OnViewHidden() {
        if (mDriversSearchDisposable != null) {
            if (!mDriversSearchDisposable.isDisposed()) {
                mDriversSearchDisposable.dispose();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void OnViewShowed() {
        // Each ready signal starts a five-second interval on a new thread. Ticks are skipped while
        // no visible region is known, and each other tick queries drivers inside the region's
        // far-left and near-right corners.
        mDriversSearchDisposable = getMapReadyEvent()
                .flatMap(b -> Observable.interval(TIME_UPDATE_DRIVERS_IN_SECONDS,
                        TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.newThread()))
                .filter(refreshTimer -> mVisibleRegion != null)
                .flatMap(refreshTimer -> mCreateOrderInteractor.findDriversNearbyUser(
                        mVisibleRegion.farLeft.latitude,
                        mVisibleRegion.farLeft.longitude,
                        mVisibleRegion.nearRight.latitude,
                        mVisibleRegion.nearRight.longitude))
                .map(CreateOrderMapper::mapWrapDomainListToDriverList)
                .observeOn(mainThread())
                .subscribe(this::handleGetDriversSuccess, timber.log.Timber::e);

        // The unread-message count and future-ride info are refreshed each time the screen starts.
        Disposable newMessagesDisposable =
                mCreateOrderInteractor.getNewMessagesCount().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetNewMessagesCountSuccess,
                                this::handleGetNewMessagesCountError);

        Disposable featureRidesDisposable =
                mCreateOrderInteractor.getFeatureRidesInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(mainThread())
                        .subscribe(this::handleGetFutureRidesInfoSuccess,
                                this::handleGetFutureRidesInfoError);
        // Also registered for disposal, so the polling ends when the presenter's other
        // subscriptions end.
        addToDispose(mDriversSearchDisposable, newMessagesDisposable, featureRidesDisposable);
    }

    private void handleGetDriversSuccess(List<Driver> drivers) {
        // Shows the drivers found inside the visible region.
        getView().showDrivers(drivers);
    }

    private void handleGetFutureRidesInfoError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetFutureRidesInfoSuccess(FutureRidesInfo futureRidesInfo) {
        // The state decides how future-ride info affects the screen.
        mState.handleFutureRidesInfo(futureRidesInfo);
    }

    private void handleGetNewMessagesCountError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetNewMessagesCountSuccess(Integer newMessagesCount) {
        CreateOrderView view = getView();
        // The count is shown as it is. A positive count shows the menu's unread label, and zero
        // hides it.
        view.showNewMessagesCount(newMessagesCount);

        if (newMessagesCount > 0) {
            view.showMenuUnreadMessagesLabel();
        } else {
            view.hideMenuUnreadMessagesLabel();
        }
    }

    private void handleMoveCameraToLocationError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleMoveCameraToLocationSuccess(Location location, float zoom, boolean animate) {
        // Runs only after the map is ready; the state decides how to move the camera.
        mState.handleMoveCameraToLocation(location, zoom, animate);
    }
}
