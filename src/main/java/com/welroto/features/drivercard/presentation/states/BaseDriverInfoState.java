/*
 * Binds the generic BaseState to DriverInfoView and DriverInfoOwner, so every driver card state
 * shares one type.
 */
package com.welroto.features.drivercard.presentation.states;

import com.welroto.features.drivercard.presentation.DriverInfoView;
import com.welroto.modules.base.states.BaseState;

public interface BaseDriverInfoState extends BaseState<DriverInfoView, DriverInfoOwner> {
}
