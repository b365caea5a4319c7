package com.welroto.features.orderform.presentation.orderpayment;

import b.a_2;

import com.welroto.modules.core.features.addcard.AddCardFeatureApi;

public final class OrderPaymentFragment_MembersInjector implements a_2<OrderPaymentFragment> {
  private final javax.a.a_2<OrderPaymentPresenter> mPresenterProvider;

  private final javax.a.a_2<AddCardFeatureApi> mAddCardFeatureApiProvider;

  public OrderPaymentFragment_MembersInjector(
      javax.a.a_2<OrderPaymentPresenter> mPresenterProvider,
      javax.a.a_2<AddCardFeatureApi> mAddCardFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAddCardFeatureApiProvider = mAddCardFeatureApiProvider;
  }

  public static a_2<OrderPaymentFragment> create(
      javax.a.a_2<OrderPaymentPresenter> mPresenterProvider,
      javax.a.a_2<AddCardFeatureApi> mAddCardFeatureApiProvider) {
    return new OrderPaymentFragment_MembersInjector(mPresenterProvider, mAddCardFeatureApiProvider);
  }

  @Override
  public void injectMembers(OrderPaymentFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAddCardFeatureApi(instance, mAddCardFeatureApiProvider.get());
  }

  public static void injectMPresenter(
      OrderPaymentFragment instance, OrderPaymentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAddCardFeatureApi(
      OrderPaymentFragment instance, AddCardFeatureApi mAddCardFeatureApi) {
    instance.mAddCardFeatureApi = mAddCardFeatureApi;
  }
}
