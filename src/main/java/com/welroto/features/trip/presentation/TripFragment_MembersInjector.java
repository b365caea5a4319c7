/*
 * Fills TripFragment's four injected fields from Dagger providers: the presenter and the end-trip,
 * change-payment and change-trip-points feature APIs. injectMembers asks each provider for an
 * instance on every call and assigns it through the matching static injector. A caller can also
 * use any static injector on its own to set a single field.
 */
package com.welroto.features.trip.presentation;

import dagger.MembersInjector;

import com.welroto.modules.core.features.changepayment.ChangePaymentFeatureApi;
import com.welroto.modules.core.features.changetrippoints.ChangeTripPointsFeatureApi;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import javax.inject.Provider;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  /**
   * Providers are stored rather than instances, so each injectMembers call takes values from
   * get(). Whether those values are new or shared depends on how they are scoped.
   */
  private final Provider<TripPresenter> mPresenterProvider;

  private final Provider<EndTripFeatureApi> mEndTripFeatureApiProvider;

  private final Provider<ChangePaymentFeatureApi> mChangePaymentFeatureApiProvider;

  private final Provider<ChangeTripPointsFeatureApi> mChangeTripPointsFeatureApiProvider;

  public TripFragment_MembersInjector(
      Provider<TripPresenter> mPresenterProvider,
      Provider<EndTripFeatureApi> mEndTripFeatureApiProvider,
      Provider<ChangePaymentFeatureApi> mChangePaymentFeatureApiProvider,
      Provider<ChangeTripPointsFeatureApi> mChangeTripPointsFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEndTripFeatureApiProvider = mEndTripFeatureApiProvider;
    this.mChangePaymentFeatureApiProvider = mChangePaymentFeatureApiProvider;
    this.mChangeTripPointsFeatureApiProvider = mChangeTripPointsFeatureApiProvider;
  }

  /**
   * Factory equivalent of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<TripFragment> create(
      Provider<TripPresenter> mPresenterProvider,
      Provider<EndTripFeatureApi> mEndTripFeatureApiProvider,
      Provider<ChangePaymentFeatureApi> mChangePaymentFeatureApiProvider,
      Provider<ChangeTripPointsFeatureApi> mChangeTripPointsFeatureApiProvider) {
    return new TripFragment_MembersInjector(
        mPresenterProvider,
        mEndTripFeatureApiProvider,
        mChangePaymentFeatureApiProvider,
        mChangeTripPointsFeatureApiProvider);
  }

  @Override
  public void injectMembers(TripFragment instance) {
    // Presenter first, then the three feature APIs. Each step is a plain assignment, so no field
    // depends on another being set first.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEndTripFeatureApi(instance, mEndTripFeatureApiProvider.get());
    injectMChangePaymentFeatureApi(instance, mChangePaymentFeatureApiProvider.get());
    injectMChangeTripPointsFeatureApi(instance, mChangeTripPointsFeatureApiProvider.get());
  }

  /**
   * Plain field writes, so these fields must be visible from this package.
   */
  public static void injectMPresenter(TripFragment instance, TripPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEndTripFeatureApi(TripFragment instance, EndTripFeatureApi mEndTripFeatureApi) {
    instance.mEndTripFeatureApi = mEndTripFeatureApi;
  }

  public static void injectMChangePaymentFeatureApi(TripFragment instance, ChangePaymentFeatureApi mChangePaymentFeatureApi) {
    instance.mChangePaymentFeatureApi = mChangePaymentFeatureApi;
  }

  public static void injectMChangeTripPointsFeatureApi(TripFragment instance, ChangeTripPointsFeatureApi mChangeTripPointsFeatureApi) {
    instance.mChangeTripPointsFeatureApi = mChangeTripPointsFeatureApi;
  }
}
