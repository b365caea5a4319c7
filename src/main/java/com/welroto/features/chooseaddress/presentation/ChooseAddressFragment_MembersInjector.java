/*
 * Dagger members injector that fills the fragment's mPresenter field. injectMembers takes one
 * presenter from the provider on each call and passes it to injectMPresenter, which assigns the
 * field directly. create is the static factory for building the injector around a provider.
 */
package com.welroto.features.chooseaddress.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseAddressFragment_MembersInjector implements MembersInjector<ChooseAddressFragment> {
  private final Provider<ChooseAddressPresenter> mPresenterProvider;

  public ChooseAddressFragment_MembersInjector(Provider<ChooseAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChooseAddressFragment instance) {
    // Whether repeated injections share one presenter depends on the provider's scope, not on this
    // class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<ChooseAddressFragment> create(Provider<ChooseAddressPresenter> mPresenterProvider) {
    return new ChooseAddressFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(ChooseAddressFragment instance, ChooseAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
