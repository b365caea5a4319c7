/*
 * Drives the screen for editing a trip's stop list: it loads points from the interactor when the
 * view attaches, maps domain points to display points and pushes them to the view on the main
 * thread. Each user action (add, edit, delete, reorder, retry, confirm) starts an RxJava chain
 * that is registered with addToDispose, so the base presenter controls its lifetime. The shared
 * isPointProcessing flag makes add, edit and delete return early while another point action is
 * running, and each chain clears the flag in doFinally. Confirming sends the changed points
 * through the feature inner API and then closes the view. A close event carrying the same order id
 * also closes it.
 */
package com.welroto.features.changetrippoints.presentation;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.welroto.features.changetrippoints.api.ChangeTripPointsFeatureInnerApi;
import com.welroto.features.changetrippoints.presentation.dto.ChangeTripPointsMapper;
import com.welroto.features.changetrippoints.presentation.dto.Point;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPoints;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeTripPointsPresenterImpl extends BasePresenterImpl<ChangeTripPointsView> implements ChangeTripPointsPresenter {

    /**
     * Source of the point list and the order id, and of isPointsChanged, which decides whether the
     * confirm button is enabled.
     */
    private final ChangeTripPointsInteractor mChangeTripPointsInteractor;
    private final ChangeTripPointsFeatureInnerApi mChangeTripPointsFeatureInnerApi;

    /**
     * True while an add, edit, delete or point-change chain is running. Each of those chains
     * resets it in doFinally, so completion, error and disposal all release it.
     */
    private boolean isPointProcessing;

    public ChangeTripPointsPresenterImpl(ChangeTripPointsView changeTripPointsView,
                                         ChangeTripPointsInteractor changeTripPointsInteractor,
                                         ChangeTripPointsFeatureInnerApi changeTripPointsFeatureInnerApi) {
        super(changeTripPointsView);
        mChangeTripPointsInteractor = changeTripPointsInteractor;
        mChangeTripPointsFeatureInnerApi = changeTripPointsFeatureInnerApi;

        // Subscribed once for the presenter's whole life rather than on each attach. Only a close
        // event whose order id equals this screen's id closes the view, so an event for id 8 is
        // ignored on the screen for order 7.
        addToDispose(mChangeTripPointsFeatureInnerApi.getCloseEvent()
                .filter(orderId -> orderId.equals(mChangeTripPointsInteractor.getOrderId()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCloseEventSuccess, Timber::e));
    }

    private void handleCloseEventSuccess(Long orderId) {
        getView().close();
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Every attach triggers a fresh load, so a re-attached view shows the interactor's current
        // list.
        loadTripPoints();
    }

    private void loadTripPoints() {
        // Work runs on the io thread and results arrive on the main thread. If no result comes
        // within 20 seconds, a TimeoutException goes to the error handler, which shows the loading
        // error. Retry is disabled while loading and re-enabled in doFinally after success,
        // failure or disposal.
        addToDispose(mChangeTripPointsInteractor
                .getTripPoints()
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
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
        Timber.e(throwable);
        ChangeTripPointsView view = getView();
        view.showPointsLoadingError();
        view.hidePoints();
    }

    private void handleGetTripPointsSuccess(List<Point> points) {
        ChangeTripPointsView view = getView();
        view.hidePointsLoadingError();
        // An empty result hides the list instead of showing an empty one. The loading error is
        // cleared in both branches.
        if (points.isEmpty()) {
            view.hidePoints();
        } else {
            view.showPoints(points);
        }
        // The confirm button follows the interactor's change state, so reloading an unchanged list
        // leaves it disabled.
        view.setChangePointsFeatureEnabled(mChangeTripPointsInteractor.isPointsChanged());
    }

    @Override
    public void onAddStopClicked() {
        // Ignores the tap while another point action holds the flag, which prevents two pickers
        // from opening at once.
        if (this.isPointProcessing) {
            return;
        }
        this.isPointProcessing = true;
        // Fetches the interactor's point for a new stop and hands it to the select-point screen.
        // The add button stays disabled while the fetch runs, and errors are only logged.
        addToDispose(mChangeTripPointsInteractor
                .getPointForCreate()
                .map(ChangeTripPointsMapper::mapChoosePointDomainToPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().setAddStopFeatureEnabled(false))
                .doFinally(() -> {
                    getView().setAddStopFeatureEnabled(true);
                    this.isPointProcessing = false;
                })
                .subscribe(this::handleGetPointSuccess, this::handleGetPointError)
        );
    }

    private void handleGetPointError(Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleGetPointSuccess(com.welroto.modules.core.features.selectpoint.Point point) {
        getView().navigateToSelectPointView(point);
    }

    @Override
    public void onChangePointsClicked() {
        // Saves the edited list. The interactor's result is mapped to trip points and wrapped with
        // this order id, then sent through the feature API, and the view closes only on success.
        // The same 20-second timeout applies, and the confirm button and progress indicator are
        // toggled around the call.
        addToDispose(mChangeTripPointsInteractor
                .changeOrderPoints()
                .map(ChangeTripPointsMapper::mapPointDomainListToTripPointList)
                .map(points -> new ChangeTripPoints(mChangeTripPointsInteractor.getOrderId(), points))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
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
        Timber.e(throwable);
        // Logs the raw error and its UserError message, then shows one general error whatever the
        // cause.
        UserError ue = new UserError(throwable);
        Timber.e(ue.getMessage());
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
        // Receives the point chosen on the select-point screen. After the interactor stores it,
        // the whole list is read again, so the view shows what the interactor now holds rather
        // than a locally patched copy.
        this.isPointProcessing = true;
        addToDispose(mChangeTripPointsInteractor
                .changePoint(point)
                .andThen(mChangeTripPointsInteractor.getTripPoints())
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.isPointProcessing = false)
                .subscribe(this::handleGetUpdatedPointsSuccess, Timber::e)
        );
    }

    private void handleGetUpdatedPointsSuccess(List<Point> points) {
        // Unlike the first load, this calls showPoints even for an empty list, and it refreshes
        // the confirm button from isPointsChanged.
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
        // Deletes by adapter position, then reloads the full list from the interactor. This
        // rebinds every row, so later positions match the stored order.
        addToDispose(mChangeTripPointsInteractor
                .deletePoint(position)
                .andThen(mChangeTripPointsInteractor.getTripPoints())
                .map(ChangeTripPointsMapper::mapPointDomainListToPointList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .doFinally(() -> this.isPointProcessing = false)
                .subscribe(this::handleGetUpdatedPointsSuccess, Timber::e)
        );
    }

    @Override
    public void onPointEditClicked(int position) {
        if (this.isPointProcessing) {
            return;
        }
        this.isPointProcessing = true;
        // Follows the same flow as adding a stop, but for the point at the given position. The add
        // button is also disabled while the fetch runs.
        addToDispose(mChangeTripPointsInteractor
                .getPointForEdit(position)
                .map(ChangeTripPointsMapper::mapChoosePointDomainToPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
        // The adapter has already swapped its rows by the time this runs, so only the interactor's
        // order is updated here and no list reload follows. When the change completes, the confirm
        // button is refreshed from isPointsChanged.
        addToDispose(mChangeTripPointsInteractor
                .changePointPosition(fromPosition, toPosition)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> getView().setChangePointsFeatureEnabled(mChangeTripPointsInteractor.isPointsChanged()),
                        Timber::e)
        );
    }

    @Override
    public void onPointsRetryLoadClicked() {
        // Runs the same load as on attach, including its progress handling and 20-second timeout.
        loadTripPoints();
    }
}
