/*
 * Builds the child-seat screen's objects in three steps: a repository over the shared
 * FeatureCache, then an interactor that combines that repository with the order-form repository,
 * then a presenter that drives the interactor and the order-form navigator. Each step uses the
 * product of the step before it, so repository, interactor and presenter must be resolvable in
 * that order.
 */
package com.welroto.features.orderform.di.orderchildseat;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.data.orderchildseat.OrderChildSeatRepositoryImpl;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatInteractorImpl;
import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatRepository;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatInteractor;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatPresenter;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatPresenterImpl;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatView;
import com.welroto.modules.core.modules.persistance.FeatureCache;

public class OrderChildSeatModule {

    @Scopes.ChildFragmentScope
    OrderChildSeatRepository provideOrderChildSeatRepository(FeatureCache featureCache) {
        return new OrderChildSeatRepositoryImpl(featureCache);
    }

    @Scopes.ChildFragmentScope
    OrderChildSeatInteractor provideOrderChildSeatInteractor(OrderFormRepository orderFormRepository,
                                                             OrderChildSeatRepository repository) {
        // The child-seat interactor's constructor takes the screen repository first and the
        // order-form repository second, which is the reverse of this method's parameter order.
        return new OrderChildSeatInteractorImpl(repository, orderFormRepository);
    }

    @Scopes.ChildFragmentScope
    OrderChildSeatPresenter provideOrderChildSeatPresenter(OrderChildSeatInteractor orderChildSeatInteractor,
                                                           OrderFormNavigator orderFormNavigator) {
        // Each call creates a new OrderChildSeatView.EMPTY for the presenter's view argument, so
        // no view object is shared between presenters built here.
        return new OrderChildSeatPresenterImpl(new OrderChildSeatView.EMPTY(), orderChildSeatInteractor, orderFormNavigator);
    }

}
