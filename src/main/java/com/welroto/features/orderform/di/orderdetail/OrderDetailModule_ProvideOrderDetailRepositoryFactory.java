/*
 * Supplies OrderDetailRepository instances: get() asks the OrderApi and PreferenceManager
 * providers for their current values and hands both to
 * OrderDetailModule.provideOrderDetailRepository, keeping nothing between calls. The static proxy
 * method takes the two dependencies directly, for callers that resolve them themselves.
 */
package com.welroto.features.orderform.di.orderdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welroto.api.OrderApi;
import com.welroto.features.orderform.domain.orderdetail.OrderDetailRepository;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import javax.inject.Provider;

public final class OrderDetailModule_ProvideOrderDetailRepositoryFactory implements Factory<OrderDetailRepository> {
    private final OrderDetailModule module;
    private final Provider<OrderApi> orderApiProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;

    public OrderDetailModule_ProvideOrderDetailRepositoryFactory(OrderDetailModule module, Provider<OrderApi> orderApiProvider, Provider<PreferenceManager> preferenceManagerProvider) {
        this.module = module;
        this.orderApiProvider = orderApiProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public OrderDetailRepository get() {
        // Java evaluates arguments left to right, so the OrderApi provider is asked before the
        // PreferenceManager provider, and if either throws, the module method is never called. A
        // null result is rejected with a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOrderDetailRepository(orderApiProvider.get(), preferenceManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; the module instance is kept and reused for every get().
     */
    public static OrderDetailModule_ProvideOrderDetailRepositoryFactory create(OrderDetailModule module, Provider<OrderApi> orderApiProvider, Provider<PreferenceManager> preferenceManagerProvider) {
        return new OrderDetailModule_ProvideOrderDetailRepositoryFactory(module, orderApiProvider, preferenceManagerProvider);
    }

    public static OrderDetailRepository proxyProvideOrderDetailRepository(OrderDetailModule instance, OrderApi orderApi, PreferenceManager preferenceManager) {
        return Preconditions.checkNotNull(
                instance.provideOrderDetailRepository(orderApi, preferenceManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
