package com.welroto.modules.network;

import com.welroto.modules.core.modules.network.ApiClient;

import e.x;

import g.n;

public class ApiClientImpl implements ApiClient {
    private n.a_2 retrofitBuilder;
    private x.a_2 clientBuilder;

    public ApiClientImpl() {
        retrofitBuilder = new n.a_2();
        clientBuilder = new x.a_2();
    }

    @Override
    public <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder
                .a(clientBuilder.a())
                .a()
                .a(serviceClass);
    }

    public n.a_2 getRetrofitBuilder() {
        return retrofitBuilder;
    }

    public x.a_2 getClientBuilder() {
        return clientBuilder;
    }
}
