/*
 * Runs one background handler thread that handles passive location listening, activity-transition
 * requests and a recorded Bluetooth scan permission flag. Each request becomes a numbered message,
 * so all state changes happen in one order on that thread. Location manager and lifecycle calls
 * are posted to a main-looper handler, while location callbacks come back on the worker looper.
 * Lifecycle and permission events travel as local broadcasts that a receiver turns back into
 * messages. While in the foreground, permissions are rechecked every 15 seconds, and any change
 * re-pings the matching feature. A power-connected event restarts the listener if no samples
 * arrived since the previous one.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton reached through getInstance. The constructor starts the worker thread and
 * queues its first messages, so creating the instance already starts listening wherever
 * permissions allow.
 */
@SuppressLint("StaticFieldLeak")
class PassiveManager {
    private static final String TAG = "PassiveManager";
    /**
     * Message codes for PassiveMessageHandler. Each value is handled by one case of handleMessage,
     * and unknown codes are only logged.
     */
    private static final int MSG_PING_LOCATION = 1000;
    private static final int MSG_PING_UAT = 1001;
    private static final int MSG_SET_LOCATION_ENABLED = 1002;
    private static final int MSG_ON_ENTER_FOREGROUND = 1003;
    private static final int MSG_ON_ENTER_BACKGROUND = 1004;
    private static final int MSG_ON_POWER_CONNECTED = 1005;
    private static final int MSG_ADD_LIFECYCLE_OBSERVER = 1006;
    private static final int MSG_REMOVE_LIFECYCLE_OBSERVER = 1007;
    private static final int MSG_REGISTER_RECEIVERS = 1008;
    private static final int MSG_UNREGISTER_RECEIVERS = 1009;
    private static final int MSG_PING_BLE = 1010;

    /**
     * Delay in milliseconds between stopping and re-requesting passive location updates, used
     * after a power-connected event finds no samples.
     */
    private static final int RESTART_DELAY = 5000;

    /**
     * Set once inside the synchronized getInstance and never cleared in this class.
     */
    private static PassiveManager sInstance;

    /**
     * Interval between permission state checks while the app is in the foreground, in milliseconds (15 sec).
     */
    private static long sForegroundCheckIntervalMillis = TimeUnit.SECONDS.toMillis(15);

    private final Context context;
    private final Configuration configuration;
    /**
     * Main-looper handler for location manager and lifecycle calls, which the worker thread posts
     * rather than runs itself.
     */
    private final Handler mainHandler;
    private final PassiveMessageHandler messageHandler;
    /**
     * One listener instance is shared by the request and the removal calls, because removeUpdates
     * only stops updates registered with this same object.
     */
    private final PassiveLocationListener locationListener = new PassiveLocationListener();
    private final LocalBroadcastManager broadcaster;
    private final CmsProvider cmsProvider;

    /**
     * Interval between location log messages (5 min).
     */
    private final long logIntervalMillis = TimeUnit.MINUTES.toMillis(5);

    /**
     * Receives passive location callbacks on messageHandler's looper, which is the looper passed
     * to requestLocationUpdates. Its counters are therefore read and reset by the handler on the
     * same thread.
     */
    public class PassiveLocationListener implements LocationListener {

        /**
         * Starts at -1, so the first status reported is always logged; after that only changes are
         * logged.
         */
        private int lastStatus = -1;
        /**
         * Null until the first enable or disable callback, so whichever of the two arrives first
         * is logged.
         */
        public @Nullable Boolean providerEnabled = null;
        /**
         * Per-provider sample counts since the last summary log; the map is cleared each time a
         * summary is written.
         */
        private final Map<String, Integer> samplesByProvider = new HashMap<>();
        private long lastLogTimeMillis = 0;
        /**
         * Counts samples accepted since the last power-connected event. MSG_ON_POWER_CONNECTED
         * reads this value and resets it to zero.
         */
        private int sampleCount = 0;

        @Override
        public void onLocationChanged(Location location) {
            // Samples with a latitude or longitude of exactly zero are dropped before being
            // counted or broadcast, so they also do not count toward the power-connected restart
            // check.
            if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                CLog.i(TAG, "Dropping questionable location sample " + location);
                return;
            }

