package com.talvario.sdk.types;

/**
 * A server call failed; httpCode is the HTTP status, 0 or negative when no reply came.
 */
public class NetworkException extends Exception {
    public int httpCode;

    public NetworkException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }

    @Override
    public String getMessage() {
        return "HTTP " + httpCode;
    }
}
