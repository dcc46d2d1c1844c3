/*
 * Handles SDK-internal broadcasts and ignores them until the SDK is initialized. A config-fetch
 * action schedules a ConfigFetcher run using the clear-cache and periodic extras. A
 * user-auth-change action refetches config and, when signed in, schedules sync work and
 * re-announces location and activity permissions already granted. When signed out, it instead
 * clears the local database and rotates the log. The change is then forwarded to three other
 * receivers.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvario.sdk.util.PermissionUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
/**
 * Broadcast receiver that handles SDK internal events such as config fetches and user authentication changes.
 *
 * For internal use only
 */
public class AuthReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("AuthReceiver", "SDK is not initialized");
            return;
        }
        // Later calls keep the application context rather than the receiver's short-lived one.
        context = context.getApplicationContext();
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("com.talvario.action.ACTION_FETCH_CONFIG")) {
            boolean isClearConfig = intent.getBooleanExtra("com.talvario.extra.EXTRA_CLEAR_CACHE_BEFORE_FETCH", false);
            boolean isPeriodicFetch = intent.getBooleanExtra("com.talvario.extra.EXTRA_START_PERIODIC_FETCH", false);
            ConfigFetcher cf = ConfigFetcher.getInstance(context);
            cf.scheduleFetch(isPeriodicFetch, isClearConfig);
        } else if (action.equals("com.talvario.action.ACTION_USER_AUTH_CHANGE")) {
            // A missing extra gives -1, so only a positive short user id counts as signed in; 0
            // and negative ids mean signed out.
            long userId = intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1);
            boolean isAuth = userId > 0;
            CLog.v("AuthReceiver", "isAuth=" + isAuth);

            // Configuration is loaded and refetched on every auth change, whether signed in or
            // out.
            AppConfiguration.getConfiguration(context);
            AppConfiguration.fetchConfig(context, false, true);
            if (isAuth) {
                Syncher.get(context).scheduleWork(true);
                // forward permission change events if the permission is already granted
                LocalBroadcastManager fwd = LocalBroadcastManager.getInstance(context);
                // These local broadcasts are sent only for permissions already held, so in-process
                // listeners hear about them after sign-in without a new grant.
                if(PermissionUtils.hasMinimalLocationPermission(context)){
                    fwd.sendBroadcast(new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED"));
                    CLog.i("AuthReceiver", "broadcasting ACTION_LOCATION_PERMISSION_CHANGED");
                }
                if(PermissionUtils.hasUserActivityPermissions(context)){
                    fwd.sendBroadcast(new Intent("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED"));
                    CLog.i("AuthReceiver", "broadcasting ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                }
            } else {
                // not authenticated, so clear the local db
                DriveDb db = DriveDb.get(context);
                db.clear();
                CLog.rotate(true);
            }
            // fan out to other receivers
            Class<?>[] otherReceivers = new Class[] {StandbyModeReceiver.class, FleetScheduleReceiver.class, BgTripReceiver.class};
            // Each listed receiver gets an explicit intent with the same action and user id,
            // whichever branch ran above.
            for (Class clazz : otherReceivers) {
                Intent fwdIntent = new Intent(context, clazz);
                fwdIntent.setAction("com.talvario.action.ACTION_USER_AUTH_CHANGE");
                fwdIntent.putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", userId);
                context.sendBroadcast(fwdIntent);
            }
        } else {
            CLog.w("AuthReceiver", "Unhandled action " + intent.getAction());
        }
    }

}
