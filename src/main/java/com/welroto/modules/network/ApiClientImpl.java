/*
 * Creates Retrofit service proxies from a Retrofit.Builder and an OkHttpClient.Builder that live
 * as long as this object. Callers configure both through the getters before calling createService.
 * Each createService call builds a fresh OkHttpClient from the current client settings and then a
 * new Retrofit instance.
 */
package com.welroto.modules.network;

import com.welroto.modules.core.modules.network.ApiClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClientImpl implements ApiClient {
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient.Builder clientBuilder;

    public ApiClientImpl() {
        this(new OkHttpClient.Builder());
    }

    public ApiClientImpl(OkHttpClient.Builder clientBuilder) {
        retrofitBuilder = new Retrofit.Builder();
        this.clientBuilder = clientBuilder;
    }

    @Override
    public <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder
                .client(clientBuilder.build())
                .build()
                .create(serviceClass);
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }
}
