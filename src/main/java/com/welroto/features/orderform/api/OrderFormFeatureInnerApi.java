/*
 * Declares the order form's send methods and the streams for frame height, configuration updates,
 * departure-place changes and release requests. OrderFormFeatureApiImpl backs each with a shared
 * static subject.
 */
package com.welroto.features.orderform.api;

import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;

import io.reactivex.Observable;

import java.util.List;

public interface OrderFormFeatureInnerApi {

    void sendEventFindDrivers(Order order);

    void sendPointsChangedEvent(List<PlaceInfo> placesInfo);

    void sendOrderFormHeightChanged(float height);

    void sendChangeDeparturePlaceEvent();

    void sendOrderFrameHeightChanged(float height);

    /**
     * Completes the handshake that release() in OrderFormFeatureApiImpl waits on.
     */
    void sendReleaseCompletedEvent();

    Observable<Float> getFormFrameHeightChangedEvent();

    Observable<BaseConfiguration> getUpdateConfigurationEvent();

    Observable<Boolean> getChangeDeparturePlaceEvent();

    Observable<Boolean> getReleaseEvent();

}
