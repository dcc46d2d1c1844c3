/*
 * Handles standby broadcasts, but only once the SDK is initialized. An auth change without a valid
 * user id clears the standby alarm, and the standby-ended alarm ends standby through
 * StandbyModeManager.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StandbyModeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!Sdk.isInitialized()) {
            Log.w("StandbyModeReceiver", "SDK is not initialized");
            return;
        }

        String action = intent.getAction();

        if (action == null) {
            CLog.w("StandbyModeReceiver", "Received null action");
        } else if (action.equals("com.talvario.action.ACTION_USER_AUTH_CHANGE")) {
            // A missing user id extra defaults to -1, so it counts as signed out, just like an id
            // of 0, and clears the alarm.
            long userId = intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1);

            // no authenticated user: clear the standby alarm
            if (userId <= 0) {
                StandbyModeManager.get(context).deregisterDevice();
            }
        } else if (action.equals("com.talvario.action.ACTION_STANDBY_MODE_ENDED")) {
            CLog.i("StandbyModeReceiver", "Standby mode ended");
            StandbyModeManager.get(context).exitStandbyMode();
        } else {
            CLog.w("StandbyModeReceiver", "Received unexpected action=" + action);
        }
    }


}
