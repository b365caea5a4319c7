package com.welroto.features.orderform.presentation;

import com.google.common.base.Optional;
import com.welroto.features.orderform.domain.dto.OrderDetailDomain;
import com.welroto.features.orderform.domain.dto.OrderDomain;
import com.welroto.features.orderform.domain.dto.PlaceInfoDomain;
import com.welroto.features.orderform.domain.dto.PointDomain;
import com.welroto.features.orderform.domain.dto.PromoCodeDomain;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.selectpoint.Point;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.Date;
import java.util.List;

public interface OrderFormInteractor {

    /**
     * Получить заказ.
     *
     * @return Данные заказа
     */
    Single<OrderDomain> getOrder();

    /**
     * Получить детали бронирования.
     *
     * @return Данные формы бронирования
     */
    Single<OrderDetailDomain> getOrderDetail();

    /**
     * Получить точки для просмотра, редактирования данных бронирования.
     *
     * @return Данные точек
     */
    Single<List<PlaceInfoDomain>> getPoints();

    /**
     * Получить точку отправления для просмотра, редактирования данных бронирования.
     *
     * @return Данные точки отправления
     */
    Single<PointDomain> getDeparturePointForEdit();

    /**
     * Обновить данные точки отправления.
     *
     * @param point Данные точки
     * @return Пустой результат операции
     */
    Completable changePoint(Point point);

    /**
     * Обновить данные точки назначения
     *
     * @param point Данные точки
     * @return Пустой результат операции
     */
    Completable changeStop(Point point);

    /**
     * Получить точки для просмотра, редактирования данных бронирования.
     *
     * @return Данные точек
     */
    Single<List<PlaceInfoDomain>> getStops();

    /**
     * Получить указанную точку для просмотра, редактирования данных бронирования.
     *
     * @param index Индекс точки
     * @return Данные точки
     */
    Single<PointDomain> getStopForEdit(int index);

    /**
     * Получить указанную точку назначения для просмотра, редактирования данных бронирования.
     *
     * @return Данные точки
     */
    Maybe<PointDomain> getDestinationPointForEdit();

    /**
     * Получить новую точку назначения.
     *
     * @return Данные точки
     */
    Single<PointDomain> getStopForCreate();

    Single<List<PlaceInfoDomain>> deleteStop(int index);

    Single<PointDomain> getPointForCreate();

    /**
     * Изменить очередность остановок.
     *
     * @param fromPosition Исходная позиция
     * @param toPosition   Новая позиция
     * @return Пустой результат операции
     */
    Completable changeStopPosition(int fromPosition, int toPosition);

    /**
     * Очистить кэш формы бронирования.
     *
     * @return Пустой результат операции
     */
    Completable clearCache();

    /**
     * Выбрать способ оплаты для поездки.
     *
     * @param payment Способ оплаты
     * @return Пустой результат операции
     */
    Completable updatePayment(Payment payment);

    /**
     * Настроить дату и время для поездки на будущее.
     *
     * @param dateTime Новая дата и время
     * @return Пустой результат операции
     */
    Completable setFutureTripTime(Optional<Date> dateTime);

    /**
     * Снять конфигурацию для поездки на будущее
     *
     * @return Пустой результат операции
     */
    Completable clearFutureRideTime();

    /**
     * Проверить, действует ли ограничение на создание времени поездки на будущее.
     *
     * @return true, если ограничение активно
     */
    boolean isFutureRideTimeCreateRestrictionActive();

    /**
     * Использовать промо код для заказа.
     *
     * @param promoCode Промо код
     */
    void setPromoCode(PromoCodeDomain promoCode);


    /**
     * Удалить промо код из заказа.
     *
     * @return Пустой результат операции
     */
    Completable clearPromoCodeCompletable();

    /**
     * Удалить промо код из заказа.
     */
    void clearPromoCode();

    /**
     * Убрать отложенный заказ.
     */
    void disableFutureRideConfiguration();

}
