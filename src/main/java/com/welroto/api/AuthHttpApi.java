/*
 * Declares the Retrofit endpoints for phone sign-in, user registration and deep-link preview, each
 * returning an RxJava Observable of a parsed response entity. The paths have no leading slash, so
 * Retrofit appends them to the base URL's own path. The two phone calls share one path and differ
 * only by whether lang and pin are sent. The two registration calls also share one path, and the
 * Facebook variant adds extra profile fields.
 */
package com.welroto.api;

import com.welroto.api.dto.AuthEntity;
import com.welroto.api.dto.DeepLinkPreviewEntity;
import com.welroto.api.dto.GetPinEntity;
import com.welroto.api.dto.RegFacebookUser;
import com.welroto.api.dto.RegUserEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AuthHttpApi {

    @GET("customer/login/index.pl?platform=android")
    Observable<GetPinEntity> requestPhoneNumber(@Query("version") String version,
                                        @Query("phone") String phone,
                                        @Query("verify_for") String verifyFor);

    @GET("customer/login/index.pl?platform=android")
    Observable<AuthEntity> loginByPhonePin(@Query("version") String version,
                                   @Query("lang") String lang,
                                   @Query("phone") String phone,
                                   @Query("pin") String pin);

    @GET("customer/register/update/regular/index.pl")
    Observable<RegUserEntity> registerUser(@Query("customer.token") String token,
                                   @Query("recent.name") String name);


    /**
     * Same path as registerUser, but it also sends the recent.* profile fields. All of them are
     * Strings, so Retrofit omits any passed as null.
     */
    @GET("customer/register/update/regular/index.pl")
    Observable<RegFacebookUser> registerFacebookUser(@Query("customer.token") String token,
                                             @Query("recent.name") String name,
                                             @Query("recent.surname") String surname,
                                             @Query("recent.email") String email,
                                             @Query("recent.avatar") String avatar,
                                             @Query("recent.facebook_id") String facebookId);

    @GET("user/link/index.pl?method=preview")
    Observable<DeepLinkPreviewEntity> previewDeepLink(@Query("customer.token") String token,
                                              @Query("url") String urlPath);
}
