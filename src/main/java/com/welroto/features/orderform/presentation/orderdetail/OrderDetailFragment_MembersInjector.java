/*
 * Injects OrderDetailFragment's four dependency fields from Dagger providers: the presenter, the
 * date-time picker feature API, the order form inner API and the select point feature API. The
 * providers are captured once at construction; each injectMembers call asks every provider for a
 * value and hands it to a static helper that writes one field. The static helpers can also be
 * called alone to set a single field without an injector. Whether repeated calls give the same
 * instances depends on how each provider is bound.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector
        implements MembersInjector<OrderDetailFragment> {
    /**
     * Held for the injector's lifetime; get is called on each provider only during injectMembers,
     * never at construction.
     */
    private final Provider<OrderDetailPresenter> mPresenterProvider;

    private final Provider<DateTimePickerFeatureApi> mDateTimePickerFeatureApiProvider;

    private final Provider<OrderFormFeatureInnerApi> mOrderFormFeatureInnerApiProvider;

    private final Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider;

    public OrderDetailFragment_MembersInjector(
            Provider<OrderDetailPresenter> mPresenterProvider,
            Provider<DateTimePickerFeatureApi> mDateTimePickerFeatureApiProvider,
            Provider<OrderFormFeatureInnerApi> mOrderFormFeatureInnerApiProvider,
            Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDateTimePickerFeatureApiProvider = mDateTimePickerFeatureApiProvider;
        this.mOrderFormFeatureInnerApiProvider = mOrderFormFeatureInnerApiProvider;
        this.mSelectPointFeatureApiProvider = mSelectPointFeatureApiProvider;
    }

    /**
     * Static factory equivalent to the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<OrderDetailFragment> create(
            Provider<OrderDetailPresenter> mPresenterProvider,
            Provider<DateTimePickerFeatureApi> mDateTimePickerFeatureApiProvider,
            Provider<OrderFormFeatureInnerApi> mOrderFormFeatureInnerApiProvider,
            Provider<SelectPointFeatureApi> mSelectPointFeatureApiProvider) {
        return new OrderDetailFragment_MembersInjector(
                mPresenterProvider,
                mDateTimePickerFeatureApiProvider,
                mOrderFormFeatureInnerApiProvider,
                mSelectPointFeatureApiProvider);
    }

    /**
     * Fields are set one after another in a fixed order; a provider whose get throws leaves the
     * fields after it unset on the fragment.
     */
    @Override
    public void injectMembers(OrderDetailFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMDateTimePickerFeatureApi(instance, mDateTimePickerFeatureApiProvider.get());
        injectMOrderFormFeatureInnerApi(instance, mOrderFormFeatureInnerApiProvider.get());
        injectMSelectPointFeatureApi(instance, mSelectPointFeatureApiProvider.get());
    }

    /**
     * Writes the field directly, so the fragment's mPresenter must be visible within this package;
     * no null check is made on either argument.
     */
    public static void injectMPresenter(
            OrderDetailFragment instance,
            OrderDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMDateTimePickerFeatureApi(
            OrderDetailFragment instance,
            DateTimePickerFeatureApi mDateTimePickerFeatureApi) {
        instance.mDateTimePickerFeatureApi = mDateTimePickerFeatureApi;
    }

    public static void injectMOrderFormFeatureInnerApi(
            OrderDetailFragment instance,
            OrderFormFeatureInnerApi mOrderFormFeatureInnerApi) {
        instance.mOrderFormFeatureInnerApi = mOrderFormFeatureInnerApi;
    }

    public static void injectMSelectPointFeatureApi(
            OrderDetailFragment instance,
            SelectPointFeatureApi mSelectPointFeatureApi) {
        instance.mSelectPointFeatureApi = mSelectPointFeatureApi;
    }
}
