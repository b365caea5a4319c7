package com.welroto.features.orderform.presentation.orderchildseat;

import b.a_2;

public final class OrderChildSeatFragment_MembersInjector implements a_2<OrderChildSeatFragment> {
  private final javax.a.a_2<OrderChildSeatPresenter> mPresenterProvider;

  public OrderChildSeatFragment_MembersInjector(javax.a.a_2<OrderChildSeatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static a_2<OrderChildSeatFragment> create(javax.a.a_2<OrderChildSeatPresenter> mPresenterProvider) {
    return new OrderChildSeatFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderChildSeatFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      OrderChildSeatFragment instance, OrderChildSeatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
