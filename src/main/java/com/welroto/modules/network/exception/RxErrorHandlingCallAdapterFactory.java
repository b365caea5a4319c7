/*
 * Retrofit call-adapter factory that hands the real adapting work to RxJava2CallAdapterFactory and
 * then rewrites the errors of the returned stream as RetrofitException. get wraps whichever
 * adapter the RxJava2 factory chooses. adapt lets that delegate build the Single, Observable or
 * Completable, then attaches onErrorResumeNext so that each failure passes through
 * asRetrofitException, which picks its Kind. Any other type the delegate returns, such as Flowable
 * or Maybe, is handed back unchanged and its errors are not mapped.
 */
package com.welroto.modules.network.exception;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import timber.log.Timber;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    private final RxJava2CallAdapterFactory rxAdapterFactory;

    private RxErrorHandlingCallAdapterFactory() {
        rxAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return new RxCallAdapterWrapper(retrofit, rxAdapterFactory.get(returnType, annotations, retrofit));
    }

    /**
     * Keeps the Retrofit instance so that HTTP errors can carry it into the RetrofitException.
     */
    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, Object> delegate;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, Object> wrapped) {
            this.retrofit = retrofit;
            this.delegate = wrapped;
        }

        @Override
        public Object adapt(Call<R> call) {
            Object data = delegate.adapt(call);
            if (data instanceof Single) {
                Single single = (Single) data;
                // The failed stream is replaced by an error stream of the same type, so
                // subscribers still receive onError, but with a RetrofitException in place of the
                // raw throwable.
                return single.onErrorResumeNext(throwable -> singleErrorResume(throwable));
            }
            if (data instanceof Observable) {
                Observable observable = (Observable) data;
                return observable.onErrorResumeNext(throwable -> {
                    return observableErrorResume(throwable);
                });
            }
            if (data instanceof Completable) {
                Completable flowable = (Completable) data;
                return flowable.onErrorResumeNext(throwable -> flowableErrorResume((Throwable) throwable));
            }
            return data;
        }

        private Object singleErrorResume(Object throwable) {
            Throwable error = (Throwable) throwable;
            return Single.error(asRetrofitException(error));
        }

        private Object observableErrorResume(Object throwable) {
            Throwable error = (Throwable) throwable;
            return Observable.error(asRetrofitException(error));
        }

        private CompletableSource flowableErrorResume(Throwable throwable) {
            return Completable.error(asRetrofitException(throwable));
        }

        @Override
        public Type responseType() {
            // Returns the delegate's response type, so Retrofit converts bodies exactly as it
            // would with the plain RxJava2 adapter.
            return delegate.responseType();
        }

        /**
         * The order of the checks matters: HttpException is tested first, then IOException, and
         * anything else counts as UNEXPECTED. For example, a 404 reply raised as HttpException
         * becomes Kind.HTTP with the request URL, status 404 and the error body text. A timeout's
         * IOException becomes Kind.NETWORK with no URL and status -1.
         */
        private RetrofitException asRetrofitException(Throwable throwable) {
            Timber.v("asRetrofitException");
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                String data = response.raw().request().url().toString();
                return RetrofitException.httpError(data, response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
