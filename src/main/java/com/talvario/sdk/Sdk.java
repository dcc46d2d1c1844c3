package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

/**
 * Small class for initialising the sdk
 */
public class Sdk {
    private static final Object lock = new Object();
    private static boolean initialized = false;
    private static boolean logInit = false;

    /**
     * Only the first call does the setup; later calls return early, even if they pass a different
     * context or tag.
     */
    private static void initCore(Context context, String debugTag) {
        Context appContext = context.getApplicationContext();
        boolean firstInstall = true;
        // Setup runs under the lock, so a second thread waits until the first has finished before
        // it returns.
        synchronized (lock) {
            if (initialized) {
                return;
            }
            // Set before setup begins; if a later step throws, later calls still skip setup.
            initialized = true;
            CLog.init(appContext);
            CoreEnv env = new DefaultCoreEnv(appContext);

            RemoteActionDispatcher.get(env);

            CLog.i(debugTag, "init pid=" + android.os.Process.myPid());

            Fe.get(appContext);
            PassiveManager.getInstance(appContext);

            BgTripDetector.getInstance(appContext);
            CmtLocationManager.get(env);
            CountryValidator.init(env);
            // Defaults to true, so a missing flag counts as the first install and the flag is then
            // written as false.
            firstInstall = Sp.getPersisted(appContext).getBoolean("SDK_FIRST_INSTALL", true);
            if (firstInstall) {
                CLog.v("Sdk", "SDK_FIRST_INSTALL");
                env.getPersistedSp().edit().putBoolean("SDK_FIRST_INSTALL", false).apply();
                env.getEventsManager().record(DeviceEvent.APP_INSTALLED);
            }
            env.getEventsManager().record(DeviceEvent.LIBRARY_INITIALIZED);
        }
        // Uses the value saved under the lock, but runs outside it, so the first-install work does
        // not hold the lock.
        if (firstInstall) {
            ServiceUtils.onFirstInstall("Sdk", appContext);
        }
    }

    /**
     * Initialize the SDK.
     *
     * @param debugTag Used as a prefix in log messages to distinguish the caller
     * @param trigger  Used as a log message
     */
    public static void init(Context context, String debugTag, String trigger) {
        initCore(context, debugTag);
        // Never set to true here, so these init messages are not logged.
        if (logInit) {
            CLog.i(debugTag + "-INIT", trigger == null ? "null trigger" : trigger);
        }
    }

    /**
     * Initialize the SDK.
     *
     * @param debugTag Used as a prefix in log messages to distinguish the caller
     */
    public static void init(Context context, String debugTag) {
        initCore(context, debugTag);
        if (logInit) {
            CLog.i(debugTag + "-INIT", "null trigger");
        }
    }

    /**
     * Initialize the SDK.
     *
     * @param debugTag Used as a prefix in log messages to distinguish the caller
     * @param trigger  Used as a log message
     */
    public static void init(Context context, String debugTag, Intent trigger) {
        initCore(context, debugTag);
        if (logInit) {
            CLog.i(debugTag + "-INIT", trigger == null ? "null intent" : StringUtils.getString(trigger));
        }
    }

    /**
     * Marks the SDK as initialized for testing and enables verbose logcat output.
     *
     * @param debugTag Used as a prefix in log messages to distinguish the caller
     */
    public static void initTestEnv(Context context, String debugTag) {
        // Marks the SDK as initialized without running setup, so a later init call does nothing.
        synchronized(lock) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        CLog.enableVerboseLogcat(true);
        CLog.i(debugTag, "initTestEnv");
    }

    /**
     * Shuts down logging
     */
    public static void shutdown() {
        CLog.shutdown();
    }

    /**
     * Check whether you have called init
     */
    public static boolean isInitialized() {
        synchronized(lock) {
            return initialized;
        }
    }

    /**
     * Throw a RuntimeException if .init(Context) has not yet been called
     *
     * @throws RuntimeException
     */
    public static void throwIfNotInitialized() {
        if (!isInitialized()) {
            throw new RuntimeException("Missing call to Sdk.init()");
        }
    }

}
