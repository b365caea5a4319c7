/*
 * Dagger component for the order form fragment: build assembles it from the application provider,
 * an OrderFormModule holding the OrderForm and FragmentManager, and a FeatureModule holding the
 * FeatureCache. After build, inject fills the fragment, and each accessor yields a subcomponent
 * that shares this component's bindings for one part of the form.
 */
package com.welroto.features.orderform.di;

import android.support.v4.app.FragmentManager;

import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatSubComponent;
import com.welroto.features.orderform.di.ordercomment.OrderCommentSubComponent;
import com.welroto.features.orderform.di.orderdetail.OrderDetailSubComponent;
import com.welroto.features.orderform.di.orderoptions.OrderOptionsSubComponent;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentSubComponent;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeSubComponent;
import com.welroto.features.orderform.di.orderstoplist.OrderStopListSubComponent;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.modules.persistance.FeatureCache;

/**
 * Fragment scope means each built component holds its own scoped instances, so two fragments built
 * separately share no presenter or repository.
 */
@Scopes.FragmentScope
public abstract class OrderFormComponent {

    public static OrderFormComponent build(ComponentInterfaces.ApplicationProvider applicationProvider,
                                           OrderForm orderForm,
                                           FragmentManager fragmentManager,
                                           FeatureCache featureCache) {
        // The module is created per call, so each component sees the OrderForm and FragmentManager
        // passed to this call.
        OrderFormModule orderFormModule = new OrderFormModule(orderForm, fragmentManager);

        return DaggerOrderFormComponent.builder()
            .orderFormModule(orderFormModule)
            .applicationProvider(applicationProvider)
            .featureModule(new FeatureModule(featureCache))
            .build();
    }

    /**
     * Must run before the fragment touches its injected fields, which stay null until then.
     */
    public abstract void inject(OrderFormFragment orderFormFragment);

    /**
     * Each accessor call returns a subcomponent that can use every binding this component holds,
     * including the scoped presenter and repository.
     */
    public abstract OrderDetailSubComponent orderDetailSubComponent();

    public abstract OrderCommentSubComponent orderCommentSubComponent();

    public abstract OrderOptionsSubComponent orderOptionsSubComponent();

    public abstract OrderChildSeatSubComponent orderChildSeatSubComponent();

    public abstract OrderStopListSubComponent orderStopListSubComponent();

    public abstract OrderPaymentSubComponent orderPaymentSubComponent();

    public abstract OrderPromoCodeSubComponent orderPromoCodeSubComponent();
}
