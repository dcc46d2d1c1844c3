package com.talvario.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Printer;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Latch and Looper helpers that log how long waits and message handling take, graded against short
 * and long delay thresholds.
 */
public class ConcurrentUtils {
    public static long SHORT_NETWORK_DELAY = 8000; // for network stuff
    public static long LONG_NETWORK_DELAY = 15000; // for network stuff
    public static long SHORT_LOCAL_DELAY = 2000; // for local stuff
    public static long LONG_LOCAL_DELAY = 5000; // for local stuff
    public static boolean VERBOSE_LATCH_AWAIT = false;
    public static boolean CRASH_ON_INCORRECT_NETWORK_USE = false;
    public static boolean VERBOSE_HANDLER_EVENTS = false;

    private static long sTimedAwaitCounter = 1;

    public static void disallowNetwork() {
        CLog.i(Thread.currentThread().getName(), "disallowing network operations on thread");
        // penaltyDeath makes any network call on this thread crash the process, after it is
        // logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog()
                .penaltyDeath().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Create a scheduler that can be used to dispatch actions on the current thread.
     * <p>
     * If called from a Looper thread, then schedule actions on the Looper.
     * Otherwise, fall back on the default scheduler.
     */
    public static Scheduler getScheduler() {
        // Only a HandlerThread exposes its Looper here; a plain thread with a Looper still gets
        // the default scheduler.
        if (Thread.currentThread() instanceof HandlerThread) {
            Looper looper = ((HandlerThread) Thread.currentThread()).getLooper();
            Objects.requireNonNull(looper, "looper == null");
            return AndroidSchedulers.from(looper);
        } else {
            return AndroidSchedulers.mainThread();
        }
    }

    /**
     * calls methods with defaults for networkUse expectation of false and timeout for 10 seconds
     */
    public static boolean timedAwait(CountDownLatch latch, String TAG, String fmt) throws InterruptedException {
        return timedAwait(latch, TAG, fmt, 10, TimeUnit.SECONDS, false);
    }

    /**
     * prints a message with a delay suffix to indicate slowness
     */
    public static boolean timedAwait(CountDownLatch latch,
                                     String TAG,
                                     String fmt,
                                     long maxDelay,
                                     TimeUnit unit,
                                     boolean networkPermitted) throws InterruptedException {
        long startTime = Clock.elapsedRealtime();

        // only synchronize when updating the sTimedAwaitCounter not around the await
        long timeSequence;
        // The id only ties the "waiting" and "delay" log lines together; it wraps from 1023 back
        // to 1, so ids repeat.
        synchronized (ConcurrentUtils.class) {
            timeSequence = sTimedAwaitCounter++;
            if (sTimedAwaitCounter >= 1024) {
                sTimedAwaitCounter = 1;
            }
        }

        CLog.v(TAG, fmt + " id=" + timeSequence + " waiting");

        // Returns false on timeout; the delay is logged either way, and a timeout counts as slow.
        boolean result = latch.await(maxDelay, unit);

        long delay = Clock.elapsedRealtime() - startTime;
        String delayInfo = fmt + " id=" + timeSequence + " delay=" + delay;

        // Network waits get looser thresholds (8s warn, 15s error) than local ones (2s, 5s).
        long longDelay = (networkPermitted) ? LONG_NETWORK_DELAY : LONG_LOCAL_DELAY;
        long shortDelay = (networkPermitted) ? SHORT_NETWORK_DELAY : SHORT_LOCAL_DELAY;
        if (delay > longDelay) {
            CLog.e(TAG, delayInfo);
        } else if (delay > shortDelay) {
            CLog.w(TAG, delayInfo);
        } else {
            if (VERBOSE_LATCH_AWAIT) {
                CLog.i(TAG, delayInfo);
            } else {
                CLog.v(TAG, delayInfo);
            }
        }
        return result;
    }

    /**
     * Main looper is shared by many components. This class monitors Message handling timings to help measure and identify
     * bad actors that block it too long and thereby produce ANR or wasted CPU
     */
    public static class LooperMonitor implements Printer {

        final private long shortDelay;
        final private long longDelay;
        final private boolean isMainThread;
        private String event;
        private long startTime;

        public LooperMonitor(long shortDelay, long longDelay) {
            this.shortDelay = shortDelay;
            this.longDelay = longDelay;
            this.isMainThread = (Looper.myLooper() == Looper.getMainLooper());
        }

        public void setEvent(String event) {
            this.event = event;
        }

        /**
         * may be overridden to change the TAG used for logging
         */
        public String tag()  {
          return Thread.currentThread().getName();
        }

        @Override
        public void println(String msg) {
            if (msg == null) return;

            long now = Clock.uptimeMillis();

            // The Looper#loop printer callback toggles between the `>>>>>` and `<<<<<` string.
            // We can measure the time for every message handled.
            if (msg.startsWith(">>>")) {
                startTime = now;
                if (!isMainThread) {
                    // main looper is too noisy...
                    CLog.v(tag(), msg + " now=" + now);
                }
            } else if (msg.startsWith("<<<")) {
                long delay = now - startTime;
                // startTime is zero when no ">>>" was seen, so an unmatched "<<<" is skipped
                // rather than measured from zero.
                if (startTime > 0) {
                    if (VERBOSE_HANDLER_EVENTS || delay > shortDelay) {
                        String info = "event=" + event + " delay=" + delay;
                        if (delay > longDelay) {
                            CLog.e(tag(), "Long running " + info);
                        } else if (delay > shortDelay) {
                            CLog.w(tag(), "Long running " + info);
                        } else if (!isMainThread) {
                            // main thread is too noisy...
                            CLog.v(tag(), info);
                        }
                    }
                }
                // Clearing event after each message stops its label sticking to the next message.
                startTime = 0;
                event = null;
            } else {
                CLog.e(tag(), "Unexpected msg: " + msg);
            }
        }
    }

    public static class MonitoredHandler extends Handler {
        public final String TAG;

        public MonitoredHandler(String TAG, Looper looper) {
            super(looper);
            this.TAG = TAG;
        }

        public void setEvent(String event) {
            CLog.v(TAG, event);
            // Assumes the Looper's thread is a MonitoredHandlerThread; any other thread throws
            // ClassCastException.
            MonitoredHandlerThread monitoredHandlerThread = (MonitoredHandlerThread) getLooper().getThread();
            monitoredHandlerThread.setEvent(event);
        }
    }

    public static class MonitoredHandlerThread extends HandlerThread {
        final private LooperMonitor monitor;
        private final boolean isNetworkPermitted;

        public MonitoredHandlerThread(String threadName, boolean isNetworkPermitted) {
            this(threadName,
                    isNetworkPermitted,
                    isNetworkPermitted ? SHORT_NETWORK_DELAY : SHORT_LOCAL_DELAY,
                    isNetworkPermitted ? LONG_NETWORK_DELAY : LONG_LOCAL_DELAY);
        }

        public MonitoredHandlerThread(String threadName, boolean isNetworkPermitted, long shortDelay, long longDelay) {
            super(threadName);
            this.isNetworkPermitted = isNetworkPermitted;
            this.monitor = new LooperMonitor(shortDelay, longDelay);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();

            if(!isNetworkPermitted && CRASH_ON_INCORRECT_NETWORK_USE) {
                ConcurrentUtils.disallowNetwork();
            }
            getLooper().setMessageLogging(monitor);
        }

        public void setEvent(String event) {
            monitor.setEvent(event);
        }
    }
}
