/*
 * Declares a single multipart POST that uploads one file part for sharing drivers, with the
 * customer token in the query string, and returns a Single. The part carries no name in @Part, as
 * Retrofit requires for MultipartBody.Part.
 */
package com.welroto.api;

import com.welroto.api.dto.ShareResponseEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface ShareHttpApi {
    @Multipart
    @POST("user/link/index.pl?share.using_app=customer")
    Single<ShareResponseEntity> shareDrivers(@Query("customer.token") String customerToken, @Part MultipartBody.Part file);
}
