package com.talvario.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;
/**
 * Base class for PushMessage broadcast receivers.
 * Forwards the received intent to the service named by getServiceName().
 */

public abstract class PushMessageBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service, keeping the device awake while it is launching.
        WakefulBroadcastReceiver.startWakefulService(context,
                (intent.setComponent(new ComponentName(context.getPackageName(),
                        getServiceName()))));
        // Reports success to the sender of an ordered broadcast.
        setResultCode(Activity.RESULT_OK);
    }

    public abstract String getServiceName();
}
