/*
 * Switches on and off, as a pair, the listening for events that may allow foreground-service
 * starts again. createUnblockRequests asks CmsProvider for an instant geofence and for user
 * activity transitions, each only when its permission is held. It also registers the given
 * receiver for Bluetooth connection and discovery broadcasts. cancelUnblockRequests undoes the
 * same steps. A registered flag makes both calls idempotent: repeated creates register the
 * receiver once, and cancel only unregisters after a create.
 */
package com.talvario.sdk

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.util.PermissionUtils

/**
 * Registers for events (instant geofence, user activity transitions, Bluetooth broadcasts)
 * which might allow foreground services to be started again.
 */
internal class Android12ForegroundServiceUnblocker(
    private val mContext: Context,
    private val mBroadcastReceiver: BroadcastReceiver,
    private val mCmsProvider: CmsProvider,
) : ForegroundServiceUnblocker {

    constructor(context: Context, broadcastReceiver: BroadcastReceiver) :
            this(context, broadcastReceiver, CmsProvider(context))

    /**
     * Prevents double registration and prevents unregistering a receiver that is not registered,
     * which Context.unregisterReceiver rejects with an exception.
     */
    private var registered = false

    /**
     * Stop listening for inbound events which might unblock the ability to start
     * foreground services.
     */
    override fun cancelUnblockRequests() {
        if (!registered) return
        // Cleared before any removal, so a failing removal below still leaves the object ready for
        // a new create.
        registered = false

        CLog.i(TAG, "clearUnblockRequests")

        // Permissions are checked again at removal time; if one was revoked since creation, that
        // removal is skipped.
        if (PermissionUtils.hasGeofencePermissions(mContext)) {
            try {
                mCmsProvider.removeInstantGeofence()
            } catch (e: Exception) {
                CLog.e(TAG, "removeInstantGeofence failed", e)
            }
        }
        if (PermissionUtils.hasUserActivityPermissions(mContext)) {
            try {
                mCmsProvider.removeInstantUserActivityTransitions()
            } catch (e: Exception) {
                CLog.e(TAG, "removeInstantUserActivityTransitions failed", e)
            }
        }
        mContext.unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Listen for inbound events which might unblock the ability to start
     * foreground services.
     */
    override fun createUnblockRequests() {
        if (registered) return
        // Set before the requests, so a failed geofence or activity request still counts as
        // registered; those failures are only logged.
        registered = true

        CLog.i(TAG, "createUnblockRequests")

        if (PermissionUtils.hasGeofencePermissions(mContext)) {
            try {
                mCmsProvider.createInstantGeofence()
            } catch (e: Exception) {
                CLog.e(TAG, "createInstantGeofence failed", e)
            }
        } else {
            CLog.i(TAG, "createUnblockRequests: no geofence permission")
        }

        if (PermissionUtils.hasUserActivityPermissions(mContext)) {
            try {
                mCmsProvider.requestInstantUserActivityTransitions()
            } catch (e: Exception) {
                CLog.e(TAG, "requestInstantUserActivityTransitions failed", e)
            }
        } else {
            CLog.i(TAG, "createUnblockRequests: no UaT permission")
        }

        val f = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // The receiver is registered even when neither permission is held, so Bluetooth broadcasts
        // alone can still deliver unblock events.
        mContext.registerReceiver(mBroadcastReceiver, f)
    }

    companion object {
        const val TAG = "Android12FGSUnblocker"
    }
}
