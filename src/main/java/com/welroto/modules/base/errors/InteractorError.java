/*
 * Domain-layer error. Its short name, INTERACTOR, appears in toString and in UserError's chain
 * text, and any wrapped error is kept as its cause.
 */
package com.welroto.modules.base.errors;

/**
 * Error of the domain layer (interactors).
 */
public class InteractorError extends BaseError {

    public InteractorError(ErrorCode errorCode) {
        super(errorCode);
    }

    public InteractorError(ErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    @Override
    public String getShortName() {
        return "INTERACTOR";
    }

    @Override
    public String getLongName() {
        return InteractorError.class.getSimpleName();
    }
}
