package com.welroto.modules.errors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welroto.modules.network.exception.RetrofitException;
import com.welroto.modules.wsp.domain.WspException;

import java.io.IOException;

/**
 * The kind of a failed request: no connection, or the code the server put in its error answer
 * {@code {"ERROR":{"<CODE>":...}}} (HTTP error body or WSP answer). Anything else has no handler.
 */
public class Errors {

    public enum ErrorType {
        AUTH, BLOCK, INPUT, KEY, NOT_CONNECTION, NO_HANDLER, OBJECT, OFTEN, SMS, VERSION
    }

    private final ErrorType type;

    private Errors(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    public static Errors parse(Throwable throwable) {
        if (throwable instanceof IOException) return new Errors(ErrorType.NOT_CONNECTION);
        String body = null;
        if (throwable instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) throwable;
            if (exception.getKind() == RetrofitException.Kind.NETWORK) return new Errors(ErrorType.NOT_CONNECTION);
            body = exception.getBodyString();
        } else if (throwable instanceof WspException) {
            body = ((WspException) throwable).getError().getErrorRaw();
        }
        return new Errors(parseBody(body));
    }

    private static ErrorType parseBody(String body) {
        if (body == null) return ErrorType.NO_HANDLER;
        try {
            JsonElement root = new JsonParser().parse(body);
            if (root.isJsonObject() && root.getAsJsonObject().has("ERROR")
                    && root.getAsJsonObject().get("ERROR").isJsonObject()) {
                JsonObject error = root.getAsJsonObject().getAsJsonObject("ERROR");
                for (ErrorType type : ErrorType.values()) {
                    if (error.has(type.name())) return type;
                }
            }
        } catch (RuntimeException ignored) {
        }
        return ErrorType.NO_HANDLER;
    }
}
