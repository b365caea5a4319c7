/*
 * OkHttp interceptor that adds the stored user token and the geolocation setting as query
 * parameters to every outgoing request before passing it on down the chain.
 */
package com.welroto.modules.network;

import com.welroto.modules.core.App;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RequestInterceptor implements Interceptor {

    private final App app;

    public RequestInterceptor(App app) {
        this.app = app;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Both values are read on every request, not at construction, so a token saved later is
        // used by the next call.
        PreferenceManager appConfig = app.getAppComponent().getPreferenceManager();
        String token = appConfig.getUserToken();
        String geolocation = com.welroto.util.ConfigurationUtils.getGeoConfiguration();
        // setQueryParameter replaces any values already present under those names rather than
        // adding duplicates.
        Request originalRequest = chain.request();
        // Rebuild the request URL with the stored token and geolocation values.
        Request newRequest = originalRequest.newBuilder()
                .url(originalRequest.url().newBuilder()
                        .setQueryParameter("customer.token", token)
                        .setQueryParameter("geolocation", geolocation)
                        .build()
                ).build();
        Response response = chain.proceed(newRequest);
        return response;
    }
}
