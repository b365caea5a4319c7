/*
 * Declares one call that sends a customer's feedback on a request, with a reason id and message as
 * query parameters of a GET. UserApi.addToBlacklistWithFeedback uses the same path with an added
 * driver id.
 */
package com.welroto.api;

import com.welroto.features.endtrip.data.dto.AddToBlackListAnswerEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

public interface FeedbackApi {

    @GET("/user/feedback/index.pl")
    Observable<AddToBlackListAnswerEntity> sendFeedback(@Query("customer.token") String customerToken,
                                                @Query("id_request") long requestId,
                                                @Query("id_reason") long id_reason,
                                                @Query("message") String message);


}
