/*
 * Declares the customer's calls for managing drivers and promos: favourites, notes, blacklist,
 * gifts, nearby drivers, driver info and referral codes. Several methods share a path and differ
 * only by a fixed flag or by the query names they send, so the parameter names are what select the
 * operation. Each returns an Observable of its parsed response entity, except addNoteToDriver,
 * whose reply is typed as Object.
 */
package com.welroto.api;

import com.welroto.api.dto.BlackListAnswerEntity;
import com.welroto.api.dto.DriverProfileEntity;
import com.welroto.api.dto.DriverResponseEntity;
import com.welroto.api.dto.FavouritesEntity;
import com.welroto.api.dto.GiftResponseEntity;
import com.welroto.api.dto.MyDriversResponseEntity;
import com.welroto.api.dto.SendPromoReferralResponseEntity;
import com.welroto.api.dto.WrapResponseEntity;
import com.welroto.features.endtrip.data.dto.AddToBlackListAnswerEntity;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Query;

import io.reactivex.Observable;

public interface UserApi {

    /**
     * Uses the same add=1 path as addToFavourite, but identifies the driver by a promocode String
     * instead of an id_driver number.
     */
    @GET("/customer/favorite/index.pl?add=1")
    Observable<DriverResponseEntity> addDriverToMyDrivers(@Query("customer.token") String customerToken,
                                                  @Query("promocode") String promocode);

    /**
     * This path has no flag, so sending id_driver and content is what separates this call from
     * getMyDrivers, which sends only the token.
     */
    @GET("/customer/favorite/index.pl")
    Observable<Object> addNoteToDriver(@Query("customer.token") String customerToken,
                               @Query("id_driver") long idDriver,
                               @Query("content") String content);

    @GET("/customer/favorite/index.pl?add=1")
    Observable<FavouritesEntity> addToFavourite(@Query("customer.token") String customerToken,
                                        @Query("id_driver") long idDriver);

    /**
     * Same path and fields as FeedbackApi.sendFeedback, plus block.id_driver, which is always sent
     * because it is a primitive long.
     */
    @GET("/user/feedback/index.pl")
    Observable<AddToBlackListAnswerEntity> addToBlacklistWithFeedback(@Query("customer.token") String customerToken,
                                                              @Query("id_request") long idRequest,
                                                              @Query("id_reason") long id_reason,
                                                              @Query("message") String message,
                                                              @Query("block.id_driver") long id_driver);

    @GET("/customer/blacklist/index.pl")
    Observable<BlackListAnswerEntity> addDriverToBlacklist(@Query("customer.token") String customerToken,
                                                 @Query("id_driver") long idDriver);

    @GET("/customer/settings/index.pl?gift=1")
    Observable<GiftResponseEntity> checkGiftStatus(@Query("customer.token") String customerToken);


    /**
     * checkGiftStatus uses the gift=1 flag, while this call sends gift.latitude and gift.longitude
     * instead. Both parse into GiftResponseEntity, whose nested status type is the one
     * GiftStatusDeserializer builds.
     */
    @GET("/customer/settings/index.pl")
    Observable<GiftResponseEntity> checkGiftStatusByLocation(@Query("customer.token") String customerToken,
                                                   @Query("gift.latitude") double lat,
                                                   @Query("gift.longitude") double lon);

    /**
     * Unlike the geo and order calls, the coordinates here are Strings, so the caller decides
     * their number format, for example how many decimal places are sent.
     */
    @GET("/customer/wrap/index.pl")
    Observable<WrapResponseEntity> findDriversNearbyUser(@Query("customer.token") String customerToken,
                                                 @Query("start.latitude") String startLatitude,
                                                 @Query("start.longitude") String startLongitude,
                                                 @Query("finish.latitude") String finishLatitude,
                                                 @Query("finish.longitude") String finishLongitude);

    @GET("/customer/chat/index.pl?info=1")
    Observable<DriverProfileEntity> getDriverInfo(@Query("customer.token") String customerToken,
                                          @Query("id_driver") long idDriver);

    @GET("/customer/favorite/index.pl")
    Observable<MyDriversResponseEntity> getMyDrivers(@Query("customer.token") String customerToken);

    /**
     * The remove=1 flag turns the blacklist and favourite paths from adding into removing. Without
     * the flag, the blacklist path is the one addDriverToBlacklist calls.
     */
    @GET("/customer/blacklist/index.pl?remove=1")
    Observable<BlackListAnswerEntity> removeDriverFromBlackList(@Query("customer.token") String customerToken,
                                                @Query("id_driver") long idDriver);

    @GET("/customer/favorite/index.pl?remove=1")
    Observable<FavouritesEntity> removeFromFavourite(@Query("customer.token") String customerToken,
                                             @Query("id_driver") long idDriver);

    /**
     * target is passed as a raw int code alongside the referral String.
     */
    @GET("/customer/info/index.pl")
    Observable<SendPromoReferralResponseEntity> sendPromoReferralCode(@Query("customer.token") String customerToken,
                                                              @Query("referral") String referral,
                                                              @Query("target") int target);

}
