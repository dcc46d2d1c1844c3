/*
 * Reports whether the device is interactive by asking the PowerManager obtained once from the
 * given context.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.PowerManager;

class ScreenStateMonitor {
    private final PowerManager pm;

    public ScreenStateMonitor(Context context) {
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public boolean isInteractive() {
        return pm.isInteractive();
    }
}
