/*
 * Watches device state (bluetooth, location providers, location, activity and bluetooth
 * permissions, battery optimization and notification permission) and, when a value changes,
 * records a device event and shows or cancels a warning notification. All checks run on one
 * background handler thread that is created on first use. Broadcasts, trip start and stop calls
 * and authorization updates become handler messages, and the handler calls runChecks with the last
 * known authorization. Last-seen values are cached in fields so that events are recorded only on
 * change. The same handler tracks internet-capable networks through a connectivity callback and
 * writes network environment and periodic memory usage records.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.talvario.sdk.internal.types.MemoryUsage;
import com.talvario.sdk.internal.types.NetworkEnvironment;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks for device anomalies such as disabled location services or missing
 * permissions, notifies the user when necessary and records device events
 * like bluetooth turning off.
 *
 * The checks run on a background handler thread.
 */
public class AnomalyChecker {
    /**
     * SharedPreferences key for a boolean flag. runChecks removes the flag once the app is in the
     * foreground; otherwise it only logs that the last launch attempt failed.
     */
    public static String appLaunchRequiredKey="APP_LAUNCH_REQUIRED_FLAG";
    private final CoreEnv env;
    /**
     * Builds the single instance on first call from the application context and wires in the
     * system services and shared collaborators. Sdk must already be initialized. The method is
     * synchronized on the class, so concurrent first calls still create one instance. Later calls
     * return the existing instance and ignore the context passed in.
     */
    public static synchronized AnomalyChecker get(Context context) {
        if (instance==null) {
            Sdk.throwIfNotInitialized();
            CoreEnv env=new DefaultCoreEnv(context.getApplicationContext());
            instance = new AnomalyChecker(env,
                    (ConnectivityManager) env.getContext().getSystemService(Context.CONNECTIVITY_SERVICE),
                    (TelephonyManager) env.getContext().getSystemService(Context.TELEPHONY_SERVICE),
                    (WifiManager) env.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                    new ScreenStateMonitor(env.getContext()),
                    DeviceEventsManager.getInstance(env.getContext()),
                    WarningNotifier.getInstance(env.getContext()),
                    BtScanBootstraper.get(env.getContext()));

        }
        return instance;
    }

    /**
     * Same as the Context overload, but uses the given env. If either overload has already created
     * the instance, this env is ignored.
     */
    public static synchronized AnomalyChecker get(CoreEnv env) {
        if (instance==null) {
            Sdk.throwIfNotInitialized();
            instance = new AnomalyChecker(env,
                    (ConnectivityManager) env.getContext().getSystemService(Context.CONNECTIVITY_SERVICE),
                    (TelephonyManager) env.getContext().getSystemService(Context.TELEPHONY_SERVICE),
                    (WifiManager) env.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                    new ScreenStateMonitor(env.getContext()),
                    DeviceEventsManager.getInstance(env.getContext()),
                    WarningNotifier.getInstance(env.getContext()),
                    BtScanBootstraper.get(env.getContext()));

        }
        return instance;
    }

    /**
     * Shared by both get overloads and set only inside them.
     */
    private static AnomalyChecker instance;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;
    private final WifiManager wifiManager;
    private final ScreenStateMonitor screenMonitor;
    private final DeviceEventsManager eventsManager;
    /**
     * Cached last-seen values; null means unknown, so the next check records an event and updates
     * the notification whatever the current state is.
     */
    private DeviceEvent lastBluetoothEvent =null;
    private Device.LocationPermissionState lastLocationPermission=null;
    private Boolean lastNetLocEnabled=null;
    private Boolean lastGpsEnabled=null;
    private Boolean lastActivityPermission=null;
    private Boolean lastBluetoothPermission =null;
    private Boolean lastBatteryOptimization=null;
    /**
     * False after a check found no LocationManager. This lets the MISSING and AVAILABLE events be
     * recorded once per transition instead of on every check.
     */
    private boolean locationServicesAvailable=true;
    /**
     * Created under handlerLock by getHandler; callers reach the handler only through that method.
     */
    private NetworkCheckHandler handler;
    private final Object handlerLock=new Object();
    private BroadcastReceiver receiver;
    /**
     * Preference key holding the last-seen notification permission, so that change detection
     * survives process restarts.
     */
    private static String notificationPermissionKey="NOTIFICATION_PERMISSION";

