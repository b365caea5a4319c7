package com.welroto.features.orderform.presentation.orderchildseat;

import com.welroto.features.orderform.domain.dto.ChildSeatDomain;
import com.welroto.modules.core.features.orderform.Options;

import io.reactivex.ak;
import io.reactivex.c_2;

import java.util.List;

public interface OrderChildSeatInteractor {

  c_2 clearChildSeatCache();

  ChildSeatDomain getChildSeatSelected();

  ak<List<ChildSeatDomain>> getChildSeatTypes();

  c_2 saveChildSeatSelected();

  void setChildSeatSelected(Options.ChildSeat childSeatType);
}
