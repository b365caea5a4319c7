/*
 * Fills the fragment's injected fields. It keeps one provider each for the presenter and the
 * navigator; injectMembers takes a value from each provider and writes it through the static
 * helpers. The helpers assign the fields directly, so those fields must not be private in
 * OrderFormFragment.
 */
package com.welroto.features.orderform.presentation;

import dagger.MembersInjector;

public final class OrderFormFragment_MembersInjector implements MembersInjector<OrderFormFragment> {
    private final javax.inject.Provider<OrderFormPresenter> mPresenterProvider;
    private final javax.inject.Provider<OrderFormNavigator> mNavigatorProvider;

    public OrderFormFragment_MembersInjector(
            javax.inject.Provider<OrderFormPresenter> mPresenterProvider,
            javax.inject.Provider<OrderFormNavigator> mNavigatorProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mNavigatorProvider = mNavigatorProvider;
    }

    public static MembersInjector<OrderFormFragment> create(
            javax.inject.Provider<OrderFormPresenter> mPresenterProvider,
            javax.inject.Provider<OrderFormNavigator> mNavigatorProvider) {
        return new OrderFormFragment_MembersInjector(mPresenterProvider, mNavigatorProvider);
    }

    @Override
    public void injectMembers(OrderFormFragment instance) {
        // The presenter is fetched before the navigator. get() is called on every injection, so
        // the providers' scoping decides whether instances are shared.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMNavigator(instance, mNavigatorProvider.get());
    }

    /**
     * Static, so the presenter can be set without an injector instance.
     */
    public static void injectMPresenter(
            OrderFormFragment instance, OrderFormPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMNavigator(
            OrderFormFragment instance, OrderFormNavigator mNavigator) {
        instance.mNavigator = mNavigator;
    }
}
