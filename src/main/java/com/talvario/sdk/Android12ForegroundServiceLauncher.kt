/*
 * Runs foreground-service start requests on an executor and starts each only when the app is
 * foreground, exempt from battery optimization, or within eight seconds of an unblock event.
 * Requests that cannot start are kept in mBlockedIntents, and the unblocker is asked to listen for
 * events that may allow starts again. UnblockReceiver passes each such broadcast action to
 * ServiceManager's unblockStartForegroundService. unblockStartForegroundService records the time
 * and retries the held intents. Starts and unblock events both go through the same executor, so
 * with the default single-thread executor they run one at a time, in the order they were
 * submitted.
 */
package com.talvario.sdk

import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.util.BatteryOptimizationUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Start services with workarounds to avoid [android.app.ForegroundServiceStartNotAllowedException]
 */
internal class Android12ForegroundServiceLauncher(
    private val mContext: Context,
    private val mBlockedIntents: MutableList<Intent>,
    private val mExecutorService: ExecutorService,
    private val mForegroundServiceUnblocker: ForegroundServiceUnblocker,
) : ForegroundServiceLauncher {

    /**
     * Default wiring: an empty held list, a single-thread executor so starts and unblock events
     * never overlap, and an unblocker that registers a fresh UnblockReceiver.
     */
    constructor(context: Context) : this(
        context,
        ArrayList(),
        Executors.newSingleThreadExecutor(),
        Android12ForegroundServiceUnblocker(context, UnblockReceiver())
    )

    private var lastUnblockReason: String? = null
    private var lastUnblockTime: Long = 0

    override fun startForegroundService(intent: Intent) {
        mExecutorService.execute { startIfAllowed(intent) }
    }

    private fun startIfAllowed(intent: Intent) {
        val importance = getAppImportance()
        val powerMgr = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Any one condition is enough; the recent-unblock window lets a start through shortly
        // after an event even while the app is in the background.
        if (importance == AppImportance.FOREGROUND
            || importance == AppImportance.FOREGROUND_SERVICE
            || powerMgr.isIgnoringBatteryOptimizations(mContext.packageName)
            || wasUnblockedRecently()) {
            try {
                // Held intents are started before the new one; if any of them throws, the new
                // intent is not started and is held as well.
                flushBlockedIntents()
                CLog.i(TAG, "Start foreground service with: $intent")
                mContext.startForegroundService(intent)
                // After a successful start nothing is held, so listening for unblock events is no
                // longer needed.
                mForegroundServiceUnblocker.cancelUnblockRequests()
            } catch (exception: ForegroundServiceStartNotAllowedException) {
                CLog.e(TAG, "Failed to start foreground service with: $intent", exception)
                // Held like a skipped start for a later unblock event; a failed flush leaves the
                // list uncleared.
                mBlockedIntents.add(intent)
                mForegroundServiceUnblocker.createUnblockRequests()
            }
        } else {
            CLog.w(TAG, "Skipping service start: startForegroundService is not allowed: ${intent.action}")
            mBlockedIntents.add(intent)
            mForegroundServiceUnblocker.createUnblockRequests()
        }
    }

    private fun flushBlockedIntents() {
        // Stops at the first failure and rethrows; intents already started stay in the list until
        // a later flush gets through all of them.
        for (blockedIntent in mBlockedIntents) {
            try {
                CLog.i(TAG, "Start foreground service with blocked intent: $blockedIntent")
                mContext.startForegroundService(blockedIntent)
            } catch (exception: ForegroundServiceStartNotAllowedException) {
                CLog.e(TAG, "Failed to start foreground service with blocked intent: $blockedIntent", exception)
                throw exception
            }
        }
        mBlockedIntents.clear()
    }

    fun getAppImportance(): AppImportance {
        return BatteryOptimizationUtils.getAppImportance()
    }

    override fun unblockStartForegroundService(event: String) {
        mExecutorService.execute { onUnblockEvent(event) }
    }

    private fun onUnblockEvent(reason: String) {
        CLog.i(TAG, "Unblock foreground service start with reason: $reason")
        lastUnblockReason = reason
        // Recorded before the flush, so even if the flush fails, starts requested within the next
        // eight seconds pass the check in startIfAllowed.
        lastUnblockTime = Clock.now()
        try {
            flushBlockedIntents()
        } catch (exception: ForegroundServiceStartNotAllowedException) {
            // Held intents stay queued and unblock requests stay active for a later event.
            return
        }
        mForegroundServiceUnblocker.cancelUnblockRequests()
    }

    private fun wasUnblockedRecently(): Boolean {
        // Example: an event at 10000 ms and a check at 15000 ms give delta 5000, under the 8000 ms
        // limit, so this returns true; at 19000 ms it returns false.
        val delta = Clock.now() - lastUnblockTime
        if (lastUnblockReason == null) {
            CLog.i(TAG, "No unblocking events have been seen")
        } else {
            CLog.i(TAG, "Last unblocking event ${lastUnblockReason} was seen " +
                    "${TimeUnit.MILLISECONDS.toSeconds(delta)} seconds ago")
        }
        return delta < TimeUnit.SECONDS.toMillis(8L)
    }

    internal class UnblockReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            CLog.i(TAG, "onReceive: ${intent.action}")
            // The broadcast action is passed on as the unblock event name; a broadcast without an
            // action throws here.
            ServiceManager.getInstance(context).unblockStartForegroundService(intent.action!!)
        }
    }

    companion object {
        const val TAG = "Android12FGSLauncher"
    }
}
