// Stand-in for Apptentive's Android SDK (com.apptentive:apptentive-android), which no registry serves: remembers the registration and the engaged events (also written to logcat, tag "Apptentive"), shows no interaction.
package com.apptentive.android.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Apptentive {
    private static volatile ApptentiveConfiguration configuration;
    private static final List<String> engagedEvents = new ArrayList<>();

    private Apptentive() {
    }

    public static void register(Application application, ApptentiveConfiguration apptentiveConfiguration) {
        configuration = apptentiveConfiguration;
    }

    public static boolean isRegistered() {
        return configuration != null;
    }

    /**
     * Records the event; returns false because no interaction is ever shown.
     */
    public static boolean engage(Context context, String event) {
        if (configuration == null) {
            return false;
        }
        synchronized (engagedEvents) {
            engagedEvents.add(event);
        }
        Log.d("Apptentive", "engage " + event);
        return false;
    }
}
