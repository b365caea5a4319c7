/*
 * Fills OrderChildSeatFragment's mPresenter field. injectMembers asks the stored provider for a
 * presenter on each call and assigns it through injectMPresenter, which can also be called
 * directly with a presenter in hand.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import dagger.MembersInjector;

public final class OrderChildSeatFragment_MembersInjector implements MembersInjector<OrderChildSeatFragment> {
  private final javax.inject.Provider<OrderChildSeatPresenter> mPresenterProvider;

  public OrderChildSeatFragment_MembersInjector(javax.inject.Provider<OrderChildSeatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderChildSeatFragment> create(javax.inject.Provider<OrderChildSeatPresenter> mPresenterProvider) {
    return new OrderChildSeatFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderChildSeatFragment instance) {
    // Whether each call yields a new presenter depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      OrderChildSeatFragment instance, OrderChildSeatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
