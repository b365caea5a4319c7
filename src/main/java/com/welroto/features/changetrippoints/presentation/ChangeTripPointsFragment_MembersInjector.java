/*
 * Assigns the fragment's presenter and select-point API fields from Dagger providers.
 * injectMembers takes a value from each provider at the moment it is called, presenter first, and
 * stores it in the package-private fields. The static inject methods set one field each and can be
 * called separately. The fragment must be injected before it uses either field, which
 * ChangeTripPointsFragment does in onViewCreated before attaching the view.
 */
package com.welroto.features.changetrippoints.presentation;

import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeTripPointsFragment_MembersInjector implements MembersInjector<ChangeTripPointsFragment> {
  private final Provider<ChangeTripPointsPresenter> mPresenterProvider;
  private final Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider;
  
  public ChangeTripPointsFragment_MembersInjector(Provider<ChangeTripPointsPresenter> mPresenterProvider,
      Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mSelectPointFeatureApiProvider = mSelectPointFeatureApiProvider;
  }

  public static MembersInjector<ChangeTripPointsFragment> create(
      Provider<ChangeTripPointsPresenter> mPresenterProvider,
      Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
    return new ChangeTripPointsFragment_MembersInjector(
        mPresenterProvider, mSelectPointFeatureApiProvider);
  }

  @Override
  public void injectMembers(ChangeTripPointsFragment instance) {    
    // Whether get returns a new or a shared instance depends on how the binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSelectPointFeatureApi(instance, mSelectPointFeatureApiProvider.get());
  }
  
  public static void injectMPresenter(
      ChangeTripPointsFragment instance, ChangeTripPointsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
  
  public static void injectMSelectPointFeatureApi(
      ChangeTripPointsFragment instance, SelectPointFeatureApi mSelectPointFeatureApi) {
    instance.mSelectPointFeatureApi = mSelectPointFeatureApi;
  }
}
