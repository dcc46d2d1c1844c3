package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * Install, upgrade and restart handling of the trip-recording service, and the checks that decide
 * whether it may record.
 */
final class ServiceUtils {
    static final String FIRST_INSTALL_TS_KEY = "com.talvario.sdk.FIRST_INSTALL_TS";

    private ServiceUtils() {
    }

    static void onFirstInstall(String tag, Context context) {
        CoreEnv env = new DefaultCoreEnv(context);
        env.getPersistedSp().edit().putLong(FIRST_INSTALL_TS_KEY, Clock.now()).apply();
        CLog.i(tag, "onFirstInstall");
    }

    /**
     * After an app upgrade the service is woken once by the backstop.
     */
    static void onPackageReplaced(String tag, Context context) {
        CoreEnv env = new DefaultCoreEnv(context);
        env.getPersistedSp().edit().putBoolean(ServiceManager.upgradeWakeupFlagKey, true).apply();
        CLog.i(tag, "onPackageReplaced: upgrade wakeup armed");
    }

    /**
     * A restart was requested (by the server config or a trip detector): the recording service is
     * launched again if recording is allowed.
     */
    static void handleRestart(String tag, Context context) {
        if (!isTripRecordingEnabled(context)) {
            CLog.i(tag, "handleRestart: trip recording not enabled " + getNonStartReasons(context));
            return;
        }
        CLog.i(tag, "handleRestart: launching trip recording service");
        Intent intent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        intent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
        ServiceManager.getInstance(context).handleIntent(intent);
    }

    static List<NonStartReasons> getNonStartReasons(Context context) {
        return NonStartManager.get(new DefaultCoreEnv(context)).getNonStartReasons();
    }

    static boolean isTripRecordingEnabled(Context context) {
        return NonStartManager.get(new DefaultCoreEnv(context)).isTripRecordingEnabled();
    }
}
