/*
 * Implements the foreground service launcher with methods that do nothing, so launching or
 * unblocking has no effect.
 */
package com.talvario.sdk;

import android.content.Intent;

class NoOpForegroundServiceLauncher implements ForegroundServiceLauncher {
    public NoOpForegroundServiceLauncher() {
    }

    @Override
    public void startForegroundService(Intent intent) {
        // Do nothing
    }

    @Override
    public void unblockStartForegroundService(String action) {
        // Do nothing
    }
}
