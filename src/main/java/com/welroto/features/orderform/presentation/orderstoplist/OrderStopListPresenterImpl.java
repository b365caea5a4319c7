/*
 * Turns stop-list actions into interactor calls and pushes the results to the view and to the map.
 * Add and edit fetch a point, map it to the select-point form and open the picker. Change and
 * delete write through the interactor, broadcast the full point set via updatePointsOnMap, then
 * reload the stops for the list. Work runs on the io scheduler with results observed on the main
 * thread, every subscription is registered with addToDispose, and errors are only logged through
 * Timber.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.selectpoint.Point;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

import java.util.List;

public class OrderStopListPresenterImpl extends BasePresenterImpl<OrderStopListView>
        implements OrderStopListPresenter {

    private final OrderFormInteractor mOrderFormInteractor;
    private final OrderFormNavigator mOrderFormNavigator;
    private final OrderFormFeatureInnerApi mOrderFormFeatureInnerApi;

    public OrderStopListPresenterImpl(OrderStopListView view,
                                      OrderFormInteractor orderFormInteractor,
                                      OrderFormNavigator orderFormNavigator,
                                      OrderFormFeatureInnerApi orderFormFeatureInnerApi) {
        super(view);
        mOrderFormInteractor = orderFormInteractor;
        mOrderFormNavigator = orderFormNavigator;
        mOrderFormFeatureInnerApi = orderFormFeatureInnerApi;
    }

    @Override
    public void onAddStopClicked() {
        // This shares the success path with editing: the point for a new stop opens the picker,
        // and the point the user chooses comes back through onPointChanged.
        addToDispose(mOrderFormInteractor.getStopForCreate()
                .map(OrderFormMapper::mapPointDomainToSelectPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetPointSuccess, this::handleGetPointError));
    }

    @Override
    public void onBackClicked() {
        mOrderFormNavigator.navigateToOrderDetailView();
    }

    @Override
    public void onPointChanged(Point point) {
        // The order matters: write the change, notify the map, then read the stops. andThen
        // subscribes each step only after the previous one completes, so the reloaded list already
        // includes the change.
        addToDispose(mOrderFormInteractor.changeStop(point)
                .andThen(updatePointsOnMap())
                .andThen(mOrderFormInteractor.getStops())
                .map(OrderFormMapper::mapPlaceInfoDomainListToPlaceInfoList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetStopsSuccess, this::handleGetPointsError));
    }

    @Override
    public void onPointDeleteClicked(int position) {
        addToDispose(mOrderFormInteractor.deleteStop(position)
                .toCompletable()
                .andThen(updatePointsOnMap())
                .andThen(mOrderFormInteractor.getStops())
                .map(OrderFormMapper::mapPlaceInfoDomainListToPlaceInfoList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDeletePointSuccess, this::handleDeletePointsError));
    }

    @Override
    public void onPointEditClicked(int position) {
        addToDispose(mOrderFormInteractor.getStopForEdit(position)
                .map(OrderFormMapper::mapPointDomainToSelectPoint)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetPointSuccess, this::handleGetPointError));
    }

    @Override
    public void onPointMoved(int fromPosition, int toPosition) {
        // No reload follows a move because the adapter has already reordered its own rows; only
        // the map is told, and the chain is subscribed on the main thread.
        addToDispose(mOrderFormInteractor.changeStopPosition(fromPosition, toPosition)
                .andThen(updatePointsOnMap())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, this::handleGetPointsError));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // This is the initial load of the stop list when the view attaches; it shares the success
        // and error handlers with onPointChanged.
        addToDispose(mOrderFormInteractor.getStops()
                .map(OrderFormMapper::mapPlaceInfoDomainListToPlaceInfoList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetStopsSuccess, this::handleGetPointsError));
    }

    private void handleDeletePointSuccess(List<PlaceInfo> placeInfoList) {
        // Leave the stop list once the last stop has been removed
        if (placeInfoList.isEmpty()) {
            mOrderFormNavigator.navigateToOrderDetailView();
        } else {
            // A non-empty result refreshes the rows, so deleted items disappear and the positions
            // the adapter reports line up with the stops again.
            getView().showPoints(placeInfoList);
        }
    }

    private void handleDeletePointsError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetPointError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetPointSuccess(Point point) {
        getView().navigateToSelectPointView(point);
    }

    private void handleGetPointsError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void handleGetStopsSuccess(List<PlaceInfo> placeInfoList) {
        getView().showPoints(placeInfoList);
    }

    /**
     * This maps all points and hands them to sendPointsChangedEvent on the main thread, then drops
     * the value. toFlowable().ignoreElements() turns the Single into a Completable that completes
     * once the event is sent, or fails with the source error, so callers can chain it with
     * andThen.
     */
    private Completable updatePointsOnMap() {
        return mOrderFormInteractor.getPoints()
                .map(OrderFormMapper::mapPlaceInfoDomainListToPlaceInfoList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(mOrderFormFeatureInnerApi::sendPointsChangedEvent)
                .toFlowable()
                .ignoreElements();
    }
}