            String provider = location.getProvider();
            CLog.v(TAG, "onLocationChanged " + provider + " " + location);
            sampleCount++;
            int countForProvider;
            // The boxed count from the map is unboxed only after containsKey confirms the key
            // exists.
            if (samplesByProvider.containsKey(provider)) {
                countForProvider = samplesByProvider.get(provider);
            } else {
                countForProvider = 0;
            }
            countForProvider++;
            samplesByProvider.put(provider, countForProvider);

            // Compares sample timestamps, not wall-clock time. lastLogTimeMillis starts at 0, so
            // the first accepted sample always triggers a summary. After that, a summary is
            // written once a sample's time is more than five minutes past the last logged sample's
            // time. For example, three gps samples and one network sample would log
            // "[gps->3][network->1]", with entry order following the HashMap.
            if (location.getTime() - lastLogTimeMillis > logIntervalMillis) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Integer> entry : samplesByProvider.entrySet()) {
                    sb.append("[");
                    sb.append(entry.getKey());
                    sb.append("->");
                    sb.append(entry.getValue());
                    sb.append("]");
                }
                CLog.i(TAG, sb.toString());
                lastLogTimeMillis = location.getTime();
                samplesByProvider.clear();
            }
            // Every accepted sample goes out on the local broadcaster with the Location as the
            // "location" extra, whether or not a summary was logged.
            Intent intent = new Intent("com.talvario.action.ACTION_LOCATION_RECEIVED");
            intent.putExtra("location", location);
            broadcaster.sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (status != lastStatus) {
                lastStatus = status;
                // Statuses other than these three still update lastStatus but log nothing.
                if (status == LocationProvider.OUT_OF_SERVICE) {
                    CLog.w(TAG, "OUT_OF_SERVICE");
                } else if (status == LocationProvider.AVAILABLE) {
                    CLog.i(TAG, "AVAILABLE");
                } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                    CLog.w(TAG, "TEMPORARILY_UNAVAILABLE");
                }
            }
        }

        @SuppressWarnings("JavadocReference")
        @Override
        public void onProviderEnabled(String provider) {
            // Logs and records only a transition to enabled; repeated enable callbacks are
            // ignored.
            if (providerEnabled == null || !providerEnabled) {
                // expecting only enabling of PASSIVE_PROVIDER
                CLog.i(TAG, "onProviderEnabled");
                providerEnabled = true;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Works like onProviderEnabled in reverse: it logs only the first disable or a change
            // from enabled.
            if (providerEnabled == null || providerEnabled) {
                CLog.i(TAG, "onProviderDisabled");
                providerEnabled = false;
            }
        }
    }

    /*
    Watches for app being on foreground/background and broadcasts the matching lifecycle intents
     */
    public static class AppLifecycleObserver implements LifecycleObserver {
        /**
         * Lifecycle events are sent through this local broadcast manager. Receivers registered on
         * the same manager, such as foregroundReceiver, pick them up.
         */
        private final LocalBroadcastManager broadcaster;

        public AppLifecycleObserver(LocalBroadcastManager broadcaster) {
            this.broadcaster = broadcaster;
        }

        /**
         * The process lifecycle's ON_STOP is mapped to the background broadcast, and ON_START to
         * the foreground one.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        @SuppressWarnings("unused")
        public void onEnterBackground() {
            Intent intent = new Intent("com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND");
            broadcaster.sendBroadcast(intent);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        @SuppressWarnings("unused")
        public void onEnterForeground() {
            Intent intent = new Intent("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND");
            broadcaster.sendBroadcast(intent);
        }
    }

    /**
     * Holds the manager's mutable state. Fields are read and written from handleMessage on the
     * worker thread, except lifecycleObserver, which the add and remove methods touch on the main
     * thread.
     */
    public class PassiveMessageHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * Kept so the same observer object can be removed later; a non-null value means it is
         * registered.
         */
        public @Nullable AppLifecycleObserver lifecycleObserver = null;
        public @Nullable BroadcastReceiver foregroundReceiver = null;
        public @Nullable BroadcastReceiver powerReceiver = null;

        /**
         * Each flag records whether its feature has been requested. A ping starts a feature only
         * while its flag is false, and clears the flag when permission is gone.
         */
        public boolean uatActive = false;
        public boolean locationActive = false;
        public boolean bleActive = false;
        /**
         * Last permission states seen. They are null until the first check, so the first check of
         * each one reports a change.
         */
        public Device.LocationPermissionState locationPermissionState = null;
        public Device.ActivityRecognitionPermissionState activityRecognitionPermissionState = null;
        public Device.BluetoothPermissionState bluetoothPermissionState = null;

        public PassiveMessageHandler(Looper looper) {
            super("CmtPassiveManager", looper);
        }

        /**
         * Posted to the main thread by MSG_ADD_LIFECYCLE_OBSERVER. The null check stops repeated
         * add messages from registering a second observer.
         */
        @MainThread
        private void addLifecycleObserver() {
            if (lifecycleObserver == null) {
                lifecycleObserver = new AppLifecycleObserver(broadcaster);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            }
        }

        @MainThread
        private void removeLifecycleObserver() {
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
                lifecycleObserver = null;
            }
        }

        /**
         * Reads the current Bluetooth scan permission state. If it differs from the cached one, it
         * logs and stores the new state and returns true. The periodic foreground check and the
         * BLE ping share this cache, so each change is reported once.
         */
        public boolean checkBluetoothPermissionChanged() {
            Device.BluetoothPermissionState newState = PermissionUtils.getBluetoothScanPermissionState(context);
            if (!newState.equals(bluetoothPermissionState)) {
                CLog.i(TAG, "bluetoothPermissionState " + bluetoothPermissionState + "->" + newState);
                bluetoothPermissionState = newState;
                return true;
            }
            return false;
        }


        /**
         * Location version of the same compare-and-store. MSG_PING_LOCATION also calls it, so a
         * change already seen by a ping is not broadcast again on the next foreground check.
         */
        public boolean checkLocationPermissionChanged() {
            Device.LocationPermissionState permissionState = PermissionUtils.getGpsPermissionState(context);
            if (!permissionState.equals(locationPermissionState)) {
                CLog.i(TAG, "locationPermissionState " + locationPermissionState + "->" + permissionState);
                locationPermissionState = permissionState;
                return true;
            }
            return false;
        }

        /**
         * Activity-recognition version of the same compare-and-store, shared by the foreground
         * check and MSG_PING_UAT.
         */
        public boolean checkActivityRecognitionPermissionChanged() {
            Device.ActivityRecognitionPermissionState newState = PermissionUtils.getActivityRecognitionPermissionState(context);
            if (!newState.equals(activityRecognitionPermissionState)) {
                CLog.i(TAG, "activityRecognitionPermissionState " + activityRecognitionPermissionState + "->" + newState);
                activityRecognitionPermissionState = newState;
                return true;
            }
            return false;
        }
        
        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An arg1 of 1 enables location by routing through MSG_PING_LOCATION, which checks
                // permissions first; any other value removes the updates.
                case MSG_SET_LOCATION_ENABLED: {
                    setEvent("SET_LOCATION_ENABLED" + msg.arg1);
                    boolean enabled = (msg.arg1 == 1);
                    if (enabled) {
                        sendEmptyMessage(MSG_PING_LOCATION);
                        break;
                    }
                    // The removal is posted to the main thread only if a request was made.
                    // locationActive is cleared at once, before the posted removal runs, so a
                    // following ping will request again.
                    if (locationActive) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                                    locationManager.removeUpdates(locationListener);
                                } catch (Exception e) {
                                    CLog.e(TAG, "Failed to remove location requests", e);
                                }
                            }
                        });
                        CLog.i(TAG, "Location requests removed");
                    }
                    locationActive = false;
                    break;
                }
                // Runs once per foreground broadcast, then reschedules itself every
                // sForegroundCheckIntervalMillis. Checks therefore repeat at 0 s, 15 s, 30 s and
                // so on, until a background message removes the pending one.
                case MSG_ON_ENTER_FOREGROUND: {
                    setEvent("ON_ENTER_FOREGROUND");
                    CLog.v(TAG, "onEnterForeground");
                    // Clearing pending foreground and background messages first keeps at most one
                    // periodic check queued, even when foreground broadcasts arrive repeatedly.
                    removeMessages(MSG_ON_ENTER_FOREGROUND);
                    removeMessages(MSG_ON_ENTER_BACKGROUND);

                    // foregroundReceiver turns each of these broadcasts into the matching ping, so
                    // a permission granted or revoked while the app is open starts or stops that
                    // feature.
                    if (checkLocationPermissionChanged()) {
                        CLog.i(TAG, "broadcasting ACTION_LOCATION_PERMISSION_CHANGED");
                        Intent intent = new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
                        broadcaster.sendBroadcast(intent);
                    }
                    if (checkActivityRecognitionPermissionChanged()) {
                        CLog.i(TAG, "broadcasting ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        Intent intent = new Intent("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        broadcaster.sendBroadcast(intent);
                    }
                    // Bluetooth scan permission is only checked on API level 31 (S) and later, and
                    // MSG_PING_BLE keeps the same guard.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        if (checkBluetoothPermissionChanged()) {
                            CLog.i(TAG, "broadcasting ACTION_BLUETOOTH_PERMISSION_CHANGED");
                            Intent intent = new Intent("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
                            broadcaster.sendBroadcast(intent);
                        }
                    }
                    sendEmptyMessageDelayed(MSG_ON_ENTER_FOREGROUND, sForegroundCheckIntervalMillis);
                    break;
                }
                // The background event only stops the periodic foreground check; location and
                // activity requests stay as they are.
                case MSG_ON_ENTER_BACKGROUND: {
                    setEvent("ON_ENTER_BACKGROUND");
                    removeMessages(MSG_ON_ENTER_BACKGROUND);
                    removeMessages(MSG_ON_ENTER_FOREGROUND);
                    break;
                }
                case MSG_ON_POWER_CONNECTED: {
                    setEvent("ON_POWER_CONNECTED");
                    // Check if we have received locations since the last power connected event.
                    int sampleCount = locationListener.sampleCount;
                    // With zero samples since the previous event, a disable message is queued now
                    // and a ping 5000 ms later. The disable runs first and clears locationActive,
                    // and the ping then requests updates again. The count is reset to 0 in every
                    // case, so the next event measures the interval from this one.
                    if (sampleCount == 0) {
                        CLog.w(TAG, "No locations received since last power connected event. Restarting passive location listener.");

                        Message disableMsg = Message.obtain();
                        disableMsg.what = MSG_SET_LOCATION_ENABLED;
                        disableMsg.arg1 = 0;
                        sendMessage(disableMsg);

                        sendEmptyMessageDelayed(MSG_PING_LOCATION, RESTART_DELAY);
                    }
                    locationListener.sampleCount = 0;
                    break;
                }
                // Lifecycle registration must happen on the main thread, so these cases only post
                // the work there.
                case MSG_ADD_LIFECYCLE_OBSERVER: {
                    setEvent("ADD_LIFECYCLE_OBSERVER");
                    mainHandler.post(this::addLifecycleObserver);
                    break;
                }
                case MSG_REMOVE_LIFECYCLE_OBSERVER: {
                    setEvent("REMOVE_LIFECYCLE_OBSERVER");
                    mainHandler.post(this::removeLifecycleObserver);
                    break;
                }
                // Each receiver is created and registered once, and a repeated message does
                // nothing while one is held. App-internal actions go through the local
                // broadcaster, while the system power-connected action is registered on the
                // Context.
                case MSG_REGISTER_RECEIVERS: {
                    setEvent("REGISTER_RECEIVERS");
                    if (foregroundReceiver == null) {
                        foregroundReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // Turns each local broadcast into a message for the worker thread;
                                // no other work happens on the receiving thread.
                                switch (intent.getAction()) {
                                    case "com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND":
                                        CLog.v(TAG, "Received ACTION_APP_LIFECYCLE_FOREGROUND");
                                        messageHandler.sendEmptyMessage(MSG_ON_ENTER_FOREGROUND);
                                        break;
                                    case "com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND":
                                        CLog.v(TAG, "Received ACTION_APP_LIFECYCLE_BACKGROUND");
                                        messageHandler.sendEmptyMessage(MSG_ON_ENTER_BACKGROUND);
                                        break;
                                    case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED":
                                        CLog.v(TAG, "Received ACTION_BLUETOOTH_PERMISSION_CHANGED");
                                        messageHandler.sendEmptyMessage(MSG_PING_BLE);
                                        break;
                                    case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED":
                                        CLog.v(TAG, "Received ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                                        messageHandler.sendEmptyMessage(MSG_PING_UAT);
                                        break;
                                    case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED":
                                        CLog.v(TAG, "Received ACTION_LOCATION_PERMISSION_CHANGED");
                                        messageHandler.sendEmptyMessage(MSG_PING_LOCATION);
                                        break;
                                    default:
                                        CLog.w(TAG, "Unexpected intent action " + intent.getAction());
                                }
                            }
                        };
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        intentFilter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
                        intentFilter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
                        intentFilter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND");
                        intentFilter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND");
                        broadcaster.registerReceiver(foregroundReceiver, intentFilter);
                    }
                    if (powerReceiver == null) {
                        this.powerReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // A null action returns early, because switching on a null String
                                // would throw.
                                if (intent.getAction() == null) {
                                    return;
                                }
                                switch (intent.getAction()) {
                                    case Intent.ACTION_POWER_CONNECTED:
                                        CLog.v(TAG, "Received ACTION_POWER_CONNECTED");
                                        messageHandler.sendEmptyMessage(MSG_ON_POWER_CONNECTED);
                                        break;
                                    default:
                                        CLog.w(TAG, "Unexpected  intent action " + intent.getAction());
                                }
                            }
                        };
                        IntentFilter powerFilter = new IntentFilter();
                        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                        context.registerReceiver(powerReceiver, powerFilter);
                    }
                    break;
                }
                // Each receiver is unregistered with the same object it was registered with, then
                // cleared, so MSG_REGISTER_RECEIVERS can register fresh ones afterwards.
                case MSG_UNREGISTER_RECEIVERS: {
                    setEvent("UNREGISTER_RECEIVERS");
                    if (foregroundReceiver != null) {
                        broadcaster.unregisterReceiver(foregroundReceiver);
                        foregroundReceiver = null;
                    }
                    if (powerReceiver != null) {
                        context.unregisterReceiver(powerReceiver);
                        powerReceiver = null;
                    }
                    break;
                }
                // Refreshes the cached activity recognition state, then requests activity
                // transitions once while permission holds. Losing permission only clears uatActive
                // and logs.
                case MSG_PING_UAT: {
                    setEvent("PING_UAT");
                    checkActivityRecognitionPermissionChanged();
                    if (PermissionUtils.hasUserActivityPermissions(context)) {
                        if (!uatActive) {
                            requestActivityTransitions();
                            uatActive = true;
                        } else {
                            CLog.v(TAG, "UAT request already active");
                        }
                    } else {
                        if (uatActive) {
                            CLog.w(TAG, "UAT request became inactive due to permissions change");
                        } else {
                            CLog.v(TAG, "UAT request not active due to lack of permissions");
                        }
                        uatActive = false;
                    }
                    break;
                }
                case MSG_PING_LOCATION: {
                    setEvent("PING_LOCATION");
                    checkLocationPermissionChanged();
                    // Location updates are requested only when both the minimal GPS and the
                    // minimal network location permissions are present.
                    if (PermissionUtils.hasMinimalGpsPermission(context) && PermissionUtils.hasMinimalNetLocPermission(context)) {
                        if (!locationActive) {
                            // Requests the passive provider with a 1000 ms minimum interval and 0
                            // m minimum distance, with callbacks delivered on the worker looper.
                            // locationActive is set when the post is queued, before the request
                            // runs on the main thread.
                            mainHandler.post(new Runnable() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void run() {
                                    try {
                                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0,
                                                locationListener, PassiveManager.this.messageHandler.getLooper());
                                        CLog.i(TAG, "Location requested");
                                    } catch (Exception e) {
                                        CLog.e(TAG, "Failed to request location", e);
                                    }
                                }
                            });
                            locationActive = true;
                        } else {
                            CLog.v(TAG, "Location request already active");
                        }
                    } else {
                        // Losing permission only clears the flag and logs; no removeUpdates call
                        // is made here.
                        if (locationActive) {
                            CLog.w(TAG, "Location request became inactive due to permissions change");
                        } else {
                            CLog.v(TAG, "Location request not active due to lack of permissions");
                        }
                        locationActive = false;
                    }
                    break;
                }
                case MSG_PING_BLE: {
                    setEvent("PING_BLE");
                    // Below API level 31 this case does nothing, so bleActive stays false.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        // BLE is considered active only while the SCAN permission is granted
                        if (PermissionUtils.hasBluetoothScanPermissions(context)) {
                            if (!bleActive) {
                                // Nothing to start here; only record the current permission state.
                                checkBluetoothPermissionChanged();
                                bleActive = true;
                            } else {
                                CLog.v(TAG, "BLE request already active");
                            }
                        } else {
                            if (bleActive) {
                                CLog.w(TAG, "BLE request became inactive due to permissions change");
                            } else {
                                CLog.v(TAG, "BLE request not active due to lack of permissions");
                            }
                            bleActive = false;
                        }
                    }
                    break;
                }
                default:
                    CLog.w(TAG, "Unexpected message type " + msg.what);
            }
        }

    }

    /**
     * The thread is started before the handler is built, because the handler needs its looper. The
     * five start-up messages run in the order queued. Receivers are registered before the observer
     * is added, so a foreground broadcast from the observer finds its receiver. Location, activity
     * and BLE are pinged after that.
     */
    public PassiveManager(Context context, LocalBroadcastManager broadcaster, Configuration configuration, CmsProvider cmsProvider) {
        this.context = context;
        this.broadcaster = broadcaster;
        this.configuration = configuration;
        this.cmsProvider = cmsProvider;
        mainHandler = new Handler(Looper.getMainLooper());
        ConcurrentUtils.MonitoredHandlerThread hthread = new ConcurrentUtils.MonitoredHandlerThread("CmtPassiveManager", false);
        hthread.start();
        messageHandler = new PassiveMessageHandler(hthread.getLooper());
        messageHandler.sendEmptyMessage(MSG_REGISTER_RECEIVERS);
        messageHandler.sendEmptyMessage(MSG_ADD_LIFECYCLE_OBSERVER);
        messageHandler.sendEmptyMessage(MSG_PING_LOCATION);
        messageHandler.sendEmptyMessage(MSG_PING_UAT);
        messageHandler.sendEmptyMessage(MSG_PING_BLE);
    }

    /**
     * Asks cmsProvider for activity transitions, passing whether bicycle trips are recorded.
     * Missing permission returns early, and any exception is logged rather than thrown, so the
     * handler thread keeps processing messages.
     */
    private void requestActivityTransitions() {
        if (!PermissionUtils.hasUserActivityPermissions(context)) {
            CLog.v(TAG, "createUserActivityTransitions: no permission");
            // user might not have given the permission
            return;
        }
        try {
            cmsProvider.requestUserActivityTransitions(configuration.isRecordBicycleTrips());
            CLog.i(TAG, "createUserActivityTransitions OK");
        } catch (Exception e) {
            CLog.e(TAG, "createUserActivityTransitions failed", e);
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Only the application
     * context is stored, and the context argument is ignored once the instance exists.
     */
    public static synchronized PassiveManager getInstance(Context context) {
        if (sInstance == null) {
            context = context.getApplicationContext();
            sInstance = new PassiveManager(
                    context,
                    LocalBroadcastManager.getInstance(context),
                    AppConfiguration.getConfiguration(context),
                    new CmsProvider(context)
            );
        }
        return sInstance;
    }
}
