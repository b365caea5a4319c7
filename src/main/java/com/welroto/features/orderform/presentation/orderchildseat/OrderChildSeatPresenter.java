/*
 * Contract the child seat view calls when back or save is tapped and when the selected seat type
 * changes.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.orderform.Options;

public interface OrderChildSeatPresenter extends BasePresenter<OrderChildSeatView> {

  void onBackClicked();

  void onChangeSelectChildSeat(Options.ChildSeat childSeatType);

  void onSaveChildSeatClicked();
}
