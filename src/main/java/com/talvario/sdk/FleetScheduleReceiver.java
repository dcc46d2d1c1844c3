/*
 * Routes broadcasts to the FleetScheduleManager singleton: a sign-out deregisters the device, the
 * schedule alarm triggers a recompute, and the start/stop action turns the periodic schedule fetch
 * on or off. Broadcasts that arrive before the SDK is initialized are dropped.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FleetScheduleReceiver extends BroadcastReceiver {

    private static final String NAME = "FleetScheduleReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked before FleetScheduleManager.get, which throws when the SDK is not initialized.
        if (!Sdk.isInitialized()) {
            Log.w(NAME, "SDK is not initialized");
            return;
        }

        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(appContext);
        switch (action) {
            case "com.talvario.action.ACTION_USER_AUTH_CHANGE": {
                long userId = intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1);
                // A missing extra defaults to -1, so an auth-change broadcast without a user id is
                // treated as signed out.
                boolean noAuth = userId <= 0;
                if (noAuth) {
                    fleetScheduleManager.deregisterDevice();
                }
                break;
            }
            case "com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED":
                fleetScheduleManager.refreshSchedule();
                break;

            case "com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_START_STOP":
                // Only an explicit true starts fetching. False or a missing extra stops the job
                // and clears the cached schedule and alarm.
                boolean register = intent.getBooleanExtra("com.talvario.fleet.extra.EXTRA_RECORDING_SCHEDULE_START_STOP", false);
                if (register) {
                    fleetScheduleManager.enqueuePeriodicFetch();
                } else {
                    fleetScheduleManager.cancelPeriodicFetch();
                    fleetScheduleManager.reset();
                }
                break;

            default:
                CLog.w(NAME, "Unhandled action " + intent.getAction());
        }
    }
}
