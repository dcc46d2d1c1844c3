/*
 * Turns Android system broadcasts (Bluetooth, location providers, connectivity, Wi-Fi, power,
 * screen, airplane and doze mode) and in-process broadcasts about permissions and battery
 * optimization into current device-state values held in RxJava BehaviorSubjects. Along the way it
 * also prods other SDK components: the stillness detector, the Bluetooth scan bootstrapper, the
 * anomaly checker and the trip receiver. The constructor subscribes to the user manager and
 * registers both receivers while that stream's value is positive, unregistering them otherwise.
 * Getters return the latest subject value, which is null until something has been emitted, and the
 * subscribe methods deliver values on the Android main thread.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.StringUtils;

import io.reactivex.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Listens to system events like connectivity, power and permission changes and publishes
 * the resulting device states.
 */
class AnomalyListener {
    private static final String TAG = "AnomalyListener";
    /**
     * Shared by both get overloads: whichever overload runs first decides the CoreEnv, and later
     * calls return the same object whatever argument they pass.
     */
    private static AnomalyListener instance;
    /**
     * A BehaviorSubject keeps its latest value, so getValue and late subscribers see the current
     * state; every subject here starts empty, so getValue returns null until the first onNext.
     */
    private final io.reactivex.subjects.BehaviorSubject<Device.BluetoothState> bluetoothStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.LocationPermissionState> locationPermissionSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.ActivityRecognitionPermissionState> activityRecognitionPermissionSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.BluetoothPermissionState> bluetoothPermissionSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.IgnoreBatteryOptimizationState> ignoreBatteryOptimizationSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final LocationManager locationManager;
    private final CoreEnv env;
    private final StillnessDetector stillnessDetector;
    private final io.reactivex.subjects.BehaviorSubject<Device.GPSProviderChange> gpsProviderSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.NetlocProviderChange> netlocProviderSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.NetworkState> networkStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Device.WiFiState> wifiStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Used only for isAirplaneModeOn, both at registration time and when the airplane-mode
     * broadcast arrives.
     */
    private final LocationEnv airplaneModeChecker;
    /**
     * Guards register and unregister so each runs at most once per transition; it is read and
     * written only inside the synchronized startListening and stopListening.
     */
    private boolean registered = false;
    /**
     * BSSID seen on the previous connectivity broadcast, null while not on Wi-Fi; a change from
     * non-null to null is what counts as losing Wi-Fi.
     */
    private String lastWifiBssid = null;
    /**
     * elapsedRealtime of the last Wi-Fi loss that was acted on. Because it starts at 0, the first
     * loss is only handled once the device has been up for more than 2 minutes (120,000 ms).
     */
    private long lastWifiLossTime = 0;
    /**
     * handles the broadcasts sent by the android system
     */
    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        // Boxed Booleans so null means "not yet checked"; these are used only on the
        // pre-Android-10 path of handleLocationProvidersChanged.
        private Boolean lastGpsEnabled = null;
        private Boolean lastNetlocEnabled = null;

