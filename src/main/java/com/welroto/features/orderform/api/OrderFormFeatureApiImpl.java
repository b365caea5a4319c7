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
import io.reactivex.ab;
import io.reactivex.l.a_2;
import io.reactivex.l.b_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderFormFeatureApiImpl implements OrderFormFeatureInnerApi, OrderFormFeatureApi {

    private static final b_2<Order> mOrderCompletedSubject = b_2.a();
    private static final b_2<List<PlaceInfo>> mPointsChangedSubject = b_2.a();
    private static final b_2<Boolean> mReleaseSubject = b_2.a();
    private static final b_2<Boolean> mReleaseCompletedSubject = b_2.a();

    private static final b_2<Float> mFormHeightSubject = b_2.a();
    private static final a_2<Float> mFormFrameHeightSubject = a_2.a();
    private static final b_2<BaseConfiguration> mConfigurationSubject = b_2.a();
    private static final b_2<Boolean> mChangeDeparturePlaceSubject = b_2.a();

    private static final int THROTTLE_INTERVAL_FORM_HEIGHT_CHANGE_IN_MILLIS = 500;

    private Fragment getInstance(OrderForm orderForm) {
        return OrderFormFragment.newInstance(orderForm);
    }

    private String getTag() {
        return OrderFormFragment.class.getName();
    }

    @Override
    public ab<Order> getFindDriversEvent() {
        return mOrderCompletedSubject;
    }

    @Override
    public ab<List<PlaceInfo>> getPointsChangedEvent() {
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
    public ab<Float> getFormFrameHeightChangedEvent() {
        return mFormFrameHeightSubject;
    }

    @Override
    public ab<Boolean> getReleaseEvent() {
        return mReleaseSubject;
    }

    @Override
    public void sendReleaseCompletedEvent() {
        mReleaseCompletedSubject.onNext(true);
    }

    @Override
    public ab<Boolean> getChangeDeparturePlaceEvent() {
        return mChangeDeparturePlaceSubject;
    }

    @Override
    public ab<BaseConfiguration> getUpdateConfigurationEvent() {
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
        Fragment fragment = manager.findFragmentByTag(getTag());
        if (fragment == null) {
            manager.beginTransaction().b(layoutId, getInstance(orderForm), getTag()).d();
        }
    }

    private ab<Boolean> getReleasedEvent() {
        return mReleaseCompletedSubject;
    }

    @Override
    public Completable release(final FragmentManager manager) {
        final Fragment fragment = manager.findFragmentByTag(getTag());

        return fragment != null
                ? getReleasedEvent()
                .filter(released -> released)
                .firstElement()
                .ignoreElement()
                .doOnComplete(() -> manager.beginTransaction().a(fragment).d())
                .doOnSubscribe(disposable -> mReleaseSubject.onNext(true))
                : Completable.complete();
    }

    @Override
    public ab<Float> getFormHeightChangedEvent() {
        return mFormHeightSubject.throttleLast(THROTTLE_INTERVAL_FORM_HEIGHT_CHANGE_IN_MILLIS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void back(FragmentManager manager) {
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
