package com.welroto.di;

import android.content.Context;

import com.welroto.modules.core.App;
import com.welroto.modules.core.modules.network.ApiClient;
import com.welroto.modules.network.ApiClientImpl;
import com.welroto.modules.network.RequestInterceptor;
import com.welroto.modules.network.exception.RxErrorHandlingCallAdapterFactory;
import com.welroto.netcore.UrlServerGetter;

import java.io.File;

import okhttp3.Cache;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private static final String HTTP_CACHE_DIR = "http-cache";
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private final App app;

    public NetworkModule(App app) {
        this.app = app;
    }

    Cache provideHttpCache(Context context) {
        return new Cache(new File(context.getCacheDir(), HTTP_CACHE_DIR), HTTP_CACHE_SIZE);
    }

    ApiClient provideApiClient(Cache cache) {
        ApiClientImpl apiClient = new ApiClientImpl();
        apiClient.getClientBuilder()
                .cache(cache)
                .addInterceptor(new RequestInterceptor(app));
        apiClient.getRetrofitBuilder()
                .baseUrl(UrlServerGetter.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
        return apiClient;
    }
}
