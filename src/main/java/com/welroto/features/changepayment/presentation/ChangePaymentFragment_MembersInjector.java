/*
 * Assigns the presenter and the add-card API to a ChangePaymentFragment from Dagger providers.
 * injectMembers asks each provider for a value on every call and sets the fragment's
 * package-visible fields. The static inject methods do the same with a value already in hand.
 */
package com.welroto.features.changepayment.presentation;

import dagger.MembersInjector;

import com.welroto.modules.core.features.addcard.AddCardFeatureApi;

import javax.inject.Provider;

/**
 * Inject {@link ChangePaymentFragment}
 */
public final class ChangePaymentFragment_MembersInjector implements MembersInjector<ChangePaymentFragment> {
  private final Provider<AddCardFeatureApi> mAddCardFeatureApiProvider;

  private final Provider<ChangePaymentPresenter> mPresenterProvider;

  public ChangePaymentFragment_MembersInjector(
      Provider<AddCardFeatureApi> mAddCardFeatureApiProvider,
      Provider<ChangePaymentPresenter> mPresenterProvider) {
    this.mAddCardFeatureApiProvider = mAddCardFeatureApiProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePaymentFragment> create(
      Provider<AddCardFeatureApi> mAddCardFeatureApiProvider,
      Provider<ChangePaymentPresenter> mPresenterProvider) {
    return new ChangePaymentFragment_MembersInjector(mAddCardFeatureApiProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePaymentFragment instance) {
    // The add-card API is set before the presenter; whether each get returns a new or shared
    // instance depends on the provider's scope.
    injectMAddCardFeatureApi(instance, mAddCardFeatureApiProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMAddCardFeatureApi(
      ChangePaymentFragment instance, AddCardFeatureApi mAddCardFeatureApi) {
    instance.mAddCardFeatureApi = mAddCardFeatureApi;
  }

  public static void injectMPresenter(
      ChangePaymentFragment instance, ChangePaymentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
