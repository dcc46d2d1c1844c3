/*
 * Interface with two methods: one takes an Intent, the other takes an action string.
 */
package com.talvario.sdk;

import android.content.Intent;

interface ForegroundServiceBridge {
    void handleIntent(Intent intent);
    void unblockStartForegroundService(String action);
}
