/*
 * Drives the order detail panel by reading order data through the order form interactor on the io
 * scheduler, mapping it to presentation types and pushing it to the view on the main thread. Every
 * subscription goes through addToDispose, so the base presenter controls how long it lives. Point,
 * promo code and future time changes are written through the interactor first, and the order is
 * then read again so the view shows stored state. The future trip time picker opens on a user
 * click or after attach, and the date picked comes back through the picker event stream subscribed
 * in the constructor.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import com.google.common.base.Optional;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.domain.dto.FutureTimeOffsetDomain;
import com.welroto.features.orderform.domain.dto.OrderDomain;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderDetail;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.datetimepicker.DateTimePicker;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.modules.core.features.selectpoint.Point;

import timber.log.Timber;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds one piece of mutable state, the advice flag; everything else is read fresh from the
 * interactors on each event.
 */
public class OrderDetailPresenterImpl extends BasePresenterImpl<OrderDetailView>
        implements OrderDetailPresenter {

    /**
     * Offset given to the picker when a minimum bound is known, so the bound alone limits the
     * earliest choice.
     */
    private static final long FUTURE_TIME_EMPTY_OFFSET = 0;
    /**
     * Thirty minutes in milliseconds (1,800,000). It is used when no minimum bound is known and
     * also by the fallback picker after an error.
     */
    private static final long FUTURE_TIME_OFFSET = TimeUnit.MINUTES.toMillis(30);
    private final OrderFormInteractor mOrderFormInteractor;
    private final OrderFormFeatureInnerApi mFeatureInnerApi;
    private final OrderFormNavigator mOrderFormNavigator;
    private final OrderDetailInteractor mOrderDetailInteractor;
    /**
     * True only while this presenter has shown the find drivers advice. It lets detachView hide
     * the advice only when needed.
     */
    private boolean mIsShowFindDriversAdvice;

    public OrderDetailPresenterImpl(OrderDetailView view,
                                    OrderFormInteractor orderFormInteractor,
                                    OrderFormFeatureInnerApi featureInnerApi,
                                    OrderFormNavigator orderFormNavigator,
                                    DateTimePickerFeatureApi dateTimeApi,
                                    OrderDetailInteractor orderDetailInteractor) {
        super(view);
        mOrderFormInteractor = orderFormInteractor;
        mFeatureInnerApi = featureInnerApi;
        mOrderFormNavigator = orderFormNavigator;
        mOrderDetailInteractor = orderDetailInteractor;

        // This stream lives for the presenter's lifetime, not for one attach. Each emitted
        // Optional date, which may be absent, is stored and then shown through
        // handleGetChangeFeatureTripTimeSuccess.
        addToDispose(dateTimeApi.getSetupDateEvent()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGetChangeFeatureTripTimeSuccess, Timber::e));
    }

    @Override
    public void detachView() {
        // Cleanup runs before super.detachView so these calls still reach the attached view. The
        // advice flag is reset so the next attach starts from a hidden state.
        OrderDetailView view = getView();

        view.hideFutureTimeLoadingProgress();

        if (mIsShowFindDriversAdvice) {
            view.hideFindDriversAdvice();
            mIsShowFindDriversAdvice = false;
        }

        super.detachView();
    }

    @Override
    public void onAddStopClicked() {
        // Fetches the point the interactor prepares for a new stop, maps it and opens the point
        // selector with it.
        addToDispose(mOrderFormInteractor
                .getPointForCreate()
                .map(OrderFormMapper::mapPointDomainToSelectPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(point -> getView().navigateToSelectPointView(point), Timber::e));
    }

    @Override
    public void onPointChanged(Point point) {
        // The change is saved first, and the order is read again only after that Completable
        // finishes. As a result, the view and the points changed event get the updated list, not
        // the old one.
        addToDispose(mOrderFormInteractor
                .changePoint(point)
                .andThen(mOrderFormInteractor.getOrder())
                .map(OrderDomain::getPoints)
                .map(OrderFormMapper::mapPlaceInfoDomainListToPlaceInfoList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleAddressesChangedSuccess, Timber::e));
    }

    private void handleGetChangeDepartureSuccess(PlaceInfo departure) {
        getView().showDeparturePlace(departure);
    }

    @Override
    public void onEditDepartureClicked() {
        // Same flow as onAddStopClicked, but seeded with the current departure point.
        addToDispose(mOrderFormInteractor.getDeparturePointForEdit()
                .map(OrderFormMapper::mapPointDomainToSelectPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(departure -> getView().navigateToSelectPointView(departure), Timber::e));
    }

    @Override
    public void onClearFutureTripTimeClicked() {
        // The view is cleared only once the interactor completes. Failures are only logged, and
        // the displayed time stays as it was.
        addToDispose(mOrderFormInteractor.clearFutureRideTime()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleClearFutureTripTimeSuccess, this::handleClearFutureTripTimeError));
    }

    @Override
    public void onClearPromoCodeClicked() {
        addToDispose(mOrderFormInteractor.clearPromoCodeCompletable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleClearPromoCodeSuccess, this::handleClearPromoCodeError));
    }

    private void handleClearFutureTripTimeError(Throwable e) {
        Timber.e(e);
    }

    private void handleClearFutureTripTimeSuccess() {
        getView().clearFutureTripTime();
    }

    @Override
    public void onEditDestinationClicked() {
        // Besides success and error, a third callback runs when the source completes. It opens the
        // stop list through the navigator instead of the view's point selector.
        addToDispose(mOrderFormInteractor.getDestinationPointForEdit()
                .map(OrderFormMapper::mapPointDomainToSelectPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(getView()::navigateToSelectPointView, Timber::e,
                        mOrderFormNavigator::navigateToOrderStopListView));
    }

    private void handleClearPromoCodeError(Throwable e) {
        Timber.e(e);
    }

    private void handleClearPromoCodeSuccess() {
        getView().clearPromoCode();
    }


    private void getFutureTripTime() {
        // Zips the mapped order detail with the time bounds for the first point's location. An
        // empty points list fails the chain, and so does a bounds source that emits nothing or
        // more than one item (singleElement then toSingle). Either failure hands over to
        // handleGetFutureTripTimeError. Progress is shown on subscribe and hidden in doFinally,
        // whatever the outcome.
        addToDispose(mOrderFormInteractor.getOrderDetail()
                .map(OrderFormMapper::mapOrderDetailDomainToOrderDetail)
                .zipWith(mOrderFormInteractor.getPoints()
                                .map(placeInfoDomain -> placeInfoDomain.get(0))
                                .map(PlaceInfoDomain::getLocation)
                                .flatMap(latLng -> mOrderDetailInteractor.getFutureTimeBounds(latLng)
                                .singleElement().toSingle()
                                .doOnError(throwable -> new FutureTimeOffsetDomain.BoundsDomain(null, null))),
                        (orderDetail, boundsDomain) -> {
                            long offset;

                            // With a minimum bound the offset is 0, otherwise it is 30 minutes.
                            // For example, a minimum of 14:00 gives a picker limited by 14:00 with
                            // no extra offset, while a null minimum gives a 1,800,000 ms offset.
                            if (boundsDomain.getMin() != null) {
                                offset = FUTURE_TIME_EMPTY_OFFSET;
                            } else {
                                offset = FUTURE_TIME_OFFSET;
                            }

                            // When the restriction is inactive, the bound and offset are both
                            // dropped (null, 0), whatever the bounds say.
                            return mOrderFormInteractor.isFutureRideTimeCreateRestrictionActive()
                                    ? new DateTimePicker(orderDetail.getFutureTripTime(), boundsDomain.getMin(), offset)
                                    : new DateTimePicker(orderDetail.getFutureTripTime(), null, 0);
                        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showFutureTimeLoadingProgress())
                .doFinally(() -> getView().hideFutureTimeLoadingProgress())
                .subscribe(dateTimePicker -> getView().navigateToDateTimePickerView(dateTimePicker),
                        this::handleGetFutureTripTimeError));
    }

    @Override
    public void onFindDriversAdviceCloseClicked() {
        mOrderDetailInteractor.denyShowDriversAdvice();
    }

    @Override
    public void onFindDriversClicked() {
        // Reads the full order and forwards it as a find drivers event through the feature API;
        // this presenter does not navigate on its own.
        addToDispose(mOrderFormInteractor.getOrder()
                .map(OrderFormMapper::mapOrderDomainToOrder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGetOrderSuccess, Timber::e));
    }

    @Override
    public void onSetupFutureTripTimeClicked() {
        getFutureTripTime();
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Two loads start on each attach: the order detail, and whether the find drivers advice
        // should appear. If the detail asks for future ride configuration, doOnSuccess clears that
        // flag in the interactor before the view handler runs. The mapped detail still carries
        // true, so handleGetOrderDetailSuccess opens the picker on this attach.
        addToDispose(mOrderFormInteractor.getOrderDetail()
                .map(OrderFormMapper::mapOrderDetailDomainToOrderDetail)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(orderDetail -> {
                    if (orderDetail.isFutureRideConfiguration()) {
                        mOrderFormInteractor.disableFutureRideConfiguration();
                    }
                })
                .subscribe(this::handleGetOrderDetailSuccess, this::handleGetOrderDetailError),
            mOrderDetailInteractor.isNeedShowFindDriversAdvice()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleNeedShowFindDriversAdviceSuccess, Timber::e));
    }

    private void handleAddressesChangedSuccess(List<PlaceInfo> points) {
        // The event is sent before the view update and carries the full list, departure included.
        mFeatureInnerApi.sendPointsChangedEvent(points);

        OrderDetailView view = getView();

        // Index 0 is taken as the departure, so an empty list throws here. With three points,
        // subList(1, 3) gives the two stops. The add stop feature is enabled only while a
        // destination exists.
        PlaceInfo departure = points.get(0);
        view.showDeparturePlace(departure);

        int size = points.size();
        if (size > 1) {
            List<PlaceInfo> stops = points.subList(1, size);
            view.showStops(stops);
            view.addStopFeatureEnabled(true);
        } else {
            view.clearDestinationPlace();
            view.addStopFeatureEnabled(false);
        }
    }

    private void handleGetOrderSuccess(Order order) {
        mFeatureInnerApi.sendEventFindDrivers(order);
    }

    @Override
    public void onOptionsClicked() {
        mOrderFormNavigator.navigateToOrderOptionsView();
    }

    @Override
    public void onPaymentTypeClicked() {
        mOrderFormNavigator.navigateToOrderPayment();
    }

    @Override
    public void onPromoCodeChangeClicked() {
        mOrderFormNavigator.navigateToOrderPromoCodeView();
    }

    @Override
    public void onFormHeightChanged(float height) {
        mFeatureInnerApi.sendOrderFormHeightChanged(height);
    }

    private void handleGetFutureTripTimeError(Throwable throwable) {
        Timber.e(throwable);

        // After logging, opens the picker anyway using only the order detail, with no minimum
        // bound and the 30 minute offset, under the same progress indicator.
        addToDispose(mOrderFormInteractor.getOrderDetail()
                .map(OrderFormMapper::mapOrderDetailDomainToOrderDetail)
                .map(orderDetail -> new DateTimePicker(orderDetail.getFutureTripTime(),
                        null,
                        FUTURE_TIME_OFFSET))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showFutureTimeLoadingProgress())
                .doFinally(() -> getView().hideFutureTimeLoadingProgress())
                .subscribe(dateTimePicker -> getView().navigateToDateTimePickerView(dateTimePicker),
                        Timber::e));
    }

    private void handleNeedShowFindDriversAdviceSuccess(Boolean needShow) {
        // Only true shows the advice; false leaves the view and the flag untouched.
        if (needShow) {
            getView().showFindDriversAdvice();
            mIsShowFindDriversAdvice = true;
        }
    }

    private void handleGetFutureTripTimeSuccess(OrderDetail orderDetail) {
        Date futureTripTime = orderDetail.getFutureTripTime();

        OrderDetailView view = getView();

        // A null time clears the display; otherwise the stored time is shown.
        if (futureTripTime == null) {
            view.clearFutureTripTime();
        } else {
            view.showFutureTripTime(orderDetail.getFutureTripTime());
        }
    }

    private void handleGetChangeFeatureTripTimeSuccess(Optional<Date> time) {
        // The new time is stored before the order detail is read again, so the view shows what the
        // interactor kept rather than the raw picker value. An absent Optional goes to
        // setFutureTripTime unchanged.
        addToDispose(mOrderFormInteractor.setFutureTripTime(time)
                .andThen(mOrderFormInteractor.getOrderDetail())
                .map(OrderFormMapper::mapOrderDetailDomainToOrderDetail)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGetFutureTripTimeSuccess, Timber::e));
    }

    private void handleGetOrderDetailError(Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleGetOrderDetailSuccess(OrderDetail orderDetail) {
        // Fills every section of the panel from one detail snapshot. Point handling matches
        // handleAddressesChangedSuccess except that no points changed event is sent; size >= 2 is
        // the same test as size > 1.
        OrderDetailView view = getView();

        List<PlaceInfo> places = orderDetail.getPoints();

        PlaceInfo departure = places.get(0);
        view.showDeparturePlace(departure);

        int size = places.size();
        if (size > 1) {
            List<PlaceInfo> stops = places.subList(1, size);
            view.showStops(stops);
        } else {
            view.clearDestinationPlace();
        }
        view.addStopFeatureEnabled(size >= 2);

        if (orderDetail.getFutureTripTime() == null) {
            view.clearFutureTripTime();
        } else {
            view.showFutureTripTime(orderDetail.getFutureTripTime());
        }

        PromoCode promoCode = orderDetail.getPromoCode();
        if (promoCode == null) {
            view.clearPromoCode();
        } else {
            view.showPromoCode(promoCode);
        }

        Payment paymentInfo = orderDetail.getPayment();
        view.showPayment(paymentInfo);

        OrderOptions orderOptions = orderDetail.getOptions();
        // An options counter of zero calls clearOptions instead of showOptions.
        if (orderOptions.getOptionsCounter() == 0) {
            view.clearOptions();
        } else {
            view.showOptions(orderOptions);
        }

        // The picker is opened last, after every section is filled. By this time onViewAttached
        // has already cleared the flag in the interactor.
        if (orderDetail.isFutureRideConfiguration()) {
            getFutureTripTime();
        }
    }
}
