package com.talvario.sdk.types;

/**
 * A main-thread-only SDK call came from another thread.
 */
public class NotMainThreadException extends RuntimeException {
    public NotMainThreadException() {
        super("Must be called from the main thread");
    }
}
