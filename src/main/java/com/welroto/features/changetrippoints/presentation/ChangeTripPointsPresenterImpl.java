package com.welroto.features.changetrippoints.presentation;

import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.changetrippoints.presentation.dto.ChangeTripPointsMapper;
import com.welroto.features.changetrippoints.presentation.dto.Point;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;

import i.a.a_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeTripPointsPresenterImpl extends BasePresenterImpl<ChangeTripPointsView> implements ChangeTripPointsPresenter {

    private final ChangeTripPointsInteractor mChangeTripPointsInteractor;
    private final ChangeTripPointsFeatureInnerApi mChangeTripPointsFeatureInnerApi;

    private boolean isPointProcessing;

    public ChangeTripPointsPresenterImpl(ChangeTripPointsView changeTripPointsView,
                                         ChangeTripPointsInteractor changeTripPointsInteractor,
                                         ChangeTripPointsFeatureInnerApi changeTripPointsFeatureInnerApi) {
        super(changeTripPointsView);
        mChangeTripPointsInteractor = changeTripPointsInteractor;
        mChangeTripPointsFeatureInnerApi = changeTripPointsFeatureInnerApi;

        addToDispose(mChangeTripPointsFeatureInnerApi.getCloseEvent()
                .filter(orderId -> orderId.equals(mChangeTripPointsInteractor.getOrderId()))
                .subscribeOn(io.reactivex.a.b.a_2.a())
                .subscribe(this::handleCloseEventSuccess, a_2::b));
    }

    private void handleCloseEventSuccess(Long orderId) {
        getView().close();
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        loadTripPoints();
    }

    private void loadTripPoints() {
        addToDispose(mChangeTripPointsInteractor
                .getTripPoints()
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .timeout(20, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
                .doOnSubscribe(disposable -> {
                    ChangeTripPointsView view = getView();
                    view.setRetryLoadPointsFeatureEnabled(false);
                    view.showLoadingProgress();
                })
                .doFinally(() -> {
                    ChangeTripPointsView view = getView();
                    view.hideLoadingProgress();
                    view.setRetryLoadPointsFeatureEnabled(true);
                })
                .subscribe(this::handleGetTripPointsSuccess, this::handleGetTripPointsError)
        );
    }

    private void handleGetTripPointsError(Throwable throwable) {
        a_2.b(throwable);
        ChangeTripPointsView view = getView();
        view.showPointsLoadingError();
        view.hidePoints();
    }

    private void handleGetTripPointsSuccess(List<Point> points) {
        ChangeTripPointsView view = getView();
        view.hidePointsLoadingError();
        if (points.isEmpty()) {
            view.hidePoints();
        } else {
            view.showPoints(points);
        }
        view.setChangePointsFeatureEnabled(mChangeTripPointsInteractor.isPointsChanged());
    }

    @Override
    public void onAddStopClicked() {
        if (this.isPointProcessing) {
            return;
        }
        this.isPointProcessing = true;
        addToDispose(mChangeTripPointsInteractor
                .getPointForCreate()
                .map(ChangeTripPointsMapper::mapChoosePointDomainToPoint)
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .doOnSubscribe(disposable -> getView().setAddStopFeatureEnabled(false))
                .doFinally(() -> {
                    getView().setAddStopFeatureEnabled(true);
                    this.isPointProcessing = false;
                })
                .subscribe(this::handleGetPointSuccess, this::handleGetPointError)
        );
    }

    private void handleGetPointError(Throwable throwable) {
        a_2.b(throwable);
    }

    private void handleGetPointSuccess(com.welroto.modules.core.features.selectpoint.Point point) {
        getView().navigateToSelectPointView(point);
    }

    @Override
    public void onChangePointsClicked() {
        addToDispose(mChangeTripPointsInteractor
                .changeOrderPoints()
                .map(ChangeTripPointsMapper::mapPointDomainListToTripPointList)
                .map(points -> new ChangeTripPoints(mChangeTripPointsInteractor.getOrderId(), points))
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .timeout(20, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
                .doOnSubscribe(disposable -> {
                    ChangeTripPointsView view = getView();
                    view.setChangePointsFeatureEnabled(false);
                    view.showChangePointsProgress();
                })
                .doFinally(() -> {
                    ChangeTripPointsView view = getView();
                    view.setChangePointsFeatureEnabled(true);
                    view.hideChangePointsProgress();
                })
                .subscribe(this::handleGetChangeOrderPointsSuccess, this::handleGetChangeOrderPointsError));
    }

    private void handleGetChangeOrderPointsError(Throwable throwable) {
        a_2.b(throwable);
        UserError ue = new UserError(throwable);
        a_2.d(ue.b());
        getView().showChangePointsGeneralError();
    }

    private void handleGetChangeOrderPointsSuccess(ChangeTripPoints changeTripPoints) {
        mChangeTripPointsFeatureInnerApi.sendChangeTripPointsEvent(changeTripPoints);
        getView().close();
    }

    @Override
    public void onCloseClicked() {
        getView().close();
    }

    @Override
    public void onPointChanged(com.welroto.modules.core.features.selectpoint.Point point) {
        this.isPointProcessing = true;
        addToDispose(mChangeTripPointsInteractor
                .changePoint(point)
                .andThen(mChangeTripPointsInteractor.getTripPoints())
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .doFinally(() -> this.isPointProcessing = false)
                .subscribe(this::handleGetUpdatedPointsSuccess, a_2::b)
        );
    }

    private void handleGetUpdatedPointsSuccess(List<Point> points) {
        ChangeTripPointsView view = getView();
        view.showPoints(points);
        view.setChangePointsFeatureEnabled(mChangeTripPointsInteractor.isPointsChanged());
    }

    @Override
    public void onPointDeleteClicked(int position) {
        if (this.isPointProcessing) {
            return;
        }
        this.isPointProcessing = true;
        addToDispose(mChangeTripPointsInteractor
                .deletePoint(position)
                .andThen(mChangeTripPointsInteractor.getTripPoints())
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())

                .doFinally(() -> this.isPointProcessing = false)
                .subscribe(this::handleGetUpdatedPointsSuccess, a_2::b)
        );
    }

    @Override
    public void onPointEditClicked(int position) {
        if (this.isPointProcessing) {
            return;
        }
        this.isPointProcessing = true;
        addToDispose(mChangeTripPointsInteractor
                .getPointForEdit(position)
                .map(ChangeTripPointsMapper::mapChoosePointDomainToPoint)
                .subscribeOn(io.reactivex.k.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .doOnSubscribe(disposable -> getView().setAddStopFeatureEnabled(false))
                .doFinally(() -> {
                    getView().setAddStopFeatureEnabled(true);
                    this.isPointProcessing = false;
                })
                .subscribe(this::handleGetPointSuccess, this::handleGetPointError)
        );
    }

    @Override
    public void onPointMoved(int fromPosition, int toPosition) {
        addToDispose(mChangeTripPointsInteractor
                .changePointPosition(fromPosition, toPosition)
                .subscribeOn(io.reactivex.a.b.a_2.a())
                .subscribe(
                        () -> getView().setChangePointsFeatureEnabled(mChangeTripPointsInteractor.isPointsChanged()),
                        a_2::b)
        );
    }

    @Override
    public void onPointsRetryLoadClicked() {
        loadTripPoints();
    }
}
