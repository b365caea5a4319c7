/*
 * Declares the order lifecycle calls: creating an order, reading it, changing its payment or
 * points, cancelling it, and looking up future orders, languages and promo codes. Most of them
 * share /customer/request/index.pl. They are told apart by a fixed flag in the path (decline,
 * change_pay, change_points, expected), or, when there is no flag, by which query names they send.
 * Each returns an Observable of the entity its response is parsed into.
 */
package com.welroto.api;

import com.welroto.api.dto.CreateOrderResponseEntity;
import com.welroto.api.dto.FutureOrderResponseEntity;
import com.welroto.api.dto.FutureTimeOffsetResponseEntity;
import com.welroto.api.dto.LanguagesListResponseEntity;
import com.welroto.api.dto.OrderInfoResponseEntity;
import com.welroto.api.dto.PromoCodeDetailsEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

/**
 * Interface that contains methods to communicate with server.
 */
public interface OrderApi {

    /**
     * The reply is typed as Object, so no dedicated entity describes it. reason is a plain int
     * code.
     */
    @GET("/customer/request/index.pl?decline=1")
    Observable<Object> cancelOrder(@Query("customer.token") String customerToken,
                           @Query("id_request") long idRequest,
                           @Query("reason") int reason);

    /**
     * Call webService to change order payment method.
     *
     * @param customerToken Customer token.
     * @param idRequest     Request id.
     * @param nCard         N card of new card. Don`t set if a non-cards pay type selected.
     * @return Observable object created from webService entity.
     */
    @GET("/customer/request/index.pl?change_pay=1")
    Observable<OrderInfoResponseEntity> changeOrderPayType(@Query("customer.token") String customerToken,
                                                                @Query("id_request") long idRequest,
                                                                @Query("n_card") Integer nCard);

    /**
     * change_points is taken as a String, so any encoding of the new points is up to the caller.
     * The reply parses into the same OrderInfoResponseEntity that getOrderInfo returns.
     */
    @GET("/customer/request/index.pl?change_points=1")
    Observable<OrderInfoResponseEntity> changeOrderPoints(@Query("customer.token") String customerToken,
                                                                  @Query("id_request") long idRequest,
                                                                  @Query("change_points") String change_points);

    /**
     * Every field is sent under the request. prefix. animals and as_bus are primitive booleans, so
     * they always carry a value. nCard is boxed so that it can be null, in the same way as in
     * changeOrderPayType. Times, languages and the way are Strings in whatever format the caller
     * builds.
     */
    @GET("/customer/request/index.pl")
    Observable<CreateOrderResponseEntity> createOrder(@Query("customer.token") String customerToken,
                                              @Query("request.way") String way,

                                              @Query("request.message") String message,
                                              @Query("request.child_seat") String child_seat,
                                              @Query("request.desired_languages") String desired_languages,
                                              @Query("request.animals") boolean animals,
                                              @Query("request.as_bus") boolean as_bus,
                                              @Query("request.bodywork") String bodywork,
                                              @Query("request.pay") String pay,
                                              @Query("request.n_card") Integer nCard,
                                              @Query("request.source_time") String source_time,
                                              @Query("request.promo") String promo);

    @GET("/customer/request/index.pl?expected=1")
    Observable<FutureOrderResponseEntity> getFutureOrders(@Query("customer.token") String customerToken);

    /**
     * This call shares the unflagged request path with createOrder, getOrderInfo and
     * getPromoCodeDetails, and it is set apart only by sending point.latitude and point.longitude.
     */
    @GET("/customer/request/index.pl")
    Observable<FutureTimeOffsetResponseEntity> getFutureTimeOffset(@Query("customer.token") String customerToken,
                                                  @Query("point.latitude") double latitude,
                                                  @Query("point.longitude") double longitude);

    @GET("/customer/settings/index.pl?language=1")
    Observable<LanguagesListResponseEntity> getLanguages(@Query("customer.token") String customerToken,
                                                 @Query("lang") String lang);

    @GET("/customer/request/index.pl")
    Observable<OrderInfoResponseEntity> getOrderInfo(@Query("customer.token") String customerToken,
                                             @Query("id_request") long idRequest);

    @GET("/customer/request/index.pl")
    Observable<PromoCodeDetailsEntity> getPromoCodeDetails(@Query("customer.token") String customerToken,
                                                   @Query("promo") String promo);

}
