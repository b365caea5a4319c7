package com.welroto.modules.base.errors;

import android.support.annotation.Nullable;

/**
 * Error as the presentation layer shows it to the user: looks through the chain of errors for codes and messages.
 */
public class UserError extends Exception {

    private final Throwable mThrowable;

    public UserError(Throwable throwable) {
        super(throwable);
        mThrowable = throwable;
    }

    /**
     * Whether any error of the chain has that code.
     */
    public boolean hasErrorCode(ErrorCode errorCode) {
        Throwable throwable = mThrowable;
        while (throwable != null) {
            if (throwable instanceof BaseError && ((BaseError) throwable).getErrorCode() == errorCode) {
                return true;
            }
            throwable = throwable.getCause();
        }
        return false;
    }

    /**
     * The chain of error codes, for the log: "API:ROUTE <- INTERACTOR:AUTH".
     */
    public String getErrorMessage() {
        StringBuilder builder = new StringBuilder();
        Throwable throwable = mThrowable;
        while (throwable != null) {
            if (builder.length() > 0) builder.append(" <- ");
            if (throwable instanceof BaseError) {
                BaseError error = (BaseError) throwable;
                builder.append(error.getShortName()).append(':').append(error.getErrorCode().getErrorCodeNameRaw());
            } else {
                builder.append(throwable.getClass().getSimpleName()).append(':').append(throwable.getMessage());
            }
            throwable = throwable.getCause();
        }
        return builder.toString();
    }

    /**
     * The message the server or the system gave, if the error carries one that is not a code.
     */
    @Nullable
    public String getUserMessage() {
        Throwable throwable = mThrowable;
        while (throwable != null) {
            if (!(throwable instanceof BaseError) && throwable.getMessage() != null) {
                return throwable.getMessage();
            }
            throwable = throwable.getCause();
        }
        return null;
    }

    @Override
    public String getMessage() {
        return getErrorMessage();
    }
}
