package com.welroto.features.orderform.presentation.orderstoplist;

import b.a_2;

import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;

public final class OrderStopListFragment_MembersInjector
        implements a_2<OrderStopListFragment> {

    private final javax.a.a_2<OrderStopListPresenter> mPresenterProvider;
    private final javax.a.a_2<SelectPointFeatureApi> mSelectPointFeatureApiProvider;

    public OrderStopListFragment_MembersInjector(
            javax.a.a_2<OrderStopListPresenter> mPresenterProvider,
            javax.a.a_2<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSelectPointFeatureApiProvider = mSelectPointFeatureApiProvider;
    }

    public static a_2<OrderStopListFragment> create(
            javax.a.a_2<OrderStopListPresenter> mPresenterProvider,
            javax.a.a_2<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        return new OrderStopListFragment_MembersInjector(
                mPresenterProvider, mSelectPointFeatureApiProvider);
    }

    @Override
    public void injectMembers(OrderStopListFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMSelectPointFeatureApi(instance, mSelectPointFeatureApiProvider.get());
    }

    public static void injectMPresenter(
            OrderStopListFragment instance, OrderStopListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMSelectPointFeatureApi(
            OrderStopListFragment instance, SelectPointFeatureApi mSelectPointFeatureApi) {
        instance.mSelectPointFeatureApi = mSelectPointFeatureApi;
    }
}
