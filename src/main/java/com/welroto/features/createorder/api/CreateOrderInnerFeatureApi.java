/*
 * Lets feature-internal code publish created orders to the shared stream.
 */
package com.welroto.features.createorder.api;

import com.welroto.modules.core.features.createorder.CreateOrder;

public interface CreateOrderInnerFeatureApi {
    void sendCreateOrderEvent(CreateOrder createOrder);
}
