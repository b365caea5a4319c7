/*
 * Abstract base for select-point states that adds no behaviour; the concrete map and query states
 * implement the actions.
 */
package com.welroto.features.selectpoint.presentation.states;

import com.welroto.features.selectpoint.presentation.SelectPointView;
import com.welroto.modules.base.states.BaseStateImpl;

public abstract class BaseSelectPointStateImpl extends BaseStateImpl<SelectPointView, SelectPointOwner>
        implements BaseSelectPointState {

}
