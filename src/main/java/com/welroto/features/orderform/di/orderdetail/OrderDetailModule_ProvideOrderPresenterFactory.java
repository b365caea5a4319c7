/*
 * Supplies OrderDetailPresenter instances by resolving five dependencies from their providers and
 * passing them to OrderDetailModule.provideOrderPresenter. The module builds a new presenter per
 * call and this class stores none, so every get() yields a fresh presenter. The static proxy
 * method produces one from dependencies the caller already has.
 */
package com.welroto.features.orderform.di.orderdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailInteractor;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailPresenter;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;

import javax.inject.Provider;

public final class OrderDetailModule_ProvideOrderPresenterFactory implements Factory<OrderDetailPresenter> {
    private final OrderDetailModule module;
    /**
     * Supplies the shared order-form interactor, not the order-detail one held by
     * orderDetailInteractorProvider; the two are different types and fill different presenter
     * parameters.
     */
    private final Provider<OrderFormInteractor> interactorProvider;
    private final Provider<OrderFormFeatureInnerApi> featureInnerApiProvider;
    private final Provider<OrderFormNavigator> orderFormNavigatorProvider;
    private final Provider<DateTimePickerFeatureApi> dateTimePickerFeatureApiProvider;
    private final Provider<OrderDetailInteractor> orderDetailInteractorProvider;

    /**
     * Only stores the module and providers; no provider is called until get().
     */
    public OrderDetailModule_ProvideOrderPresenterFactory(OrderDetailModule module,
            Provider<OrderFormInteractor> interactorProvider,
            Provider<OrderFormFeatureInnerApi> featureInnerApiProvider,
            Provider<OrderFormNavigator> orderFormNavigatorProvider,
            Provider<DateTimePickerFeatureApi> dateTimePickerFeatureApiProvider,
            Provider<OrderDetailInteractor> orderDetailInteractorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.featureInnerApiProvider = featureInnerApiProvider;
        this.orderFormNavigatorProvider = orderFormNavigatorProvider;
        this.dateTimePickerFeatureApiProvider = dateTimePickerFeatureApiProvider;
        this.orderDetailInteractorProvider = orderDetailInteractorProvider;
    }

    @Override
    public OrderDetailPresenter get() {
        // The providers are called in parameter order: order-form interactor, inner feature API,
        // navigator, date-time picker API, then order-detail interactor. The module method runs
        // only after all five return, and a null presenter is rejected with a NullPointerException
        // carrying the message below.
        return Preconditions.checkNotNull(module
                        .provideOrderPresenter(interactorProvider.get(), featureInnerApiProvider.get(),
                                orderFormNavigatorProvider.get(), dateTimePickerFeatureApiProvider.get(),
                                orderDetailInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same six arguments in the same order.
     */
    public static OrderDetailModule_ProvideOrderPresenterFactory create(OrderDetailModule module,
            Provider<OrderFormInteractor> interactorProvider,
            Provider<OrderFormFeatureInnerApi> featureInnerApiProvider,
            Provider<OrderFormNavigator> orderFormNavigatorProvider,
            Provider<DateTimePickerFeatureApi> dateTimePickerFeatureApiProvider,
            Provider<OrderDetailInteractor> orderDetailInteractorProvider) {
        return new OrderDetailModule_ProvideOrderPresenterFactory(module, interactorProvider, featureInnerApiProvider,
                orderFormNavigatorProvider, dateTimePickerFeatureApiProvider, orderDetailInteractorProvider);
    }

    /**
     * Calls the module directly with ready-made dependencies, skipping every provider, but applies
     * the same null check as get().
     */
    public static OrderDetailPresenter proxyProvideOrderPresenter(OrderDetailModule instance,
            OrderFormInteractor interactor, OrderFormFeatureInnerApi orderFormFeatureInnerApi,
            OrderFormNavigator navigator, DateTimePickerFeatureApi dateTimePickerFeatureApi,
            OrderDetailInteractor orderDetailInteractor) {
        return Preconditions.checkNotNull(
                instance.provideOrderPresenter(interactor, orderFormFeatureInnerApi, navigator,
                        dateTimePickerFeatureApi, orderDetailInteractor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
