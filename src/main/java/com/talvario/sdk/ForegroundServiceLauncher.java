package com.talvario.sdk;

import android.content.Intent;

/**
 * Starts the trip-recording service in the foreground, working around the limits of the OS
 * version.
 */
interface ForegroundServiceLauncher {
    void startForegroundService(Intent intent);

    /**
     * An event that lets blocked starts go ahead happened.
     */
    void unblockStartForegroundService(String action);
}
