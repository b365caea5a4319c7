/*
 * Builds the order-options screen's objects: an interactor over the shared order-form repository,
 * and a presenter. The presenter takes that interactor plus the order-form navigator and the
 * order-languages feature API. Each call returns a new instance, and the presenter's interactor
 * parameter ties the two methods together, so the interactor is resolved first.
 */
package com.welroto.features.orderform.di.orderoptions;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.orderoptions.OrderOptionsInteractorImpl;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsInteractor;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsPresenter;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsPresenterImpl;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsView;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

public class OrderOptionsModule {
    @Scopes.ChildFragmentScope
    OrderOptionsPresenter provideOrderOptionsPresenter(OrderOptionsInteractor interactor, OrderFormNavigator navigator,
                                                       OrderLanguagesFeatureApi api) {
        // The presenter starts with the OrderOptionsView.EMPTY placeholder, so it holds a non-null
        // view object from construction.
        return new OrderOptionsPresenterImpl(new OrderOptionsView.EMPTY(), interactor, navigator, api);
    }

    @Scopes.ChildFragmentScope
    OrderOptionsInteractor provideOrderOptionsInteractor(OrderFormRepository orderFormRepository) {
        return new OrderOptionsInteractorImpl(orderFormRepository);
    }
}
