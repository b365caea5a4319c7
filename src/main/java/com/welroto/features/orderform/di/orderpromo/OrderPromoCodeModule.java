/*
 * Builds the promo code screen's objects: a repository over PreferenceManager and OrderApi, then
 * an interactor wrapping that repository, then a presenter. The presenter combines the promo code
 * interactor with the shared order form interactor, navigator, a Validator and a
 * BaseResourceManager. Each method constructs a new object and carries the same scope annotation
 * as OrderPromoCodeSubComponent.
 */
package com.welroto.features.orderform.di.orderpromo;

import com.welroto.api.OrderApi;
import com.welroto.di.Scopes;
import com.welroto.features.orderform.data.orderpromo.OrderPromoCodeRepositoryImpl;
import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeInteractorImpl;
import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeRepository;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeInteractor;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodePresenter;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodePresenterImpl;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeView;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.validator.Validator;

public class OrderPromoCodeModule {

    @Scopes.ChildFragmentScope
    OrderPromoCodePresenter provideOrderPromoCodePresenter(BaseResourceManager t, OrderFormInteractor orderFormInteractor, OrderPromoCodeInteractor promoCodeInteractor, OrderFormNavigator navigator, Validator validator) {
        // The resource manager t is the first parameter here but the constructor's last argument.
        // The presenter begins with a new EMPTY view instance rather than the fragment.
        return new OrderPromoCodePresenterImpl(new OrderPromoCodeView.EMPTY(), orderFormInteractor, promoCodeInteractor, navigator, validator, t);
    }

    @Scopes.ChildFragmentScope
    OrderPromoCodeInteractor provideOrderPromoCodeInteractor(OrderPromoCodeRepository orderPromoCodeRepository) {
        return new OrderPromoCodeInteractorImpl(orderPromoCodeRepository);
    }

    @Scopes.ChildFragmentScope
    OrderPromoCodeRepository provideOrderPromoCodeRepository(PreferenceManager orderPreferenceManager, OrderApi orderApi) {
        // Argument order matches the repository constructor: preferences first, then the order
        // API.
        return new OrderPromoCodeRepositoryImpl(orderPreferenceManager, orderApi);
    }
}
