/*
 * Opens the order-creation fragment and relays created orders to subscribers. Internal code
 * reports each order through sendCreateOrderEvent, and outside code observes the same subject
 * through getCreateOrderEvent.
 */
package com.welroto.features.createorder.api;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.modules.core.features.createorder.CreateOrder;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.createorder.OrderConfiguration;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class CreateOrderFeatureApiImpl implements CreateOrderInnerFeatureApi, CreateOrderFeatureApi {

    /**
     * PublishSubject replays nothing, so subscribers see only orders sent after they subscribe.
     */
    private PublishSubject<CreateOrder> mCreateOrderSubject = PublishSubject.create();

    @Override
    public Observable<CreateOrder> getCreateOrderEvent() {
        return mCreateOrderSubject;
    }

    @Override
    public Fragment getInstance(OrderConfiguration configuration) {
        return CreateOrderFragment.newInstance(configuration);
    }

    @Override
    public void show(FragmentManager _fragmentManager, OrderConfiguration configuration) {
        // The class name is the fragment tag, so a second show call while the fragment is attached
        // adds nothing.
        final String tag = CreateOrderFragment.class.getName();

        if (_fragmentManager.findFragmentByTag(tag) == null) {
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved.
            _fragmentManager.beginTransaction()
                    .add(getInstance(configuration), tag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void sendCreateOrderEvent(CreateOrder createOrder) {
        mCreateOrderSubject.onNext(createOrder);
    }
}
