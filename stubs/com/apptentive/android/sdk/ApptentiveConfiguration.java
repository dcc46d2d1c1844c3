// Stand-in for Apptentive's Android SDK (com.apptentive:apptentive-android), which no registry serves: the key and signature the app registers with.
package com.apptentive.android.sdk;

public final class ApptentiveConfiguration {
    private final String apptentiveKey;
    private final String apptentiveSignature;

    public ApptentiveConfiguration(String apptentiveKey, String apptentiveSignature) {
        if (apptentiveKey == null || apptentiveSignature == null) {
            throw new IllegalArgumentException("Apptentive key and signature are required");
        }
        this.apptentiveKey = apptentiveKey;
        this.apptentiveSignature = apptentiveSignature;
    }

    public String getApptentiveKey() {
        return apptentiveKey;
    }

    public String getApptentiveSignature() {
        return apptentiveSignature;
    }
}
