/*
 * Supplies the presenter for the order stop list screen, one instance per child fragment scope,
 * built from the shared order-form interactor, navigator and inner feature API.
 */
package com.welroto.features.orderform.di.orderstoplist;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListPresenter;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListPresenterImpl;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListView;

public class OrderStopListModule {

  @Scopes.ChildFragmentScope
  OrderStopListPresenter provideOrderStopListPresenter(
      OrderFormInteractor interactor, OrderFormNavigator navigator, OrderFormFeatureInnerApi api) {
    // The presenter is created with an EMPTY view object rather than a real view.
    return new OrderStopListPresenterImpl(new OrderStopListView.EMPTY(), interactor, navigator, api);
  }
}
