package com.welroto.modules.network;

import com.welroto.modules.core.modules.network.ApiClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClientImpl implements ApiClient {
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient.Builder clientBuilder;

    public ApiClientImpl() {
        retrofitBuilder = new Retrofit.Builder();
        clientBuilder = new OkHttpClient.Builder();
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
