/*
 * Unchecked exception carrying a message plus an ErrorCause; toString renders, for example,
 * "MedraException:denied, cause: PERMISSIONS_DENIED". The cause field is separate from getCause(),
 * which stays null.
 */
package com.zenrolix.androidsdk.internal;

/**
 * Signal an error with Medra
 */
public class MedraException extends RuntimeException {
    public enum ErrorCause {
        PERMISSIONS_DENIED,
        INTERNAL_ERROR,
        INVALID_INPUT,
        NETWORK_TIMEOUT
    }
    public final ErrorCause cause;

    public MedraException(String message, ErrorCause cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "MedraException:" + getMessage() + ", cause: " + cause.toString();
    }
}
