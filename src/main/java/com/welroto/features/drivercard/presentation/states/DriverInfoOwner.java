/*
 * Owner type for driver card states, fixing BaseOwner to DriverInfoView and BaseDriverInfoState.
 */
package com.welroto.features.drivercard.presentation.states;

import com.welroto.features.drivercard.presentation.DriverInfoView;
import com.welroto.modules.base.states.BaseOwner;

public interface DriverInfoOwner extends BaseOwner<DriverInfoView, BaseDriverInfoState> {

}
