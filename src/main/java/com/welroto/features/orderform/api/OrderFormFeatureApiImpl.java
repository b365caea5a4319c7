/*
 * Connects the order form fragment to the rest of the app through RxJava subjects and fragment
 * transactions. Every subject is static, so all instances share one set of streams: each send
 * method pushes into a subject that a matching getter exposes. show, release, back and
 * isBackSupport find the fragment by its class-name tag. release is a handshake: it emits a
 * release request, waits for sendReleaseCompletedEvent, and only then removes the fragment.
 */
package com.welroto.features.orderform.api;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderFormFeatureApiImpl implements OrderFormFeatureInnerApi, OrderFormFeatureApi {

    /**
     * PublishSubjects deliver only to observers subscribed at the moment of onNext; later
     * subscribers miss earlier events.
     */
    private static final PublishSubject<Order> mOrderCompletedSubject = PublishSubject.create();
    private static final PublishSubject<List<PlaceInfo>> mPointsChangedSubject = PublishSubject.create();
    private static final PublishSubject<Boolean> mReleaseSubject = PublishSubject.create();
    private static final PublishSubject<Boolean> mReleaseCompletedSubject = PublishSubject.create();

    private static final PublishSubject<Float> mFormHeightSubject = PublishSubject.create();
    /**
     * Unlike the others, this BehaviorSubject replays the latest frame height to each new
     * subscriber.
     */
    private static final BehaviorSubject<Float> mFormFrameHeightSubject = BehaviorSubject.create();
    private static final PublishSubject<BaseConfiguration> mConfigurationSubject = PublishSubject.create();
    private static final PublishSubject<Boolean> mChangeDeparturePlaceSubject = PublishSubject.create();

    private static final int THROTTLE_INTERVAL_FORM_HEIGHT_CHANGE_IN_MILLIS = 500;

    private Fragment getInstance(OrderForm orderForm) {
        return OrderFormFragment.newInstance(orderForm);
    }

    /**
     * The class name serves as the tag, so show, release, back and isBackSupport all look up the
     * same fragment.
     */
    private String getTag() {
        return OrderFormFragment.class.getName();
    }

    @Override
    public Observable<Order> getFindDriversEvent() {
        return mOrderCompletedSubject;
    }

    @Override
    public Observable<List<PlaceInfo>> getPointsChangedEvent() {
        return mPointsChangedSubject;
    }

    @Override
    public void sendEventFindDrivers(Order order) {
        mOrderCompletedSubject.onNext(order);
    }

    @Override
    public void sendPointsChangedEvent(List<PlaceInfo> placeInfoList) {
        mPointsChangedSubject.onNext(placeInfoList);
    }

    @Override
    public void sendOrderFormHeightChanged(float height) {
        mFormHeightSubject.onNext(height);
    }

    @Override
    public Observable<Float> getFormFrameHeightChangedEvent() {
        return mFormFrameHeightSubject;
    }

    @Override
    public Observable<Boolean> getReleaseEvent() {
        return mReleaseSubject;
    }

    @Override
    public void sendReleaseCompletedEvent() {
        mReleaseCompletedSubject.onNext(true);
    }

    @Override
    public Observable<Boolean> getChangeDeparturePlaceEvent() {
        return mChangeDeparturePlaceSubject;
    }

    @Override
    public Observable<BaseConfiguration> getUpdateConfigurationEvent() {
        return mConfigurationSubject;
    }

    @Override
    public void sendChangeDeparturePlaceEvent() {
        mChangeDeparturePlaceSubject.onNext(true);
    }

    @Override
    public void sendOrderFrameHeightChanged(float height) {
        mFormFrameHeightSubject.onNext(height);
    }

    @Override
    public void show(FragmentManager manager, int layoutId, OrderForm orderForm) {
        // Does nothing if a tagged fragment already exists, so a repeated call ignores its new
        // OrderForm. commitAllowingStateLoss lets the transaction run even after the activity's
        // state is saved.
        Fragment fragment = manager.findFragmentByTag(getTag());
        if (fragment == null) {
            manager.beginTransaction().replace(layoutId, getInstance(orderForm), getTag()).commitAllowingStateLoss();
        }
    }

    private Observable<Boolean> getReleasedEvent() {
        return mReleaseCompletedSubject;
    }

    @Override
    public Completable release(final FragmentManager manager) {
        // The fragment is looked up when release is called, not when the Completable is
        // subscribed; with no fragment the result completes at once.
        final Fragment fragment = manager.findFragmentByTag(getTag());

        // Nothing is sent until subscription, which emits the release request. The first true from
        // the completion subject ends the wait and removes the fragment; false values are filtered
        // out.
        return fragment != null
                ? getReleasedEvent()
                .filter(released -> released)
                .firstElement()
                .ignoreElement()
                .doOnComplete(() -> manager.beginTransaction().remove(fragment).commitAllowingStateLoss())
                .doOnSubscribe(disposable -> mReleaseSubject.onNext(true))
                : Completable.complete();
    }

    @Override
    public Observable<Float> getFormHeightChangedEvent() {
        // throttleLast emits only the last height in each 500 ms window: 100, 120 and 140 sent
        // within one window yield only 140.
        return mFormHeightSubject.throttleLast(THROTTLE_INTERVAL_FORM_HEIGHT_CHANGE_IN_MILLIS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void back(FragmentManager manager) {
        // The cast expects the tagged fragment to be an OrderFormFragment; with none found the
        // back press is ignored.
        final OrderFormFragment fragment = (OrderFormFragment) manager.findFragmentByTag(getTag());
        if (fragment != null) {
            fragment.back();
        }
    }

    @Override
    public boolean isBackSupport(FragmentManager manager) {
        final OrderFormFragment fragment = (OrderFormFragment) manager.findFragmentByTag(getTag());
        return fragment != null && fragment.isBackSupport();
    }

    @Override
    public void updateConfiguration(BaseConfiguration configuration) {
        mConfigurationSubject.onNext(configuration);
    }
}
