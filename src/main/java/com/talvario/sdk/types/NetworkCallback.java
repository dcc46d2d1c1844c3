package com.talvario.sdk.types;

/**
 * Receives the reply of a server request on the main thread.
 */
public abstract class NetworkCallback<T> {
    public abstract void post(T response);
}
