package com.talvario.sdk.types;

import okhttp3.Response;

/**
 * Posted on the bus after each server request: the HTTP code it got and the path it called.
 */
public class NetworkRequestEvent {
    public final int httpCode;
    public final String path;

    public NetworkRequestEvent(Response response, String path) {
        this.httpCode = response != null ? response.code() : 0;
        this.path = path;
    }

    @Override
    public String toString() {
        return "NetworkRequestEvent{httpCode=" + httpCode + ", path=" + path + '}';
    }
}
