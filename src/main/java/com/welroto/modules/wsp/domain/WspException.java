/*
 * Checked exception carrying a WspErrorDomain; it sets no message or cause.
 */
package com.welroto.modules.wsp.domain;

public class WspException extends Exception {

    private final WspErrorDomain error;

    public WspException(WspErrorDomain error) {
        this.error = error;
    }

    public WspErrorDomain getError() {
        return error;
    }
}
