package com.talvario.sdk.types;

/**
 * The base class for a response from the drive score server.
 */
public class AppServerResponse {
    /**
     * Transient, so Gson skips it; 0 means no HTTP response was recorded.
     */
    public transient int httpCode = 0;

    @Deprecated
    public transient boolean isSuccess = false;
    public transient String rawBody;

    @Deprecated
    public transient AppServerResponseException errorResult;

    /**
     * Determine if result is from the cache, or a fresh fetch.
     *
     * @return true if from cache, false if fresh
     */
    @Deprecated
    public boolean isCached() {
        // True when httpCode is 0 or 301 to 399; 300 and 400 are both outside the range.
        return (httpCode == 0 || (httpCode > 300 && httpCode < 400)); // 4xx and 5xx are also fresh fetches (errors) that a UI should handle
    }

    @Override
    public String toString() {
        return "AppServerResponse [httpCode=" + httpCode + ", isSuccess=" + isSuccess + ", rawBody=" + rawBody + ", errorResult=" + errorResult + "]";
    }
}
