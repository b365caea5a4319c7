package com.welroto.modules.network.exception;

import g.a.a.h_2;
import g.b_2;
import g.c_2;
import g.m;
import g.n;

import io.reactivex.ab;
import io.reactivex.ak;
import io.reactivex.i_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class RxErrorHandlingCallAdapterFactory extends c_2.a_2 {
    public static c_2.a_2 create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    private final h_2 rxAdapterFactory;

    private RxErrorHandlingCallAdapterFactory() {
        rxAdapterFactory = h_2.a();
    }

    @Override
    public c_2<?, ?> a(Type returnType, Annotation[] annotations, n retrofit) {
        return new RxCallAdapterWrapper(retrofit, rxAdapterFactory.a(returnType, annotations, retrofit));
    }

    private static class RxCallAdapterWrapper<R> implements c_2<R, Object> {
        private final n retrofit;
        private final c_2<R, Object> delegate;

        RxCallAdapterWrapper(n retrofit, c_2<R, Object> wrapped) {
            this.retrofit = retrofit;
            this.delegate = wrapped;
        }

        @Override
        public Object a(b_2<R> call) {
            Object data = delegate.a(call);
            if (data instanceof ak) {
                ak single = (ak) data;
                return single.onErrorResumeNext(throwable -> singleErrorResume(throwable));
            }
            if (data instanceof ab) {
                ab observable = (ab) data;
                return observable.onErrorResumeNext(throwable -> {
                    return observableErrorResume(throwable);
                });
            }
            if (data instanceof io.reactivex.c_2) {
                io.reactivex.c_2 flowable = (io.reactivex.c_2) data;
                return flowable.onErrorResumeNext(throwable -> flowableErrorResume((Throwable) throwable));
            }
            return data;
        }

        private Object singleErrorResume(Object throwable) {
            Throwable error = (Throwable) throwable;
            return ak.error(asRetrofitException(error));
        }

        private Object observableErrorResume(Object throwable) {
            Throwable error = (Throwable) throwable;
            return ab.error(asRetrofitException(error));
        }

        private i_2 flowableErrorResume(Throwable throwable) {
            return io.reactivex.c_2.error(asRetrofitException(throwable));
        }

        @Override
        public Type a() {
            return delegate.a();
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            i.a.a_2.a("asRetrofitException");
            if (throwable instanceof g.h_2) {
                g.h_2 httpException = (g.h_2) throwable;
                m response = httpException.a();
                String data = response.a().a().a().toString();
                return RetrofitException.httpError(data, response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
