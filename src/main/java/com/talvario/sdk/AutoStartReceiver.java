/*
 * Reacts to system broadcasts once the SDK is initialized, starting the trip recording service
 * through ServiceManager.handleIntent with the received intent. On boot and on package update,
 * foreground service starts are unblocked first. The service starts on boot, or is stopped and
 * restarted after an update, only when foreground running is preferred or a fleet user is on duty.
 * The end of a fleet schedule period starts it without that check. Reboot and shutdown are only
 * logged.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvario.sdk.util.DebugUtils;

/**
 * Starts the Cmt Sdk service after device boot, package updates or the end of a fleet recording schedule period.
 * If the Sdk is not initialized by the host app, this receiver is no-op.
 */
public class AutoStartReceiver extends BroadcastReceiver {
    /**
     * Stops recording, waits one second on the receiver's thread, then starts again; an interrupt
     * only shortens the wait.
     */
    private void restartService(Context context, Intent intent, String cause) {
        CLog.i("AutoStartReceiver", "restartService: stopping");
        ServiceManager.getInstance(context).stopTripRecordingService();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Log.e("AutoStartReceiver", e.toString());
        }
        CLog.i("AutoStartReceiver", "restartService: starting");
        startService(context, intent, cause);
    }

    private void startService(Context context, Intent intent, String cause) {
        InfoLog.logInfoMessage("startService: ", cause, "AutoStartReceiver");
        ServiceManager.getInstance(context).handleIntent(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("AutoStartReceiver", "SDK is not initialized");
            return;
        }
        context = context.getApplicationContext();

        ServiceManager serviceManager = ServiceManager.getInstance(context);
        CoreEnv env = new DefaultCoreEnv(context);

        String action = intent.getAction();
        CLog.v("AutoStartReceiver", "onReceive " + action);

        // Package-replaced handling happens in two places: this block runs for every update, while
        // the restart further down also needs thisAppStarts.
        if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            CLog.i("AutoStartReceiver", "ACTION_MY_PACKAGE_REPLACED, new version=" + env.getConfiguration().getAppVersion());

            serviceManager.unblockStartForegroundService(action);

            ServiceUtils.onPackageReplaced("AutoStartReceiver", context);
        }

        // Shared gate for the boot start and the post-update restart. It is true when foreground
        // running is preferred, or for a fleet user who is not off duty.
        boolean thisAppStarts = false;
        if (env.getConfiguration().isRunningServiceInForegroundPreferred()) {
            thisAppStarts = true;
        } else if (env.getConfiguration().isFleetUser() && !FleetScheduleManager.get(context).isOffDuty()) {
            thisAppStarts = true;
        }

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            CLog.w("AutoStartReceiver", "Device boot completed");
            serviceManager.unblockStartForegroundService(action);
            if (thisAppStarts) {
                startService(context, intent, "boot");
            }
        }

        // A second unblock call for the same action precedes the restart, which stops the service,
        // waits a second and starts it again.
        if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) && thisAppStarts) {
            CLog.i("AutoStartReceiver", "My package replaced");
            serviceManager.unblockStartForegroundService(action);
            restartService(context, intent, "pkg_replaced");

            DebugUtils.toast(context, "AutoStartReceiver", "Restarted driving monitor after upgrade", false);
        }

        // Starts the service without consulting thisAppStarts.
        if (action.equals("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED")) {
            startService(context, intent, "fleet_onduty");
        }

        if (action.equals(Intent.ACTION_REBOOT)) {
            CLog.w("AutoStartReceiver", "Device reboot");
        }

        if (action.equals(Intent.ACTION_SHUTDOWN)) {
            CLog.w("AutoStartReceiver", "Device shutdown");
        }
    }
}
