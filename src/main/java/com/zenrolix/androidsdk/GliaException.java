/*
 * Runtime exception that carries a Cause category alongside its message, which the SDK throws for
 * invalid input or hands to error callbacks. from() turns any Throwable into this type so that
 * callers always get a Cause.
 */
package com.zenrolix.androidsdk;

import com.zenrolix.androidsdk.internal.Log2;

public class GliaException extends RuntimeException {

    private static final String TAG = "Glia:" + GliaException.class.getSimpleName();
    public final String debugMessage;
    /**
     * This enum is separate from Throwable.getCause(), which the constructor leaves unset.
     */
    public final Cause cause;

    public GliaException(final String message, final Cause cause) {
        super(message);
        this.cause = cause;
        this.debugMessage = message;
    }

    /**
     * A null input is logged and yields a fresh INTERNAL_ERROR, and an existing GliaException
     * comes back as the same instance. Anything else is wrapped as INTERNAL_ERROR, keeping only
     * its message.
     */
    public static GliaException from(Throwable ex) {
        if (ex == null) {
            Log2.log(TAG, "Can not convert `null` to GliaException, returning new internal error");
            return new GliaException("Unknown error", Cause.INTERNAL_ERROR);
        } else if (ex instanceof GliaException) {
            return (GliaException) ex;
        } else {
            return new GliaException(ex.getMessage(), Cause.INTERNAL_ERROR);
        }
    }

    @Override
    public String toString() {
        return "GliaException:" + debugMessage + ", cause: " + cause.toString();
    }

    public enum Cause {
        INVALID_INPUT,
        NETWORK_TIMEOUT,
        INTERNAL_ERROR,
        AUTHENTICATION_ERROR,
        PERMISSIONS_DENIED,
        ALREADY_QUEUED,
        FORBIDDEN,
        NOT_MAIN_THREAD,
        FILE_FORMAT_UNSUPPORTED,
        FILE_TOO_LARGE,
        FILE_UNAVAILABLE,
        FILE_UPLOAD_FORBIDDEN,
        QUEUE_CLOSED,
        QUEUE_FULL
    }
}
