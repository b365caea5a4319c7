/*
 * Declares the geocoding calls: text search, lookup by place id, reverse lookup by coordinates,
 * and route building. All four use /customer/geo/index.pl with no fixed flag, so the only
 * difference between the requests is which query names they carry, and renaming a @Query value
 * changes which of them a request resembles.
 */
package com.welroto.api;

import com.welroto.api.dto.AddressListResponseEntity;
import com.welroto.api.dto.AddressResponseEntity;
import com.welroto.api.dto.RouteResponseEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

public interface GeoApi {

    @GET("/customer/geo/index.pl")
    Observable<AddressListResponseEntity> getPlacesByQuery(@Query("customer.token") String customerToken,
                                                   @Query("address") String address,
                                                   @Query("language") String language);

    @GET("/customer/geo/index.pl")
    Observable<AddressResponseEntity> getPlaceById(@Query("customer.token") String customerToken,
                                           @Query("place_id") String place_id,
                                           @Query("search_type") String search_type,
                                           @Query("type_object") String type_object,
                                           @Query("language") String language);

    /**
     * The coordinates are primitive doubles, so both are always sent; a caller cannot leave one
     * out.
     */
    @GET("/customer/geo/index.pl")
    Observable<AddressListResponseEntity> getPlacesByLocation(@Query("customer.token") String customerToken,
                                                      @Query("latitude") double lat,
                                                      @Query("longitude") double lon,
                                                      @Query("language") String language);

    /**
     * way and departure are passed through as preformatted Strings, and this interface does no
     * formatting of them.
     */
    @GET("/customer/geo/index.pl")
    Observable<RouteResponseEntity> getRoute(@Query("customer.token") String customerToken,
                                     @Query("way") String way,
                                     @Query("departure") String departure);

}
