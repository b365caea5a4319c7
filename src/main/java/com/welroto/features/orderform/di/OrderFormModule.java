/*
 * Supplies the order form fragment's graph: it turns the passed OrderForm into an OrderFormEntity
 * and wires the repository, interactor and presenter on top of it, plus a navigator bound to the
 * FragmentManager. The entity feeds the repository, the repository feeds the interactor, and the
 * interactor, the feature inner API and the navigator feed the presenter.
 */
package com.welroto.features.orderform.di;

import android.support.v4.app.FragmentManager;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.data.OrderFormRepositoryImpl;
import com.welroto.features.orderform.data.dto.OrderFormEntity;
import com.welroto.features.orderform.domain.OrderFormInteractorImpl;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.OrderFormNavigatorImpl;
import com.welroto.features.orderform.presentation.OrderFormPresenter;
import com.welroto.features.orderform.presentation.OrderFormPresenterImpl;
import com.welroto.features.orderform.presentation.OrderFormView;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

/**
 * Holds the two values that the component cannot create itself and passes them to the methods
 * below.
 */
class OrderFormModule {
    private final OrderForm mOrderForm;
    private final FragmentManager mFragmentManager;

    OrderFormModule(final OrderForm orderForm, final FragmentManager fragmentManager) {
        mOrderForm = orderForm;
        mFragmentManager = fragmentManager;
    }

    @Scopes.FragmentScope
    OrderFormEntity provideOrderFormEntity() {
        // Two mapping steps: the OrderForm becomes a domain object, then that domain object
        // becomes the data-layer entity that the repository receives.
        return OrderFormDomainMapper.mapOrderFormDomainToPlacesEntity(OrderFormMapper.mapOrderFormToOrderFormDomain(mOrderForm));
    }

    @Scopes.FragmentScope
    OrderFormNavigator provideOrderFormNavigator() {
        // The navigator receives the FragmentManager given at build time, so it works on that
        // fragment's manager.
        return new OrderFormNavigatorImpl(mFragmentManager);
    }

    @Scopes.FragmentScope
    OrderFormRepository provideOrderFormRepository(final FeatureCache cache,
                                                   final PreferenceManager preferenceManager,
                                                   final OrderFormEntity orderFormEntityData) {
        // The entity argument is the one provideOrderFormEntity produced, not a fresh mapping of
        // the OrderForm.
        return new OrderFormRepositoryImpl(cache, preferenceManager, orderFormEntityData);
    }

    @Scopes.FragmentScope
    OrderFormInteractor provideOrderInteractor(final OrderFormRepository placesRepository) {
        return new OrderFormInteractorImpl(placesRepository);
    }

    @Scopes.FragmentScope
    OrderFormPresenter provideOrderFormPresenter(final OrderFormInteractor placesInteractor,
                                                 final OrderFormFeatureInnerApi orderFormFeatureInnerApi,
                                                 final OrderFormNavigator orderFormNavigator) {
        // The presenter gets a new OrderFormView.EMPTY instance instead of the fragment, so this
        // module needs no reference to the view.
        return new OrderFormPresenterImpl(new OrderFormView.EMPTY(), placesInteractor, orderFormFeatureInnerApi, orderFormNavigator);
    }
}
