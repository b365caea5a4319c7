package com.welroto.features.drivercard.presentation;

import b.a_2;

import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;

public final class DriverInfoFragment_MembersInjector implements a_2<DriverInfoFragment> {
  private final javax.a.a_2<DriverInfoPresenter> mPresenterProvider;

  private final javax.a.a_2<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider;

  public DriverInfoFragment_MembersInjector(
      javax.a.a_2<DriverInfoPresenter> mPresenterProvider,
      javax.a.a_2<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAddDriverNoteFeatureApiProvider = mAddDriverNoteFeatureApiProvider;
  }

  public static a_2<DriverInfoFragment> create(
      javax.a.a_2<DriverInfoPresenter> mPresenterProvider,
      javax.a.a_2<AddDriverNoteFeatureApi> mAddDriverNoteFeatureApiProvider) {
    return new DriverInfoFragment_MembersInjector(
        mPresenterProvider, mAddDriverNoteFeatureApiProvider);
  }

  @Override
  public void injectMembers(DriverInfoFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAddDriverNoteFeatureApi(instance, mAddDriverNoteFeatureApiProvider.get());
  }

  public static void injectMPresenter(
      DriverInfoFragment instance, DriverInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAddDriverNoteFeatureApi(
      DriverInfoFragment instance, AddDriverNoteFeatureApi mAddDriverNoteFeatureApi) {
    instance.mAddDriverNoteFeatureApi = mAddDriverNoteFeatureApi;
  }
}
