/*
 * Runs the trip screen as a presenter that hands its phase-specific behaviour to a swappable
 * BaseTripState. That state calls back into the start and stop methods here to run polling timers
 * and tracking streams. The constructor takes the first state from the interactor and subscribes
 * at once to state updates and to order, payment and route-point change events; the payment and
 * point events are filtered to the current order id. Interactor results are produced on io threads
 * and pushed to TripView on the main thread. Map-dependent work waits on a map-ready subject fed
 * by onMapCreated and onMapReady, and each timer group has its own disposable so it can be stopped
 * without touching the others.
 */
package com.welroto.features.trip.presentation;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.trip.api.TripInnerFeatureApi;
import com.welroto.features.trip.domain.dto.OrderInfoDomain;
import com.welroto.features.trip.domain.dto.OrderInfoRequestDomain;
import com.welroto.features.trip.presentation.dto.CarInfo;
import com.welroto.features.trip.presentation.dto.Card;
import com.welroto.features.trip.presentation.dto.CoordinatesInfo;
import com.welroto.features.trip.presentation.dto.OnBoardInfo;
import com.welroto.features.trip.presentation.dto.OrderInfo;
import com.welroto.features.trip.presentation.dto.OrderPrice;
import com.welroto.features.trip.presentation.dto.PlaceInfo;
import com.welroto.features.trip.presentation.dto.Trace;
import com.welroto.features.trip.presentation.dto.TransitWaitingInfo;
import com.welroto.features.trip.presentation.dto.TripMapper;
import com.welroto.features.trip.presentation.states.BaseTripState;
import com.welroto.features.trip.presentation.states.OnBoardTripState;
import com.welroto.model.enumeration.CardType;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.changepayment.CardDetail;
import com.welroto.modules.core.features.changepayment.ChangePayment;
import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changepayment.Payment;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.features.changetrippoints.TripPoint;
import com.welroto.modules.core.features.trip.Trip;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.statisu441tic.events.CallAfterSelectedEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.modules.utils.Cards;
import com.welroto.util.date.DateTimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TripPresenterImpl extends BasePresenterImpl<TripView>
    implements TripPresenter {

    /**
     * Compared with OrderInfo.getPay() to choose the cash payment view; any other value takes the
     * card branch.
     */
    private static final String CONST_PAY_CASH = "cash";

    /**
     * Queue name shared by addDefaultEventsToQueue, onCallClicked and sendEvents, so everything
     * queued here is flushed together.
     */
    private static final String STATISTIC_EVENT_QUEUE_KEY = "TripEventQueue";

    /**
     * Window for throttleLast in the polling streams: of several results arriving within 500 ms,
     * only the last reaches the view.
     */
    private static final long THROTTLE_IN_MILLIS = 500;

    /**
     * Polling period for startUpdateState, also reused as the delay before startEndTrip subscribes
     * again after an error.
     */
    private static final long UPDATE_STATE_INTERVAL_PERIOD_IN_SECONDS = 10;

    private static final long TRACKING_INTERVAL_PERIOD_IN_SECONDS = 10;

    /**
     * One-second tick for both the trip-start countdown and the waiting-time counter.
     */
    private static final long TIMER_INTERVAL_PERIOD_IN_SECONDS = 1;

    private final EventLogger mEventLogger;

    private static final long TRIP_START_TIME_MIN_VALUE = 0;

    private static final long TRANSIT_WAITING_TIME_MIN_VALUE = 0;

    /**
     * A waiting time below this is still free and shown as time remaining; at or above it, the
     * time is paid.
     */
    private static final long WAITING_TIME_PAID_STATUS_MIN_VALUE = 0;

    /**
     * A zero initial delay makes each interval emit its first tick at once instead of after one
     * full period.
     */
    private static final long DEFAULT_INITIAL_DELAY_INTERVAL = 0;

    /**
     * Holds whichever of the two coordinate tracking streams was started last;
     * stopCoordinatesTracking disposes only this reference.
     */
    private Disposable mDriverTrackingDisposable;

    /**
     * Reassigned to the retry timer when the end-trip stream fails, so stopEndTrip can also cancel
     * a pending restart.
     */
    private Disposable mEndTripDisposable;

    private Disposable mUpdateStateDisposable;

    /**
     * Separate containers let on-board tracking, the trip-start countdown and the waiting timer be
     * cleared one at a time. clear() disposes their contents but keeps each container usable for
     * the next start.
     */
    private CompositeDisposable mOnBoardCompositeDisposable = new CompositeDisposable();

    private CompositeDisposable mTripStartCompositeDisposable = new CompositeDisposable();

    private CompositeDisposable mWaitingTimeCompositeDisposable = new CompositeDisposable();

    /**
     * Replays its latest value to new subscribers: false after onMapCreated, true after
     * onMapReady. getMapReadyEvent passes only the true values.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> mMapReadySubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Current phase of the trip; replaced only through setState, which runs the exit and enter
     * hooks.
     */
    private BaseTripState mTripState;

    private final TripInteractor mInteractor;

    private final TripInnerFeatureApi mTripInnerFeatureApi;

    private final ChangePaymentFeatureApi mChangePaymentFeatureApi;

    private final ChangeTripPointsFeatureApi mChangeTripPointsFeatureApi;

    public TripPresenterImpl(final TripView v,
                             final TripInteractor tripInteractor,
                             final EventLogger eventLogger,
                             final TripInnerFeatureApi tripInnerFeatureApi,
                             final ChangePaymentFeatureApi changePaymentFeatureApi,
                             final ChangeTripPointsFeatureApi changeTripPointsFeatureApi) {
        super(v);
        mInteractor = tripInteractor;
        // The first state is set before any subscription, so handleCurrentStateSuccess always has
        // a state to compare against. It gets no owner or view until attachView sees the map
        // ready.
        mTripState = mInteractor.getInitialState();
        mEventLogger = eventLogger;
        mTripInnerFeatureApi = tripInnerFeatureApi;
        mChangePaymentFeatureApi = changePaymentFeatureApi;
        mChangeTripPointsFeatureApi = changeTripPointsFeatureApi;

        // These subscriptions start in the constructor, before a view is attached, and are
        // registered through addToDispose.
        subscribeToStateChanges();
        subscribeToOrderChanges();
        subscribeToOrderPayChanges();
        subscribeToOrderPointsChanges();
    }

    //region Subscriptions

    private void subscribeToOrderPointsChanges() {
        // Only events for this presenter's order pass the filter, and each event is reduced to its
        // point list.
        addToDispose(mChangeTripPointsFeatureApi.getChangeTripPointsEvent()
            .filter(changeTripPoints -> mInteractor.getOrderId() == changeTripPoints.getOrderId())
            .map(ChangeTripPoints::getPoints)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleChangeTripPointsEventSuccess,
                this::handleChangeTripPointsEventError));
    }

    private void handleChangeTripPointsEventSuccess(final List<TripPoint> tripPoints) {
        addToDispose(Observable.just(tripPoints)
            // converts the trip points to strings for display
            .map(tripPoints1 -> Lists.newArrayList(Iterables.transform(tripPoints1, new TripPresenterImplClosure(this))))
            .map(pointStrings -> {
                // A single point means there is no destination. A dash is appended so the view
                // still gets two entries; for example, ["Street 1"] becomes ["Street 1", "-"].
                if (pointStrings.size() == 1) {
                    pointStrings.add("-");
                }
                return pointStrings;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pointsStringList -> {
                getView().showOrderPoints(pointsStringList);

                // The new point list can change the panel height, so the state recalculates its
                // anchor before the full order info is reloaded.
                mTripState.invalidateAnchorSize();

                updateOrderInfo();
            }, Timber::e));
    }

    private void handleChangeTripPointsEventError(final Throwable throwable) {
        Timber.e(throwable);
    }

    private void subscribeToOrderPayChanges() {
        // Filtered by order id like the points stream; the anchor is invalidated for each event
        // before the handler changes the view.
        addToDispose(mChangePaymentFeatureApi.getChangePayTypeEvent()
            .filter(changePayment -> mInteractor.getOrderId() == changePayment.getOrderId())
            .map(ChangePayment::getPayment)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext(changePayment -> mTripState.invalidateAnchorSize())
            .subscribe(payments -> handleChangeOrderPayEventSuccess(payments),
                throwable -> handleGetChangeOrderPayEventError(throwable)));
    }

    private void handleChangeOrderPayEventSuccess(final Payment payment) {
        final CardDetail cardDetail = payment.getCardDetail();
        final TripView view = getView();

        // A card payment that arrives without card details updates no payment view, but the order
        // info is still reloaded below.
        if (payment.getPaymentType() == Payment.PaymentType.CASH) {
            view.setPaymentTypeByCash();
        } else if (payment.getPaymentType() == Payment.PaymentType.CARD
            && cardDetail != null) {
            view.setPaymentTypeByCard(
                TripMapper.mapCardDetailCardTypeToCardType(cardDetail.getCardType()).getSmallIconRes(),
                Cards.maskCardNumber(cardDetail.getPan()));
        }

        updateOrderInfo();
        mTripState.invalidateAnchorSize();
    }

    private void handleGetChangeOrderPayEventError(final Throwable throwable) {
        // After onError the event stream has ended, so it is subscribed again to keep receiving
        // payment changes, and then the error is logged.
        subscribeToOrderPayChanges();
        Timber.e(throwable);
    }

    @Override
    public void doneTrip() {
        // Reports that the current order is done to the trip feature through the inner feature
        // API.
        final Trip trip = new Trip(mInteractor.getOrderId());
        mTripInnerFeatureApi.sendTripEventDone(trip);
    }

    @Override
    public long getOrderId() {
        return mInteractor.getOrderId();
    }

    @Override
    public void startEndTrip() {
        // Any running or pending end-trip subscription is disposed first, so at most one exists at
        // a time.
        stopEndTrip();

        mEndTripDisposable = mInteractor.getLastTripInfo()
            .filter(lastTripInfo -> {
                // Passes only infos whose request id differs from the last trip request id held by
                // the interactor, so a trip summary already handled is not opened again.
                final EndTripInfo.Request request = lastTripInfo.getRequest();
                return request != null
                    && request.getId() != mInteractor.getLastTripRequestId();
            })
            .timeout(20, TimeUnit.SECONDS)
            .retry(3)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(this::handleEndTripSuccess,
                throwable -> {
                    // Once the 20-second timeout and three retries are used up, the whole chain
                    // restarts after 10 seconds. The timer replaces mEndTripDisposable so that
                    // stopEndTrip can cancel it.
                    Timber.e(throwable);
                    mEndTripDisposable = Observable.timer(UPDATE_STATE_INTERVAL_PERIOD_IN_SECONDS, TimeUnit.SECONDS)
                        .subscribe(tick -> startEndTrip(), Timber::e);
                    addToDispose(mEndTripDisposable);
                });

        addToDispose(mEndTripDisposable);
    }

    @Override
    public void stopEndTrip() {
        if (mEndTripDisposable != null && !mEndTripDisposable.isDisposed()) {
            mEndTripDisposable.dispose();
        }
    }

    private void handleEndTripSuccess(final EndTripInfo endTripInfo) {
        final EndTripInfo.Request request = endTripInfo.getRequest();

        // The summary view opens for every info that passes the filter, but the trip is reported
        // done only when the request id matches the current order id.
        getView().navigateToTripInfoView(endTripInfo);

        if (request != null && request.getId() == mInteractor.getOrderId()) {
            doneTrip();
        }
    }

    private void handleGetChangeOrderInfoEventError(final Throwable throwable) {
        Timber.e(throwable);
        // Subscribes again after logging, because a stream that has errored emits nothing more.
        subscribeToOrderChanges();
    }

    @Override
    public void updateCurrentState() {
        // One-shot refresh; retry(3) resubscribes to getCurrentState up to three times before the
        // error handler logs the failure.
        addToDispose(mInteractor.getCurrentState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe(baseTripState -> handleCurrentStateSuccess(baseTripState),
                throwable -> handleCurrentStateError(throwable)));
    }

    @Override
    public void startUpdateState() {
        // Polls at once and then every 10 seconds. An error ends the polling after it is logged,
        // and stopUpdateState disposes it.
        mUpdateStateDisposable = Observable.interval(DEFAULT_INITIAL_DELAY_INTERVAL,
            UPDATE_STATE_INTERVAL_PERIOD_IN_SECONDS, TimeUnit.SECONDS)
            .flatMap(tick -> mInteractor.getCurrentState())
            .throttleLast(THROTTLE_IN_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseTripState -> handleCurrentStateSuccess(baseTripState),
                throwable -> handleCurrentStateError(throwable));

    }

    @Override
    public void stopUpdateState() {
        if (mUpdateStateDisposable != null && !mUpdateStateDisposable.isDisposed()) {
            mUpdateStateDisposable.dispose();
        }
    }

    private void subscribeToStateChanges() {
        addToDispose(mInteractor.getUpdatedState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseTripState -> handleCurrentStateSuccess(baseTripState),
                throwable -> handleUpdatedStateError(throwable)));
    }

    private void handleUpdatedStateError(final Throwable throwable) {
        // TODO handle error
        Timber.e(throwable);
    }

    @Override
    public void setState(final BaseTripState state) {
        // The order matters: the old state exits before the new one gets its owner and enters with
        // the current view.
        mTripState.onExit();
        mTripState = state;
        mTripState.setOwner(this);
        mTripState.onEnter(getView());
    }

    @Override
    public void attachView(final TripView view) {
        super.attachView(view);

        // Each time the map becomes ready, the current state is rebound and re-entered with this
        // view. Because the subject replays its value, this runs at once if the map is already
        // ready.
        addToDispose(getMapReadyEvent()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(map -> {
                mTripState.setOwner(this);
                mTripState.onEnter(view);
            }));
    }

    private void handleChangeOrderInfoEventSuccess() {
        // The change event's payload is not used; the current state decides how to react.
        mTripState.handleUpdateOrderInfoEvent();
    }

    @Override
    public void updateOrderInfo() {
        // Takes only the first emission of the order info, maps it to the presentation model and
        // shows it. After three failed retries, the update button is shown instead.
        addToDispose(mInteractor.getOrderInfo()
            .firstElement()
            .map(TripMapper::mapOrderInfoDomainToOrderInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe(orderInfo -> handleOrderInfoSuccess(orderInfo),
                throwable -> handleOrderInfoError(throwable)));
    }

    private void subscribeToOrderChanges() {
        // Its error handler subscribes again, so one failure does not stop listening for order
        // changes.
        addToDispose(mInteractor.getChangeOrderInfoEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(changeOrderInfo -> handleChangeOrderInfoEventSuccess(),
                throwable -> handleGetChangeOrderInfoEventError(throwable)));
    }

    private void handleCurrentStateError(final Throwable throwable) {
        // TODO handle error
        Timber.e(throwable);
    }


    private void handleCurrentStateSuccess(final BaseTripState state) {
        // A state equal to the current one, by BaseTripState.equals, keeps the current instance,
        // so repeated polls do not rerun the exit and enter hooks.
        if (!state.equals(mTripState)) {
            setState(state);
        }
    }

    private void handleOrderInfoSuccess(final OrderInfo orderInfo) {
        final TripView view = getView();

        view.showWholeContent();
        final CarInfo carInfo = orderInfo.getCarInfo();

        view.setDriverName(orderInfo.getDriverName());
        view.setCarInfo(generateCarInfo(carInfo));
        view.setCarIcon(carInfo.getCarIcon());
        view.setDriverAvatar(orderInfo.getDriverAvatar());
        view.setCarNumber(carInfo.getCarNumber());

        final OrderPrice orderPrice = orderInfo.getOrderPrice();

        // In the on-board phase, prices are set by handleTrackingOnBoardSuccess, so this block
        // leaves the price panel alone.
        if (!(mTripState instanceof OnBoardTripState)) {
            // Either the approximate price or the minimum price is shown, and the other one is
            // hidden.
            if (orderPrice.hasApproximatePrice()) {
                view.setApproximatePriceLabel();
                view.setApproximatePrice(orderPrice.getApproximatePriceWithCurrency());
                view.hideMinPrice();
            } else {
                view.setMinPriceLabel();
                view.setMinPrice(orderPrice.getMinPriceWithCurrency());
                view.hideApproximatePrice();
            }
        }

        // Any value other than "cash" takes the card branch, which reads the card's type for the
        // icon and its formatted number.
        if (orderInfo.getPay().equals(CONST_PAY_CASH)) {
            view.setPaymentTypeByCash();
        } else {
            final Card card = orderInfo.getCard();
            view.setPaymentTypeByCard(
                CardType.fromString(card.getType()).getSmallIconRes(), card.getFormattedPan());
        }

        view.showOrderPoints(orderInfo.getPoints());

        final OrderInfo.Options options = orderInfo.getOptions();

        final boolean changePaymentInTripAllow = options.isChangePaymentInTripAllow();
        view.setChangePaymentFeatureEnabled(changePaymentInTripAllow);

        final boolean changePointsInTripAllow = options.isChangePointsInTripAllow();
        view.setChangePointsFeatureEnabled(changePointsInTripAllow);

        final long idRequest = orderInfo.getIdRequest();

        // When changing payment or points during the trip is not allowed, any open change screen
        // for this request id is closed.
        if (!changePaymentInTripAllow) {
            getView().closeChangePaymentFeature(idRequest);
        }

        if (!changePointsInTripAllow) {
            getView().closeChangeTripPointsFeature(idRequest);
        }

        view.showTripInfo();
    }

    private String generateCarInfo(final CarInfo carInfo) {
        // Joins brand, model and year with spaces; for example, "Brand", "Model" and 2017 give
        // "Brand Model 2017".
        return String.format("%s %s %s",
            carInfo.getCarBrand(),
            carInfo.getCarModel(),
            String.valueOf(carInfo.getCarYear()));
    }

    private void handleOrderInfoError(final Throwable throwable) {
        Timber.e(throwable);
        // The button lets the user retry through onUpdateClicked, which disables it and calls
        // updateOrderInfo again.
        getView().showUpdateButton();
    }

    @Override
    public void startCoordinatesTrackingExclusive() {
        // Waits for the map, then polls driver coordinates at once and every 10 seconds, keeping
        // the last result of each 500 ms window. Each true value from the map-ready subject starts
        // another interval through flatMap.
        mDriverTrackingDisposable = getMapReadyEvent()
            .flatMap(event -> Observable
                .interval(DEFAULT_INITIAL_DELAY_INTERVAL,
                    TRACKING_INTERVAL_PERIOD_IN_SECONDS, TimeUnit.SECONDS))
            .flatMap(event -> mInteractor.getCoordinatesInfo())
            .throttleLast(THROTTLE_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map(TripMapper::mapCoordinatesInfoDomainToCoordinatesInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(coordinatesInfo -> handleTrackingExclusiveSuccess(coordinatesInfo),
                throwable -> handleTrackingExclusiveError(throwable));
    }

    private void handleTrackingExclusiveError(final Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleTrackingExclusiveSuccess(final CoordinatesInfo coordinatesInfo) {
        final TripView view = getView();

        // Задаем отрисовку локации водила
        view.setDriverCoordinates(
            coordinatesInfo.getDriverLocation(),
            coordinatesInfo.getBearing());

        // Задаем прогнозируемое время приезда
        view.setArrivalTime(coordinatesInfo.getArrivalTime());
        // Задаем расстояние до А
        view.setArrivalDistance(coordinatesInfo.getArrivalDistance());

        // Задаем отрисовку иглы исходной точки
        final PlaceInfo pointA = coordinatesInfo.getPoints().get(0);
        // The first point is the pickup, so the list needs at least one entry for get(0).
        view.showOriginMarker(
            pointA.getLocation(),
            coordinatesInfo.getArrivalTime(),
            pointA.getName());

        // Устанавливаем видимую зону гугл карты
        if (mTripState.isNeedUpdateMapBounds()) {
            // The bounds are fitted once per request from the state; the flag is cleared right
            // away, so later ticks only move the markers.
            view.updateMapVisibleBounds();
            mTripState.setNeedUpdateMapBounds(false);
        }
    }

    @Override
    public void startTripStartTimer() {
        // Refreshes the trip start time through the interactor first; the success handler then
        // either counts down or starts the trip at once.
        mTripStartCompositeDisposable
            .add(mInteractor.updateTripStartTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> handleUpdateTripStartTimeSuccess(),
                    Timber::e));
    }

    private void handleUpdateTripStartTimeSuccess() {
        final long timeToStartTrip = mInteractor.getTripStartTime().getTimeToStartTrip();

        // With no time left, the state is told at once. Otherwise a per-second countdown starts in
        // the same container, so stopTripStartTimer cancels both.
        if (timeToStartTrip > TRIP_START_TIME_MIN_VALUE) {
            // The remaining time is the extracted start time minus elapsed ticks; for example, 3
            // gives 3, 2, 1, 0, so the state is told on the fourth tick, three seconds later.
            mTripStartCompositeDisposable
                .add(Observable.interval(
                    DEFAULT_INITIAL_DELAY_INTERVAL,
                    TIMER_INTERVAL_PERIOD_IN_SECONDS,
                    TimeUnit.SECONDS)
                    .map(seconds -> (
                        TripMapper.extractTripStartTime(
                            mInteractor.getTripStartTime()) - seconds))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(remainingTime -> handleTripStartTimeTick(remainingTime),
                        Timber::e));
        } else {
            timeToStartTrip();
        }
    }

    private void handleTripStartTimeTick(final Long remainingTime) {
        // Every tick at or below zero calls timeToStartTrip again until the countdown is cleared.
        if (remainingTime <= TRIP_START_TIME_MIN_VALUE) {
            timeToStartTrip();
        }
    }

    private void timeToStartTrip() {
        mTripState.timeToStartTrip();
    }

    @Override
    public void stopTripStartTimer() {
        if (mTripStartCompositeDisposable != null) {
            // clear() rather than dispose() keeps the container reusable for the next
            // startTripStartTimer.
            mTripStartCompositeDisposable.clear();
        }
    }

    @Override
    public void startWaitingTimer() {
        // The waiting time is refreshed first, with up to three retries, and counting starts only
        // when that completes.
        mWaitingTimeCompositeDisposable.add(mInteractor.updateWaitingTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe(() -> startCounting(),
                throwable -> handleUpdateWaitingError(throwable)));
    }

    private void handleUpdateWaitingError(final Throwable throwable) {
        Timber.e(throwable);
    }

    private void startCounting() {
        // Counts up by one per second from the extracted waiting time. A start of -120 means 120
        // free seconds remain, and the count reaches 0, the paid threshold, after 120 ticks.
        mWaitingTimeCompositeDisposable
            .add(Observable.interval(
                DEFAULT_INITIAL_DELAY_INTERVAL,
                TIMER_INTERVAL_PERIOD_IN_SECONDS,
                TimeUnit.SECONDS)
                .map(period ->
                    TripMapper.extractWaitingTime(mInteractor.getWaitingTime()) + period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(waitingTimeSeconds -> handleWaitingTimeTick(waitingTimeSeconds),
                        throwable -> handleWaitingTimeTickError(throwable)));
    }

    private void handleWaitingTimeTickError(final Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleWaitingTimeTick(final Long period) {
        TripView view = getView();

        // Free time is negative, so its absolute value is formatted as the duration still free.
        // From zero upward, the elapsed paid time is shown.
        if (period < WAITING_TIME_PAID_STATUS_MIN_VALUE) {
            view.setWaitingTimerPanelFreeStatus(
                DateTimeUtils.formatMillisDuration(Math.abs(TimeUnit.SECONDS.toMillis(period))));
        } else {
            view.setWaitingTimerPanelPaidStatus(
                DateTimeUtils.formatMillisDuration(TimeUnit.SECONDS.toMillis(period)));
        }
    }

    @Override
    public void stopWaitingTimer() {
        if (mWaitingTimeCompositeDisposable != null) {
            mWaitingTimeCompositeDisposable.clear();
        }
    }

    @Override
    public void startCoordinatesTrackingArrive() {
        // Same polling as startCoordinatesTrackingExclusive and stored in the same field, but
        // results go to the arrival handler, which sets no arrival time or distance.
        mDriverTrackingDisposable = getMapReadyEvent()
            .flatMap(event -> Observable
                .interval(DEFAULT_INITIAL_DELAY_INTERVAL,
                    TRACKING_INTERVAL_PERIOD_IN_SECONDS, TimeUnit.SECONDS))
            .flatMap(event -> mInteractor.getCoordinatesInfo())
            .throttleLast(THROTTLE_IN_MILLIS, TimeUnit.MILLISECONDS)
            .map(TripMapper::mapCoordinatesInfoDomainToCoordinatesInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(coordinatesInfo -> handleTrackingArriveSuccess(coordinatesInfo),
                throwable -> handleTrackingArriveError(throwable));
    }

    private void handleTrackingArriveError(final Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleTrackingArriveSuccess(final CoordinatesInfo coordinatesInfo) {
        final TripView view = getView();

        // Задаем отрисовку локации водила
        view.setDriverCoordinates(
            coordinatesInfo.getDriverLocation(),
            coordinatesInfo.getBearing());

        // Задаем отрисовку иглы исходной точки
        final PlaceInfo pointA = coordinatesInfo.getPoints().get(0);
        // Marks the pickup with the plain point-A marker rather than the origin marker that
        // carries the arrival time.
        view.showPointAMarker(pointA.getLocation(), pointA.getName());

        // Устанавливаем видимую зону гугл карты
        if (mTripState.isNeedUpdateMapBounds()) {
            view.updateMapVisibleBounds();
            mTripState.setNeedUpdateMapBounds(false);
        }
    }

    @Override
    public void startTrackingOnBoard() {
        // Polls on-board info every 10 seconds once the map is ready. Unlike the coordinate
        // trackers it has no throttle, and it lives in a container cleared by stopTrackingOnBoard.
        mOnBoardCompositeDisposable.add(getMapReadyEvent()
            .flatMap(event -> Observable
                .interval(DEFAULT_INITIAL_DELAY_INTERVAL,
                    TRACKING_INTERVAL_PERIOD_IN_SECONDS, TimeUnit.SECONDS))
            .flatMap(event -> (mInteractor
                    .getOnBoardInfo()
                    .map(TripMapper::mapOnBoardInfoDomainToOnBoardInfo)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBoardInfo -> handleTrackingOnBoardSuccess(onBoardInfo),
                throwable -> handleTrackingOnBoardError(throwable)));
    }

    private void handleTrackingOnBoardSuccess(final OnBoardInfo onBoardInfo) {
        final TripView view = getView();

        final CoordinatesInfo coordinatesInfo = onBoardInfo.getCoordinatesInfo();
        final Trace trace = onBoardInfo.getTrace();

        // Задаем отрисовку локации водила
        view.setDriverCoordinates(
            coordinatesInfo.getDriverLocation(),
            coordinatesInfo.getBearing());

        final List<PlaceInfo> points = coordinatesInfo.getPoints();

        // Задаем отрисовку иглы исходной точки
        final PlaceInfo pointA = points.get(0);
        view.showPointAMarker(pointA.getLocation(), pointA.getName());

        // Задаем данные по маршруту
        view.setTraceDistance(trace.getDistance());
        view.setTraceTime(trace.getTime());

        // Задаем данные по плате за остановку в пути
        final TransitWaitingInfo transitWaitingInfo = trace.getTransitWaitingInfo();

        // The transit waiting panel is shown only when some stop time has built up.
        if (transitWaitingInfo.getTime() > TRANSIT_WAITING_TIME_MIN_VALUE) {
            view.showTransitWaitingTracePanel();
            view.setTransitWaitingInfo(transitWaitingInfo.getTime(),
                transitWaitingInfo.getPriceWithCurrency());
        }

        final int numberOfOrderPoints = points.size();
        // More than one point means the order has a destination, and the last point is used; for
        // example, with points A, B and C the destination marker goes on C. With one point, the
        // trip runs on the taximeter and the elapsed trace time is shown.
        final boolean isFixedPrice = numberOfOrderPoints > 1;

        if (isFixedPrice) {
            final PlaceInfo pointB = points.get(numberOfOrderPoints - 1);
            view.setApproximatePrice(trace.getPrice().getApproximatePriceWithCurrency());
            // Показываем панель с расчетной стоимостью
            view.showDestinationMarker(
                pointB.getLocation(), trace.getRemainingTime(), pointB.getName());
            view.setOnBoardTimePanelDestStatus(
                DateTimeUtils.formatTimeAfterSeconds(trace.getRemainingTime()));
        } else {
            // In taximeter mode, the updatable minimum price is filled with the trace's
            // approximate price.
            view.setMinPriceUpdatable(trace.getPrice().getApproximatePriceWithCurrency());
            // Показываем панель с таксометром
            // Убираем иглу с места назначения
            view.hideDestinationMarker();
            view.setOnBoardTimePanelTaximeterStatus(
                DateTimeUtils.formatSecondsDuration(trace.getTime(), false));
        }

        // Устанавливаем видимую зону гугл карты
        if (mTripState.isNeedUpdateMapBounds()) {
            // As in the other trackers, the bounds are fitted once and the flag cleared, so later
            // ticks only redraw data.
            view.updateMapVisibleBounds();
            mTripState.setNeedUpdateMapBounds(false);
        }
    }

    private void handleTrackingOnBoardError(final Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public void stopTrackingOnBoard() {
        if (mOnBoardCompositeDisposable != null) {
            mOnBoardCompositeDisposable.clear();
        }
    }

    @Override
    public void sendEvents() {
        // Flushes every event queued under the trip queue key, including those from
        // addDefaultEventsToQueue and onCallClicked.
        mEventLogger.sendQueuedEvents(STATISTIC_EVENT_QUEUE_KEY);
    }

    @Override
    public void addDefaultEventsToQueue() {
        final List<SendEvent> sendEventList = new ArrayList<>();
        // Queues the event with false; onCallClicked queues the same event type with true when the
        // user places a call.
        sendEventList.add(SendEvent.newBuilder()
            .fromEvent(new CallAfterSelectedEvent(false))
            .addTag("Mixpanel")
            .build());
        mEventLogger.queueEvents(sendEventList, STATISTIC_EVENT_QUEUE_KEY);
    }

    @Override
    public void stopCoordinatesTracking() {
        // Both tracking start methods write this field, so only the most recently started stream
        // is disposed here.
        if (mDriverTrackingDisposable != null) {
            mDriverTrackingDisposable.dispose();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onViewShowed() {
        // ON_START and ON_STOP are passed straight to the current state.
        mTripState.onViewShowed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onViewHidden() {
        mTripState.onViewHidden();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onViewVisible() {
        // On each resume, the state redraws the view once the map is ready; if the map is already
        // ready, the replayed true makes this happen at once.
        addToDispose(getMapReadyEvent()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(map ->
                mTripState.invalidateView(getView())));
    }

    //endregion

    @Override
    public void onChangePaymentClicked() {
        // The order info is read at once on the calling thread when just() is built; only the
        // mapping to a payment runs on the io scheduler.
        addToDispose(Observable
            .just(mInteractor.getOrderInfoDomain())
            .map(OrderInfoDomain::getOrderInfoRequestDomain)
            .map(TripMapper::mapOrderInfoRequestDomainToTripPayment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(payment -> mTripState.onChangePaymentClicked(payment),
                Timber::e));
    }

    @Override
    public void onChangePointsClicked() {
        // Only shows a confirmation; the change itself starts in onChangePointsConfirmClicked.
        getView().showChangePointsNotification();
    }

    @Override
    public void onChangePointsConfirmClicked() {
        // Passes the order's request id to the current state, which handles the points change for
        // its phase.
        addToDispose(Observable.just(mInteractor.getOrderInfoDomain())
            .map(OrderInfoDomain::getOrderInfoRequestDomain)
            .map(OrderInfoRequestDomain::getIdRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(idRequest -> mTripState.onChangePointsClicked(idRequest),
                Timber::e));
    }

    @Override
    public void onMenuClicked() {
        getView().openMenu();
    }

    @Override
    public void onChatMenuClicked() {
        getView().navigateToChatView();
    }

    @Override
    public void onWriteMessageClicked() {
        final OrderInfoDomain orderInfoDomain = mInteractor.getOrderInfoDomain();
        // If no order info has been loaded, the tap does nothing.
        if (orderInfoDomain != null) {
            getView().navigateToChatView(
                orderInfoDomain.getOrderInfoResponseDomain().getIdDriver(),
                orderInfoDomain.getOrderInfoResponseDomain().getDriverAvatar()
            );
        }
    }

    @Override
    public void onDriverAvatarClicked() {
        getView().startDriverCardActivity(mInteractor.getDriverId());
    }

    @Override
    public void onCallClicked() {
        final OrderInfoDomain orderInfoDomain = mInteractor.getOrderInfoDomain();
        if (orderInfoDomain != null) {
            // The call event is queued before navigating and sent later by sendEvents.
            mEventLogger.addEventToQueue(
                SendEvent.newBuilder()
                    .addTag("Mixpanel")
                    .fromEvent(new CallAfterSelectedEvent(true))
                    .build(),
                STATISTIC_EVENT_QUEUE_KEY);
            getView().navigateToCallView(orderInfoDomain.getOrderInfoResponseDomain().getPhone());
        }
    }

    @Override
    public void onCancelClicked() {
        getView().cancelOrder();
    }

    @Override
    public void onUpdateClicked() {
        getView().disableUpdateButton();
        updateOrderInfo();
    }

    @Override
    public void onMapReady() {
        // A true value releases every stream waiting in getMapReadyEvent. onMapCreated pushes
        // false, so subscribers that arrive later wait for the next onMapReady.
        mMapReadySubject.onNext(true);
    }

    @Override
    public void onMapCreated() {
        mMapReadySubject.onNext(false);
    }

    private Observable<Boolean> getMapReadyEvent() {
        // Filters the subject down to true values, so it emits once per onMapReady call and
        // replays the latest value only when it is true.
        return mMapReadySubject.filter(mapReadyEvent -> mapReadyEvent);
    }

}
