/*
 * Supplies OrderDetailInteractor instances by taking a repository from its provider and passing it
 * to OrderDetailModule.provideOrderDetailInteractor. get() repeats this on every call and keeps no
 * instance, while the static proxy method does the same with a repository the caller already
 * holds.
 */
package com.welroto.features.orderform.di.orderdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.features.orderform.domain.orderdetail.OrderDetailRepository;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailInteractor;

import javax.inject.Provider;

public final class OrderDetailModule_ProvideOrderDetailInteractorFactory implements Factory<OrderDetailInteractor> {
    private final OrderDetailModule module;
    /**
     * Asked for a value once per get() call, before the module method runs.
     */
    private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

    public OrderDetailModule_ProvideOrderDetailInteractorFactory(OrderDetailModule module, Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
        this.module = module;
        this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
    }

    @Override
    public OrderDetailInteractor get() {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message
        // if the module returns null, so callers never receive null.
        return Preconditions.checkNotNull(
                module.provideOrderDetailInteractor(orderDetailRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OrderDetailModule_ProvideOrderDetailInteractorFactory create(OrderDetailModule module, Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
        return new OrderDetailModule_ProvideOrderDetailInteractorFactory(module, orderDetailRepositoryProvider);
    }

    public static OrderDetailInteractor proxyProvideOrderDetailInteractor(OrderDetailModule instance, OrderDetailRepository orderDetailRepository) {
        return Preconditions.checkNotNull(
                instance.provideOrderDetailInteractor(orderDetailRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
