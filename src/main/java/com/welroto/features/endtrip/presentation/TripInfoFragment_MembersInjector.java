/*
 * Dagger members injector for TripInfoFragment. injectMembers takes a TripInfoPresenter from the
 * provider on each call and writes it into the fragment's package-visible mPresenter field. The
 * static injectMPresenter lets a component assign an already resolved presenter directly.
 */
package com.welroto.features.endtrip.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripInfoFragment_MembersInjector implements MembersInjector<TripInfoFragment> {
  private final Provider<TripInfoPresenter> mPresenterProvider;

  public TripInfoFragment_MembersInjector(Provider<TripInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripInfoFragment> create(Provider<TripInfoPresenter> mPresenterProvider) {
    return new TripInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TripInfoFragment instance) {
    // Whether each call yields a new presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TripInfoFragment instance, TripInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
