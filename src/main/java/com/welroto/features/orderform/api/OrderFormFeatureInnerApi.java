package com.welroto.features.orderform.api;

import com.welroto.modules.core.features.orderform.Order;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;

import io.reactivex.ab;

import java.util.List;

public interface OrderFormFeatureInnerApi {

    void sendEventFindDrivers(Order order);

    void sendPointsChangedEvent(List<PlaceInfo> placesInfo);

    void sendOrderFormHeightChanged(float height);

    void sendChangeDeparturePlaceEvent();

    void sendOrderFrameHeightChanged(float height);

    void sendReleaseCompletedEvent();

    ab<Float> getFormFrameHeightChangedEvent();

    ab<BaseConfiguration> getUpdateConfigurationEvent();

    ab<Boolean> getChangeDeparturePlaceEvent();

    ab<Boolean> getReleaseEvent();

}
