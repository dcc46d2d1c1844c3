/*
 * Holds one shared set of feature switches, all initialised to true. The constructor ignores its
 * context and no method changes a flag, so every getter returns true.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Feature flags
 */
@SuppressLint("StaticFieldLeak")
class FeatureFlags {

    private static FeatureFlags instance;

    private boolean btEnabled = true;
    private boolean tripEnabled = true;
    private boolean crashEnabled = true;
    private boolean phoneEnabled = true;
    private boolean locationEnabled = true;
    private boolean audioEnabled = true;
    private boolean wifiEnabled = true;
    private boolean sensorEnabled = true;

    public FeatureFlags(Context ctx) {

    }

    /**
     * Creates the shared instance on the first call; contexts passed on later calls are ignored.
     */
    public synchronized static FeatureFlags getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureFlags(context);
        }
        return instance;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isBtEnabled() {
        return btEnabled;
    }

    public boolean isTripEnabled() {
        return tripEnabled;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isSensorEnabled() {
        return sensorEnabled;
    }
}
