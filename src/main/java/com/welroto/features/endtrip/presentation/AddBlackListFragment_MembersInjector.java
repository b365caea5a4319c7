/*
 * Sets AddBlackListFragment's presenter field from a provider when the fragment is injected.
 */
package com.welroto.features.endtrip.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBlackListFragment_MembersInjector
    implements MembersInjector<AddBlackListFragment> {
  private final Provider<AddBlackListPresenter> mPresenterProvider;

  public AddBlackListFragment_MembersInjector(
      Provider<AddBlackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBlackListFragment> create(
      Provider<AddBlackListPresenter> mPresenterProvider) {
    return new AddBlackListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddBlackListFragment instance) {
    // Each call asks the provider again, so whether repeated injections share one presenter
    // depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AddBlackListFragment instance, AddBlackListPresenter mPresenter) {
    // A plain field assignment; the field is package-private, so this class can set it directly
    // from the same package.
    instance.mPresenter = mPresenter;
  }
}
