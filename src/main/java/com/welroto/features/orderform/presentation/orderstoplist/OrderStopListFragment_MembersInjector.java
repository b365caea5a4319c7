/*
 * Fills the fragment's two injected fields, the presenter and the select-point API, from Dagger
 * providers. injectMembers takes one instance from each provider and assigns it through the static
 * helpers, which a component may also call directly. The fragment triggers injection in
 * onViewCreated, so both fields are null before then.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import dagger.MembersInjector;

import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;

public final class OrderStopListFragment_MembersInjector
        implements MembersInjector<OrderStopListFragment> {

    private final javax.inject.Provider<OrderStopListPresenter> mPresenterProvider;
    private final javax.inject.Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider;

    public OrderStopListFragment_MembersInjector(
            javax.inject.Provider<OrderStopListPresenter> mPresenterProvider,
            javax.inject.Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mSelectPointFeatureApiProvider = mSelectPointFeatureApiProvider;
    }

    public static MembersInjector<OrderStopListFragment> create(
            javax.inject.Provider<OrderStopListPresenter> mPresenterProvider,
            javax.inject.Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        return new OrderStopListFragment_MembersInjector(
                mPresenterProvider, mSelectPointFeatureApiProvider);
    }

    @Override
    public void injectMembers(OrderStopListFragment instance) {
        // Each call asks the provider again; whether the same presenter instance comes back
        // depends on how the provider is scoped.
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
