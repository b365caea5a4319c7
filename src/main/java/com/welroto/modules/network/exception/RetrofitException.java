package com.welroto.modules.network.exception;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

import java.io.IOException;

/**
 * Unchecked wrapper for failed Retrofit calls; Kind separates network, HTTP and other failures.
 */
public class RetrofitException extends RuntimeException {
    /**
     * Identifies the event kind which triggered a {@link RetrofitException}.
     */
    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * A non-200 HTTP status code was received from the server.
         */
        HTTP,

        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    /**
     * The HTTP reason phrase becomes the message. No cause is attached because the failure is the
     * response itself.
     */
    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        String message = response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * Network and unexpected errors carry no response, so url is null and the status code is -1.
     */
    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private final Kind kind;
    private final String bodyString;
    private final transient Retrofit response;
    private final String url;
    private final int statusCode;

    /**
     * The error body is read here, once. A read failure or a missing error body is logged and
     * leaves bodyString null, so construction never fails on it.
     */
    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        String _bodyString = null;
        // statusCode -1 marks that no response was received.
        if (null != response) {
            try {
                // string() consumes the body, so this copy is the only place the text is kept.
                _bodyString = response.errorBody().string();
            } catch (IOException | NullPointerException e) {
                Timber.w(e);
            }
            statusCode = response.raw().code();

        } else statusCode = -1;
        bodyString = _bodyString;
        this.kind = kind;
        this.response = retrofit;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * Response body converted to String, {@code null} if not present.
     */
    public String getBodyString() {
        return bodyString;
    }
}
