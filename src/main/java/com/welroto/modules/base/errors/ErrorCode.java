package com.welroto.modules.base.errors;

/**
 * Code of an error, implemented by the enums of error codes.
 */
public interface ErrorCode {
    Enum<?> getErrorCode();

    int getErrorCodeRaw();

    String getErrorCodeNameRaw();
}
