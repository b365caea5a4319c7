package com.welroto.modules.base.errors;

import android.support.annotation.Nullable;

/**
 * Error of one layer of the app, with its code; the error it wraps is its cause.
 */
public abstract class BaseError extends RuntimeException {

    private final ErrorCode mErrorCode;

    public BaseError(ErrorCode errorCode) {
        this(errorCode, null);
    }

    public BaseError(ErrorCode errorCode, @Nullable Throwable cause) {
        super(errorCode.getErrorCodeNameRaw(), cause);
        mErrorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Nullable
    public Throwable getCauseError() {
        return getCause();
    }

    public abstract String getShortName();

    public abstract String getLongName();

    /**
     * The first {@link BaseError} in the cause chain of the throwable, itself included.
     */
    @Nullable
    public static BaseError fromThrowable(@Nullable Throwable throwable) {
        while (throwable != null) {
            if (throwable instanceof BaseError) {
                return (BaseError) throwable;
            }
            throwable = throwable.getCause();
        }
        return null;
    }

    @Override
    public String toString() {
        return getShortName() + ": " + mErrorCode.getErrorCodeNameRaw() + " (" + mErrorCode.getErrorCodeRaw() + ")";
    }
}
