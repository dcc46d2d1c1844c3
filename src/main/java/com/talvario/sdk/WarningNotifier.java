/*
 * Shows and hides warning notifications by sending explicit broadcasts, carrying a display flag
 * and the notification type, to the anomaly receiver component named in configuration. display
 * drops standby and suspension warnings unless the phone-only drive detector is active. It also
 * limits repeat-suppressed types to one display per six hours, recording display times in
 * lastShown. cancel broadcasts only for types with a recorded time, while cancelAlways always
 * broadcasts; both clear the record so the next display goes through.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceNotificationType;

import java.util.HashMap;
import java.util.Map;

class WarningNotifier {
    private static WarningNotifier instance;

    private final CoreEnv env;

    /**
     * 6 times 3600 times 1000 equals 21,600,000 ms, which fits in int arithmetic before widening
     * to long.
     */
    private static final long MIN_SUPPRESSION_HOURS_MS = 6*3600*1000;
    /**
     * Read and written only from synchronized methods, directly or through shouldSuppress called
     * from display, so the instance lock guards it.
     */
    private final Map<ServiceNotificationType,Long> lastShown = new HashMap<>();

    public WarningNotifier(CoreEnv env) {
        this.env = env;
    }

    /**
     * The context matters only on the first call, when the shared instance is built. Later calls
     * return that instance unless setInstance replaced it.
     */
    public static synchronized WarningNotifier getInstance(Context ctx) {
        if (instance==null) {
            CoreEnv env = new DefaultCoreEnv(ctx);
            WarningNotifier instance = new WarningNotifier(env);
            WarningNotifier.setInstance(instance);
        }
        return instance;
    }

    private boolean shouldSuppress(ServiceNotificationType type) {
        // Types without repeat suppression return here and so never get an entry in lastShown.
        if (!ServiceNotificationType.shouldSuppressRepeats(type)) {
            return false;
        }
        long nowMs = Clock.uptimeMillis();
        boolean suppress = false;

        if (lastShown.containsKey(type)) {
            long timeLast = lastShown.get(type);
            long timeDiff = nowMs-timeLast;
            if (timeDiff<MIN_SUPPRESSION_HOURS_MS) {
                suppress = true;
                CLog.v("CmtNotificationManager","suppressing "+type);
            }
        }
        // A suppressed display does not update the time, so the window runs from the last shown
        // display. For example, shown at 1,000,000 ms, a retry at 10,000,000 ms (difference
        // 9,000,000, less than 21,600,000) is suppressed.
        if (!suppress) {
            lastShown.put(type, nowMs);
        }
        CLog.v("CmtNotificationManager","suppressing "+type+" "+suppress);
        return suppress;
    }

    public synchronized void cancelAlways(ServiceNotificationType type) {
        ComponentName comp = env.getInternalConfiguration().getComponentName(AppConfiguration.anomalyReceiverKey);

        Intent intent = (new Intent()).setComponent(comp);
        intent.setAction("com.talvario.action.WARNING_NOTIFICATION");
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", false);
        // The cast selects the Parcelable overload of putExtra for the type.
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
        broadcast(intent);
        CLog.d("CmtNotificationManager","cancel="+type);

        lastShown.remove(type);
    }

    public static synchronized void setInstance(WarningNotifier mgr) {
        instance = mgr;
    }

    /**
     * @param type notification type
     * @param commonIntExtra value sent as the int extra of the warning intent
     */
    public synchronized void display(ServiceNotificationType type, int commonIntExtra) {
        DriveDetectorType active = env.getConfiguration().getActiveDriveDetector();

        if (active!=DriveDetectorType.PHONE_ONLY && (type == ServiceNotificationType.STANDBY_MODE
                || type == ServiceNotificationType.SUSPENDED_POWER_SAVE
                || type == ServiceNotificationType.SUSPENDED_LOW_BATTERY)) {
            CLog.w("CmtNotificationManager","display: dropping "+type+" because "+active+" drive detector");
            return;
        }
        if (shouldSuppress(type)) {
            return;
        }

        ComponentName comp = env.getInternalConfiguration().getComponentName(AppConfiguration.anomalyReceiverKey);
        Intent intent = (new Intent()).setComponent(comp);
        intent.setAction("com.talvario.action.WARNING_NOTIFICATION");
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", true);
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA", commonIntExtra);
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
        broadcast(intent);
        CLog.i("CmtNotificationManager","display "+type+" extra="+commonIntExtra);
    }

    public synchronized void cancel(ServiceNotificationType type) {
        // Only repeat-suppressed types that were actually shown have an entry, so every other type
        // is skipped here; cancelAlways covers them.
        if (!lastShown.containsKey(type)) {
            CLog.d("CmtNotificationManager","cancel(skip)="+type);
            lastShown.remove(type);
            return;
        }

        ComponentName comp = env.getInternalConfiguration().getComponentName(AppConfiguration.anomalyReceiverKey);
        Intent intent = (new Intent()).setComponent(comp);
        intent.setAction("com.talvario.action.WARNING_NOTIFICATION");
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", false);
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (Parcelable) type);
        broadcast(intent);
        CLog.d("CmtNotificationManager","cancel="+type);

        lastShown.remove(type);
    }

    public void broadcast(Intent intent) {
        env.getContext().sendBroadcast(intent);
    }
}
