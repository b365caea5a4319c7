/*
 * Supplies the change-payment repository, interactor and presenter, each built on the one before
 * it. The constructor stores the feature cache and the order id, and only the repository receives
 * them. Every other dependency arrives as a method parameter from the component's providers.
 */
package com.welroto.features.changepayment.di;

import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.di.Scopes;
import com.welroto.features.changepayment.api.ChangePaymentFeatureInnerApi;
import com.welroto.features.changepayment.data.ChangePaymentRepositoryImpl;
import com.welroto.features.changepayment.domain.ChangePaymentInteractorImpl;
import com.welroto.features.changepayment.domain.ChangePaymentRepository;
import com.welroto.features.changepayment.presentation.ChangePaymentInteractor;
import com.welroto.features.changepayment.presentation.ChangePaymentPresenter;
import com.welroto.features.changepayment.presentation.ChangePaymentPresenterImpl;
import com.welroto.features.changepayment.presentation.ChangePaymentView;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

public class ChangePaymentModule {

    private final FeatureCache mCache;
    /**
     * Set once in the constructor and read only when the repository is built, so one module
     * instance serves a single order id.
     */
    private long mOrderId;

    public ChangePaymentModule(FeatureCache cache, long orderId) {
        mCache = cache;
        mOrderId = orderId;
    }

    @Scopes.FragmentScope
    ChangePaymentInteractor provideChangePaymentInteractor(ChangePaymentRepository changePaymentRepository) {
        return new ChangePaymentInteractorImpl(changePaymentRepository);
    }

    @Scopes.FragmentScope
    ChangePaymentPresenter provideChangePaymentPresenter(
            ChangePaymentInteractor changePaymentInteractor,
            ChangePaymentFeatureInnerApi changePaymentFeatureInnerApi
    ) {
        // The presenter is constructed with a new ChangePaymentView.EMPTY instance as its view,
        // together with the interactor and the inner feature API. The fragment itself is not
        // passed at this point.
        return new ChangePaymentPresenterImpl(
                new ChangePaymentView.EMPTY(),
                changePaymentInteractor,
                changePaymentFeatureInnerApi
        );
    }

    @Scopes.FragmentScope
    ChangePaymentRepository provideChangePaymentRepository(PaymentApi paymentApi, OrderApi orderApi, PreferenceManager preferenceManager) {
        return new ChangePaymentRepositoryImpl(paymentApi, orderApi, preferenceManager, mCache, mOrderId);
    }

}
