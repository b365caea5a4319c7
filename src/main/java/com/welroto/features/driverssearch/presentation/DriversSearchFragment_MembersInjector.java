/*
 * Sets the presenter field of DriversSearchFragment from a provider. Each injectMembers call asks
 * the provider for a presenter and passes it to injectMPresenter, which writes the package-visible
 * mPresenter field. create is a static factory around the constructor.
 */
package com.welroto.features.driverssearch.presentation;

import dagger.MembersInjector;

public final class DriversSearchFragment_MembersInjector implements MembersInjector<DriversSearchFragment> {
  private final javax.inject.Provider<DriversSearchPresenter> mPresenterProvider;

  public DriversSearchFragment_MembersInjector(javax.inject.Provider<DriversSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriversSearchFragment> create(
      javax.inject.Provider<DriversSearchPresenter> mPresenterProvider) {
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
