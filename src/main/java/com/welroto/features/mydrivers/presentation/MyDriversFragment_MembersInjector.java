/*
 * Sets the fragment's presenter and two feature API fields from Dagger providers. injectMembers
 * asks each provider for a value once per call and writes it through a static setter. The setters
 * write the package-private fields directly, which is why this class sits in the fragment's
 * package. The static setters can also be called alone to set one field.
 */
package com.welroto.features.mydrivers.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;

public final class MyDriversFragment_MembersInjector implements MembersInjector<MyDriversFragment> {
  /**
   * Each provider is held for the injector's lifetime; whether get returns a new or shared
   * instance depends on the provider's own scope.
   */
  private final Provider<MyDriversPresenter> mPresenterProvider;

  private final Provider<DriverCardFeatureApi> mDriverCardFeatureApiProvider;

  private final Provider<AddDriverFeatureApi> mAddDriverFeatureApiProvider;

  public MyDriversFragment_MembersInjector(
      Provider<MyDriversPresenter> mPresenterProvider,
      Provider<DriverCardFeatureApi> mDriverCardFeatureApiProvider,
      Provider<AddDriverFeatureApi> mAddDriverFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDriverCardFeatureApiProvider = mDriverCardFeatureApiProvider;
    this.mAddDriverFeatureApiProvider = mAddDriverFeatureApiProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<MyDriversFragment> create(
      Provider<MyDriversPresenter> mPresenterProvider,
      Provider<DriverCardFeatureApi> mDriverCardFeatureApiProvider,
      Provider<AddDriverFeatureApi> mAddDriverFeatureApiProvider) {
    return new MyDriversFragment_MembersInjector(
        mPresenterProvider, mDriverCardFeatureApiProvider, mAddDriverFeatureApiProvider);
  }

  @Override
  public void injectMembers(MyDriversFragment instance) {
    // The presenter is set first, then the driver-card and add-driver APIs, each from a separate
    // get call.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDriverCardFeatureApi(instance, mDriverCardFeatureApiProvider.get());
    injectMAddDriverFeatureApi(instance, mAddDriverFeatureApiProvider.get());
  }

  public static void injectMPresenter(
      MyDriversFragment instance, MyDriversPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDriverCardFeatureApi(
      MyDriversFragment instance, DriverCardFeatureApi mDriverCardFeatureApi) {
    instance.mDriverCardFeatureApi = mDriverCardFeatureApi;
  }

  public static void injectMAddDriverFeatureApi(
      MyDriversFragment instance, AddDriverFeatureApi mAddDriverFeatureApi) {
    instance.mAddDriverFeatureApi = mAddDriverFeatureApi;
  }
}
