/*
 * Keeps the totals of the user's future rides and of those that drivers accepted. Each loaded or
 * locally changed total goes through publish. publish stores it in a BehaviorSubject replayed to
 * new observers and fires the change-count subject only when the total differs. mChanged marks the
 * stored value stale. It is set by refresh, by the socket command filtered in the constructor and
 * after local count updates, and cleared by publish. getFeatureRidesInfo loads when the value is
 * stale or empty and otherwise returns the stored value. The constructor also stores this object
 * for getInstance.
 */
package com.welroto.modules.featureridesobserver;

import com.welroto.api.OrderApi;
import com.welroto.api.dto.FutureOrderResponseEntity;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.wsp.WspClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class FutureRidesObserverImpl implements FutureRidesObserver {

    private static final String CMD_CHECK_EXPECTED = "checkExpectedResponsesList";
    private static final String STATUS_CONFIRMED = "driver_accepted";

    private static FutureRidesObserverImpl sInstance;

    private final PreferenceManager mPreferenceManager;
    private final OrderApi mOrderApi;
    private final BehaviorSubject<FutureRidesInfo> mFutureRidesInfoSubject = BehaviorSubject.create();
    private final PublishSubject<FutureRidesInfo> mChangeCountEventSubject = PublishSubject.create();
    /**
     * Starts stale, so the first getFeatureRidesInfo loads from the server.
     */
    private volatile boolean mChanged = true;

    public FutureRidesObserverImpl(WspClient wspClient, PreferenceManager preferenceManager, OrderApi orderApi) {
        mPreferenceManager = preferenceManager;
        mOrderApi = orderApi;
        sInstance = this;
        wspClient.getCommandSubscription()
                .filter(command -> CMD_CHECK_EXPECTED.equals(command.getCommand()))
                .subscribe(command -> setChanged(true), Throwable::printStackTrace);
    }

    /**
     * The observer the DI graph made, for the code outside it; null before.
     */
    public static FutureRidesObserverImpl getInstance() {
        return sInstance;
    }

    @Override
    public Observable<FutureRidesInfo> observeFutureRides() {
        return mFutureRidesInfoSubject.hide();
    }

    @Override
    public Observable<FutureRidesInfo> loadFutureRides() {
        // Cold until subscribed; publish runs in doOnNext, so any caller's subscription updates
        // the shared state.
        return mOrderApi.getFutureOrders(mPreferenceManager.getUserToken())
                .map(FutureRidesObserverImpl::mapFutureRidesInfo)
                .doOnNext(this::publish);
    }

    @Override
    public Observable<FutureRidesInfo> getFeatureRidesInfo() {
        FutureRidesInfo info = mFutureRidesInfoSubject.getValue();
        if (mChanged || info == null) {
            return loadFutureRides().subscribeOn(Schedulers.io());
        }
        return Observable.just(info);
    }

    @Override
    public Observable<FutureRidesInfo> getChangeFutureRidesCountEvent() {
        return mChangeCountEventSubject.hide();
    }

    @Override
    public void onFutureRideCreated() {
        refresh();
    }

    public void onRideStarted() {
        refresh();
    }

    public void onRidesCountChanged(int count) {
        FutureRidesInfo info = mFutureRidesInfoSubject.getValue();
        // Confirmed rides never exceed the new total: 3 confirmed and a count of 2 give 2
        // confirmed; with no earlier value the confirmed count is 0.
        int confirmed = info == null ? 0 : Math.min(info.getFuturesRidesConfirmCount(), count);
        publish(new FutureRidesInfo(count, confirmed));
        // Set after publish has cleared it, so the local figure shows at once but the next
        // getFeatureRidesInfo reloads from the server.
        mChanged = true;
    }

    public void onRidesConfirmCountChanged(int confirmed) {
        FutureRidesInfo info = mFutureRidesInfoSubject.getValue();
        // With no earlier value, the total is taken to be the confirmed count.
        publish(new FutureRidesInfo(info == null ? confirmed : info.getFuturesRidesCount(), confirmed));
        mChanged = true;
    }

    public void setChanged(boolean changed) {
        mChanged = changed;
        if (changed) {
            refresh();
        }
    }

    private void refresh() {
        mChanged = true;
        // The result is dropped here; it reaches observers through publish.
        loadFutureRides().subscribeOn(Schedulers.io())
                .subscribe(info -> { }, Throwable::printStackTrace);
    }

    private void publish(FutureRidesInfo info) {
        mChanged = false;
        FutureRidesInfo old = mFutureRidesInfoSubject.getValue();
        mFutureRidesInfoSubject.onNext(info);
        // The first value always fires; 2 rides going from 0 to 1 confirmed fire nothing.
        if (old == null || old.getFuturesRidesCount() != info.getFuturesRidesCount()) {
            mChangeCountEventSubject.onNext(info);
        }
    }

    private static FutureRidesInfo mapFutureRidesInfo(FutureOrderResponseEntity response) {
        int count = 0;
        int confirmed = 0;
        // A null list counts as zero rides.
        if (response.getRequests() != null) {
            for (FutureOrderResponseEntity.RequestEntity request : response.getRequests()) {
                count++;
                if (STATUS_CONFIRMED.equals(request.getStatus())) {
                    confirmed++;
                }
            }
        }
        return new FutureRidesInfo(count, confirmed);
    }
}
