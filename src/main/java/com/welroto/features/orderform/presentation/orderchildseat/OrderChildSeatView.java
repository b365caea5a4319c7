/*
 * View contract for the child seat screen; it receives the list to display.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import android.arch.lifecycle.Lifecycle;

import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.modules.base.BaseView;

import java.util.List;

public interface OrderChildSeatView extends BaseView {

  void showChildSeats(List<ChildSeat> childSeatTypes);

  /**
   * EMPTY ignores any list it is given, reports a null lifecycle and says it was not restored.
   */
  class EMPTY implements OrderChildSeatView {

    @Override
    public void showChildSeats(List<ChildSeat> childSeatTypes) {

    }

    @Override
    public Lifecycle getLifecycle() {
      return null;
    }

    @Override
    public boolean isRestored() {
      return false;
    }
  }
}
