/*
 * Storage contract behind OrderFormInteractorImpl. The order is read asynchronously as a Single,
 * while each other member returns a plain value or void and covers one part of the order or its
 * cached settings. The interactor reads the route only through getOrder and writes it back whole
 * through updatePoints.
 */
package com.welroto.features.orderform.domain;

import com.welroto.features.orderform.data.dto.CardDetailEntity;
import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.data.dto.OrderConfigurationEntity;
import com.welroto.features.orderform.data.dto.OrderEntity;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.PaymentDomain;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface OrderFormRepository {

  Single<OrderEntity> getOrder();

  void updateOrderOptions(final OptionsDomain optionsDomain);

  void setOptionsTemp(final OptionsDomain optionsDomain);

  OptionsEntity getOptionsTemp();

  void setChildSeat(final OptionsDomain.ChildSeatDomain childSeat);

  OptionsEntity.ChildSeatEntity getChildSeat();

  void clearOptionsCache();

  void setComment(final String comment);

  void setFutureTripTime(final Date futureTripTime);

  void disableFutureRideConfiguration();

  List<CardDetailEntity> getCards();

  int getLastPaymentTypeId();

  /**
   * Receives the full ordered point list from the interactor, not only the stops.
   */
  void updatePoints(final List<PlaceInfoDomain> placeInfoDomains);

  void updatePayment(final PaymentDomain paymentDomain);

  void clearFutureRideTime();

  OrderConfigurationEntity getOrderConfiguration();

  boolean isFutureRideTimeCreateRestrictionActive();

  void clearCache();

  void setPromoCode(final PromoCodeDomain promoCodeDomain);

  void clearPromoCode();

  /**
   * The interactor calls this whenever a point edit targets index 0.
   */
  void setDeparturePlaceChangeByUser();
}
