package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Android 8 to 11: foreground services may be started from the background, so each intent is
 * started directly.
 */
class OreoForegroundServiceLauncher implements ForegroundServiceLauncher {
    private final Context context;

    OreoForegroundServiceLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void startForegroundService(Intent intent) {
        try {
            context.startForegroundService(intent);
        } catch (IllegalStateException | SecurityException e) {
            CLog.e("OreoForegroundServiceLauncher", "startForegroundService " + intent, e);
        }
    }

    @Override
    public void unblockStartForegroundService(String action) {
        // starts are never blocked before Android 12
    }
}
