/*
 * Turns a failed call into one ErrorType. Network failures become NOT_CONNECTION, and server
 * answers are searched for a known key under ERROR. Anything else becomes NO_HANDLER.
 */
package com.welroto.modules.errors;

import com.google.gson.JsonObject;
import com.welroto.modules.network.exception.RetrofitException;
import com.welroto.modules.utils.Parsers;
import com.welroto.modules.wsp.domain.WspException;

import java.io.IOException;

/**
 * Sorts an error of a server call by the {@code "ERROR"} code in the server's answer.
 */
public final class Errors {

    private static final String ERROR = "ERROR";

    public enum ErrorType {
        AUTH, BLOCK, INPUT, KEY, NOT_CONNECTION, NO_HANDLER, OBJECT, OFTEN, SMS, VERSION
    }

    private final ErrorType mType;

    private Errors(ErrorType type) {
        mType = type;
    }

    public ErrorType getType() {
        return mType;
    }

    public static Errors parse(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            // A network-kind failure carries no server answer, so it is classified before any body
            // is read.
            if (exception.getKind() == RetrofitException.Kind.NETWORK) {
                return new Errors(ErrorType.NOT_CONNECTION);
            }
            return new Errors(parseAnswer(exception.getBodyString()));
        }
        if (throwable instanceof WspException) {
            return new Errors(parseAnswer(((WspException) throwable).getError().getErrorRaw()));
        }
        // This branch is reached only by IO errors that are neither a RetrofitException nor a
        // WspException, because those two are handled above.
        if (throwable instanceof IOException) {
            return new Errors(ErrorType.NOT_CONNECTION);
        }
        return new Errors(ErrorType.NO_HANDLER);
    }

    private static ErrorType parseAnswer(String answer) {
        // A null answer skips parsing, and a null ERROR object from the parser also ends in
        // NO_HANDLER.
        JsonObject error = answer == null ? null : Parsers.parseJsonObject(answer, ERROR);
        if (error != null) {
            // The first type in declaration order that appears as a key wins. For example, an
            // ERROR object holding both INPUT and AUTH gives AUTH. If no key matches, the result
            // is NO_HANDLER.
            for (ErrorType type : ErrorType.values()) {
                if (Parsers.hasMember(error, type.name())) {
                    return type;
                }
            }
        }
        return ErrorType.NO_HANDLER;
    }
}
