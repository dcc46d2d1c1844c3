// Stand-in for AppDynamics' Android agent (com.appdynamics:appdynamics-runtime), which no registry serves: keeps the started configuration, metrics and user data in memory, writes each metric to logcat (tag "AppDynamics") and reports nothing.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Instrumentation {
    private static volatile AgentConfiguration configuration;
    private static final Map<String, Long> metrics = new HashMap<>();
    private static final Map<String, String> userData = new HashMap<>();

    private Instrumentation() {
    }

    public static void start(AgentConfiguration agentConfiguration) {
        configuration = agentConfiguration;
    }

    public static boolean isStarted() {
        return configuration != null;
    }

    public static void reportMetric(String name, long value) {
        synchronized (metrics) {
            Long previous = metrics.get(name);
            metrics.put(name, previous == null ? value : previous + value);
        }
        if (configuration != null) {
            Log.d("AppDynamics", "reportMetric " + name + " " + value);
        }
    }

    public static void setUserData(String key, String value) {
        synchronized (userData) {
            if (value == null) {
                userData.remove(key);
            } else {
                userData.put(key, value);
            }
        }
    }
}
