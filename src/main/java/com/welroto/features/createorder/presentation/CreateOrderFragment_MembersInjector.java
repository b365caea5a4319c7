/*
 * Fills four dependencies of a CreateOrderFragment from providers: the choose-address API, the
 * inner create-order API, the order-form API and the presenter. injectMembers takes one value from
 * each provider and writes it into the fragment's matching field through the static inject
 * methods. Those methods can also be called on their own to set a single field. The assignments
 * are direct, so the fragment fields must be accessible from this package.
 */
package com.welroto.features.createorder.presentation;

import dagger.MembersInjector;

import com.welroto.features.createorder.api.CreateOrderInnerFeatureApi;
import com.welroto.modules.core.features.chooseaddress.ChooseAddressFeatureApi;
import com.welroto.modules.core.features.orderform.OrderFormFeatureApi;

public final class CreateOrderFragment_MembersInjector
    implements MembersInjector<CreateOrderFragment> {
  private final javax.inject.Provider<ChooseAddressFeatureApi> mChooseAddressFeatureApiProvider;

  private final javax.inject.Provider<CreateOrderInnerFeatureApi> mCreateOrderInnerFeatureApiProvider;

  private final javax.inject.Provider<OrderFormFeatureApi> mOrderFormFeatureApiProvider;

  private final javax.inject.Provider<CreateOrderPresenter> mPresenterProvider;

  public CreateOrderFragment_MembersInjector(
      javax.inject.Provider<ChooseAddressFeatureApi> mChooseAddressFeatureApiProvider,
      javax.inject.Provider<CreateOrderInnerFeatureApi> mCreateOrderInnerFeatureApiProvider,
      javax.inject.Provider<OrderFormFeatureApi> mOrderFormFeatureApiProvider,
      javax.inject.Provider<CreateOrderPresenter> mPresenterProvider) {
    this.mChooseAddressFeatureApiProvider = mChooseAddressFeatureApiProvider;
    this.mCreateOrderInnerFeatureApiProvider = mCreateOrderInnerFeatureApiProvider;
    this.mOrderFormFeatureApiProvider = mOrderFormFeatureApiProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the instance typed as a
   * MembersInjector.
   */
  public static MembersInjector<CreateOrderFragment> create(
      javax.inject.Provider<ChooseAddressFeatureApi> mChooseAddressFeatureApiProvider,
      javax.inject.Provider<CreateOrderInnerFeatureApi> mCreateOrderInnerFeatureApiProvider,
      javax.inject.Provider<OrderFormFeatureApi> mOrderFormFeatureApiProvider,
      javax.inject.Provider<CreateOrderPresenter> mPresenterProvider) {
    return new CreateOrderFragment_MembersInjector(
        mChooseAddressFeatureApiProvider,
        mCreateOrderInnerFeatureApiProvider,
        mOrderFormFeatureApiProvider,
        mPresenterProvider);
  }

  /**
   * Calls get on each provider once per injection, in this fixed order. Whether the next injection
   * receives the same object depends on how each provider was built. If one provider throws, the
   * fields assigned before it stay set and those after it stay unassigned.
   */
  @Override
  public void injectMembers(CreateOrderFragment instance) {
    injectMChooseAddressFeatureApi(instance, mChooseAddressFeatureApiProvider.get());
    injectMCreateOrderInnerFeatureApi(instance, mCreateOrderInnerFeatureApiProvider.get());
    injectMOrderFormFeatureApi(instance, mOrderFormFeatureApiProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMChooseAddressFeatureApi(
      CreateOrderFragment instance, ChooseAddressFeatureApi mChooseAddressFeatureApi) {
    instance.mChooseAddressFeatureApi = mChooseAddressFeatureApi;
  }

  public static void injectMCreateOrderInnerFeatureApi(
      CreateOrderFragment instance, CreateOrderInnerFeatureApi mCreateOrderInnerFeatureApi) {
    instance.mCreateOrderInnerFeatureApi = mCreateOrderInnerFeatureApi;
  }

  public static void injectMOrderFormFeatureApi(
      CreateOrderFragment instance, OrderFormFeatureApi mOrderFormFeatureApi) {
    instance.mOrderFormFeatureApi = mOrderFormFeatureApi;
  }

  public static void injectMPresenter(
      CreateOrderFragment instance, CreateOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
