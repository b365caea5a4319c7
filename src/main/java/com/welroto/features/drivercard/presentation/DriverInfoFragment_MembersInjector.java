/*
 * Fills the two injected fields of a DriverInfoFragment, the presenter and the add-driver-note
 * feature API, from Dagger providers. The constructor or create stores the providers.
 * injectMembers takes one value from each and writes it through the static inject methods, which
 * callers can also use to set a field from a value they already hold.
 */
package com.welroto.features.drivercard.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;

public final class DriverInfoFragment_MembersInjector implements MembersInjector<DriverInfoFragment> {
  private final Provider<DriverInfoPresenter> mPresenterProvider;

  private final Provider<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider;

  public DriverInfoFragment_MembersInjector(
      Provider<DriverInfoPresenter> mPresenterProvider,
      Provider<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAddDriverNoteFeatureApiProvider = mAddDriverNoteFeatureApiProvider;
  }

  public static MembersInjector<DriverInfoFragment> create(
      Provider<DriverInfoPresenter> mPresenterProvider,
      Provider<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider) {
    return new DriverInfoFragment_MembersInjector(
        mPresenterProvider, mAddDriverNoteFeatureApiProvider);
  }

  @Override
  public void injectMembers(DriverInfoFragment instance) {
    // Each injectMembers call asks both providers again. Whether the fragment gets a shared
    // instance or a new one depends on how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAddDriverNoteFeatureApi(instance, mAddDriverNoteFeatureApiProvider.get());
  }

  public static void injectMPresenter(
      DriverInfoFragment instance, DriverInfoPresenter mPresenter) {
    // The field is assigned directly, so mPresenter and mAddDriverNoteFeatureApi must stay
    // non-private in DriverInfoFragment.
    instance.mPresenter = mPresenter;
  }

  public static void injectMAddDriverNoteFeatureApi(
      DriverInfoFragment instance, AddDriverNoteFeatureApi mAddDriverNoteFeatureApi) {
    instance.mAddDriverNoteFeatureApi = mAddDriverNoteFeatureApi;
  }
}
