/*
 * Builds the order payment screen's objects from the bottom up: a repository over PaymentApi,
 * FeatureCache and PreferenceManager, then an interactor wrapping that repository, then a
 * presenter that uses the interactor along with the shared order form navigator and interactor.
 * Each method constructs a fresh object with new and carries the same scope annotation as
 * OrderPaymentSubComponent.
 */
package com.welroto.features.orderform.di.orderpayment;

import com.welroto.api.PaymentApi;
import com.welroto.di.Scopes;
import com.welroto.features.orderform.data.orderpayment.OrderPaymentRepositoryImpl;
import com.welroto.features.orderform.domain.orderpayment.OrderPaymentInteractorImpl;
import com.welroto.features.orderform.domain.orderpayment.OrderPaymentRepository;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentInteractor;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentPresenter;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentPresenterImpl;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentView;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

public class OrderPaymentModule {


    @Scopes.ChildFragmentScope
    OrderPaymentPresenter provideOrderPaymentPresenter (OrderPaymentInteractor interactor, OrderFormNavigator navigator, OrderFormInteractor orderFormInteractor){
        // The parameter order differs from the constructor's, which takes the form interactor
        // before the navigator. The presenter starts with a new EMPTY view instance, not the
        // fragment.
        return new OrderPaymentPresenterImpl(new OrderPaymentView.EMPTY() ,interactor,orderFormInteractor, navigator);
    }

    @Scopes.ChildFragmentScope
    OrderPaymentInteractor provideOrderPaymentInteractor (OrderPaymentRepository repository){
    return new OrderPaymentInteractorImpl(repository);
}

    @Scopes.ChildFragmentScope
    OrderPaymentRepository provideOrderPromoCodeRepository (PaymentApi paymentApi, FeatureCache featureCache, PreferenceManager preferenceManager) {
     return   new OrderPaymentRepositoryImpl(paymentApi, featureCache, preferenceManager);
    }
}
