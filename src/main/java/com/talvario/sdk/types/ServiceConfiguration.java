/*
 * Abstract settings supplied by the integrating app. Subclasses must provide the API key and the
 * component names of the anomaly receiver and the trip recording service. They may override the
 * endpoint, release mode and country set, whose defaults are a fixed HTTPS endpoint, release mode
 * on, and null.
 */
package com.talvario.sdk.types;

import android.content.ComponentName;

import java.util.Set;

public abstract class ServiceConfiguration {
    /**
     * Static and mutable, so one setting is shared by every configuration instance; off by
     * default.
     */
    public static boolean LOG_RAW_HTTP = false;

    public String getEndpoint() {
        return "https://mobile.talvario.com";
    }

    public abstract String getCmtApiKey();

    public abstract ComponentName getAnomalyReceiver();

    public abstract ComponentName getTripRecordingService();

    public boolean isReleaseMode() {
        return true;
    }

    /**
     * Null by default, so callers must handle a missing set; toString then prints countries=null.
     */
    public Set<String> getValidCountries() {
        return null;
    }

    @Override
    public String toString() {
        return "ServiceConfiguration " +
                " endpoint=" + getEndpoint() +
                " isRelease=" + isReleaseMode() +
                " countries=" + getValidCountries();
    }
}
