package com.welroto.features.createorder.api;

import android.support.v4.app.g_2;
import android.support.v4.app.l;

import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.modules.core.features.createorder.CreateOrder;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.createorder.OrderConfiguration;

import io.reactivex.ab;
import io.reactivex.l.b_2;

public class CreateOrderFeatureApiImpl implements CreateOrderInnerFeatureApi, CreateOrderFeatureApi {

    private b_2<CreateOrder> mCreateOrderSubject = b_2.a();

    @Override
    public ab<CreateOrder> getCreateOrderEvent() {
        return mCreateOrderSubject;
    }

    @Override
    public g_2 getInstance(OrderConfiguration configuration) {
        return CreateOrderFragment.newInstance(configuration);
    }

    @Override
    public void show(l _fragmentManager, OrderConfiguration configuration) {
        final String tag = CreateOrderFragment.class.getName();

        if (_fragmentManager.a(tag) == null) {
            _fragmentManager.a()
                    .a(getInstance(configuration), tag)
                    .d();
        }
    }

    @Override
    public void sendCreateOrderEvent(CreateOrder createOrder) {
        mCreateOrderSubject.onNext(createOrder);
    }
}
