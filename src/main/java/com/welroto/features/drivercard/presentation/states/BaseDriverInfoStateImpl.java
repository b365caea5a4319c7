/*
 * Abstract base for driver card states: it takes BaseStateImpl with this screen's view and owner
 * types and satisfies BaseDriverInfoState.
 */
package com.welroto.features.drivercard.presentation.states;

import com.welroto.features.drivercard.presentation.DriverInfoView;
import com.welroto.modules.base.states.BaseStateImpl;

public abstract class BaseDriverInfoStateImpl extends BaseStateImpl<DriverInfoView, DriverInfoOwner> implements BaseDriverInfoState {
}
