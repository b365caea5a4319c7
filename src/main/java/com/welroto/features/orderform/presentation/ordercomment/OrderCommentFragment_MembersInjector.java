/*
 * Sets the fragment's presenter field from a Dagger provider. injectMembers takes one value from
 * the provider per call and hands it to the static injectMPresenter. That method writes the
 * package-visible field directly, which works only because the fragment is in this same package.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCommentFragment_MembersInjector implements MembersInjector<OrderCommentFragment> {
    private final Provider<OrderCommentPresenter> mPresenterProvider;

    public OrderCommentFragment_MembersInjector(Provider<OrderCommentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OrderCommentFragment> create(Provider<OrderCommentPresenter> mPresenterProvider) {
        return new OrderCommentFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OrderCommentFragment instance) {
        // A provider may return a new or a shared presenter on each get, depending on how it is
        // bound.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(OrderCommentFragment instance, OrderCommentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
