/*
 * Fills the dialog's presenter field from a provider. create wraps the provider, and injectMembers
 * asks it for a presenter and assigns it through the static helper. The field is package-private,
 * which lets this class in the same package set it directly.
 */
package com.welroto.features.adddrivernote.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDriverNoteDialog_MembersInjector implements MembersInjector<AddDriverNoteDialog> {
  private final Provider<AddDriverNotePresenter> mPresenterProvider;

  public AddDriverNoteDialog_MembersInjector(Provider<AddDriverNotePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDriverNoteDialog> create(
      Provider<AddDriverNotePresenter> mPresenterProvider) {
      return new AddDriverNoteDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDriverNoteDialog instance) {
    // A presenter is fetched from the provider on every call, not cached here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Exposed as static so a presenter can be assigned without an injector instance.
   */
  public static void injectMPresenter(AddDriverNoteDialog instance,
      AddDriverNotePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
