/*
 * Builds the objects behind the order-detail screen: a repository over the order API and stored
 * preferences, an interactor that wraps that repository, and a presenter. The presenter takes that
 * interactor along with the shared order-form interactor, navigator, inner feature API and
 * date-time picker API. Each method returns a new instance on every call. The three methods are
 * linked only through their parameters, so whatever calls them must build the repository first,
 * then the interactor, then the presenter.
 */
package com.welroto.features.orderform.di.orderdetail;

import com.welroto.api.OrderApi;
import com.welroto.di.Scopes;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.data.orderdetail.OrderDetailRepositoryImpl;
import com.welroto.features.orderform.domain.orderdetail.OrderDetailInteractorImpl;
import com.welroto.features.orderform.domain.orderdetail.OrderDetailRepository;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailInteractor;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailPresenter;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailPresenterImpl;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailView;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

public class OrderDetailModule {

    @Scopes.ChildFragmentScope
    OrderDetailPresenter provideOrderPresenter(OrderFormInteractor interactor, OrderFormFeatureInnerApi orderFormFeatureInnerApi, OrderFormNavigator navigator, DateTimePickerFeatureApi dateTimePickerFeatureApi, OrderDetailInteractor orderDetailInteractor) {
        // The presenter starts bound to an OrderDetailView.EMPTY placeholder, so it holds a
        // non-null view object from the moment it is constructed.
        return new OrderDetailPresenterImpl(new OrderDetailView.EMPTY(), interactor, orderFormFeatureInnerApi, navigator, dateTimePickerFeatureApi, orderDetailInteractor);
    }


    @Scopes.ChildFragmentScope
    OrderDetailInteractor provideOrderDetailInteractor(OrderDetailRepository orderDetailRepository) {
        return new OrderDetailInteractorImpl(orderDetailRepository);
    }

    @Scopes.ChildFragmentScope
    OrderDetailRepository provideOrderDetailRepository(OrderApi orderApi, PreferenceManager preferenceManager) {
        return new OrderDetailRepositoryImpl(orderApi, preferenceManager);
    }

}
