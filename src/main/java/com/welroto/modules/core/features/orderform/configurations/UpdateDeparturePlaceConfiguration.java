package com.welroto.modules.core.features.orderform.configurations;

import com.welroto.modules.core.features.orderform.PlaceInfo;

/**
 * Configuration pairing a navigation choice with a PlaceInfo payload, both handed unchanged to
 * BaseConfiguration, whose getters return them.
 */
public class UpdateDeparturePlaceConfiguration extends BaseConfiguration<PlaceInfo> {
    public UpdateDeparturePlaceConfiguration(NAVIGATION navigation, PlaceInfo payload) {
        super(navigation, payload);
    }
}
