/*
 * Drives the my-drivers list screen by loading the saved drivers through the interactor, pushing
 * them to the view, and keeping the list in step with events from the add-driver, driver-card,
 * end-trip and driver-note features. Work runs on the io or computation schedulers, and results
 * come back on the Android main thread before any view method is called. The list has a default
 * mode and a select mode, and the current mode is held by the interactor. Entering select mode
 * subscribes to driver-selection clicks in a separate disposable container, and returning to
 * default clears that container. Screen-wide subscriptions are registered through addToDispose
 * from the base presenter.
 */
package com.welroto.features.mydrivers.presentation;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.features.mydrivers.domain.dto.MyDriverSelectedDomain;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.features.mydrivers.presentation.dto.MyDriversMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.Driver;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyDriversPresenterImpl extends BasePresenterImpl<MyDriversView> implements MyDriversPresenter {

    /**
     * Count sent to the view when the list returns to default mode.
     */
    private static final int EMPTY_SELECT_DRIVERS_COUNT = 0;
    private final MyDriversInteractor mInteractor;
    private final AddDriverFeatureApi mAddDriverFeatureApi;
    private final DriverCardFeatureApi mDriverCardFeatureApi;
    private final EndTripFeatureApi mEndTripFeatureApi;
    /**
     * Relays onDriverSelected clicks; a PublishSubject keeps no items, so clicks made while no
     * select-mode listener is subscribed are dropped.
     */
    private PublishSubject<MyDriver> mSelectDriverEvent = PublishSubject.create();
    /**
     * Holds select-mode subscriptions apart from addToDispose, so leaving select mode can cancel
     * them without touching the screen's other subscriptions.
     */
    private CompositeDisposable mSelectDriversDisposable = new CompositeDisposable();

    public MyDriversPresenterImpl(MyDriversView view, MyDriversInteractor interactor, AddDriverFeatureApi addDriverFeatureApi,
            DriverCardFeatureApi driverCardFeatureApi, EndTripFeatureApi endTripFeatureApi, AddDriverNoteFeatureApi addDriverNoteFeatureApi) {
        super(view);
        mInteractor = interactor;
        mAddDriverFeatureApi = addDriverFeatureApi;
        mDriverCardFeatureApi = driverCardFeatureApi;
        mEndTripFeatureApi = endTripFeatureApi;

        // A driver added elsewhere is mapped and stored through the interactor on the io thread,
        // then appended to the view on the main thread.
        addToDispose(mAddDriverFeatureApi.getAddDriverToMyDriversEvent().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(MyDriversMapper::mapDriverToMyDriver)
                .doOnNext(mInteractor::addNewDriver)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAddDriverToMyDriversSuccess, this::handleAddDriverToMyDriversError));

        // The handler decides whether a profile change updates, adds or removes a row.
        addToDispose(mDriverCardFeatureApi.getChangeProfileEvent().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDriverProfileChangeInCardSuccess, this::handleDriverProfileChangeInCardError));

        // Failures from the end-trip stream are only logged and shown nowhere.
        addToDispose(mEndTripFeatureApi.getChangeDriverEvent().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDriverProfileChaneInEndTripSuccess, Timber::e));

        addToDispose(addDriverNoteFeatureApi.getDriverNoteChangeEvent().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDriverNoteChangeSuccess, this::handleDriverNoteChangeError));
    }

    private void handleDriverNoteChangeSuccess(DriverNote driverNote) {
        // Notes only matter for drivers already in the list, so the filter drops the rest and
        // nothing is emitted; an empty Maybe from the interactor also produces no update.
        addToDispose(Observable.just(driverNote)
                .filter(note -> mInteractor.isMyDriver(driverNote.getDriverId()))
                .flatMapMaybe(note -> mInteractor.getDriverInfoUpdated(note))
                .map(MyDriversMapper::mapMyDriverEntityToMyDriverDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetDriverInfoUpdatedSuccess, this::handleGetNewDriverError));
    }

    private void handleDriverNoteChangeError(Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Share stays off until a load returns a non-empty list.
        getView().setShareFeatureEnabled(false);
        loadDrivers();
    }

    @Override
    public void onBackClicked() {
        // In select mode, back leaves select mode instead of closing the screen.
        if (mInteractor.getDriversListMode() == MyDriversView.MODE_DEFAULT) {
            getView().close();
        } else {
            resumeDriversListModeToDefault();
        }
    }

    @Override
    public void onDriverClicked(MyDriver driver) {
        getView().showDriverCardView(driver.getId());
    }

    @Override
    public void onSelectAllDriversClicked(boolean selectAll) {
        // Select-all and clear are ignored outside select mode.
        if (mInteractor.getDriversListMode() == MyDriversView.MODE_SELECT) {
            Disposable disposable;
            if (selectAll) {
                disposable = mInteractor.selectAllDrivers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSelectAllDriversSuccess, Timber::e);
            } else {
                disposable = mInteractor.clearSelectDrivers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleClearSelectDriversSuccess, Timber::e);
            }

            // Kept in the select container, so leaving select mode also cancels a pending
            // select-all or clear.
            mSelectDriversDisposable.add(disposable);
        }
    }

    @Override
    public void onShareDriversClicked() {
        setDriversListSelectMode();
    }

    @Override
    public void onDeleteDriverClicked(MyDriver driver) {
        // Progress is shown on subscribe and hidden in doFinally, which runs after completion,
        // error, timeout or disposal; after 20 seconds the timeout sends an error to
        // handleRemoveFromFavoriteError.
        addToDispose(mInteractor.removeDriverFromFavorite(driver.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ignore -> getView().showDeleteDriverLoadingProgress(driver))
                .doFinally(() -> getView().hideDeleteDriverLoadingProgress(driver))
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> handleRemoveFromFavoriteSuccess(driver), this::handleRemoveFromFavoriteError));
    }

    @Override
    public void onDriverSelected(MyDriver driver) {
        // Has no effect unless startListenSelectDrivers has subscribed.
        mSelectDriverEvent.onNext(driver);
    }

    @Override
    public void onDriverSwiped(MyDriver driver) {
        mInteractor.changeDriverSwipeState(driver);
    }

    @Override
    public void onFabActionClicked() {
        if (mInteractor.getDriversListMode() == MyDriversView.MODE_DEFAULT) {
            getView().navigateToAddDriverView();
        } else {
            // With zero drivers selected, the button in select mode does nothing.
            if (mInteractor.getDriversSelectedCount() > 0) {
                addToDispose(mInteractor.shareSelectedDrivers().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(v -> getView().showShareLoadingProgress())
                        .doFinally(() -> getView().hideShareLoadingProgress())
                        .subscribe(this::handleShareDriversSuccess, this::handleShareDriversError));
            }
        }
    }

    @Override
    public void onRetryLoadDriversClicked() {
        loadDrivers();
    }

    private void handleDriverProfileChaneInEndTripSuccess(Driver driver) {
        long driverId = driver.getId();
        // A favorite not yet listed is added, a favorite already listed is left alone, and a
        // non-favorite is removed from the cache and the view.
        if (driver.isFavorite()) {
            if (!mInteractor.isMyDriver(driverId)) {
                addToDispose(Observable.just(driver)
                        .map(MyDriversMapper::mapDriverToMyDriver)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(mInteractor::addNewDriver)
                        .subscribe(this::handleGetNewDriverSuccess, this::handleGetNewDriverError));
            }
        } else {
            // andThen turns the completed removal into the driver itself, so the same success
            // handler as a manual delete can drop the row by id.
            addToDispose(mInteractor.removeDriverFromCache(driverId).andThen(Single.just(driver))
                    .map(MyDriversMapper::mapDriverToMyDriver)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRemoveFromFavoriteSuccess, this::handleRemoveFromFavoriteError));
        }
    }

    private void handleDriverProfileChangeInCardSuccess(DriverProfile profile) {
        long profileId = profile.getId();
        Disposable disposable;
        // A listed favorite has its row refreshed from the interactor, an unlisted favorite is
        // mapped, stored and added, and a non-favorite is removed from the cache and then from the
        // view.
        if (profile.isFavorite()) {
            if (mInteractor.isMyDriver(profileId)) {
                disposable = mInteractor.getDriverInfoUpdated(profile)
                        .map(MyDriversMapper::mapMyDriverEntityToMyDriverDomain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleGetDriverInfoUpdatedSuccess, this::handleGetDriverInfoUpdatedError);
                addToDispose(disposable);
            } else {
                disposable = Observable.just(profile)
                        .map(MyDriversMapper::mapDriverProfileToMyDriver)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(mInteractor::addNewDriver)
                        .subscribe(this::handleGetNewDriverSuccess, this::handleGetNewDriverError);
            }
        } else {
            disposable = mInteractor.removeDriverFromCache(profileId)
                    .andThen(Single.just(profile))
                    .map(MyDriversMapper::mapDriverProfileToMyDriver)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRemoveFromFavoriteSuccess, this::handleRemoveFromFavoriteError);
        }

        addToDispose(disposable);
    }

    private void handleDriverProfileChangeInCardError(Throwable throwable) {
        Timber.e(throwable);
    }

    private Observable<MyDriver> getSelectDriverEventSubscription() {
        return mSelectDriverEvent;
    }

    private void loadDrivers() {
        // Entities are mapped and their selection is restored by selectDrivers off the main
        // thread; retry is disabled while loading and enabled again in doFinally after success,
        // error or the 20-second timeout.
        addToDispose(mInteractor.getMyDrivers().map(MyDriversMapper::mapMyDriverEntityListToMyDriverDomainList).map(this::selectDrivers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    final MyDriversView view = getView();
                    view.showDriversLoadingProgress();
                    view.setDriversLoadingRetryFeatureEnabled(false);
                })
                .doFinally(() -> {
                    final MyDriversView view = getView();
                    view.hideDriversLoadingProgress();
                    view.setDriversLoadingRetryFeatureEnabled(true);
                })
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::handleGetMyDriversSuccess, this::handleGetMyDriversError));
    }

    private void handleGetMyDriversSuccess(List<MyDriver> drivers) {
        final MyDriversView view = getView();
        // An empty list puts the view back in default mode; the interactor's stored mode is not
        // changed here.
        if (drivers.isEmpty()) {
            view.setDriverListMode(MyDriversView.MODE_DEFAULT);
            view.showEmptyListMessage();
            view.setShareFeatureEnabled(false);
            view.hideDrivers();
        } else {
            view.hideEmptyListMessage();
            // When the interactor is still in select mode, for example as the view is attached
            // again, the select panel and listener are restored before the rows are shown.
            if (mInteractor.getDriversListMode() == MyDriversView.MODE_SELECT) {
                setDriversListSelectMode();
            }
            view.showDrivers(drivers);
            view.setShareFeatureEnabled(true);
        }

        // Clears any error left by an earlier failed load.
        view.hideLoadDriversError();
    }

    private void handleGetMyDriversError(Throwable throwable) {
        Timber.e(throwable);
        getView().showLoadDriversError();
    }

    private void handleAddDriverToMyDriversSuccess(MyDriver driver) {
        final MyDriversView view = getView();
        view.addDriver(driver);
        view.setShareFeatureEnabled(true);
        view.hideEmptyListMessage();
    }

    private void handleAddDriverToMyDriversError(Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleRemoveFromFavoriteSuccess(MyDriver driver) {
        final MyDriversView view = getView();
        view.removeDriverById(driver.getId());
        // Emptiness is read from the interactor's data, not from the view.
        if (mInteractor.isMyDriversEmpty()) {
            view.showEmptyListMessage();
            view.hideDrivers();
            view.setShareFeatureEnabled(false);
            // Emptying the list also leaves select mode.
            resumeDriversListModeToDefault();
        }
    }

    private void handleRemoveFromFavoriteError(Throwable throwable) {
        Timber.e(throwable);
        getView().showRemoveDriverFromFavoriteErrorMessage();
    }

    // Restores the selected state of loaded drivers while the list is in select mode
    private List<MyDriver> selectDrivers(List<MyDriver> drivers) {
        // Runs inside loadDrivers off the main thread; each stored selection marks the first
        // loaded driver with the same id, and null entries and unknown ids are skipped. With
        // selected ids 3 and 7 and loaded ids 1, 3 and 5, only driver 3 is marked. In default mode
        // the list is returned unchanged.
        final List<MyDriverSelectedDomain> driversSelected = mInteractor.getDriversSelected();
        if (mInteractor.getDriversListMode() == MyDriversView.MODE_SELECT) {
            for (MyDriverSelectedDomain d : driversSelected) {
                final Optional<MyDriver> driver = Iterables.tryFind(drivers, i -> i != null && i.getId() == d.getId());
                if (driver.isPresent()) {
                    driver.get().setSelected(true);
                }
            }
        }

        return drivers;
    }

    private void resumeDriversListModeToDefault() {
        // The view switches to default only after the interactor has cleared the selection; on
        // error it is logged and the screen stays in select mode.
        Disposable disposable = mInteractor.clearSelectDrivers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDriversListDefaultMode, Timber::e);

        mSelectDriversDisposable.add(disposable);
    }

    /**
     * The action button is enabled only when something is selected, so a count of 0 disables it
     * and a count of 2 enables it.
     */
    private void setDriversListSelectMode() {
        final MyDriversView view = getView();
        mInteractor.setDriversListMode(MyDriversView.MODE_SELECT);
        view.setDriverListMode(MyDriversView.MODE_SELECT);
        view.showDriversSelectPanel();
        int driversSelectedCount = mInteractor.getDriversSelectedCount();
        view.showDriversSelectedCount(driversSelectedCount);
        view.setActionEnabled(driversSelectedCount > 0);
        view.showActionButton();
        startListenSelectDrivers();
    }

    private void setDriversListDefaultMode() {
        // Stopping the listener first means no click can change the count after it is reset, and
        // any pending select-all or clear is cancelled.
        stopListenSelectDrivers();
        final MyDriversView view = getView();
        view.showDriversSelectedCount(EMPTY_SELECT_DRIVERS_COUNT);
        mInteractor.setDriversListMode(MyDriversView.MODE_DEFAULT);
        view.setDriverListMode(MyDriversView.MODE_DEFAULT);
        view.hideDriversSelectPanel();
        view.clearDriverSelectPanelState();
        view.clearSelectDrivers();
        view.setActionEnabled(true);
    }

    private void startListenSelectDrivers() {
        // The interactor toggles the driver's selection before the main-thread handler reads the
        // new count.
        Disposable disposable = getSelectDriverEventSubscription().doOnNext(mInteractor::changeDriverSelect)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drivers -> changeDriverSelectSuccess(), Timber::e);

        mSelectDriversDisposable.add(disposable);
    }

    private void stopListenSelectDrivers() {
        // clear() disposes the current subscriptions but leaves the container usable the next time
        // select mode starts.
        mSelectDriversDisposable.clear();
    }

    private void changeDriverSelectSuccess() {
        int driversSelectedCount = mInteractor.getDriversSelectedCount();
        final MyDriversView view = getView();
        view.showDriversSelectedCount(driversSelectedCount);
        view.setActionEnabled(driversSelectedCount > 0);
        // The all-selected box is ticked only when the counts match, so 4 of 4 ticks it and 3 of 4
        // unticks it.
        view.setDriversSelectPanelAllDriversSelected(driversSelectedCount == mInteractor.getMyDriversCount());
    }

    private void handleSelectAllDriversSuccess() {
        final MyDriversView view = getView();
        view.selectAllDrivers();
        view.showDriversSelectedCount(mInteractor.getDriversSelectedCount());
        // After selecting all, the action button is enabled without checking the count.
        view.setActionEnabled(true);
    }

    private void handleClearSelectDriversSuccess() {
        final MyDriversView view = getView();
        view.clearSelectDrivers();
        view.showDriversSelectedCount(mInteractor.getDriversSelectedCount());
        view.setActionEnabled(false);
    }

    private void handleShareDriversSuccess(String driversUrl) {
        // The count is read before resumeDriversListModeToDefault clears the selection; swapping
        // these calls would pass the cleared count.
        getView().shareDriversUrl(mInteractor.getDriversSelectedCount(), driversUrl);
        resumeDriversListModeToDefault();
    }

    private void handleShareDriversError(Throwable throwable) {
        Timber.e(throwable);
        getView().showSharingError();
    }

    private void handleGetNewDriverSuccess(MyDriver driver) {
        getView().addDriver(driver);
    }

    private void handleGetNewDriverError(Throwable throwable) {
        Timber.e(throwable);
    }

    private void handleGetDriverInfoUpdatedSuccess(MyDriver driver) {
        getView().updateDriver(driver);
    }

    private void handleGetDriverInfoUpdatedError(Throwable throwable) {
        Timber.e(throwable);
        // The error is logged and also shown to the user.
        getView().showUpdateDriverError();
    }
}
