/*
 * User events on the select-point screen. Both the concrete states and SelectPointOwner implement
 * it, and each state decides whether to handle an event or ignore it.
 */
package com.welroto.features.selectpoint.presentation.states;

import com.welroto.features.selectpoint.presentation.dto.MapConfiguration;
import com.welroto.features.selectpoint.presentation.dto.Place;

public interface SelectPointActions {
    void onAddressChanged(String address);
    void onMapConfigurationChanged(MapConfiguration mapConfiguration);
    void onAddressFromMapClicked();
    void onNotifyAddressToDriverClicked();
    void onPlaceSelected(Place place);
    void onChooseAddressCompleteClicked();
    void onUserLocationClicked();
}