    private final WarningNotifier serviceNotifier;
    private final BtScanBootstraper btScanBootstrapper;
    /**
     * Set to false when network callback registration throws SecurityException. While false,
     * updateNetworkCallback and logNetworkEnv return at once. No statement in this class sets it
     * back to true.
     */
    private boolean authorized=true;
    /**
     * Last network environment written. Null forces the next logNetworkEnv to write, because
     * equals on a new environment against null is false.
     */
    private NetworkEnvironment networkEnvironment;

    /**
     * Takes every collaborator as an argument and does no checks itself; the only side effect is
     * registering the local broadcast receiver below.
     */
    public AnomalyChecker(CoreEnv env,
                          ConnectivityManager connectivityManager,
                          TelephonyManager telephonyManager,
                          WifiManager wifiManager,
                          ScreenStateMonitor screenMonitor,
                          DeviceEventsManager eventsManager,
                          WarningNotifier serviceNotifier,
                          BtScanBootstraper btScanBootstrapper) {
        this.env=env;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;
        this.screenMonitor=screenMonitor;
        this.eventsManager=eventsManager;
        this.serviceNotifier=serviceNotifier;
        this.btScanBootstrapper=btScanBootstrapper;
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
        intentFilter.addAction("com.talvario.action.CONFIGURATION_CHANGED");
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each handled action goes to checkNow with a trigger label. The label only
                // appears in the debug log; every case queues the same PING message.
                switch (intent.getAction()) {
                    case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED":
                        CLog.v(TAG, "Received ACTION_LOCATION_PERMISSION_CHANGED");
                        checkNow("gps_permission");
                        break;
                    case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED":
                        CLog.v(TAG, "Received ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        checkNow("ua_permission");
                        break;
                    case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED":
                        CLog.v(TAG, "Received ACTION_BLUETOOTH_PERMISSION_CHANGED");
                        checkNow("ble_permission");
                        break;
                    case "com.talvario.action.ACTION_SERVICE_RUNNING":
                        CLog.v(TAG, "Received ACTION_SERVICE_RUNNING");
                        checkNow("service_start_stop");
                        break;
                    case "com.talvario.action.CONFIGURATION_CHANGED":
                        CLog.v(TAG, "Received ACTION_CONFIGURATION_CHANGED");
                        checkNow("config_change");
                        break;
                    default:
                        CLog.e(TAG, "Unhandled action: " + intent.getAction());
                        break;
                }
            }
        };
        // Registration happens here, so the instance reacts to broadcasts as soon as it exists,
        // before any handler does; the first broadcast creates the handler through checkNow.
        env.getLocalBroadcastManager().registerReceiver(receiver, intentFilter);
    }

    /**
     * Creation runs under handlerLock; the follow-up setup runs outside it. Only the caller that
     * created the handler sees newHandler set, so the auth subscription, the first memory
     * heartbeat and the AnomalyListener hookup happen exactly once. The thread is started before
     * getLooper so that its looper exists.
     */
    public NetworkCheckHandler getHandler() {
        boolean newHandler=false;
        NetworkCheckHandler temp;
        synchronized (handlerLock) {
            temp=handler;
            if (temp==null) {
                CLog.v(TAG, "creating handler");
                ConcurrentUtils.MonitoredHandlerThread handlerThread=new ConcurrentUtils.MonitoredHandlerThread("CmtAnomalyChecker", false);
                handlerThread.start();
                handler = new NetworkCheckHandler(handlerThread.getLooper());

                newHandler=true;
            }
            temp=handler;
        }
        if (newHandler) {
            final NetworkCheckHandler handler=temp;
            // A value above 0 maps to AUTHORIZED and any other value to UNAUTHORIZED. Checks
            // cannot run until one of these arrives, because the handler's authorizedState starts
            // as null.
            env.getUserManager().subscribe(new OnNextObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    CLog.v(TAG, "onNext auth " + (aLong>0));
                    handler.sendEmptyMessage(aLong>0 ? NetworkCheckHandler.AUTHORIZED : NetworkCheckHandler.UNAUTHORIZED);
                }
            });
            // A value of 0 or below disables memory heartbeats. For example, 60000 schedules the
            // first log one minute after the handler is created, and the handler then reschedules
            // it.
            long intervalMillis = env.getInternalConfiguration().getMemoryUsageLogIntervalMs();
            if (intervalMillis > 0) {
                handler.sendEmptyMessageDelayed(NetworkCheckHandler.LOG_MEMORY_USAGE, intervalMillis);
            }
            AnomalyListener.get(env); // force instance to be created and hooked up
        }
        return temp;
    }

    public AppImportance getAppImportance() {
        return BatteryOptimizationUtils.getAppImportance();
    }

    public boolean isInPowerSave() {
        return BatteryOptimizationUtils.isInPowerSave(env.getContext());
    }

    private static final String TAG="AnomalyChecker";

    /**
     * Resets the cached values so the next runChecks records the current state again.
     * lastActivityPermission, lastBluetoothPermission and lastBatteryOptimization are kept, so
     * those events are still recorded only on a real change.
     */
    private void clearCachedState() {
        lastBluetoothEvent=null;
        lastLocationPermission=null;
        lastNetLocEnabled=null;
        lastGpsEnabled=null;
        // Reset to true so a missing LocationManager is reported again after a trip start or stop.
        locationServicesAvailable=true;
    }

    public boolean hasNotificationPermission() {
        return PermissionUtils.hasNotificationPermission(env.getContext());
    }

    /**
     * May return null. runChecks treats null as unknown and skips the battery optimization event
     * without touching the cache.
     */
    public Boolean isIgnoringBatteryOptimization() {
        return BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(env.getContext());
    }

    /**
     * May return null. runChecks records LOCATION_SERVICES_MISSING in that case and stops there.
     */
    public LocationManager getLocationManager() {
        return (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Safe to call from any thread; the work moves to the handler thread, where the cache is
     * cleared and the network callback is updated.
     */
    public void notifyTripState(boolean inTrip) {
        getHandler().sendEmptyMessage(inTrip ? NetworkCheckHandler.ON_TRIP_START : NetworkCheckHandler.ON_TRIP_STOP);
    }

    /**
     * Pending PINGs are not removed, so several quick calls each queue a full check.
     */
    public void checkNow(String trigger) {
        CLog.d(TAG, "checkNow " + trigger);
        getHandler().sendEmptyMessage(NetworkCheckHandler.PING);
    }

    /**
     * Runs on the handler thread, and the cached fields are touched only from there, so no locking
     * is used. When the user is unauthorized or drive detection is inactive, every warning is
     * cancelled with cancelAlways and the device checks are skipped. The app-importance,
     * notification permission and app-launch steps at the end run in both cases, unless the
     * LocationManager early return fires.
     */
    public void runChecks(boolean authorized) {
        Configuration config=env.getConfiguration();
        UserManager userManager=env.getUserManager();
        if (!authorized || !userManager.isDriveDetectionActive()) {
            CLog.v(TAG,"Cancel: auth="+authorized+" detectionActive="+userManager.isDriveDetectionActive());
            serviceNotifier.cancelAlways(ServiceNotificationType.BTLE_DISABLED);
            serviceNotifier.cancelAlways(ServiceNotificationType.GOOGLE_PLAY_SERVICE);
            serviceNotifier.cancelAlways(ServiceNotificationType.GPS);
            serviceNotifier.cancelAlways(ServiceNotificationType.GPS_PERMISSION);
            serviceNotifier.cancelAlways(ServiceNotificationType.NETLOC);
            serviceNotifier.cancelAlways(ServiceNotificationType.SUSPENDED_POWER_SAVE);
            serviceNotifier.cancelAlways(ServiceNotificationType.SUSPENDED_LOW_BATTERY);
            serviceNotifier.cancelAlways(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING);
            serviceNotifier.cancelAlways(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING);
        } else {
            // Bluetooth state matters only when a tag-based detector is active or svr is enabled;
            // otherwise no bluetooth event is recorded.
            if (config.getActiveDriveDetector() == DriveDetectorType.TAG
                    || config.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG
                    || config.isSvrEnabled()) {
                CLog.v(TAG, "checking bt");
                boolean btEnabled = TagUtils.isBtEnabled(env.getContext());
                if (btEnabled) {
                    serviceNotifier.cancel(ServiceNotificationType.BTLE_DISABLED);
                } else {
                    serviceNotifier.display(ServiceNotificationType.BTLE_DISABLED, -1);
                    btScanBootstrapper.ping();
                }
                // Enum identity comparison. lastBluetoothEvent is null after clearCachedState, so
                // the first check after a trip start or stop always records an event.
                DeviceEvent event = btEnabled ? DeviceEvent.BLUETOOTH_ON : DeviceEvent.BLUETOOTH_OFF;
                if (event != lastBluetoothEvent) {
                    lastBluetoothEvent = event;
                    eventsManager.record(event);
                }
            }
            // end bluetooth check

            CLog.v(TAG, "checking location");
            LocationManager locationManager = getLocationManager();
            // The return leaves runChecks entirely, so the permission, battery optimization,
            // notification permission and app-launch steps below are also skipped until a
            // LocationManager is available.
            if (locationManager==null) {
                if (locationServicesAvailable) {
                    CLog.e(TAG, "Cannot access LocationManager");
                    locationServicesAvailable=false;
                    eventsManager.record(DeviceEvent.LOCATION_SERVICES_MISSING);
                }
                return;
            }
            // execution should not go beyond this point if locationManager is null
            if (!locationServicesAvailable) {
                locationServicesAvailable=true;
                eventsManager.record(DeviceEvent.LOCATION_SERVICES_AVAILABLE);
            }

            // Together, power save on and screen off only suppress showing the netloc and gps
            // warnings. The event is still recorded and the cache updated, so that warning is not
            // shown again until the state changes or the cache is cleared.
            boolean screenOn=screenMonitor.isInteractive();
            boolean powerSaveOn=isInPowerSave();

            boolean netlocEnabled = PermissionUtils.isNetLocEnabled(locationManager);
            CLog.v(TAG, "netlocEnabled=" + netlocEnabled);
            // The first pass, or a pass after the cache is cleared, always records. After that an
            // event is recorded only on a flip, for example true to false records NETLOC_OFF.
            if (lastNetLocEnabled == null || netlocEnabled != lastNetLocEnabled) {
                DeviceEvent event=DeviceEvent.NETLOC_OFF;
                if (!netlocEnabled) {
                    // Without minimal netloc permission no netloc warning is shown, but NETLOC_OFF
                    // is still recorded.
                    if (PermissionUtils.hasMinimalNetLocPermission(env.getContext())) {
                        if (powerSaveOn && !screenOn) {
                            CLog.v(TAG, "skipping display of netloc disabled because power save and screen off");
                        } else {
                            serviceNotifier.display(ServiceNotificationType.NETLOC, -1);
                        }
                    }
                } else {
                    serviceNotifier.cancel(ServiceNotificationType.NETLOC);
                    event=DeviceEvent.NETLOC_ON;
                }
                eventsManager.record(event);
                lastNetLocEnabled = netlocEnabled;
            }
            // end check network location enabled

            Device.LocationPermissionState locationPermissionState = PermissionUtils.getGpsPermissionState(env.getContext());
            CLog.v(TAG, "locationPermissionState= " + locationPermissionState);
            // Any change in state records one event and pings the bluetooth scan bootstrapper. For
            // example, going from ALWAYS to WHEN_IN_USE records GPS_BACKGROUND_PERMISSION_MISSING.
            if (locationPermissionState == null || lastLocationPermission != locationPermissionState) {
                DeviceEvent event;
                switch (locationPermissionState) {
                    case ALWAYS:
                        serviceNotifier.cancel(ServiceNotificationType.GPS_PERMISSION);
                        event=DeviceEvent.GPS_PERMISSION_GRANTED;
                        break;
                    case WHEN_IN_USE:
                        // isNoLoEnabled suppresses both the notification and the broadcast; the
                        // event is still recorded.
                        if (!env.getConfiguration().isNoLoEnabled()) {
                            serviceNotifier.display(ServiceNotificationType.GPS_PERMISSION, -1);
                            env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING"));
                        }
                        event=DeviceEvent.GPS_BACKGROUND_PERMISSION_MISSING;
                        break;
                    // Covers every state other than ALWAYS and WHEN_IN_USE.
                    default:
                        if (!env.getConfiguration().isNoLoEnabled()) {
                            serviceNotifier.display(ServiceNotificationType.GPS_PERMISSION, -1);
                            env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING"));
                        }
                        event=DeviceEvent.GPS_PERMISSION_MISSING;
                        break;
                }
                eventsManager.record(event);
                lastLocationPermission = locationPermissionState;
                btScanBootstrapper.ping();
            }
            // end gps permission check

            boolean isGpsEnabled = PermissionUtils.isGpsEnabled(locationManager);
            CLog.v(TAG, "gpsEnabled=" + isGpsEnabled);
            if (lastGpsEnabled == null || isGpsEnabled != lastGpsEnabled) {
                DeviceEvent event=DeviceEvent.LOCATION_SERVICES_OFF;
                // The GPS warning needs all three conditions: NoLo off, GPS off and full GPS
                // permissions. For example, GPS off without permission records
                // LOCATION_SERVICES_OFF but shows no GPS warning.
                if (!env.getConfiguration().isNoLoEnabled() && !isGpsEnabled && PermissionUtils.hasFullGpsPermissions(env.getContext())) {
                    if (powerSaveOn && !screenOn) {
                        CLog.v(TAG, "skipping display of gps disabled because power save and screen off");
                    } else {
                        serviceNotifier.display(ServiceNotificationType.GPS, -1);
                    }
                }
                if (isGpsEnabled) {
                    event = DeviceEvent.LOCATION_SERVICES_ON;
                    serviceNotifier.cancel(ServiceNotificationType.GPS);
                }
                eventsManager.record(event);
                lastGpsEnabled = isGpsEnabled;
            }
            // end gps enabled check

            // check for user activity recognition permission

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only checked on API 29 and above, where activity recognition is a runtime
                // permission.
                boolean isActivityRecognitionPermissionGranted = PermissionUtils.hasUserActivityPermissions(env.getContext());
                if (lastActivityPermission == null ||
                        lastActivityPermission != isActivityRecognitionPermissionGranted) {
                    CLog.v(TAG, "isActivityRecognitionPermissionGranted=" + isActivityRecognitionPermissionGranted);
                    DeviceEvent event = DeviceEvent.ACTIVITY_RECOGNITION_PERMISSION_MISSING;
                    if (isActivityRecognitionPermissionGranted) {
                        event = DeviceEvent.ACTIVITY_RECOGNITION_PERMISSION_GRANTED;
                    }
                    eventsManager.record(event);

                    if (!isActivityRecognitionPermissionGranted) {
                        serviceNotifier.display(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING, -1);
                    }
                    else {
                        serviceNotifier.cancel(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING);
                    }
                    lastActivityPermission = isActivityRecognitionPermissionGranted;
                }
            }

            // check for bluetooth scan permission when a tag drive detector is active
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    (config.getActiveDriveDetector() == DriveDetectorType.TAG ||
                            config.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG)) {
                // Only checked on API 31 and above, and only for tag-based detectors; svr alone
                // does not trigger this check.
                boolean isBluetoothPermissionGranted = PermissionUtils.hasBluetoothScanPermissions(env.getContext());
                if (lastBluetoothPermission == null ||
                        lastBluetoothPermission!= isBluetoothPermissionGranted) {
                    CLog.v(TAG, "isBluetoothPermissionGranted=" + isBluetoothPermissionGranted);
                    DeviceEvent event = DeviceEvent.BLUETOOTH_PERMISSION_MISSING;
                    if (isBluetoothPermissionGranted) {
                        event = DeviceEvent.BLUETOOTH_PERMISSION_GRANTED;
                    }
                    eventsManager.record(event);

                    if (!isBluetoothPermissionGranted) {
                        serviceNotifier.display(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING, -1);
                    }
                    else {
                        serviceNotifier.cancel(ServiceNotificationType.BLUETOOTH_PERMISSION_MISSING);
                    }
                    lastBluetoothPermission = isBluetoothPermissionGranted;
                }
            }

            // track if app is ignoring battery optimization
            Boolean value = isIgnoringBatteryOptimization();
            // Null is skipped. A change records an event and broadcasts the new value, so
            // listeners outside this class can react.
            if (value != null && lastBatteryOptimization != value) {
                eventsManager.record(value ? DeviceEvent.IGNORE_BATTERY_OPTIMIZATION_ON : DeviceEvent.IGNORE_BATTERY_OPTIMIZATION_OFF);
                Intent intent = new Intent("com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED");
                intent.putExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE", value);
                env.getLocalBroadcastManager().sendBroadcast(intent);
                lastBatteryOptimization = value;
            }
        }
        // Being in the foreground is only logged here; the flag itself is cleared further down.
        AppImportance appImportance = getAppImportance();
        if (appImportance == AppImportance.FOREGROUND) {
            CLog.v(TAG, "cancelling APP_LAUNCH_REQUIRED");
        }
        SharedPreferences sp=env.getSp();
        boolean hasNotificationPermission = hasNotificationPermission();
        // The default is the opposite of the current value, so with no stored key the comparison
        // differs and an event is recorded. For example, permission granted and no key gives a
        // default of false, which differs from true, so PUSH_NOTIFICATION_ON is recorded and true
        // is stored.
        if (sp.getBoolean(notificationPermissionKey, !hasNotificationPermission) != hasNotificationPermission) {
            CLog.v(TAG,"notificationPermission changed to "+hasNotificationPermission);
            eventsManager.record(hasNotificationPermission ? DeviceEvent.PUSH_NOTIFICATION_ON : DeviceEvent.PUSH_NOTIFICATION_OFF);
            sp.edit().putBoolean(notificationPermissionKey, hasNotificationPermission).apply();
        }

        // The flag is removed only while the app is in the foreground; otherwise it stays set for
        // later checks.
        if (sp.getBoolean(appLaunchRequiredKey,false)) {
            if (appImportance == AppImportance.FOREGROUND) {
                CLog.i(TAG,"App launch is no longer required");
                sp.edit().remove(appLaunchRequiredKey).apply();
            } else {
                CLog.i(TAG,"Last attempt to launch service failed");
            }
        }

    }

    /**
     * With log true the environment is written even if unchanged. removeMessages drops any pending
     * message of the same type, such as a debounced one, so only this immediate request stays
     * queued.
     */
    public void checkNetworkEnvironmentNow(boolean log) {
        CLog.d(TAG, "Checking network now");
        Handler handler = getHandler();
        int message = log ?
                NetworkCheckHandler.LOG_NETWORK_ENV :
                NetworkCheckHandler.LOG_CHANGED_NETWORK_ENV;
        handler.removeMessages(message); // ensure that the request is immediate
        handler.sendEmptyMessage(message);
    }

    // runs the anomaly checks and tracks the network environment on a background thread
    public class NetworkCheckHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * Message codes handled by handleMessage; they only need to be distinct within this
         * handler.
         */
        private static final int PING = 1000;
        private static final int ON_TRIP_START = 1001;
        private static final int ON_TRIP_STOP = 1002;
        private static final int LOG_NETWORK_ENV = 1003;
        private static final int AUTHORIZED = 1004;
        private static final int UNAUTHORIZED = 1005;
        private static final int LOG_CHANGED_NETWORK_ENV = 1006;
        private static final int LOG_MEMORY_USAGE = 1007;
        /**
         * Null until getNetworkCallback is first called. It is reset to null after each
         * unregister, so the next registration uses a fresh callback object.
         */
        private ConnectivityManager.NetworkCallback networkCallback;
        /**
         * Internet-capable networks keyed by Network, filled by the callback and read when the
         * network environment is built.
         */
        private Map<Network, NetworkCapabilities> capabilitiesMap;
        /**
         * The last event passed to updateNetworkCallback. logNetworkEnv keeps the callback
         * registered only while this is ON_TRIP_START.
         */
        private int lastEvent=0;
        private boolean callbackRegistered = false;
        /**
         * Null until the first AUTHORIZED or UNAUTHORIZED message; while null, PING does nothing.
         */
        private Boolean authorizedState = null;

        public NetworkCheckHandler(Looper looper) {
            super("CmtAnomalyChecker", looper);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean runChecks = false;
            switch (msg.what) {
                case ON_TRIP_START:
                    setEvent("ON_TRIP_START");
                    // Clearing the cache and the stored environment makes the next checks and the
                    // next network log write fresh records for the trip.
                    clearCachedState(); // forget the cached device state
                    networkEnvironment = null;
                    updateNetworkCallback(ON_TRIP_START);
                    // start memory usage heartbeats now
                    removeMessages(LOG_MEMORY_USAGE);
                    // Removing pending heartbeats first keeps a single chain; without it, the old
                    // delayed message and this one would both keep rescheduling.
                    sendEmptyMessage(LOG_MEMORY_USAGE);
                    break;
                case ON_TRIP_STOP:
                    setEvent("ON_TRIP_STOP");
                    clearCachedState(); // forget the cached device state
                    updateNetworkCallback(ON_TRIP_STOP);
                    break;
                case AUTHORIZED:
                    setEvent("ON_AUTH");
                    // runChecks is set only for the first authorization message. Later changes
                    // just update authorizedState and the callback registration.
                    runChecks= authorizedState==null;
                    authorizedState=true;
                    updateNetworkCallback(AUTHORIZED);
                    break;
                case UNAUTHORIZED:
                    setEvent("ON_NO_AUTH");
                    runChecks= authorizedState==null;
                    authorizedState=false;
                    updateNetworkCallback(UNAUTHORIZED);
                    // falls through to run the checks
                case PING:
                    setEvent("PING");
                    // Guards against a PING that arrives before the user manager has delivered an
                    // authorization value.
                    if (authorizedState!=null) { //TODO simplify
                        runChecks(authorizedState);
                    }
                    break;
                case LOG_CHANGED_NETWORK_ENV:
                    setEvent("LOG_CHANGED_NETWORK_ENV");
                    logNetworkEnv(false);
                    break;
                case LOG_NETWORK_ENV:
                    setEvent("LOG_NETWORK_ENV");
                    logNetworkEnv(true);
                    break;
                case LOG_MEMORY_USAGE:
                    // The heartbeat reschedules itself only while the interval is positive and
                    // logging succeeds. A failure, or an interval of 0, stops the chain until the
                    // next trip start.
                    long intervalMillis = env.getInternalConfiguration().getMemoryUsageLogIntervalMs();
                    if (intervalMillis > 0 && logMemoryUsage())
                        sendEmptyMessageDelayed(LOG_MEMORY_USAGE, intervalMillis);
                    break;
                default:
                    CLog.w(TAG, "Unexpected message type " + msg.what);
                    break;
            }
            if (runChecks) {
                runChecks(authorizedState);
            }

        }

        /**
         * Makes the callback registration match the required state: registered only when network
         * env logging is enabled, the user is authorized and the event is not a trip stop. For
         * example, AUTHORIZED with logging enabled registers, and ON_TRIP_STOP unregisters. The
         * early returns leave lastEvent unchanged.
         */
        public void updateNetworkCallback(int event) {
            if (!authorized) {
                return;
            }
            if (authorizedState==null) {
                CLog.w(TAG, "User in unknown authorization state");
                return;
            }
            boolean requiredState=env.getInternalConfiguration().isNetworkEnvLoggingEnabled() && authorizedState && event!=ON_TRIP_STOP;
            if (callbackRegistered != requiredState) {
                if (requiredState) {
                    // register
                    NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
                    requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                    CLog.v(TAG, "registerForNetworkEnv: register");
                    // On API 30 and above, a SecurityException disables network tracking and
                    // returns before callbackRegistered is set. From API 26 the handler overload
                    // delivers callbacks on this handler's thread, the same thread that reads the
                    // map.
                    if (Build.VERSION.SDK_INT>=30) {
                        try {
                            connectivityManager.registerNetworkCallback(requestBuilder.build(), getNetworkCallback(), this);
                        } catch (SecurityException e) {
                            CLog.e(TAG,"registerNetworkCallback",e);
                            authorized=false;
                            return;
                        }
                    } else if (Build.VERSION.SDK_INT>=26) {
                        connectivityManager.registerNetworkCallback(requestBuilder.build(), getNetworkCallback(), this);
                    } else {
                        connectivityManager.registerNetworkCallback(requestBuilder.build(), getNetworkCallback());
                    }
                } else {
                    // unregister
                    CLog.v(TAG, "registerForNetworkEnv: unregister");
                    // Must be the same object that was registered; getNetworkCallback returns it
                    // because the field stays set while registered.
                    connectivityManager.unregisterNetworkCallback(getNetworkCallback());
                    networkCallback = null;
                }
                // Updated only after a successful register or unregister.
                callbackRegistered = requiredState;
            }
            lastEvent=event;
        }

        /**
         * Created on first use and never cleared, so entries from earlier registrations stay until
         * onLost or a non-internet capability update removes them.
         */
        public Map<Network,NetworkCapabilities> getCapabilitiesMap() {
            if (capabilitiesMap==null) {
                capabilitiesMap=new HashMap<>();
            }
            return capabilitiesMap;
        }

        /**
         * Integer division by 1 MiB, for example 268435456 bytes / 1048576 gives 256. Any
         * exception returns false, which stops the heartbeat chain.
         */
        public boolean logMemoryUsage() {
            try {
                Runtime runtime = Runtime.getRuntime();
                long mb = 1<<20;
                MemoryUsage usage = new MemoryUsage(
                        runtime.totalMemory() / mb,
                        runtime.freeMemory() / mb,
                        runtime.maxMemory() / mb);
                CLog.i(TAG, "memory: " + usage);
                TupleWriter.writeMemoryUsage(usage);
                return true;
            } catch (Exception e) {
                CLog.e(TAG, "logMemoryUsage", e);
                return false;
            }
        }

        public void scheduleNetworkCheck() {
            // Wait 5 seconds to collect further changes
            removeMessages(LOG_CHANGED_NETWORK_ENV);
            // Each change restarts the 5 second timer, so a burst of callbacks leads to one log 5
            // seconds after the last change.
            sendEmptyMessageDelayed(LOG_CHANGED_NETWORK_ENV, 5_000);
        }

        public ConnectivityManager.NetworkCallback getNetworkCallback() {
            if (networkCallback==null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        Map<Network, NetworkCapabilities> map = getCapabilitiesMap();
                        NetworkCapabilities old = map.get(network);
                        // Networks that lose internet capability are dropped, so the environment
                        // is built only from internet-capable networks.
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            map.put(network, networkCapabilities);
                        } else {
                            map.remove(network);
                        }
                        CLog.v(TAG, "onChange "+network+" cap: "+old+"->"+networkCapabilities);
                        scheduleNetworkCheck();
                    }

                    @Override
                    public void onLost(Network network) {
                        NetworkCapabilities old = getCapabilitiesMap().remove(network);
                        CLog.v(TAG,"onLost "+network+" "+old);
                        scheduleNetworkCheck();
                    }
                };
            }
            return networkCallback;
        }
        /**
         * initialLog true forces a write even when nothing changed. Afterwards the callback is
         * unregistered unless the last event was a trip start. For example, AUTHORIZED registers
         * it, the first change schedules a log 5 seconds later, and that log unregisters it.
         */
        public void logNetworkEnv(boolean initialLog) {
            if (!authorized) {
                return;
            }
            NetworkEnvironment networkEnvironment =
                    NetworkEnvironment.getInstance(telephonyManager,
                            wifiManager,
                            getCapabilitiesMap());
            // Compares against the last environment written; the null stored at trip start makes
            // the first log of a trip always write.
            if (!networkEnvironment.equals(AnomalyChecker.this.networkEnvironment)) {
                CLog.i(TAG,"NetEnv changed "+ AnomalyChecker.this.networkEnvironment+"->"+networkEnvironment);
                AnomalyChecker.this.networkEnvironment = networkEnvironment;
                TupleWriter.writeNetworkEnvironment(networkEnvironment);
            } else if (initialLog) {
                // just log the unchanged network environment
                // don't do any other actions
                AnomalyChecker.this.networkEnvironment = networkEnvironment;
                CLog.i(TAG, "Logging unchanged NetEnv " + AnomalyChecker.this.networkEnvironment);
                TupleWriter.writeNetworkEnvironment(networkEnvironment);
            }
            else {
                CLog.v(TAG,"NetEnv unchanged "+ networkEnvironment);
            }
            // Follows the same unregister steps as updateNetworkCallback and resets
            // callbackRegistered, so a later updateNetworkCallback can register again.
            if (lastEvent!=ON_TRIP_START && callbackRegistered) {
                // unregister callback if it hasn't been done yet
                CLog.v(TAG, "logNetworkEnv: unregister");
                connectivityManager.unregisterNetworkCallback(getNetworkCallback());
                networkCallback = null;
                callbackRegistered = false;
            }
        }
    }
}
