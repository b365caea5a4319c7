package com.welroto.modules.network;

import com.welroto.modules.core.App;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

import e.aa;
import e.ac;
import e.u;

import java.io.IOException;

public class RequestInterceptor implements u {

    private final App app;

    public RequestInterceptor(App app) {
        this.app = app;
    }

    @Override
    public ac a(u.a_2 chain) throws IOException {
        PreferenceManager appConfig = app.getModules().getLocale();
        String token = appConfig.getToken();
        String geolocation = appConfig.getGeolocation();
        aa originalRequest = chain.a();
        // Rebuild the request URL with the stored token and geolocation values.
        aa newRequest = originalRequest.e()
                .a(originalRequest.a().o()
                        .a(token)
                        .d(geolocation)
                        .c()
                ).a();
        ac response = chain.a(newRequest);
        return response;
    }
}
