/*
 * Fills the presenter field of OrderPromoCodeFragment. injectMembers pulls a value from the
 * provider on each call and passes it to the static injectMPresenter, which writes the
 * package-private field directly.
 */
package com.welroto.features.orderform.presentation.orderpromo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPromoCodeFragment_MembersInjector implements MembersInjector<OrderPromoCodeFragment> {

  private final Provider<OrderPromoCodePresenter> mPresenterProvider;

  public OrderPromoCodeFragment_MembersInjector(
      Provider<OrderPromoCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderPromoCodeFragment> create(
      Provider<OrderPromoCodePresenter> mPresenterProvider) {
    return new OrderPromoCodeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderPromoCodeFragment instance) {
    // get() runs once per injection, so the provider's scope decides whether fragments share one
    // presenter instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OrderPromoCodeFragment instance,
      OrderPromoCodePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
