/*
 * Sets the dialog's mPresenter field. injectMembers asks the provider for a presenter each time it
 * runs, while the static injectMPresenter assigns a presenter it is given. The field is
 * package-private, which lets this class in the same package write it directly.
 */
package com.welroto.features.orderlanguages.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderLanguagesDialog_MembersInjector implements MembersInjector<OrderLanguagesDialog> {
  private final Provider<OrderLanguagesPresenter> mPresenterProvider;

  public OrderLanguagesDialog_MembersInjector(Provider<OrderLanguagesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderLanguagesDialog> create(Provider<OrderLanguagesPresenter> mPresenterProvider) {
    return new OrderLanguagesDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderLanguagesDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OrderLanguagesDialog instance, OrderLanguagesPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
