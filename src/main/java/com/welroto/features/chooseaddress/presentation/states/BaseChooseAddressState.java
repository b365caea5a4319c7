/*
 * Joins the choose-address event callbacks with the base view and owner state contract, adding an
 * auto-detection hook.
 */
package com.welroto.features.chooseaddress.presentation.states;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.modules.base.states.BaseState;

public interface BaseChooseAddressState extends ChooseStateActions, BaseState<ChooseAddressView, ChooseAddressOwner> {

    void onAutoDetectDeparturePlace();
}
