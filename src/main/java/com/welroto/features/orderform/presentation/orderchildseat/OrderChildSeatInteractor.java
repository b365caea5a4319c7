/*
 * Operations behind the child seat screen: listing seat types, reading and setting the chosen
 * type, saving that choice and clearing the child seat cache. The asynchronous ones return RxJava
 * Single or Completable.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import com.welroto.features.orderform.domain.dto.ChildSeatDomain;
import com.welroto.modules.core.features.orderform.Options;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface OrderChildSeatInteractor {

  Completable clearChildSeatCache();

  ChildSeatDomain getChildSeatSelected();

  Single<List<ChildSeatDomain>> getChildSeatTypes();

  Completable saveChildSeatSelected();

  void setChildSeatSelected(Options.ChildSeat childSeatType);
}
