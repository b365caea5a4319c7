package com.welroto.features.driverssearch.presentation;

import b.a_2;

public final class DriversSearchFragment_MembersInjector implements a_2<DriversSearchFragment> {
  private final javax.a.a_2<DriversSearchPresenter> mPresenterProvider;

  public DriversSearchFragment_MembersInjector(javax.a.a_2<DriversSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static a_2<DriversSearchFragment> create(
      javax.a.a_2<DriversSearchPresenter> mPresenterProvider) {
    return new DriversSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DriversSearchFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DriversSearchFragment instance, DriversSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
