/*
 * Combines the select-point user actions with the generic state contract, typed to SelectPointView
 * and SelectPointOwner.
 */
package com.welroto.features.selectpoint.presentation.states;

import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.modules.base.states.BaseState;

public interface BaseSelectPointState extends
        SelectPointActions, BaseState<SelectPointView, SelectPointOwner> {

}