        // Only STATE_ON and STATE_OFF cause side effects and publish a value; every other state,
        // including a missing extra (-1, which falls to default), is just logged.
        private void handleBluetoothStateChange(Intent intent, Context context) {
            CLog.d(TAG, "received BT state change");
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            final Device.BluetoothState converted;
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_OFF:
                    CLog.i(TAG, "BTLE switched " + (state == BluetoothAdapter.STATE_ON ? "on" : "off"));

                    // The anomaly check, stillness reset, scan restart, TagController notification
                    // and listener broadcast all run on every on/off broadcast, even when the
                    // published state turns out unchanged.
                    AnomalyChecker.get(context).checkNow("bt");
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.BLUETOOTH);
                    BtScanBootstraper.get(context).restart(BtScanRestart.BLUETOOTH_TOGGLE);
                    TagController.get(context).onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                    broadcastListenerUpdate();
                    converted = state == BluetoothAdapter.STATE_ON ? Device.BluetoothState.ON : Device.BluetoothState.OFF;
                    // Emits only when the value differs from the current one; the first on/off
                    // broadcast always emits because the subject starts with no value.
                    if (converted != bluetoothStateSubject.getValue()) bluetoothStateSubject.onNext(converted);
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                case BluetoothAdapter.STATE_DISCONNECTED:
                    CLog.d(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_CONNECTED ? "connected" : "disconnected"));
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    CLog.v(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_TURNING_ON ? "turning on" : "turning off"));
                    break;
                case BluetoothAdapter.STATE_CONNECTING:
                case BluetoothAdapter.STATE_DISCONNECTING:
                    CLog.v(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_CONNECTING ? "connecting" : "disconnecting"));
                    break;
                default:
                    CLog.i(TAG, "Unknown Bluetooth state: " + state);
                    break;
            }
        }

        // The two paths differ: from Android 10 the intent names the provider that changed, while
        // older versions poll both providers and compare them with remembered values.
        private void handleLocationProvidersChanged(Intent intent, Context context) {
            CLog.i(TAG, "Location providers changed");
            boolean restartScan = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only the provider named in the extra is published, with no comparison to the
                // previous value, and any provider other than GPS is reported through the netloc
                // subject.
                final String providerName = intent.getStringExtra("android.location.extra.PROVIDER_NAME");
                if (locationManager.isProviderEnabled(providerName)) {
                    if (providerName.equals(LocationManager.GPS_PROVIDER)) {
                        gpsProviderSubject.onNext(Device.GPSProviderChange.ENABLED);
                        restartScan = true;
                    } else {
                        netlocProviderSubject.onNext(Device.NetlocProviderChange.ENABLED);
                    }
                } else {
                    if (providerName.equals(LocationManager.GPS_PROVIDER)) {
                        gpsProviderSubject.onNext(Device.GPSProviderChange.DISABLED);
                        restartScan = true;
                    } else {
                        netlocProviderSubject.onNext(Device.NetlocProviderChange.DISABLED);
                    }
                }
            } else {
                // Pre-Android-10 example: the first broadcast, with GPS on and netloc off, seeds
                // both fields, emits ENABLED and DISABLED once each and sets restartScan. The
                // later change checks then see equal values and stay quiet. If a following
                // broadcast has GPS off, only GPS DISABLED is emitted and the scan restarts again.
                final boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                final boolean netEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (lastGpsEnabled == null) {
                    lastGpsEnabled = gpsEnabled;
                    CLog.d(TAG, "Checking GPS location provider for the first time. GPS enabled=" + lastGpsEnabled);
                    restartScan = true;
                    gpsProviderSubject.onNext(lastGpsEnabled ? Device.GPSProviderChange.ENABLED : Device.GPSProviderChange.DISABLED);
                }
                if (lastNetlocEnabled == null) {
                    lastNetlocEnabled = netEnabled;
                    CLog.d(TAG, "Checking Netloc provider for the first time. Netloc enabled=" + lastNetlocEnabled);
                    netlocProviderSubject.onNext(lastNetlocEnabled ? Device.NetlocProviderChange.ENABLED : Device.NetlocProviderChange.DISABLED);
                }
                if (lastGpsEnabled != gpsEnabled) {
                    lastGpsEnabled = gpsEnabled;
                    restartScan = true;
                    CLog.d(TAG, "GPS location provider status change. GPS Enabled=" + lastGpsEnabled);
                    gpsProviderSubject.onNext(lastGpsEnabled ? Device.GPSProviderChange.ENABLED : Device.GPSProviderChange.DISABLED);
                }
                if (lastNetlocEnabled != netEnabled) {
                    lastNetlocEnabled = netEnabled;
                    CLog.d(TAG, "Netloc provider status change. Netloc Enabled=" + lastNetlocEnabled);
                    netlocProviderSubject.onNext(lastNetlocEnabled ? Device.NetlocProviderChange.ENABLED : Device.NetlocProviderChange.DISABLED);
                }
            }

            // restart scanning when the GPS state is first seen or whenever the GPS provider changes
            if (restartScan) {
                BtScanBootstraper.get(context).restart(BtScanRestart.GPS_ENABLED_CHANGE);
            }

            // These run on every provider broadcast, whichever provider changed and whether or not
            // anything was emitted.
            AnomalyChecker.get(context).checkNow("location");
            stillnessDetector.setNotStill(StillnessDetector.Trigger.LOCATION_PROVIDER);
            BgTripReceiver.bootstrap(TAG, context);
            broadcastListenerUpdate();
        }

        // Writes a fresh battery tuple before updatePowerSaveState records the power-save event
        // and shows or cancels the warning.
        private void handlePowerSaveModeChanged(Context context) {
            final AnomalyChecker anomalyChecker = AnomalyChecker.get(context);
            anomalyChecker.checkNow("power save mode");
            final BatteryMonitor batteryMonitor = BatteryMonitor.get(context);
            final BatteryTuple battery = batteryMonitor.readBattery();
            CLog.i(TAG, "Received PowerManager.ACTION_POWER_SAVE_MODE_CHANGED tuple=" + battery);
            TupleWriter.writeBatteryTuple(battery);
            updatePowerSaveState();
            broadcastListenerUpdate();
        }

        @Override
        public void onReceive(final Context ctx, Intent intent) {
            // Dispatches on the intent action; the actions that arrive are the ones added to the
            // filter in registerSystemReceiver.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    // Screen-on both resets stillness and restarts the Bluetooth scan, while
                    // screen-off only resets stillness.
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.SCREEN_ON);
                    BtScanBootstraper.get(ctx).restart(BtScanRestart.SCREEN_ON);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.SCREEN_OFF);
                    break;
                case Intent.ACTION_USER_PRESENT: {
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.USER_PRESENT);
                    // Unlike the other screen events, user-present is also recorded in the events
                    // manager.
                    env.getEventsManager().record(new DeviceEventTuple(DeviceEvent.USER_PRESENT));
                    break;
                }
                case ConnectivityManager.CONNECTIVITY_ACTION: {
                    handleConnectivityChange(ctx, intent);
                    break;
                }
                case Intent.ACTION_POWER_CONNECTED:
                    handlePowerConnectionChange(ctx, true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    handlePowerConnectionChange(ctx, false);
                    break;
                case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                    handleAirplaneModeChange(ctx);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    handleBluetoothStateChange(intent, ctx);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    handleLocationProvidersChanged(intent, ctx);
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    handleWifiStateChange(ctx, intent);
                    break;
                case PowerManager.ACTION_POWER_SAVE_MODE_CHANGED:
                    handlePowerSaveModeChanged(ctx);
                    break;
                case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED:
                    handleDozeModeChange(ctx);
                    break;
                default:
                    CLog.w(TAG, "Unknown intent received in " + TAG + ": " + intent.getAction());
            }
        }

        // The power flag only changes the log text; connect and disconnect trigger the same
        // stillness reset, trip poke and battery evaluation.
        private void handlePowerConnectionChange(Context ctx, boolean power) {
            CLog.i(TAG, "Power connection change: " + (power ? "connected" : "disconnected"));
            stillnessDetector.setNotStill(StillnessDetector.Trigger.POWER);
            BgTripReceiver.poke(TAG, ctx);
            BatteryMonitor.get(ctx).evaluateBatteryOk(true);
            broadcastListenerUpdate();
        }

        private void handleConnectivityChange(Context ctx, Intent intent) {
            CLog.v(TAG, "CONNECTIVITY_ACTION " + StringUtils.getString(intent));
            final String wifiBssid = ConnectionManager.get(ctx).getWiFiBssid();
            // A loss is a transition from a known BSSID to none. lastWifiBssid is cleared even
            // when the loss is ignored, so a repeated null BSSID does not count as a second loss.
            if (lastWifiBssid != null && wifiBssid == null) {
                // lost WiFi
                lastWifiBssid = null;
                final long now = SystemClock.elapsedRealtime();
                final long WIFI_LOSS_INTERVAL = TimeUnit.MINUTES.toMillis(2);
                // Example: a loss handled at minute 10 stores that time. A reconnect and loss at
                // minute 11 is ignored (60,000 ms is not above 120,000) and leaves the stored time
                // at minute 10, so a loss at minute 12.5 is handled (150,000 ms).
                boolean wifiLostSinceLast = now - lastWifiLossTime > WIFI_LOSS_INTERVAL;
                if (wifiLostSinceLast) {
                    CLog.i(TAG, "CONNECTIVITY_ACTION: lost WiFi");
                    BtScanBootstraper.get(ctx).restartIfElapsed(BtScanRestart.WIFI_LOST);
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.NETWORK);

                    // In-process broadcast telling trip-detection listeners that Wi-Fi was lost;
                    // it is sent only for losses that pass the 2-minute check.
                    final Intent wifiActionIntent = new Intent("com.talvario.bgtripdetector.action.ACTION_WIFI");
                    env.getLocalBroadcastManager().sendBroadcast(wifiActionIntent);
                    lastWifiLossTime = now;
                } else {
                    CLog.v(TAG, "ignoring redundant WiFi loss");
                }
            } else {
                lastWifiBssid = wifiBssid;
                CLog.v(TAG, "CONNECTIVITY_ACTION: WiFi " + wifiBssid);
            }
            // A missing extra defaults to false, so it reads as CONNECTED; the value is published
            // on every connectivity broadcast without comparing it to the previous one.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            CLog.d(TAG, "Network state change disconnected=" + noConnectivity);
            networkStateSubject.onNext(noConnectivity ? Device.NetworkState.DISCONNECTED : Device.NetworkState.CONNECTED);
        }

        private void handleAirplaneModeChange(Context ctx) {
            // Reads the current airplane mode through LocationEnv instead of an intent extra, so
            // the recorded event matches the state at handling time.
            final boolean airplaneModeOn = airplaneModeChecker.isAirplaneModeOn();
            CLog.i(TAG, "AirplaneMode is " + (airplaneModeOn ? "on" : "off"));
            env.getEventsManager().record(airplaneModeOn ? DeviceEvent.AIRPLANE_MODE_ON : DeviceEvent.AIRPLANE_MODE_OFF);
            // The scan bootstrapper is pinged only when airplane mode turns on.
            if (airplaneModeOn) {
                BtScanBootstraper.get(ctx).ping();
            }
            broadcastListenerUpdate();
            AnomalyChecker.get(ctx).checkNow("ACTION_AIRPLANE_MODE_CHANGED");
        }

        private void handleDozeModeChange(Context ctx) {
            // Reads the state through the env's context rather than the broadcast's context.
            boolean inDozeMode = BatteryOptimizationUtils.isInDozeMode(env.getContext());
            CLog.d(TAG, "Doze mode changed. New mode " + inDozeMode);

            // Entering and leaving doze are both recorded, but the Bluetooth scan is restarted
            // only when doze ends.
            if (inDozeMode) {
                CLog.i(TAG, "DozeMode is on");
                env.getEventsManager().record(DeviceEvent.DOZE_MODE_ON);
            } else {
                CLog.i(TAG, "DozeMode is off");
                env.getEventsManager().record(DeviceEvent.DOZE_MODE_OFF);
                BtScanBootstraper.get(ctx).restart(BtScanRestart.DOZE_MODE_OFF);
            }
        }

        private void handleWifiStateChange(Context ctx, Intent intent) {
            // Mapping: ENABLED becomes ON and UNKNOWN becomes UNKNOWN; every other state
            // (enabling, disabling, disabled) and a missing extra (-1) become OFF.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            Device.WiFiState converted = Device.WiFiState.OFF;
            if (wifiState >= 0) {
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    converted = Device.WiFiState.ON;
                } else if (wifiState == WifiManager.WIFI_STATE_UNKNOWN) {
                    converted = Device.WiFiState.UNKNOWN;
                }
            }
            // Skips a value equal to the current one, so repeated DISABLING and DISABLED
            // broadcasts, both OFF, emit only once.
            if (getWiFiState() == converted) {
                return;
            }
            wifiStateSubject.onNext(converted);
        }
    };
    /**
     * Handles in-process broadcasts from elsewhere in the SDK about permission and
     * battery-optimization changes and maps each one to a subject value.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED": {
                    // The three location-permission actions each publish a fixed state directly,
                    // without querying the system and without suppressing duplicates.
                    locationPermissionSubject.onNext(Device.LocationPermissionState.ALWAYS);
                    break;
                }
                case "com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING": {
                    locationPermissionSubject.onNext(Device.LocationPermissionState.WHEN_IN_USE);
                    break;
                }
                case "com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING": {
                    locationPermissionSubject.onNext(Device.LocationPermissionState.PERMISSION_DENIED);
                    break;
                }
                case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED": {
                    // Activity recognition is queried through PermissionUtils rather than taken
                    // from the intent.
                    refreshActivityRecognitionPermission();
                    break;
                }
                case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED": {
                    // Below Android 12 the broadcast is ignored, so the Bluetooth permission
                    // subject is never fed on those versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        refreshBluetoothPermission();
                    }
                    break;
                }
                case "com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED": {
                    // Without the extra the broadcast is dropped, rather than treated as OFF by
                    // the false default below.
                    if (!intent.hasExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE")) {
                        return;
                    }
                    final boolean isIgnoreBatteryOptimizationOn = intent.getBooleanExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE", false);
                    ignoreBatteryOptimizationSubject.onNext(isIgnoreBatteryOptimizationOn ? Device.IgnoreBatteryOptimizationState.ON : Device.IgnoreBatteryOptimizationState.OFF);
                    break;
                }
                default:
                    CLog.w(TAG, "Local broadcast receiver received unexpected intent: " + intent.getAction());
                    // Any other action is logged and also publishes SYSTEM_DISABLED on the
                    // location permission subject.
                    locationPermissionSubject.onNext(Device.LocationPermissionState.SYSTEM_DISABLED);
                    break;
            }
        }
    };

    /**
     * Constructs a listener that registers its receivers while a user is authenticated.
     */
    public AnomalyListener(CoreEnv env) {
        // Must be assigned first because everything below reads its context and managers.
        this.env = env;
        airplaneModeChecker = new LocationEnv(env.getContext());
        locationManager = (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);

        // A positive value starts listening and zero or a negative value stops it; repeated values
        // of the same sign are absorbed by the registered flag.
        env.getUserManager().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long ms) {
                CLog.v(TAG, "onNext auth " + (ms > 0));
                if (ms > 0) {
                    startListening();
                } else {
                    stopListening();
                }
            }
        });
        // Assigned after the user-manager subscription; the broadcast handlers rely on it being
        // set.
        stillnessDetector = StillnessDetector.get(env.getContext());
    }

    /**
     * Lazily creates one instance using a DefaultCoreEnv built from the given context; the method
     * is synchronized on the class, so concurrent first calls still produce a single instance.
     */
    public static synchronized AnomalyListener get(Context ctx) {
        if (instance == null) {
            instance = new AnomalyListener(new DefaultCoreEnv(ctx));
        }
        return instance;
    }

    /**
     * Same shared instance as get(Context); the supplied CoreEnv is used only if no instance
     * exists yet.
     */
    public static synchronized AnomalyListener get(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new AnomalyListener(coreEnv);
        }
        return instance;
    }

    /**
     * Records the power-save event, then shows or cancels the suspended-service warning. In
     * power-save mode the warning needs a readable battery at level 50 or more that the monitor
     * does not call low: level 49 or a null tuple skips it, level 80 with a battery that is not
     * low shows it.
     */
    private void updatePowerSaveState() {
        boolean powerSaveMode = BatteryOptimizationUtils.isInPowerSave(env.getContext());
        BatteryMonitor monitor = BatteryMonitor.get(env.getContext());
        env.getEventsManager().record(powerSaveMode ? DeviceEvent.POWER_SAVE_MODE_ON : DeviceEvent.POWER_SAVE_MODE_OFF);
        if (powerSaveMode) {
            CLog.i(TAG, "Power Save Mode Activated");
            // only warn when the battery is well charged
            BatteryTuple battery = monitor.readBattery();
            if (battery != null && battery.level >= 50 && !monitor.isPhoneBatteryLow()) {
                WarningNotifier.getInstance(env.getContext()).display(ServiceNotificationType.SUSPENDED_POWER_SAVE, -1);
            } else {
                CLog.d(TAG, "Skipping power save warning");
            }
        } else {
            WarningNotifier.getInstance(env.getContext()).cancel(ServiceNotificationType.SUSPENDED_POWER_SAVE);
        }
        broadcastListenerUpdate();
        monitor.broadcastBatteryStatus();
    }

    /**
     * The intent carries no extras; it only tells in-process listeners that some device state
     * changed.
     */
    private void broadcastListenerUpdate() {
        final Intent intent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Besides building the filter, this records the current power-save, doze and airplane-mode
     * states before registering, so the event log starts with a baseline even if no broadcast
     * arrives. updatePowerSaveState may already show the power-save warning here.
     */
    private void registerSystemReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        CLog.d(TAG, "Registered PowerManager.ACTION_POWER_SAVE_MODE_CHANGED");
        updatePowerSaveState();
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        if (BatteryOptimizationUtils.isInDozeMode(env.getContext())) {
            CLog.i(TAG, "DozeMode is on");
            env.getEventsManager().record(DeviceEvent.DOZE_MODE_ON);
        } else {
            env.getEventsManager().record(DeviceEvent.DOZE_MODE_OFF);
        }
        if (airplaneModeChecker.isAirplaneModeOn()) {
            CLog.i(TAG, "AirplaneMode is on");
            env.getEventsManager().record(DeviceEvent.AIRPLANE_MODE_ON);
        } else {
            env.getEventsManager().record(DeviceEvent.AIRPLANE_MODE_OFF);
        }
        // Registration comes last, after the baseline events have been recorded.
        env.getContext().registerReceiver(systemReceiver, filter);
        CLog.d(TAG, "Registered anomaly listener");
    }

    /**
     * Registered with the env's LocalBroadcastManager, so only in-process broadcasts reach
     * localReceiver.
     */
    private void registerLocalReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING");
        filter.addAction("com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING");
        filter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED");
        env.getLocalBroadcastManager().registerReceiver(localReceiver, filter);
        CLog.d(TAG, "Registered LocalBroadcastReceiver");
    }

    private void refreshActivityRecognitionPermission() {
        final Device.ActivityRecognitionPermissionState recognitionPermissionState = PermissionUtils.getActivityRecognitionPermissionState(env.getContext());
        // Emits only on a change; the first call always emits because the subject starts without a
        // value.
        if (recognitionPermissionState != activityRecognitionPermissionSubject.getValue()) {
            activityRecognitionPermissionSubject.onNext(recognitionPermissionState);
        }
    }

    private void refreshBluetoothPermission() {
        final Device.BluetoothPermissionState bluetoothPermissionState = PermissionUtils.getBluetoothScanPermissionState(env.getContext());
        if (bluetoothPermissionState != bluetoothPermissionSubject.getValue()) {
            bluetoothPermissionSubject.onNext(bluetoothPermissionState);
        }
    }

    /**
     * The flag makes a repeated positive auth value a no-op instead of registering the same
     * receivers again.
     */
    private synchronized void startListening() {
        if (!registered) {
            registerSystemReceiver();
            registerLocalReceiver();
            registered = true;
            CLog.i(TAG, "Registered " + TAG);
        }
    }

    /**
     * Android throws when unregistering a receiver that is not registered, so the flag check is
     * needed. The subjects keep their last values after this, so the getters keep returning them.
     */
    private synchronized void stopListening() {
        if (registered) {
            env.getContext().unregisterReceiver(systemReceiver);
            env.getLocalBroadcastManager().unregisterReceiver(localReceiver);
            registered = false;
            CLog.i(TAG, "Unregistered " + TAG);
        }
    }

    /**
     * Unlike the other getters, this one queries the permission on first use instead of returning
     * null.
     */
    public Device.ActivityRecognitionPermissionState getActivityRecognitionPermissionState() {
        if (activityRecognitionPermissionSubject.getValue() == null) {
            refreshActivityRecognitionPermission();
        }
        return activityRecognitionPermissionSubject.getValue();
    }

    /**
     * Set only by on/off broadcasts, so this stays null until Bluetooth is toggled while
     * listening.
     */
    public Device.BluetoothState getBluetoothState() {
        return bluetoothStateSubject.getValue();
    }

    /**
     * Fed only by local broadcasts, so this is null until one of those actions arrives.
     */
    public Device.LocationPermissionState getGPSPermissionState() {
        return locationPermissionSubject.getValue();
    }

    public Device.IgnoreBatteryOptimizationState getIgnoreBatteryOptimizationState() {
        return ignoreBatteryOptimizationSubject.getValue();
    }

    public Device.GPSProviderChange getLastGPSProviderChange() {
        return gpsProviderSubject.getValue();
    }

    public Device.NetlocProviderChange getLastNetlocProviderChange() {
        return netlocProviderSubject.getValue();
    }

    public Device.NetworkState getNetworkState() {
        return networkStateSubject.getValue();
    }

    /**
     * handleWifiStateChange also calls this to suppress duplicate emissions.
     */
    public Device.WiFiState getWiFiState() {
        return wifiStateSubject.getValue();
    }

    /**
     * Seeds the subject first, so a new observer immediately receives the current permission
     * replayed by the BehaviorSubject. The observer's Disposable from onSubscribe is the only way
     * to stop receiving values.
     */
    public void subscribeToActivityRecognitionPermissionState(final Observer<Device.ActivityRecognitionPermissionState> observer) {
        if (activityRecognitionPermissionSubject.getValue() == null) {
            refreshActivityRecognitionPermission();
        }
        activityRecognitionPermissionSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeToBluetoothPermissionState(final Observer<Device.BluetoothPermissionState> observer) {
        // Seeded only from Android 12; below that nothing in this class emits on this subject, so
        // observers receive no values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (bluetoothPermissionSubject.getValue() == null) {
                refreshBluetoothPermission();
            }
        }
        bluetoothPermissionSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Not seeded, so observers get a value only after an on/off broadcast.
     */
    public void subscribeToBluetoothState(final Observer<Device.BluetoothState> observer) {
        bluetoothStateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeToGPSPermissionState(final Observer<Device.LocationPermissionState> observer) {
        locationPermissionSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Values arrive on the main thread; on Android 10 and later an emission can repeat the
     * previous value.
     */
    public void subscribeToGPSProviderChanges(Observer<Device.GPSProviderChange> observer) {
        gpsProviderSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeToIgnoreBatteryOptimizationState(Observer<Device.IgnoreBatteryOptimizationState> observer) {
        ignoreBatteryOptimizationSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeToNetlocProviderChanges(Observer<Device.NetlocProviderChange> observer) {
        netlocProviderSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Emits on every connectivity broadcast, including repeats of the same state.
     */
    public void subscribeToNetworkState(Observer<Device.NetworkState> observer) {
        networkStateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Duplicates are filtered before emission, so each value observed differs from the previous
     * one.
     */
    public void subscribeToWiFiState(Observer<Device.WiFiState> observer) {
        wifiStateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
