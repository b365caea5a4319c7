/*
 * Keeps three things in a FeatureCache: the order being built in the form, its configuration and a
 * temporary options set. Each mutator reads the cached OrderEntity, changes one part and writes it
 * back with putParcelable. The constructor seeds the order and configuration when they are
 * missing; methods that dereference the order without a null check rely on that. Saved cards are
 * read from Realm and the last chosen payment type from PreferenceManager. getOrder uses both to
 * switch a cash payment to that card.
 */
package com.welroto.features.orderform.data;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.features.orderform.data.dto.CardDetailEntity;
import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.data.dto.OrderConfigurationEntity;
import com.welroto.features.orderform.data.dto.OrderEntity;
import com.welroto.features.orderform.data.dto.OrderFormEntity;
import com.welroto.features.orderform.data.dto.OrderFormEntityMapper;
import com.welroto.features.orderform.data.dto.PaymentEntity;
import com.welroto.features.orderform.data.dto.PlaceInfoEntity;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.dto.OptionsDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.domain.dto.PaymentDomain;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.model.entity.CardItem;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import io.reactivex.Single;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OrderFormRepositoryImpl implements OrderFormRepository {

    /**
     * Each key ends in a random UUID fixed when the class loads. Instances in one process
     * therefore share keys, but entries stored under keys from an earlier class load are not found
     * again.
     */
    private static final String KEY_ORDER = "KEY_ORDER_" + UUID.randomUUID().toString();
    private static final String KEY_CHOOSE_ADDRESS = "KEY_CHOOSE_ADDRESS_" + UUID.randomUUID().toString();
    private static final String KEY_ORDER_CONFIGURATION = "KEY_ORDER_CONFIGURATION" + UUID.randomUUID().toString();
    private static final String KEY_TEMP_OPTIONS = "KEY_TEMP_OPTIONS" + UUID.randomUUID();


    private final FeatureCache mCache;
    private final PreferenceManager mPreferenceManager;

    public OrderFormRepositoryImpl(FeatureCache cache, PreferenceManager preferenceManager, OrderFormEntity orderForm) {
        mCache = cache;
        mPreferenceManager = preferenceManager;

        // Seeding happens only when a key is absent, so a later instance keeps the order already
        // in progress and ignores the places and configuration of its own orderForm.
        if (!mCache.contains(KEY_ORDER)) {
            mCache.putParcelable(KEY_ORDER, getEmptyOrder(orderForm));
        }

        if (!mCache.contains(KEY_ORDER_CONFIGURATION)) {
            mCache.putParcelable(KEY_ORDER_CONFIGURATION, orderForm.getOrderConfiguration());
        }
    }

    @Override
    public void clearCache() {
        // Clears the whole FeatureCache, not only these keys, so the seeded order and
        // configuration are removed as well.
        mCache.clear();
    }

    @Override
    public void clearFutureRideTime() {
        // Expects the cached order to exist; the entity is written back so the cache holds the
        // change.
        final OrderEntity orderEntity = (OrderEntity) mCache.get(KEY_ORDER);
        orderEntity.setFutureTripTime(null);
        mCache.putParcelable(KEY_ORDER, orderEntity);
    }

    @Override
    public void clearPromoCode() {
        final OrderEntity orderEntity = (OrderEntity) mCache.get(KEY_ORDER);
        orderEntity.setPromoCode(null);
        mCache.putParcelable(KEY_ORDER, orderEntity);
    }

    @Override
    public void disableFutureRideConfiguration() {
        final OrderConfigurationEntity configurationEntity = (OrderConfigurationEntity) mCache.get(KEY_ORDER_CONFIGURATION);
        // Null-guarded, so this does nothing when no configuration is cached.
        if (configurationEntity != null) {
            configurationEntity.setFutureRide(false);
            mCache.putParcelable(KEY_ORDER_CONFIGURATION, configurationEntity);
        }
    }

    @Override
    public List<CardDetailEntity> getCards() {
        // copyFromRealm turns the results into unmanaged objects, which stay readable after
        // realm.close releases this thread's instance.
        final Realm realm = Realm.getDefaultInstance();
        final List<CardItem> cardItems = realm.copyFromRealm(realm
                .where(CardItem.class)
                .findAll());

        realm.close();
        return OrderFormEntityMapper.mapCardItemListToCardDetailEntityList(cardItems);
    }

    @Override
    public OptionsEntity.ChildSeatEntity getChildSeat() {
        // Expects the cached order and its options to be non-null.
        final OrderEntity orderEntity = (OrderEntity) mCache.get(KEY_ORDER);
        return orderEntity.getOptions().getChildSeat();
    }

    @Override
    public int getLastPaymentTypeId() {
        return mPreferenceManager.getSelectedPaymentType();
    }

    @Override
    public Single<OrderEntity> getOrder() {
        // fromCallable reads the cached order only on subscription, but getLastPaymentTypeId runs
        // as soon as getOrder is called.
        return Single
                .fromCallable(() -> (OrderEntity) mCache.get(KEY_ORDER))
                .zipWith(Single.just(getLastPaymentTypeId()), (orderEntity, paymentId) -> {
                    // A cash order with a stored payment id other than -1 switches to the card
                    // with that id, both in the result and in the cache. With id 7 and cards 3 and
                    // 7 it becomes CARD with card 7; with id 7 and only card 3 it stays cash.
                    if (orderEntity.getPayment().getPaymentType() == PaymentEntity.PaymentTypeEntity.CASH
                            && paymentId != -1) {
                        final Optional<CardDetailEntity> cardDetails = Iterables.tryFind(getCards(),
                                cardDetailEntity -> cardDetailEntity != null && cardDetailEntity.getId() == paymentId);

                        if (cardDetails.isPresent()) {
                            final PaymentEntity newPayment = new PaymentEntity(PaymentEntity.PaymentTypeEntity.CARD, cardDetails.get());
                            orderEntity.setPayment(newPayment);
                            setPayment(newPayment);
                        }
                    }

                    return orderEntity;
                });
    }

    @Override
    public OrderConfigurationEntity getOrderConfiguration() {
        return (OrderConfigurationEntity) mCache.get(KEY_ORDER_CONFIGURATION);
    }

    @Override
    public boolean isFutureRideTimeCreateRestrictionActive() {
        return mPreferenceManager.isFutureRideTimeRestricted();
    }

    @Override
    public void setChildSeat(OptionsDomain.ChildSeatDomain childSeatDomain) {
        final OptionsEntity.ChildSeatEntity childSeatEntity = OrderFormEntityMapper.mapChildSeatDomainToChildSeatEntity(childSeatDomain);
        // Expects the cached order and its options to be non-null.
        final OrderEntity order = (OrderEntity) mCache.get(KEY_ORDER);
        order.getOptions().setChildSeat(childSeatEntity);
        mCache.putParcelable(KEY_ORDER, order);
    }

    @Override
    public void setComment(String comment) {
        // The setters from here on do nothing when no order is cached.
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            entity.getOptions().setComment(comment);
            mCache.putParcelable(KEY_ORDER, entity);
        }
    }

    @Override
    public void setFutureTripTime(Date time) {
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            entity.setFutureTripTime(time);
            mCache.putParcelable(KEY_ORDER, entity);
        }
    }

    @Override
    public void setPromoCode(PromoCodeDomain promoCodeDomain) {
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            entity.setPromoCode(OrderFormEntityMapper.mapPromoCodeDomainToPromoCodeEntity(promoCodeDomain));
            mCache.putParcelable(KEY_ORDER, entity);
        }
    }

    @Override
    public void setDeparturePlaceChangeByUser() {
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            entity.setDeparturePlaceChangeByUser(true);
        }

        mCache.putParcelable(KEY_ORDER, entity);
    }

    @Override
    public void updateOrderOptions(OptionsDomain optionsDomain) {
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            entity.setOptions(OrderFormEntityMapper.mapOptionsDomainToOptionsEntity(optionsDomain));
            mCache.putParcelable(KEY_ORDER, entity);
        }
    }

    @Override
    public void updatePayment(PaymentDomain payment) {
        // Maps the payment to an entity and stores it through setPayment, which does nothing if no
        // order is cached.
        setPayment(OrderFormEntityMapper.mapPaymentDomainToPaymentEntity(payment));
    }

    @Override
    public void updatePoints(List<PlaceInfoDomain> pointsDomain) {
        final List<PlaceInfoEntity> points = OrderFormDomainMapper.mapPlacesInfoDomainListToPlaceInfoListEntity(pointsDomain);
        final OrderEntity entity = (OrderEntity) mCache.get(KEY_ORDER);
        if (entity != null) {
            // Replaces the whole point list with the mapped one.
            entity.setPoints(points);
            mCache.putParcelable(KEY_ORDER, entity);
        }
    }


    /**
     * Shared by updatePayment and by the card switch in getOrder.
     */
    private void setPayment(PaymentEntity paymentEntity) {
        final OrderEntity order = (OrderEntity) mCache.get(KEY_ORDER);
        if (order != null) {
            order.setPayment(paymentEntity);
            mCache.putParcelable(KEY_ORDER, order);
        }
    }

    private OrderEntity getEmptyOrder(OrderFormEntity orderForm) {
        // Starts from the form's places with cash payment and no card. The options take the
        // my-drivers filter from preferences, an empty list, child seat and car type NONE and two
        // false booleans. The two null slots are left unset, and the departure flag is copied from
        // the form.
        final OrderEntity emptyOrderEntity = new OrderEntity(
                orderForm.getPlaces(),
                null,
                new PaymentEntity(PaymentEntity.PaymentTypeEntity.CASH, null),
                new OptionsEntity(mPreferenceManager.isOrderFilterMyDrivers(),
                        null,
                        new ArrayList<>(),
                        OptionsEntity.ChildSeatEntity.NONE,
                        false, false, OptionsEntity.CarTypeEntity.NONE),
                null,
                orderForm.isDeparturePlaceChangeByUser()
        );
        return emptyOrderEntity;
    }

    @Override
    public void clearOptionsCache() {
        // Removes only the temporary options, leaving the order and configuration in place.
        mCache.remove(KEY_TEMP_OPTIONS);
    }

    @Override
    public OptionsEntity getOptionsTemp() {
        // Returns whatever setOptionsTemp last stored. It lives under its own key, apart from the
        // order's options, so updateOrderOptions and clearOptionsCache do not affect each other.
        return (OptionsEntity) mCache.get(KEY_TEMP_OPTIONS);
    }

    @Override
    public void setOptionsTemp(OptionsDomain options) {
        mCache.putParcelable(KEY_TEMP_OPTIONS, OrderFormEntityMapper.mapOptionsDomainToOptionsEntity(options));
    }
}
