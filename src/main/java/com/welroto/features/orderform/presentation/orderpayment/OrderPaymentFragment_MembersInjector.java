/*
 * Assigns OrderPaymentFragment's presenter and add-card API from two providers. injectMembers asks
 * each provider once per call, presenter first, and writes the package-private fields directly.
 * The static methods each perform one assignment and need no provider.
 */
package com.welroto.features.orderform.presentation.orderpayment;

import dagger.MembersInjector;

import com.welroto.modules.core.features.addcard.AddCardFeatureApi;

public final class OrderPaymentFragment_MembersInjector implements MembersInjector<OrderPaymentFragment> {
  private final javax.inject.Provider<OrderPaymentPresenter> mPresenterProvider;

  private final javax.inject.Provider<AddCardFeatureApi> mAddCardFeatureApiProvider;

  public OrderPaymentFragment_MembersInjector(
      javax.inject.Provider<OrderPaymentPresenter> mPresenterProvider,
      javax.inject.Provider<AddCardFeatureApi> mAddCardFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAddCardFeatureApiProvider = mAddCardFeatureApiProvider;
  }

  public static MembersInjector<OrderPaymentFragment> create(
      javax.inject.Provider<OrderPaymentPresenter> mPresenterProvider,
      javax.inject.Provider<AddCardFeatureApi> mAddCardFeatureApiProvider) {
    return new OrderPaymentFragment_MembersInjector(mPresenterProvider, mAddCardFeatureApiProvider);
  }

  @Override
  public void injectMembers(OrderPaymentFragment instance) {
    // Each call pulls from the providers again, so whether a fragment shares a presenter with an
    // earlier one depends on the provider's scope.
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
