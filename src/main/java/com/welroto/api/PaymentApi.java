package com.welroto.api;

import com.welroto.api.dto.CardListResponseEntity;
import com.welroto.api.dto.PaymentGatewayResponseEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

public interface PaymentApi {

    /**
     * getCards, getCardsByOrderId and saveCard all decode into CardListResponseEntity.
     */
    @GET("/customer/card/index.pl?list=1")
    Observable<CardListResponseEntity> getCards(@Query("customer.token") String customerToken);

    /**
     * Call webService to get the customer's cards for an order.
     *
     * @param customerToken Customer token.
     * @param idRequest     Request id.
     * @return Observable object created from webService entity.
     */
    @GET("/customer/card/index.pl")
    Observable<CardListResponseEntity> getCardsByOrderId(@Query("customer.token") String customerToken,
                                                              @Query("id_request") long idRequest);
    /**
     * Returns a gateway response rather than a card list.
     */
    @GET("/customer/card/index.pl?bind=1")
    Observable<PaymentGatewayResponseEntity> getPaymentGatewayUrl(@Query("customer.token") String customerToken);

    /**
     * nCard is an Integer, so a null value can be passed.
     */
    @GET("/customer/card?confirm=1")
    Observable<CardListResponseEntity> saveCard(@Query("customer.token") String customerToken,
                                                    @Query("n_card") Integer nCard);

}
