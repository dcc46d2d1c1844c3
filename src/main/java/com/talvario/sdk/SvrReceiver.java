/*
 * Passes each received broadcast to SvrTagHandler.onTimeout, but only once the SDK is initialized.
 * If no handler was injected, it obtains one from the application context.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Forwards received SVR intents to SvrTagHandler
public class SvrReceiver extends BroadcastReceiver {
    private SvrTagHandler handler;

    public SvrReceiver(SvrTagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("SvrReceiver", "SDK is not initialized");
            return;
        }

        Context appContext = context.getApplicationContext();
        if (handler == null) {
            handler = SvrTagHandler.getInstance(appContext);
        }
        handler.onTimeout(intent);
    }

    /**
     * With the no-argument constructor the handler starts null and is fetched on the first
     * onReceive.
     */
    public SvrReceiver() {}
}
