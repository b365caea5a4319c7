/*
 * Declares two trip calls: one reads info on the last trip through the done=1 flag, and the other
 * reads the trace of a given request by its id.
 */
package com.welroto.api;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.api.dto.TraceResponseEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

public interface TripApi {

    @GET("/customer/request/index.pl?done=1")
    Observable<EndTripInfo> getLastTripInfo(@Query("customer.token") String customerToken);

    @GET("/customer/trace/index.pl")
    Observable<TraceResponseEntity> getTrace(@Query("customer.token") String customerToken,
                                     @Query("id_request") long idRequest);

}
