/*
 * An abstract base that ties the generic state implementation to ChooseAddressView and
 * ChooseAddressOwner for the concrete states.
 */
package com.welroto.features.chooseaddress.presentation.states;

import com.welroto.features.chooseaddress.presentation.ChooseAddressView;
import com.welroto.modules.base.states.BaseStateImpl;

public abstract class BaseChooseAddressStateImpl extends BaseStateImpl<ChooseAddressView, ChooseAddressOwner> implements BaseChooseAddressState {
}
