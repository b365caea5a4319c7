/*
 * Lists the user input events on the address screen that each state handles in its own way.
 */
package com.welroto.features.chooseaddress.presentation.states;

import com.welroto.features.chooseaddress.presentation.dto.Place;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public interface ChooseStateActions {

    void onDepartureAddressChanged(String address);

    void onDestinationAddressChanged(String address);

    void onPlaceSelected(Place place);

    void onChooseAddressCompleteClicked();

    void onAddressFromMapClicked();

    void onUserLocationClicked();

    /**
     * Receives the map's new configuration after the user moves or changes the map.
     */
    void onMapConfigurationChanged(ChooseAddress.MapConfiguration mapConfiguration);

    void onNotifyAddressToDriverClicked();
}
