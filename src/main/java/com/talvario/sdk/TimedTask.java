/*
 * Records when a task was created and, when run, logs how long it waited, at error, warning or
 * verbose level depending on the delay.
 */
package com.talvario.sdk;

import com.talvario.sdk.util.ConcurrentUtils;

/**
 * Simple class to help with debugging which tasks are running
 */
class TimedTask extends NumberedTask {
    public final String tag;
    public final String source;
    public final long startTime;

    public TimedTask(String tag, String source) {
        this.startTime = Clock.elapsedRealtime();
        this.tag = tag;
        this.source = source;
    }

    @Override
    public void run() {
        // The delay is measured from construction to run. Above LONG_LOCAL_DELAY it logs an error,
        // above SHORT_LOCAL_DELAY a warning, and the package prefix is stripped from source to
        // shorten the line.
        long duration = Clock.elapsedRealtime() - startTime;
        String msg = "finished id=" + id + " duration=" + duration + " " + source.replace("com.talvario.bgtripdetector.", "");
        if (duration > ConcurrentUtils.LONG_LOCAL_DELAY) {
            CLog.e(tag, msg);
        } else if (duration > ConcurrentUtils.SHORT_LOCAL_DELAY) {
            CLog.w(tag, msg);
        } else {
            CLog.v(tag, msg);
        }
    }
}
