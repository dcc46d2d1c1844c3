package com.talvario.sdk.types;

/**
 * Receives a value loaded by a manager, on the main thread.
 */
public interface Callback<T> {
    void post(T value);
}
