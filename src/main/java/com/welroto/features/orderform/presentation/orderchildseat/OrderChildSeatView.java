package com.welroto.features.orderform.presentation.orderchildseat;

import android.arch.lifecycle.e_2;

import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.modules.base.BaseView;

import java.util.List;

public interface OrderChildSeatView extends BaseView {

  void showChildSeats(List<ChildSeat> childSeatTypes);

  class EMPTY implements OrderChildSeatView {

    @Override
    public void showChildSeats(List<ChildSeat> childSeatTypes) {

    }

    @Override
    public e_2 getLifecycle() {
      return null;
    }

    @Override
    public boolean isRestored() {
      return false;
    }
  }
}
