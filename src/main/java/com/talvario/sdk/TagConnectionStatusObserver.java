/*
 * Tracks one tag's connection state as DISCONNECTED, CONNECTED or POOR_CONNECTION and publishes
 * it, with the tag's MAC address, through two BehaviorSubjects. The event methods route their
 * state changes through setStatus, which shares the status field with rearmWatchdog under the
 * object's monitor. A watchdog posted on a private handler thread moves the state down one step
 * after each 21 seconds of silence. An idle CONNECTED tag therefore reaches DISCONNECTED after 42
 * seconds.
 */
package com.talvario.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.talvario.sdk.types.TagConnectionStatus;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
public class TagConnectionStatusObserver {
    private TagConnectionStatus status;
    private final Handler handler;
    private static TagConnectionStatusObserver instance;

    private final BehaviorSubject<TagConnectionStatus> statusSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final BehaviorSubject<String> tagMacSubject = io.reactivex.subjects.BehaviorSubject.create();

    public TagConnectionStatusObserver() {
        HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("TagConnectionStatusObserver", false);
        thread.start();
        handler = new Handler(thread.getLooper());
        // The status field starts null, so this call emits DISCONNECTED to the subject and leaves
        // no watchdog pending.
        setStatus(TagConnectionStatus.DISCONNECTED);
    }

    /**
     * Builds the shared instance on first use, after Sdk.throwIfNotInitialized; later calls return
     * that same object.
     */
    public static synchronized TagConnectionStatusObserver get() {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new TagConnectionStatusObserver();
        }
        return instance;
    }

    public static TagConnectionStatusObserver peekInstance() {
        return instance;
    }

    public TagConnectionStatus getStatus() {
        return statusSubject.getValue();
    }

    public String getTagMacAddress() {
        return tagMacSubject.getValue();
    }

    public void onConnected() {
        CLog.v("TagConnectionStatusObserver", "onConnected");
        setStatus(TagConnectionStatus.CONNECTED);
    }

    /**
     * A null macAddress throws at the equals call. If the state is already CONNECTED, only the
     * watchdog is re-posted; any other state moves to POOR_CONNECTION, so CONNECTED is reached
     * only through onConnected.
     */
    public void onConnecting(final String macAddress) {
        CLog.v("TagConnectionStatusObserver", "onConnecting");
        if (!macAddress.equals(tagMacSubject.getValue())) {
            CLog.i("TagConnectionStatusObserver", "onConnecting " + tagMacSubject.getValue() + "->" + macAddress);
            tagMacSubject.onNext(macAddress);
        }
        if (!rearmWatchdog(TagConnectionStatus.CONNECTED)) {
            setStatus(TagConnectionStatus.POOR_CONNECTION);
        }
    }

    /**
     * At most one of these two calls matches the current state, and in DISCONNECTED neither does.
     * Data therefore only delays the watchdog and never revives a disconnected tag or lifts
     * POOR_CONNECTION.
     */
    public void onDataReceived() {
        rearmWatchdog(TagConnectionStatus.CONNECTED);
        rearmWatchdog(TagConnectionStatus.POOR_CONNECTION);
    }

    public void onDisconnected() {
        CLog.v("TagConnectionStatusObserver", "onDisconnected");
        setStatus(TagConnectionStatus.DISCONNECTED);
    }

    public void onDisconnecting() {
        CLog.v("TagConnectionStatusObserver", "onDisconnecting");
        synchronized(this) {
            if (status == TagConnectionStatus.DISCONNECTED) {
                return;
            }
        }
        setStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    public void onSensed(final String macAddress) {
        LogHelper.logMessageVerbose("onSensed ", macAddress, "TagConnectionStatusObserver");
        // Sensing only matters while disconnected; in CONNECTED or POOR_CONNECTION the address and
        // the state are left alone.
        synchronized(this) {
            if (status != TagConnectionStatus.DISCONNECTED) {
                return;
            }
        }
        if (!macAddress.equals(tagMacSubject.getValue())) {
            tagMacSubject.onNext(macAddress);
        }
        setStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    /**
     * The subject replays its current value, so a new observer first gets the present status and
     * then later changes, all on the io scheduler.
     */
    public void subscribe(Observer<TagConnectionStatus> observer) {
        statusSubject.observeOn(Schedulers.io()).subscribe(observer);
    }

    public void subscribeToTagMacAddress(Observer<String> observer) {
        tagMacSubject.observeOn(Schedulers.io()).subscribe(observer);
    }

    private synchronized void setStatus(TagConnectionStatus status) {
        if (status != this.status) {
            CLog.i("TagConnectionStatusObserver",
                    "tag_connection_status state_changed " + this.status + " -> " + status);
            this.status = status;
            statusSubject.onNext(status);
        }
        // The watchdog is re-posted even when the status is unchanged, which is how CONNECTED or
        // POOR_CONNECTION restart their 21 s countdown; DISCONNECTED cancels it.
        handler.removeCallbacks(watchdog);
        if (status != TagConnectionStatus.DISCONNECTED) {
            handler.postDelayed(watchdog, 21000);
        }
    }

    // Restarts the watchdog only if the current status matches
    private synchronized boolean rearmWatchdog(TagConnectionStatus status) {
        if (status == this.status) {
            handler.removeCallbacks(watchdog);
            handler.postDelayed(watchdog, 21000);
            return true;
        } else {
            return false;
        }
    }

    private Runnable watchdog = new Runnable() {
        @Override
        public void run() {
            synchronized(TagConnectionStatusObserver.peekInstance()) {
                CLog.w("TagConnectionStatusObserver", "watchdog went off in state " + status);
                TagConnectionStatus watchdogStatus = TagConnectionStatus.POOR_CONNECTION;
                // One step down per firing: CONNECTED becomes POOR_CONNECTION, which re-posts the
                // watchdog, and POOR_CONNECTION becomes DISCONNECTED, which stops it.
                if (status == watchdogStatus) {
                    watchdogStatus = TagConnectionStatus.DISCONNECTED;
                }
                setStatus(watchdogStatus);
            }
        }
    };
}
