/*
 * Abstract base that joins BaseStateImpl's view and owner handling to the create-order state
 * contract, adding nothing else.
 */
package com.welroto.features.createorder.presentation.states;

import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.modules.base.states.BaseStateImpl;

abstract class BaseCreateOrderStateImpl extends BaseStateImpl<CreateOrderView, CreateOrderOwner> implements BaseCreateOrderState {

}
