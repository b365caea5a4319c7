package com.welroto.api;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.api.dto.TraceResponseEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.ab;

public interface TripApi {

    @GET("/customer/request/index.pl?done=1")
    ab<EndTripInfo> getLastTripInfo(@Query("customer.token") String customerToken);

    @GET("/customer/trace/index.pl")
    ab<TraceResponseEntity> getTrace(@Query("customer.token") String customerToken,
                                     @Query("id_request") long idRequest);

}
