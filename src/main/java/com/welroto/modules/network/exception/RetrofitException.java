package com.welroto.modules.network.exception;

import g.m;
import g.n;

import i.a.a_2;

import java.io.IOException;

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

    public static RetrofitException httpError(String url, m response, n retrofit) {
        String message = response.c();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private final Kind kind;
    private final String bodyString;
    private final transient n response;
    private final String url;
    private final int statusCode;

    RetrofitException(String message, String url, m response, Kind kind, Throwable exception, n retrofit) {
        super(message, exception);
        this.url = url;
        String _bodyString = null;
        if (null != response) {
            try {
                _bodyString = response.f().f();
            } catch (IOException | NullPointerException e) {
                a_2.a(e);
            }
            statusCode = response.a().c();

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
