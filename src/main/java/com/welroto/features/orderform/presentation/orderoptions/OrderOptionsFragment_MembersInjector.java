/*
 * Assigns OrderOptionsFragment's two injected fields from Dagger providers. injectMembers calls
 * get on each provider, presenter first and then the languages feature API, and writes the results
 * through the static inject methods, which work because those fields are package-private.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import dagger.MembersInjector;

import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

import javax.inject.Provider;

public final class OrderOptionsFragment_MembersInjector implements MembersInjector<OrderOptionsFragment> {
  private final Provider<OrderOptionsPresenter> mPresenterProvider;

  private final Provider<OrderLanguagesFeatureApi> mLanguagesFeatureApiProvider;

  public OrderOptionsFragment_MembersInjector(Provider<OrderOptionsPresenter> mPresenterProvider,
      Provider<OrderLanguagesFeatureApi> mLanguagesFeatureApiProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLanguagesFeatureApiProvider = mLanguagesFeatureApiProvider;
  }

  public static MembersInjector<OrderOptionsFragment> create(
      Provider<OrderOptionsPresenter> mPresenterProvider,
      Provider<OrderLanguagesFeatureApi> mLanguagesFeatureApiProvider) {
    return new OrderOptionsFragment_MembersInjector(mPresenterProvider, mLanguagesFeatureApiProvider);
  }

  @Override
  public void injectMembers(OrderOptionsFragment instance) {
    // Each call asks the providers again, so injecting the same fragment twice may replace its
    // presenter, depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMLanguagesFeatureApi(instance, mLanguagesFeatureApiProvider.get());
  }

  public static void injectMPresenter(OrderOptionsFragment instance, OrderOptionsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMLanguagesFeatureApi(OrderOptionsFragment instance,
      OrderLanguagesFeatureApi mLanguagesFeatureApi) {
    instance.mLanguagesFeatureApi = mLanguagesFeatureApi;
  }
}
