/*
 * Wires the comment screen in three layers: a repository over the shared FeatureCache, an
 * interactor that joins the order-form repository with that repository, and a presenter over the
 * interactor and the order-form navigator. Each layer needs the one before it, and all three carry
 * the child-fragment scope that the comment subcomponent uses.
 */
package com.welroto.features.orderform.di.ordercomment;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.data.ordercomment.OrderCommentRepositoryImpl;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.ordercomment.OrderCommentInteractorImpl;
import com.welroto.features.orderform.domain.ordercomment.OrderCommentRepository;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentInteractor;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentPresenter;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentPresenterImpl;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentView;
import com.welroto.modules.core.modules.persistance.FeatureCache;

public class OrderCommentModule {

    @Scopes.ChildFragmentScope
    OrderCommentRepository provideOrderCommentRepository(FeatureCache featureCache) {
        return new OrderCommentRepositoryImpl(featureCache);
    }

    @Scopes.ChildFragmentScope
    OrderCommentInteractor provideOrderCommentInteractor(OrderFormRepository orderFormRepository,
                                                         OrderCommentRepository repository) {
        // This interactor's constructor takes the order-form repository first and the screen
        // repository second, the opposite order to the child-seat interactor.
        return new OrderCommentInteractorImpl(orderFormRepository, repository);
    }

    @Scopes.ChildFragmentScope
    OrderCommentPresenter provideOrderCommentPresenter(OrderCommentInteractor orderCommentInteractor,
                                                       OrderFormNavigator orderFormNavigator) {
        // Each call creates a new OrderCommentView.EMPTY, so presenters built here never share a
        // view object.
        return new OrderCommentPresenterImpl(new OrderCommentView.EMPTY(), orderCommentInteractor, orderFormNavigator);
    }

}
