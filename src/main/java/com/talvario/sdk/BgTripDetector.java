/*
 * Turns background signals (location fixes, geofence transitions, user-activity samples and
 * transitions, trip start/stop changes, Bluetooth, WiFi and dock events) into decisions to start
 * the trip-recording service. It also maintains the geofences and update subscriptions that
 * produce those signals. A local broadcast receiver filters actions against online feature flags
 * and passes them to enqueueEvent, which wraps each in a TripEvent and posts it to one lazily
 * created handler thread, so process and everything it calls run one event at a time. process
 * settles a location for the event and hands off to updateCurrentLocation, which updates user and
 * parked fences, network-location and user-activity request rates, and consults driveBeliefEngine
 * before calling launchMainService. Mutable fields such as the fence cache, burst timestamps and
 * request intervals are read and written from that handler path, except pendingRestart, which
 * TripEvent construction consumes under the detector's lock.
 */
package com.talvario.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.LatLngFence;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlySuppressReason;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.BtAutoEvent;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The singleton holds a Context for the life of the process; getInstance builds DefaultCoreEnv
 * from the application context, and the context field is taken from that environment rather than
 * from the caller.
 */
@SuppressLint("StaticFieldLeak")
class BgTripDetector {
    private static final String TAG = "BgTripDetector";

    /**
     * Created once by getInstance under the class lock; the constructor registers actionReceiver,
     * so any second instance would register its own receiver alongside the first.
     */
    private static BgTripDetector instance;

    private final CoreEnv coreEnv;
    private final Context context;
    private final FeatureFlags onlineConfig;
    private final ConnectionManager connectionManager;
    private final PhoneOnlyStartDetector driveBeliefEngine;
    private final StillnessDetector screenOnListener;
    private final BtScanBootstraper btScanBootstrapper;
    private final InterruptedTripManager speedTracker;
    private final WarningNotifier serviceNotifier;
    private final ForegroundServiceBridge tripStartBroadcaster;
    private final Syncher syncher;
    private final CmsProvider cmsProvider;
    private final LocationEstimator locationFilter;
    private final AnomalyChecker anomalyChecker;

    /**
     * Runs on the dedicated thread created in enqueueEvent, so events reaching it are handled
     * strictly one at a time in the order they were posted.
     */
    private class StateChangeHandler extends Handler {
        StateChangeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // enqueueEvent posts here with obj always set to a TripEvent; the callback runs after
            // process returns, including after each of its early returns, so the caller's task
            // finishes once the event has been handled.
            TripEvent trip = (TripEvent) msg.obj;

            process(trip);
            trip.callback.run();
        }
    }

    // Intent actions
    private static final String ACTION_GEOFENCE_RECEIVED = "com.talvario.cms.action.ACTION_GEOFENCE_RECEIVED";
    private static final String ACTION_LOCATION_RECEIVED = "com.talvario.cms.action.ACTION_LOCATION_RECEIVED";
    private static final String ACTION_USER_ACTIVITY_RECEIVED = "com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED";
    private static final String ACTION_USER_ACTIVITY_TRANSITION_RECEIVED = "com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED";
    private static final String ACTION_INSTANT_GEOFENCE_RECEIVED = "com.talvario.cms.action.ACTION_INSTANT_GEOFENCE_RECEIVED";
    private static final String ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED = "com.talvario.cms.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED";

    // Private actions
    private static final String ACTION_PASSIVE_LOCATION_RECEIVED = "com.talvario.action.ACTION_LOCATION_RECEIVED";
    private static final String ACTION_USER_AUTH_CHANGE = "com.talvario.action.ACTION_USER_AUTH_CHANGE";
    private static final String ACTION_CONFIGURATION_CHANGED = "com.talvario.action.CONFIGURATION_CHANGED";
    private static final String ACTION_LOCATION_PERMISSION_CHANGED = "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED";
    private static final String ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED = "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED";
    private static final String ACTION_BLUETOOTH_PERMISSION_CHANGED = "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED";
    private static final String ACTION_SERVICE_RUNNING = "com.talvario.action.ACTION_SERVICE_RUNNING";
    private static final String ACTION_BT_AUTO = "com.talvario.action.ACTION_BT_AUTO";
    private static final String ACTION_START_STOP_CHANGE = "com.talvario.action.START_STOP_CHANGE";
    private static final String ACTION_WIFI = "com.talvario.bgtripdetector.action.ACTION_WIFI";
    static final String ACTION_BOOTSTRAP = "com.talvario.bgtripdetector.action.ACTION_BOOTSTRAP";
    // Legacy actions, no longer supported
    static final String ACTION_GEOFENCE = "com.talvario.bgtripdetector.action.ACTION_GEOFENCE";
    static final String ACTION_NETLOC = "com.talvario.bgtripdetector.action.ACTION_NETLOC";
    static final String ACTION_USER_ACTIVITY = "com.talvario.bgtripdetector.action.ACTION_USER_ACTIVITY";
    static final String ACTION_USER_ACTIVITY_TRANSITION = "com.talvario.bgtripdetector.action.ACTION_USER_ACTIVITY_TRANSITION";

    // Errors / fallback
    static final int BOOTSTRAP = 1000;
    static final int RESTART = 1001;

    // Background events
    static final int GEOFENCE = 1003;
    static final int UA_TRANSITION = 1005;
    static final int EXT_LOCATION = 1006;
    static final int NETLOC = 1007;
    static final int START_STOP = 1008;
    static final int WIFI = 1009;
    static final int BT_AUTO = 1010;
    static final int DOCK_EVENT = 1011;

    // User activity
    static final int UA = 1004;

    /**
     * These keys hold elapsedRealtime readings of the last accepted user-activity sample and the
     * last network-location fix; both are removed on a restart trigger in updateCurrentLocation.
     */
    private static final String KEY_BG_TRIP_UA_RECEIVED_MILLIS = "BG_TRIP_UA_RECEIVED_MILLIS";
    private static final String KEY_BG_TRIP_LOCATION_RECEIVED_MILLIS = "BG_TRIP_LOCATION_RECEIVED_MILLIS";

    /**
     * Each name is both the storage key for a saved LatLngFence and the fence id: createGeofence
     * saves under fence.name, and describeTrigger matches triggering fence ids against these
     * strings.
     */
    private static final String USER_FENCE = "USER_FENCE";
    private static final String PARKED_FENCE = "PARKED_FENCE";

    /**
     * Threshold for being inside the user fence in updateUserGeofence and for choosing the parked
     * fence's first transition in recreateParkedGeofence.
     */
    private static float GEOFENCE_RADIUS_METERS = 125f;

    /**
     * Holds the last start-check summary written by logChange, so a change in the reasons a drive
     * cannot start is logged once rather than on every event.
     */
    private static final String BG_TRIP_DETECTOR_FAIL_START_CHECKS_KEY = "BG_TRIP_DETECTOR_FAIL_START_CHECKS_KEY";

    /**
     * Length of the AM GPS-burst window: each AM launch pushes gpsBurstUntilMillis to its own
     * timestamp plus this value.
     */
    private static final long PASSIVE_GPS_DISABLE_MILLIS = 60 * 1000L;

    /**
     * Created lazily in enqueueEvent under the detector's lock, together with its thread, on the
     * first event.
     */
    private StateChangeHandler stateHandler;
    /**
     * Only ENTER transitions are kept here; setLastTransition stores null for any other type, and
     * hasRecentEnterTransition relies on that.
     */
    private UserActivityTransition lastTransition = null;
    /**
     * Starts true so the first TripEvent built after construction is treated as bootstrap whatever
     * its trigger; the TripEvent constructor clears it under the detector's lock.
     */
    private boolean pendingRestart = true;
    /**
     * onReceive only filters and enqueues; all state changes are left to the handler thread.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isSensorEnabled is checked before anything else, so when it is off no action,
            // including the instant ones, reaches enqueueEvent or unblocks the foreground service.
            if (!BgTripDetector.this.onlineConfig.isSensorEnabled()) {
                CLog.i(TAG,"Online config: dropping "+intent.getAction());
                return;
            }

            // Each action is checked against its own onlineConfig flag; a false flag returns
            // before enqueueing, while break falls through to the shared enqueueEvent call at the
            // end.
            switch (intent.getAction()) {
                case ACTION_PASSIVE_LOCATION_RECEIVED:
                    if (!BgTripDetector.this.onlineConfig.isBtEnabled()) {
                        CLog.v(TAG,"Online config: passive location disabled");
                        return;
                    }
                    break;
                case ACTION_LOCATION_RECEIVED:
                    if (!BgTripDetector.this.onlineConfig.isCrashEnabled()) {
                        CLog.v(TAG,"Online config: network location disabled");
                        return;
                    }
                    break;
                // These legacy actions are dropped here; actionToCode maps them to BOOTSTRAP if
                // they arrive through a direct enqueueEvent call.
                case ACTION_NETLOC:
                case ACTION_USER_ACTIVITY:
                case ACTION_USER_ACTIVITY_TRANSITION:
                case ACTION_GEOFENCE:
                    CLog.i(TAG, "Ignoring unsupported legacy action: " + intent.getAction());
                    return;
                case ACTION_USER_ACTIVITY_RECEIVED:
                    if (!BgTripDetector.this.onlineConfig.isTripEnabled()) {
                        CLog.v(TAG,"Online config: user activity disabled");
                        return;
                    }
                    break;
                case ACTION_USER_ACTIVITY_TRANSITION_RECEIVED:
                    if (!BgTripDetector.this.onlineConfig.isPhoneEnabled()) {
                        CLog.v(TAG, "Online config: user activity transitions disabled");
                        return;
                    }
                    // The transition is both passed to the foreground-service bridge and queued,
                    // unlike the instant variant below, which only unblocks.
                    BgTripDetector.this.tripStartBroadcaster.unblockStartForegroundService(intent.getAction());
                    break;
                case ACTION_GEOFENCE_RECEIVED:
                    if (!BgTripDetector.this.onlineConfig.isLocationEnabled()) {
                        CLog.v(TAG,"Online config: geofence disabled");
                        return;
                    }
                    BgTripDetector.this.tripStartBroadcaster.unblockStartForegroundService(intent.getAction());
                    break;
                // The instant variants never produce a TripEvent; their only effect is to unblock
                // foreground-service starts for that action.
                case ACTION_INSTANT_GEOFENCE_RECEIVED: // Drop through
                case ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED:
                    BgTripDetector.this.tripStartBroadcaster.unblockStartForegroundService(intent.getAction());
                    return;
                case ACTION_LOCATION_PERMISSION_CHANGED:
                    CLog.v(TAG, "Received ACTION_LOCATION_PERMISSION_CHANGED");
                    break;
                case ACTION_BLUETOOTH_PERMISSION_CHANGED:
                    CLog.v(TAG, "Received ACTION_BLUETOOTH_PERMISSION_CHANGED");
                    break;
                case ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED:
                    CLog.v(TAG, "Received ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                    break;
                case ACTION_USER_AUTH_CHANGE:
                    CLog.v(TAG, "Received ACTION_USER_AUTH_CHANGE");
                    break;
                case ACTION_SERVICE_RUNNING:
                    CLog.v(TAG, "Received ACTION_SERVICE_RUNNING");
                    break;
                case ACTION_START_STOP_CHANGE:
                    CLog.v(TAG, "Received ACTION_START_STOP_CHANGE");
                    break;
                case ACTION_BT_AUTO:
                    if (!BgTripDetector.this.onlineConfig.isWifiEnabled()) {
                        CLog.v(TAG, "Online config: ACTION_BT_AUTO disabled");
                        return;
                    }
                    // BT_AUTO needs both the online flag and the internal configuration switch; if
                    // either is off the event is dropped.
                    if (!BgTripDetector.this.coreEnv.getInternalConfiguration().isBtAutoEnabled()) {
                        CLog.i(TAG, "BtAuto: disabled");
                        return;
                    }
                    break;
                case ACTION_WIFI:
                    if (!BgTripDetector.this.onlineConfig.isAudioEnabled()) {
                        CLog.v(TAG, "Online config: ACTION_WIFI disabled");
                        return;
                    }
                    break;
                case ACTION_CONFIGURATION_CHANGED:
                    CLog.v(TAG, "Received ACTION_CONFIGURATION_CHANGED");
                    break;
                // Unknown actions are logged but still queued; actionToCode then maps them to
                // BOOTSTRAP, so they cause a bootstrap-style pass.
                default:
                    CLog.e(TAG, "Unhandled action: " + intent.getAction());
                    break;
            }
            // Tasks created by this receiver are tagged TAG plus -local; the actual work runs
            // later on the handler thread, not in onReceive.
            enqueueEvent(intent, new TimedTask(TAG + "-local", intent.getAction()));
        }
    };

    /**
     * lastGpsBurstMillis marks the start of the current AM burst series and gpsBurstUntilMillis
     * the end of its window; launchMainService uses both to reject bursts launched too soon after
     * a window, and clears both on any non-AM launch.
     */
    private long lastGpsBurstMillis = 0L;
    private long gpsBurstUntilMillis = 0L;
    /**
     * Timestamp of the last PB launch, the start of the minimum gap between PB launches; it is
     * reset to 0 on a HIGH start/stop change and on an IN_VEHICLE EXIT transition, so the next PB
     * launch is not delayed.
     */
    private long passiveBurstMillis = 0;
    /**
     * Three states: null until the first report, then true or false after each geofence create or
     * failure. canUseGeofence blocks new fences only on false, so an unknown state counts as
     * allowed.
     */
    private Boolean geofencingEnabled = null;
    /**
     * Cached copy of the stored PARKED_FENCE. It is reloaded from storage in checkGeofenceSuccess
     * and flipParkedGeofence, loaded when null in recreateParkedGeofence, and set to null when no
     * user is authenticated.
     */
    private LatLngFence parkedFence = null;

    /**
     * userActivityIntervalMillis is the rate currently requested: a positive rate, -1 after
     * removal or without permission, or 0 after a failed call, so the next comparison always
     * differs and the request is retried. userActivityUpdateMillis is when that rate last changed
     * and drives the five-minute hold in updateUserActivityRequests.
     */
    private long userActivityIntervalMillis = 0L;
    private long userActivityUpdateMillis = 0L;
    private long lastNetLocMillis = 0L; // netloc active if > 0
    /**
     * Time of the last request or removal of network location updates;
     * checkNetworkLocationAvailability uses it to tell how long ago the subscription changed.
     */
    private long netLocRequestMillis = 0L;

    /**
     * Previous user-activity sample, used by saveUserActivity to drop duplicates.
     */
    private UserActivity lastUserActivity = null;
    /**
     * Time of the last accepted geofence exit. A new exit only counts more than two minutes later,
     * and UA samples use it to decide whether a geoexit is recent.
     */
    private long lastGeoExitMillis = 0L;
    /**
     * Last passive fix accepted by process, compared against new fixes to drop repeats.
     */
    private Location lastPassiveLocation = null;
    /**
     * Location recorded at the last WIFI event, the reference point for getDistanceFromWiFiLoss.
     */
    private Location lastWiFiLocation;

    /**
     * Whether the background-restriction notification is currently shown, so
     * checkBackgroundRestrictions displays it once and cancels it once.
     */
    private boolean backgroundRestrictedNotified = false;

    /**
     * Last message logged per key by logOnce; held in memory only, so it starts empty with each
     * new instance.
     */
    private final Map<String, String> lastLoggedValues = new HashMap<>();

    /**
     * Stores the collaborators and registers actionReceiver immediately, so broadcasts may arrive
     * as soon as construction ends. Platform actions that actionToCode handles, such as boot
     * completed, package replaced and dock events, are not in this filter and can reach the
     * detector only through a direct enqueueEvent call.
     */
    public  BgTripDetector(CoreEnv coreEnv,
                           FeatureFlags onlineConfig,
                           ConnectionManager connectionManager,
                           PhoneOnlyStartDetector driveBeliefEngine,
                           StillnessDetector screenOnListener,
                           BtScanBootstraper btScanBootstrapper,
                           InterruptedTripManager speedTracker,
                           WarningNotifier serviceNotifier,
                           ForegroundServiceBridge tripStartBroadcaster,
                           Syncher syncher,
                           CmsProvider cmsProvider,
                           LocationEstimator locationFilter,
                           AnomalyChecker anomalyChecker) {
        this.coreEnv = coreEnv;
        this.context = coreEnv.getContext();
        this.onlineConfig = onlineConfig;
        this.connectionManager = connectionManager;
        this.driveBeliefEngine = driveBeliefEngine;
        this.screenOnListener = screenOnListener;
        this.btScanBootstrapper = btScanBootstrapper;
        this.speedTracker = speedTracker;
        this.serviceNotifier = serviceNotifier;
        this.tripStartBroadcaster = tripStartBroadcaster;
        this.syncher = syncher;
        this.cmsProvider = cmsProvider;
        this.locationFilter = locationFilter;
        this.anomalyChecker = anomalyChecker;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PASSIVE_LOCATION_RECEIVED);
        intentFilter.addAction(ACTION_LOCATION_RECEIVED);
        intentFilter.addAction(ACTION_GEOFENCE_RECEIVED);
        intentFilter.addAction(ACTION_USER_ACTIVITY_RECEIVED);
        intentFilter.addAction(ACTION_USER_ACTIVITY_TRANSITION_RECEIVED);
        intentFilter.addAction(ACTION_INSTANT_GEOFENCE_RECEIVED);
        intentFilter.addAction(ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED);
        intentFilter.addAction(ACTION_LOCATION_PERMISSION_CHANGED);
        intentFilter.addAction(ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED);
        intentFilter.addAction(ACTION_BLUETOOTH_PERMISSION_CHANGED);
        intentFilter.addAction(ACTION_SERVICE_RUNNING);
        intentFilter.addAction(ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction(ACTION_START_STOP_CHANGE);
        intentFilter.addAction(ACTION_BT_AUTO);
        intentFilter.addAction(ACTION_WIFI);

        coreEnv.getLocalBroadcastManager().registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Lazily builds the single detector, taking most collaborators from their own singletons and
     * creating a fresh CmsProvider and LocationEstimator; synchronized so concurrent first calls
     * build only one instance.
     */
    public static synchronized BgTripDetector getInstance(Context context) {
        if (instance == null) {
            DefaultCoreEnv core = new DefaultCoreEnv(context.getApplicationContext());
            instance = new BgTripDetector(
                    core,
                    FeatureFlags.getInstance(context),
                    ConnectionManager.get(context),
                    PhoneOnlyStartDetector.getInstance(context),
                    StillnessDetector.get(context),
                    BtScanBootstraper.get(context),
                    InterruptedTripManager.getInstance(context),
                    WarningNotifier.getInstance(context),
                    ServiceManager.getInstance(context),
                    Syncher.get(context),
                    new CmsProvider(context),
                    new LocationEstimator(),
                    AnomalyChecker.get(context)
            );
        }
        return instance;
    }

    /**
     * Entry point for every event, callable from any thread. At most one message per trigger code
     * can wait in the queue: an event whose code is already pending is dropped and its callback
     * run at once. For example, two geofence broadcasts in quick succession give one GEOFENCE
     * pass, while a geofence and a UA broadcast are both queued.
     */
    public void enqueueEvent(Intent intent, final NumberedTask callback) {
        // The TripEvent is built on the caller's thread, so authentication, configuration, service
        // state and timestamps are captured at enqueue time; building it also consumes
        // pendingRestart, even when the event is then dropped as a duplicate.
        final TripEvent trip = new TripEvent(intent, callback);

        CLog.d(TAG, "update start id=" + callback.id);
        synchronized(this) {
            // The handler thread is created once, under the detector's lock, on the first event.
            if (stateHandler == null) {
                HandlerThread ht = new ConcurrentUtils.MonitoredHandlerThread("BgTripDetector", false);
                CLog.v(TAG, "constructing StateChangeHandler threadId=" + ht.getId());
                ht.start();
                stateHandler = new StateChangeHandler(ht.getLooper());
            }

            if (stateHandler.hasMessages(trip.triggerCode)) {
                CLog.w(TAG, "Dropping duplicate " + trip);
                callback.run();
            } else {
                Message msg = Message.obtain();
                // Using the trigger code as msg.what is what lets hasMessages find a pending event
                // of the same kind.
                msg.what = trip.triggerCode;
                msg.obj = trip;
                CLog.d(TAG, "update " + trip);
                stateHandler.sendMessage(msg);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void process(TripEvent event) {
        // Without an authenticated user every subscription and fence is torn down and the cached
        // parked fence forgotten; passDriveStartChecks is called only to record the current
        // non-start reasons.
        if (!event.authenticated) {
            parkedFence = null;
            stopNetworkLocationUpdates(event);
            removeUserActivityRequests(event, "NOAUTH");
            clearGeofences(event);
            passDriveStartChecks(event);
            return;
        }

        // The anomaly check runs for every authenticated event, before any of the early returns
        // below.
        anomalyChecker.checkNow("bgtrip");

        // With an EXTERNAL_ONLY detector nothing is detected here; subscriptions and fences are
        // removed only on a bootstrap or pending event, and other events are dropped without
        // changes.
        if (event.externalOnly) {
            CLog.di(TAG, "process", "Dropping all manual only requests");
            if (event.bootstrapOrPending) {
                stopNetworkLocationUpdates(event);
                removeUserActivityRequests(event, "EXTERNAL");
                clearGeofences(event);
            }
            return;
        }

        // A GEOFENCE event with an error, no fences or no event ends processing;
        // checkGeofenceSuccess has already cleared the user fence and marked geofencing disabled.
        if (event.triggerCode == GEOFENCE && !checkGeofenceSuccess(event)) {
            return;
        }

        // For NETLOC this may set the event's location from the intent; it returns false only when
        // the intent reports location as unavailable.
        if (!checkNetworkLocationAvailability(event)) {
            return;
        }

        Location location;
        android.location.Location passiveLoc = extractPassiveLocation(event);

        if (passiveLoc != null) {
            // A fix is dropped as a repeat when equals reports it the same as lastPassiveLocation
            // and their epochs are within 1000 ms of each other: epochs 10000 and 10800 qualify,
            // 10000 and 11500 do not. A dropped repeat ends processing, so nothing downstream runs
            // for that event.
            location = new Location(passiveLoc);

            // guard against dupes
            if (location.equals(lastPassiveLocation)
                    && Math.abs(location.epoch - lastPassiveLocation.epoch) <= 1000L) {
                CLog.i(event.tag, "Dropping duplicate location " + location);
                return;
            } else {
                CLog.v(event.tag, "Not duplicate location: old=" + lastPassiveLocation + " new=" + location);
                lastPassiveLocation = location;
            }
            event.setLocation(location);
            updateCurrentLocation(event);
        } else {
            // Without a passive fix, every trigger still reaches updateCurrentLocation except
            // NETLOC with no location already set, which ends here.
            switch (event.triggerCode) {
                case NETLOC:
                    if (event.getLocation() != null) {
                        // if intent.extras contains location, it is already set
                        updateCurrentLocation(event);
                    }
                    break;
                case GEOFENCE:
                    // geofence can include a location
                    if (event.geofenceEvent != null && event.geofenceEvent.getTriggeringLocation() != null) {
                        android.location.Location geoLoc = event.geofenceEvent.getTriggeringLocation();
                        if (geoLoc != null) {
                            location = new Location(geoLoc, LocationSource.NETLOC);
                            TupleWriter.writeLocation(location);
                            event.setLocation(location);
                            updateCurrentLocation(event);
                        }
                    } else {
                        updateCurrentLocation(event);
                    }
                    break;
                default:
                    updateCurrentLocation(event);
                    break;
            }
        }
    }

    /**
     * Besides settling the event's location, this runs the main decision pipeline. It updates
     * user-activity requests, handles start/stop changes, keeps the parked fence, user fence and
     * network location in step, then checks each trigger type for a drive start and calls
     * launchMainService when a belief or event warrants one. Several checks return early, and a
     * later stage runs only if every earlier one let it through.
     */
    private void updateCurrentLocation(TripEvent trip) {
        if (trip.getLocation() != null) {
            Location location = trip.getLocation();
            // The location filter may return a different fix than the one supplied; the filtered
            // one replaces it on the event.
            Location filteredLocation = locationFilter.updateCurrentLocation(location);
            if (!filteredLocation.equals(location)) {
                int dAcc = (int)Math.abs(filteredLocation.acc - location.acc);
                long dTime = Math.abs(filteredLocation.epoch - location.epoch);
                // Large corrections are logged at info level: an accuracy change of 60 or a time
                // shift of three minutes qualifies, while a change of 20 in accuracy over 30 s
                // stays at debug.
                if (dAcc > 50 || dTime > TimeUnit.MINUTES.toMillis(2)) {
                    CLog.i(trip.tag, "updateCurrentLocation " + location + "->" + filteredLocation);
                } else {
                    CLog.d(trip.tag, "updateCurrentLocation " + location + "->" + filteredLocation);
                }
            }
            trip.setLocation(filteredLocation);
        } else {
            // try to use the current location estimate when new location is lacking
            Location estLocation = locationFilter.getCurrentLocation();
            if (estLocation != null) {
                trip.setLocation(estLocation);

                CLog.d(trip.tag, "Set location from estimate " + trip.getLocation());
            } else {
                if (PermissionUtils.hasMinimalNetLocPermission(context)) {
                    // fall back to the last known location
                    try {
                        android.location.Location location = cmsProvider.getLastLocation();
                        if (location != null) {
                            CLog.v(trip.tag, "onComplete location=" + location);
                            Location hLocation = new Location(location, LocationSource.NETLOC);
                            hLocation = locationFilter.updateCurrentLocation(hLocation);
                            trip.setLocation(hLocation);
                        } else {
                            CLog.w(trip.tag,"onComplete: null location");
                        }
                    } catch (Exception e) {
                        CLog.e(trip.tag, "process", e);
                        // A failure while fetching the last known location ends handling of the
                        // event before any of the later stages run.
                        return;
                    }
                }
            }
        }

        String trigger = describeTrigger(trip);
        String triggerAndId = trigger + " id=" + trip.callback.id;
        UserActivity userActivity = null;
        // The UA sample is parsed and stored before the request rate is updated; a duplicate
        // sample yields null, and the UA belief check later stops on it.
        if (trip.triggerCode == UA) {
            userActivity = saveUserActivity(trip);
        }

        boolean isInDrive = CmtService.isInDrive();
        // A faster user-activity rate is asked for while a drive is active and on restart or
        // bootstrap; otherwise the rate may drop back, subject to the five-minute hold.
        updateUserActivityRequests(trip, isInDrive || trip.restartTrigger || trip.bootstrapOrPending);

        CLog.d(trip.tag, triggerAndId + " location=" + trip.getLocation());

        // A start/stop change only adjusts bursts and fences and never reaches the start checks: a
        // HIGH level clears the PB rate limit, and any other level is passed to setParkedGeofence.
        if (trip.triggerCode == START_STOP) {
            StartStopTuple startStop = trip.intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");
            if (startStop != null) {
                if (startStop.level == RecordingLevel.HIGH) {
                    if (passiveBurstMillis > 0L) {
                        CLog.i(trip.tag, "Clearing passive burst ts because of trip start");
                        passiveBurstMillis = 0L;
                    }
                } else {
                    // trip stop
                    setParkedGeofence(trip, startStop);
                }
            } else {
                CLog.e(TAG, "Could not extract StartStopTuple from intent " + trip.intent);
            }
            return; // skip all other checks / code
        }

        // The parked fence is recreated on every restart or bootstrap, and on any other event when
        // no stored parked fence is marked created, which includes after checkGeofenceSuccess
        // marks it not created.
        if (trip.restartTrigger || trip.bootstrapOrPending || !hasParkedFence(trip)) {
            recreateParkedGeofence(trip, trip.restartTrigger || trip.bootstrapOrPending ? "RESTART/BOOTSTRAP" : "NO_PARKED_FENCE");
        }

        // Interrupted-trip and background-restriction checks run only on restart or bootstrap
        // events.
        if (trip.restartTrigger || trip.bootstrapOrPending) {
            speedTracker.checkInterruptedTrip();
            checkBackgroundRestrictions(trip);
        }

        // Dock events are forwarded on the local broadcast manager before any drive check; this
        // receiver's filter does not include the dock action, so the rebroadcast does not come
        // back here.
        rebroadcastDockEvent(trip);

        // The Bluetooth scan bootstrapper is pinged for any non-EXT_LOCATION event when either svr
        // or tagged drive detection is on.
        if (trip.svrEnabled || trip.driveTagged) {
            if (trip.triggerCode != EXT_LOCATION) {
                btScanBootstrapper.ping();
            }
        }

        UserActivityTransition uat = null;
        // A transition with no content, or one equal to the stored transition and younger than 600
        // s, ends processing. An accepted one is written, stored, passed to the stillness detector
        // and the belief engine, and marks the device as not still.
        if (trip.triggerCode == UA_TRANSITION) {
            UserActivityTransition lastSavedTransition = getLastTransition();
            uat = cmsProvider.getUserActivityTransition(trip.intent);
            if (uat == null) {
                CLog.d(trip.tag, "Received UAT without content");
                return; // break trip
            } else if (uat.equals(lastSavedTransition) && lastSavedTransition.getAgeInSeconds(trip.elapsedRealtimeMillis) < 600) {
                CLog.i(trip.tag, "Ignoring duplicate UAT " + uat);
                return; // break trip
            }
            CLog.i(trip.tag, "Received UAT " + uat);
            TupleWriter.writeUserActivityTransition(uat);
            setLastTransition(uat);
            screenOnListener.onUserActivityTransition(uat);
            driveBeliefEngine.setLastTransition(uat);

            screenOnListener.setNotStill(StillnessDetector.Trigger.USER_ACTIVITY);

            // Leaving IN_VEHICLE resets the PB rate limit so the next PB launch is not held back
            // by an earlier one.
            if (uat.transitionType == UserActivityTransitionType.EXIT
                    && uat.activityType == DetectedActivityType.IN_VEHICLE
                    && passiveBurstMillis > 0L) {
                CLog.i(trip.tag, "Clearing passive burst ts because of UAT " + uat);
                passiveBurstMillis = 0L;
            }
        }

        // During an active drive nothing further is evaluated: fences, network location, restart
        // cleanup, the service start and all start checks are skipped.
        if (isInDrive) {
            CLog.d(trip.tag, "drive already active");
            return;
        }

        // The user fence is updated from the current location before the parked fence is flipped,
        // and network location is requested afterwards; all three are skipped while a drive is
        // active.
        updateUserGeofence(trip);
        flipParkedGeofence(trip);
        checkAndStartNetworkLocationUpdates(trip);

        if (trip.triggerCode == GEOFENCE){
            driveBeliefEngine.reset(TAG, "GEOEXIT");
        }

        // Restart cleanup happens only when no drive is active, since the in-drive return comes
        // first; it clears the stored reception timestamps and the fetcher's restart flag before
        // handling the restart.
        if (trip.restartTrigger) {
            coreEnv.getSp().edit()
                    .remove(KEY_BG_TRIP_UA_RECEIVED_MILLIS)
                    .remove(KEY_BG_TRIP_LOCATION_RECEIVED_MILLIS)
                    .apply();
            ConfigFetcher.getInstance(context).clearRestartFlag();

            ServiceUtils.handleRestart(trip.tag, context);
        }

        // Only events whose task id is 0 poke the syncher; its callback only logs the outcome.
        if (trip.callback.id == 0) {
            syncher.poke(new SyncCallback() {
                @Override
                public void finished(boolean syncFailed) {
                    CLog.i(TAG, "poked syncher, success=" + (!syncFailed));
                }
            });
        }

        // Start the service after a restart or bootstrap if it is not already running
        if ((trip.restartTrigger || trip.bootstrapOrPending) && !trip.isServiceRunning) {
            // The ND start intent is sent only for configurations preferring a foreground service,
            // or for fleet users who are on duty. This happens before the start checks, so it is
            // sent even when they fail.
            if (coreEnv.getConfiguration().isRunningServiceInForegroundPreferred() || (coreEnv.getConfiguration().isFleetUser() && !FleetScheduleManager.get(context).isOffDuty())) {
                Intent startIntent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
                startIntent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
                tripStartBroadcaster.handleIntent(startIntent);
            }
        }

        // Every drive-start evaluation below depends on the environment reporting no non-start
        // reasons; the check also records any change in those reasons.
        if (!passDriveStartChecks(trip)) {
            return;
        }

        // check for possible trip start
        if (screenOnListener.isStill() && new ScreenStateMonitor(context).isInteractive()) {
            screenOnListener.setNotStill(StillnessDetector.Trigger.SCREEN_ON);
        }

        if (trip.triggerCode == GEOFENCE) {
            screenOnListener.setNotStill(StillnessDetector.Trigger.GEOFENCE);
        }

        // A geofence exit counts only if more than two minutes passed since the last counted one.
        // An exit at t is counted; one at t+90 s is ignored and leaves lastGeoExitMillis at t; one
        // at t+150 s is counted.
        if (trip.geofenceEvent != null
                && trip.geofenceEvent.getGeofenceTransition() == GeofenceEvent.GEOFENCE_TRANSITION_EXIT
                && (trip.timestampMillis - lastGeoExitMillis) > TimeUnit.MINUTES.toMillis(2)) {

            lastGeoExitMillis = trip.timestampMillis;
            CLog.i(trip.tag, "geoExit " + trigger);
            driveBeliefEngine.reset(TAG, trigger);
            updateUserActivityRequests(trip, true);
            UserActivityTransition enter = getLastTransition();
            // An ENTER transition younger than 600 s launches with DR at once. Otherwise the
            // belief engine decides from the geoexit and the distance since WiFi was lost, and
            // only an AM belief launches.
            boolean isUaTransitionRecent = enter != null && enter.transitionType == UserActivityTransitionType.ENTER && enter.getAgeInSeconds(trip.elapsedRealtimeMillis) < 600;
            if (isUaTransitionRecent) {
                launchMainService(trip, DetectorBelief.DR, PhoneOnlyStartReason.GEOFENCE);
            } else {
                DetectorBelief belief = driveBeliefEngine.detectDriveStartOnGeoexit(trip.tag, true, getDistanceFromWiFiLoss(trip));
                if (belief == DetectorBelief.AM) {
                    launchMainService(trip, belief, PhoneOnlyStartReason.GEOFENCE);
                }
            }
        } else {
            CLog.v(trip.tag, "did not geoExit");
        }

        // A duplicate or missing UA sample ends here. A DR or AM belief with no suppression
        // launches; suppression only logs, at info level when the belief was not ND. With no
        // suppression and a weak belief, a geoexit in the last two minutes gets a second check
        // from detectDriveStartOnGeoexit, whose AM result launches unless a full speed buffer
        // already reads ND.
        if (trip.triggerCode == UA) {
            if (userActivity == null) {
                return;
            }

            DetectorBelief belief = driveBeliefEngine.detectDriveStart(trip.tag, userActivity);
            PhoneOnlySuppressReason suppress = driveBeliefEngine.checkSuppression();

            if (suppress == null && (belief == DetectorBelief.DR || belief == DetectorBelief.AM)) {
                CLog.d(trip.tag, "UA: " + (belief == DetectorBelief.DR ? "DR" : "AM") + " " + userActivity);
                launchMainService(trip, belief, PhoneOnlyStartReason.USER_ACTIVITY);
            } else if (suppress != null) {
                if (belief != DetectorBelief.ND) {
                    // Moving belief and prevented by suppression
                    CLog.i(trip.tag, "UA: suppress " + suppress + " " + userActivity);
                } else {
                    CLog.d(trip.tag, "UA: suppress " + suppress + " " + userActivity);
                }
            } else if ((trip.timestampMillis - lastGeoExitMillis) > TimeUnit.MINUTES.toMillis(2)) {
                CLog.d(trip.tag, "UA: no recent geoexit");
            } else {
                DetectorBelief geoBelief = driveBeliefEngine.detectDriveStartOnGeoexit(trip.tag, false, getDistanceFromWiFiLoss(trip));
                if (geoBelief == DetectorBelief.AM) {
                    if (driveBeliefEngine.isSpeedBufferFull()
                            && driveBeliefEngine.detectFromSpeeds(trip.tag) == DetectorBelief.ND) {
                        CLog.i(trip.tag, "UA: skipped GPS burst due to existing speed info");
                    } else {
                        launchMainService(trip, geoBelief, PhoneOnlyStartReason.GEOFENCE);
                    }
                } else {
                    CLog.d(trip.tag, "UA: recent geoexit, but poor UA " + userActivity);
                }
            }
        }

        // A transition younger than 600 s either launches with DR on ENTER, unless suppressed, or
        // raises the user-activity rate on EXIT; an older one only logs.
        if (uat!=null) {
            long transitionAge = uat.getAgeInSeconds(trip.elapsedRealtimeMillis);
            if (transitionAge < 600) {
                if (uat.transitionType == UserActivityTransitionType.ENTER) {
                    PhoneOnlySuppressReason suppress = driveBeliefEngine.checkSuppression();
                    if (suppress != null) {
                        CLog.i(trip.tag, "UAT: suppress " + suppress + " " + uat);
                    } else {
                        launchMainService(trip, DetectorBelief.DR, PhoneOnlyStartReason.UA_TRANSITION);
                    }
                } else { // exit
                    updateUserActivityRequests(trip, true);
                }
            } else {
                CLog.i(trip.tag, "Received UAT " + uat + " (stale)");
            }
        }

        // A connected BT_AUTO event launches with DR; launchMainService turns that into AM when
        // the detector is tagged.
        if (trip.triggerCode == BT_AUTO) {
            BtAutoEvent btAutoEvent = BtAutoEvent.fromIntent(trip.intent);
            if (btAutoEvent != null && btAutoEvent.isConnected) {
                CLog.i(trip.tag, "BtAuto: connected " + btAutoEvent.mac);
                launchMainService(trip, DetectorBelief.DR, PhoneOnlyStartReason.BT_AUTO);
            }
        }
        if (trip.triggerCode == DOCK_EVENT) {
            // A missing dock extra yields -1, which counts as docked but not car, so only
            // EXTRA_DOCK_STATE_CAR launches, and only when the detector is not tagged and docked
            // auto is enabled.
            int dockState = trip.intent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);
            boolean isDocked = (dockState != Intent.EXTRA_DOCK_STATE_UNDOCKED);
            boolean isCar = (dockState == Intent.EXTRA_DOCK_STATE_CAR);
            boolean isEnabled = !trip.driveTagged && coreEnv.getInternalConfiguration().isDockedAutoEnabled();
            CLog.i(trip.tag, "DockedAuto: isDocked=" + isDocked + " isCar=" + isCar + " isEnabled=" + isEnabled);
            if (isEnabled && isDocked && isCar) {
                launchMainService(trip, DetectorBelief.DR, PhoneOnlyStartReason.DOCKED_AUTO);
            }
        }

        // Only GPS fixes with a valid speed feed the belief engine: a DR belief launches, while AM
        // resets the engine and raises the user-activity rate instead of launching.
        if (trip.triggerCode == EXT_LOCATION) {
            Location location = trip.getLocation();

            if (location == null || location.source != LocationSource.GPS || location.sp == Location.INVALID_SPEED) {
                CLog.d(trip.tag, "MSG_EXT_LOCATION but ignoring location " + location);
            } else {
                DetectorBelief belief = driveBeliefEngine.addSpeed(trip.tag, location);
                CLog.v(trip.tag, "Received GPS. Speed=" + location.sp + ", belief=" + belief);
                if (belief == DetectorBelief.DR) {
                    launchMainService(trip, DetectorBelief.DR, PhoneOnlyStartReason.PASSIVE_GPS);
                } else if (belief == DetectorBelief.AM) {
                    driveBeliefEngine.reset(TAG, trigger);
                    updateUserActivityRequests(trip, true);
                }
            }
        }

        // A WiFi event records its location as the reference for later distance-from-WiFi-loss
        // checks and restarts belief evaluation with a faster user-activity rate.
        if (trip.triggerCode == WIFI) {
            CLog.i(trip.tag, "WiFi, starting UA burst");
            lastWiFiLocation = trip.getLocation();
            driveBeliefEngine.reset(TAG, trigger);
            updateUserActivityRequests(trip, true);
        }
    }

    /**
     * Returns true only when the environment lists no non-start reasons. The summary passed to
     * logChange is OK or the joined reasons, so a warning is logged when it changes and on each
     * restart trigger.
     */
    private boolean passDriveStartChecks(TripEvent tripEvent) {
        List<NonStartReasons> fail = coreEnv.getNonStartReasons();
        logChange(tripEvent, "passDriveStartChecks", BG_TRIP_DETECTOR_FAIL_START_CHECKS_KEY, fail.isEmpty()? "OK" : StringUtils.getString(fail));
        return fail.isEmpty();
    }

    /**
     * Parses the sample from the intent and returns null when it has no content or duplicates the
     * previous sample. An accepted sample is written and clears stillness when stillConfidence is
     * below 95 (94 clears it, 95 does not). It then becomes the previous sample, and its
     * elapsedRealtime reception time is stored.
     */
    private UserActivity saveUserActivity(TripEvent trip) {
        UserActivity userActivity = cmsProvider.getUserActivity(trip.intent);
        if (userActivity != null) {
            if (userActivity.isDuplicate(lastUserActivity)) {
                CLog.d(trip.tag, "saveUserActivity: duplicate " + userActivity);
                return null;
            }
            writeUserActivity(userActivity);

            if (userActivity.stillConfidence < 95) {
                if (screenOnListener.isStill()) {
                    screenOnListener.setNotStill(StillnessDetector.Trigger.USER_ACTIVITY);
                }
            }
            CLog.d(trip.tag, "saveUserActivity ua=" + userActivity + " previous=" + lastUserActivity);
            lastUserActivity = userActivity;
            coreEnv.getSp().edit().
                    putLong(KEY_BG_TRIP_UA_RECEIVED_MILLIS, trip.elapsedRealtimeMillis).
                    apply();
            return userActivity;
        } else {
            CLog.w(trip.tag, "saveUserActivity: no content");
        }
        return null;
    }

    /**
     * Updates are requested only when the last request or received netloc fix is at least 60
     * minutes old. A lastNetLocMillis of 0 makes the age the whole timestamp, so a stopped
     * subscription is always requested again. A request at t defers the next one until t+60 min,
     * and any netloc fix received meanwhile pushes that further out.
     */
    private void checkAndStartNetworkLocationUpdates(TripEvent trip) {
        long tsAgeMillis = trip.timestampMillis - lastNetLocMillis;
        if (tsAgeMillis < TimeUnit.MINUTES.toMillis(60)) {
            CLog.v(trip.tag, "startNetworkLocationUpdates: received location " + (tsAgeMillis/1000L) + "s ago");
        } else {
            CLog.v(trip.tag, "startNetworkLocationUpdates");
            requestOrRemoveLocationUpdates(trip, true);
        }
    }

    private void stopNetworkLocationUpdates(TripEvent trip) {
        CLog.v(trip.tag, "stopNetworkLocationUpdates");
        requestOrRemoveLocationUpdates(trip, false);
    }

    /**
     * Keeps one exit-triggered user fence around the latest location. Nothing happens without a
     * location, when geofences cannot be used, or within 500 of the parked fence. Otherwise a
     * missing fence or a restart creates one, an exit event from a fence other than the parked one
     * re-centres it, and a location inside the radius either replaces the fence with a more
     * accurate one or refreshes its timestamp.
     */
    private void updateUserGeofence(TripEvent trip) {
        Location location = trip.getLocation();
        if (location == null) {
            CLog.di(trip.tag, "updateUserGeofence", "no location or not enabled");
            return;
        }
        if (!canUseGeofence(trip, "updateUserGeofence")) {
            return;
        }

        if (parkedFence != null && (parkedFence.distanceTo(location.lat, location.lon) < 500.0f)) {
            CLog.di(trip.tag, "updateUserGeofence", "Too close to parked geofence");
            return;
        }

        LatLngFence userFence = Sp.load(coreEnv.getSp(), USER_FENCE, LatLngFence.class, trip.tag);
        if (userFence == null || trip.restartTrigger) {
            CLog.d(trip.tag, "updateUserGeofence: no existing geofence or restart");
            setUserFence(trip, location, "NEW");
        } else if (trip.geofenceEvent != null && !trip.geofenceEvent.hasError() && !trip.geofenceEvent.isParkedFence()) {
            // Reset the fence whenever the user exits the current user fence
            CLog.di(trip.tag, "updateUserGeofence", "Reset after exit");
            setUserFence(trip, location, "EXIT");
        } else {
            CLog.d(trip.tag, "updateUserGeofence" + location);
            float[] results = new float[1];
            android.location.Location.distanceBetween(location.lat, location.lon, userFence.lat, userFence.lon, results);
            float distance = results[0];
            // Inside the radius, a fix replaces the fence only if its accuracy is better by more
            // than 1. Against a fence of accuracy 80, a fix of 30 replaces it, while a fix of 79
            // only refreshes the stored timestamp and keeps the position and accuracy.
            if (distance < GEOFENCE_RADIUS_METERS) {
                CLog.d(trip.tag, "updateUserGeofence inside " + distance + "<" + GEOFENCE_RADIUS_METERS);
                Location triggerLoc = trip.getLocation();
                if (triggerLoc.acc < userFence.accuracy - 1) {
                    CLog.di(trip.tag, "updateUserGeofence", "replacing existing geofence " + userFence + " with " + location);
                    setUserFence(trip, location, "UPDATE");
                } else {
                    CLog.di(trip.tag, "updateUserGeofence", "update clock existing geofence");
                    userFence = new LatLngFence(
                            trip.timestampMillis, userFence.lat, userFence.lon, userFence.accuracy, USER_FENCE);
                    Sp.save(coreEnv.getSp(), USER_FENCE, userFence, LatLngFence.class, trip.tag);
                }
            } else {
                // Fence age is measured against Clock.now rather than the event timestamp.
                long now = Clock.now();
                long fenceAge = now - userFence.ts;

                // Outside the radius, a poor fix (acc over 250) against a good fence (accuracy
                // under 150) is ignored when the fence is under 30 minutes old or the distance is
                // within the fix's accuracy. With distance 200, acc 300 and a 45-minute-old fence
                // of accuracy 50, 200 < 300, so it is ignored. At distance 400 it counts as an
                // exit: the fence is re-centred and the belief engine reset.
                if (location.acc > 250f && userFence.accuracy < 150f && (fenceAge < TimeUnit.MINUTES.toMillis(30) || distance < location.acc)) {
                    CLog.di(trip.tag, "updateUserGeofence", "ignoring " + location + " with fence " + userFence);
                } else {
                    CLog.di(trip.tag, "updateUserGeofence", "exit: lastFence=" + userFence + " distance=" + distance + " acc=" + location.acc);
                    setUserFence(trip, location, "EXIT");
                    driveBeliefEngine.reset(TAG, "LOCATION");
                }
            }
        }
    }

    /**
     * Returns -1 when there is no WiFi reference, WiFi is connected again (a BSSID is present) or
     * the event has no location; otherwise the distance from the location at the last WIFI event.
     */
    private float getDistanceFromWiFiLoss(TripEvent trip) {
        if (lastWiFiLocation == null) {
            CLog.di(trip.tag, "getDistanceFromWiFiLoss", "no prior location");
            return -1;
        } else if (connectionManager.getWiFiBssid() != null) {
            CLog.di(trip.tag, "getDistanceFromWiFiLoss", "reconnected to WiFi");
            return -1;
        }

        Location currLocation = trip.getLocation();
        if (currLocation == null) {
            CLog.di(trip.tag, "getDistanceFromWiFiLoss", "no current location");
            return -1;
        }
        float distance = lastWiFiLocation.distanceTo(currLocation);
        CLog.di(trip.tag, "getDistanceFromWiFiLoss", "distance=" + distance);
        return distance;
    }

    /**
     * Returns true only for an event with no error and at least one fence. Any other case,
     * including no event at all, deletes the stored user fence, marks the stored parked fence as
     * not created and records geofencing as disabled.
     */
    private boolean checkGeofenceSuccess(TripEvent callback) {
        // checks if last geofencing request was successful. returns false if unsuccessful.
        boolean isValid = false;
        if (callback.geofenceEvent != null) {
            if (callback.geofenceEvent.hasError()) {
                CLog.i(callback.tag, "checkGeofenceSuccess", "geofence, error code="+callback.geofenceEvent.getErrorCode());
            } else if (callback.geofenceEvent.getFenceCount() == 0) {
                CLog.w(callback.tag, "checkGeofenceSuccess: received geofence event containing no fences and no error");
            } else {
                CLog.i(callback.tag, "checkGeofenceSuccess", "received geofence without error");
                isValid = true;
            }
        } else {
            CLog.w(callback.tag, "checkGeofenceSuccess: received geofence msg containing no event");
        }

        // Once geofencing is marked disabled, canUseGeofence refuses fence calls until a fence is
        // created again or checkNetworkLocationAvailability handles a bootstrap or pending event
        // with geofence permissions.
        if (!isValid) {
            Sp.deleteSharedPreference(coreEnv.getSp(), USER_FENCE, callback.tag);
            parkedFence = Sp.load(coreEnv.getSp(), PARKED_FENCE, LatLngFence.class, callback.tag);
            if (parkedFence != null) {
                CLog.v(callback.tag, "checkGeofenceSuccess: updating parked geofence " + parkedFence);
                parkedFence.setCreated(false);
                Sp.save(coreEnv.getSp(), parkedFence.name, parkedFence, LatLngFence.class, callback.tag);
            } else {
                CLog.v(callback.tag, "checkGeofenceSuccess: no parked geofence found");
            }
            onGeofencingEnabledChange(callback, false);
        }
        return isValid;
    }

    /**
     * The stored user and parked fences are removed even when the provider call fails.
     */
    private void clearGeofences(TripEvent event) {
        try {
            cmsProvider.removeGeofences();
            CLog.i(event.tag, "clearGeofences success");
        }  catch (Exception e) {
            CLog.e(event.tag, "clearGeofences", e);
        }
        coreEnv.getSp().edit().remove(USER_FENCE).remove(PARKED_FENCE).apply();
    }

    /**
     * Removal needs activity permissions. Success records the interval as -1 and starts the
     * five-minute hold; failure sets it to 0 so a later update retries.
     */
    private void removeUserActivityRequests(TripEvent trip, String reason) {
        if (!PermissionUtils.hasUserActivityPermissions(context)) {
            CLog.v(TAG,"removeUserActivityRequests: no permission");
            return;
        }
        try {
            cmsProvider.removeUserActivity();
            CLog.i(trip.tag, "removeUserActivityRequests: removed because " + reason);
            userActivityIntervalMillis = -1L;
            userActivityUpdateMillis = trip.timestampMillis;
        } catch (Exception e) {
            CLog.e(trip.tag, "removeUserActivityRequests", e);
            userActivityIntervalMillis = 0L;
        }
    }

    /**
     * Only NETLOC events carry the availability extra, which counts as available when absent; a
     * fix in the intent is recorded, written and set as the event's location. On a bootstrap or
     * pending event with network location enabled, the geofencing flag is set from the geofence
     * permissions.
     */
    private boolean checkNetworkLocationAvailability(TripEvent trip) {
        boolean isAvailable = true;
        if (trip.triggerCode == NETLOC) {
            Bundle extras = trip.intent.getExtras();
            if (extras != null && extras.containsKey("com.talvario.cms.extra.EXTRA_IS_LOCATION_AVAILABLE")) {
                isAvailable = extras.getBoolean("com.talvario.cms.extra.EXTRA_IS_LOCATION_AVAILABLE");
            }

            android.location.Location loc = extractPassiveLocation(trip);
            if (loc != null) {
                CLog.d(trip.tag, "checkNetworkLocationAvailability: netloc received");
                coreEnv.getSp().edit()
                        .putLong(KEY_BG_TRIP_LOCATION_RECEIVED_MILLIS, trip.elapsedRealtimeMillis)
                        .apply();
                lastNetLocMillis = trip.timestampMillis;

                Location location = new Location(loc);
                TupleWriter.writeLocation(location);
                trip.setLocation(location);
            }
        }

        boolean isNetLocEnabled = PermissionUtils.isNetLocEnabled(context);
        if (!isAvailable) {
            // delay is the number of seconds since the last request or removal, or -1 if none
            // happened. Unavailable location raises the user-activity rate only if that was more
            // than 10 s ago and network location is enabled: a request 5 s earlier does nothing,
            // one 30 s earlier does.
            long delay = (netLocRequestMillis > 0) ? ((trip.timestampMillis - netLocRequestMillis) / 1000L) : -1L;

            CLog.i(trip.tag, "checkNetworkLocationAvailability: unavailable. requested/removed " + delay + "s ago, isEnabled=" + isNetLocEnabled);

            if (delay > 10 && isNetLocEnabled) {
                updateUserActivityRequests(trip, true);
            }
        }

        // With network location disabled the subscription is treated as inactive, so the next
        // check requests it again.
        if (!isNetLocEnabled) {
            lastNetLocMillis = 0;
            CLog.i(trip.tag, "checkNetworkLocationAvailability", "netloc not enabled");
        } else if (trip.bootstrapOrPending){
            boolean hasGeofenceCapability = PermissionUtils.hasGeofencePermissions(context);
            onGeofencingEnabledChange(trip, hasGeofenceCapability);
        }

        return isAvailable;
    }

    /**
     * Decides whether, and how, to ask the foreground-service bridge to start recording. For
     * tagged detectors DR and AM become PB, ND is refused and BT_AUTO always becomes AM; other
     * tagged launches need a positive passive-burst duration and, above API 29, background
     * location. After that, PB launches are rate limited, NoLo mode accepts only DR, AM launches
     * are held to a burst window, and the belief engine is reset before the start intent is sent.
     */
    public void launchMainService(TripEvent trip, DetectorBelief belief, PhoneOnlyStartReason reason) {
        if (trip.driveTagged) {
            if (belief == DetectorBelief.DR || belief == DetectorBelief.AM) {
                belief = DetectorBelief.PB;
            } else if (belief == DetectorBelief.ND) {
                CLog.w(TAG, "launchMainService: received NOT_DRIVING");
                return;
            }
            // The BT_AUTO override runs after the belief mapping above, so a belief already turned
            // into PB still ends up as AM.
            if (reason == PhoneOnlyStartReason.BT_AUTO) {
                belief = DetectorBelief.AM;
            } else {
                long burstInterval = coreEnv.getInternalConfiguration().getPassiveBurstDurationMs();
                if (burstInterval <= 0L) {
                    CLog.di(TAG, "launchMainService", "passive bursts disabled by mobile config");
                    return;
                }
                if (Build.VERSION.SDK_INT > 29 && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    CLog.di(TAG, "launchMainService", "passive bursts disabled when location permission is " + PermissionUtils.getGpsPermissionState(context) + " with Android API version " + Build.VERSION.SDK_INT);
                    return;
                }
            }
        }

        // The user-activity rate is raised before any of the rejections below, so even a refused
        // launch speeds up sampling.
        updateUserActivityRequests(trip, true);

        // PB launches are spaced by the configured minimum interval: with an interval of 600000, a
        // PB at t blocks another until t+600000. A passiveBurstMillis of 0 puts the limit far in
        // the past, so the first launch after a reset always passes.
        if (belief == DetectorBelief.PB) {
            long burstInterval = coreEnv.getInternalConfiguration().getPassiveBurstMinIntervalMs();
            if ((trip.timestampMillis - passiveBurstMillis) < burstInterval) {
                CLog.d(trip.tag, "launchMainService: too soon since last passive burst");
                return;
            } else {
                CLog.d(trip.tag, "launchMainService: launching passive burst");
            }
            passiveBurstMillis = trip.timestampMillis;
        }

        if (trip.noLoMode && belief != DetectorBelief.DR) {
            CLog.i(trip.tag, "launchMainService: rejecting " + belief + " because in NoLo mode");
            return;
        }

        // Both durations are read from stored preferences with fallback values, so their effective
        // size depends on what is configured.
        long maxDurationMillis = Sp.getPreferenceAsPositiveInteger(coreEnv.getSp(),
                120000, "drive_detector_startmonitor_timeout_key", "120000");
        long gpsCheckDur = Sp.getPreferenceAsLong(coreEnv.getSp(), 300000L,
                "drive_detector_startmonitor_gps_checkdur", "60000");

        // AM bursts follow a window: each sets gpsBurstUntilMillis to its time plus 60 s, and a
        // launch between that end and maxDurationMillis after it is rejected. With
        // maxDurationMillis at 120000 and a burst at t=0, a launch at 30 s extends the window to
        // 90 s, one at 100 s is rejected (inside 90–210 s), and one at 250 s starts a new burst
        // counted with addGpsBurst.
        if (belief == DetectorBelief.AM) {
            long lastGpsBurstMillisCopy = gpsBurstUntilMillis + maxDurationMillis;
            if (trip.timestampMillis >= gpsBurstUntilMillis && trip.timestampMillis <= lastGpsBurstMillisCopy) {
                CLog.i(trip.tag, "launchMainService", "rejecting GPS burst because we did one too recently");
                return;
            }
            if (trip.timestampMillis > lastGpsBurstMillisCopy) {
                CLog.di(TAG, "launchMainService", "GPS burst, already running=" + trip.isServiceRunning);
                lastGpsBurstMillis = trip.timestampMillis;
                driveBeliefEngine.addGpsBurst();
            } else {
                CLog.di(TAG, "launchMainService", "extending GPS burst, already running=" + trip.isServiceRunning);
            }
            gpsBurstUntilMillis = trip.timestampMillis + PASSIVE_GPS_DISABLE_MILLIS;
        } else {
            // Any non-AM launch clears the burst window, so the next AM burst is not held back.
            lastGpsBurstMillis = 0;
            gpsBurstUntilMillis = 0;
            CLog.di(trip.tag, "launchMainService", "trip, already running=" + trip.isServiceRunning);
        }

        if (reason == PhoneOnlyStartReason.PASSIVE_GPS && trip.timestampMillis - lastGpsBurstMillis < gpsCheckDur) {
            reason = PhoneOnlyStartReason.GPS_BURST;
        }

        // Resetting the belief engine here means a later launch needs fresh evidence.
        driveBeliefEngine.reset(trip.tag, "launch");

        if (Build.VERSION.SDK_INT >= 30) {
            if (!PermissionUtils.hasFullLocationPermissions(coreEnv.getContext())) {
                CLog.w(trip.tag, "launchMainService: starting service without background location permission");
            }
        }

        // The start intent carries the belief value, the start reason and, in NoLo mode, a NoLo
        // flag.
        Intent startIntent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        startIntent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", belief.getValue());
        startIntent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_START_REASON", reason);
        if (trip.noLoMode) {
            startIntent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_NO_LO", true);
        }
        tripStartBroadcaster.handleIntent(startIntent);
    }

    /**
     * Without the needed settings or permissions, nothing is called and the subscription is marked
     * inactive. A request blocked by the online flag or NoLo mode becomes a removal when a
     * subscription is active, and is skipped when none is. Past those checks, the time is recorded
     * in netLocRequestMillis whether updates are requested or removed.
     */
    private void requestOrRemoveLocationUpdates(TripEvent trip, boolean enable) {
        if (!PermissionUtils.canNetLocBeUsed(context)) {
            logOnce(trip, "requestOrRemoveLocationUpdates", "not enabled or missing required permissions");
            lastNetLocMillis = 0;
            return;
        }

        if (enable && (!onlineConfig.isCrashEnabled() || trip.noLoMode)) {
            logOnce(trip, "requestOrRemoveLocationUpdates", trip.noLoMode ? "Disabled because NoLo enabled" : "Disabled via online config");
            if (lastNetLocMillis == 0) {
                return;
            }
            enable = false;
        }

        netLocRequestMillis = trip.timestampMillis;
        if (enable) {
            try {
                // Updates are asked for with 15- and 1-minute intervals; lastNetLocMillis is set
                // only when the call succeeds, so a failed request is retried on the next check.
                cmsProvider.requestLocationUpdates(TimeUnit.MINUTES.toMillis(15),
                        TimeUnit.MINUTES.toMillis(1),
                        150f,
                        -1);
                lastNetLocMillis = trip.timestampMillis;
                logOnce(trip, "requestOrRemoveLocationUpdates", "started");
            } catch (Exception e) {
                CLog.e(trip.tag, "requestOrRemoveLocationUpdates", e);
            }
        } else {
            try {
                cmsProvider.removeLocationUpdates();
                logOnce(trip, "requestOrRemoveLocationUpdates", "stopped");
                lastNetLocMillis = 0;
            } catch (Exception e) {
                CLog.e(trip.tag, "requestOrRemoveLocationUpdates: stop failed", e);
            }
        }
    }

    /**
     * Chooses the user-activity rate: 10000 ms while a drive is active, 60000 ms when drive is
     * requested or an ENTER transition is stored, and none otherwise or whenever the trip flag is
     * off. The provider is called only when the rate differs from the recorded one, and a rate of
     * none removes the requests.
     */
    private void updateUserActivityRequests(TripEvent trip, boolean drive) {
        boolean enall = onlineConfig.isTripEnabled();

        CLog.v(trip.tag, "updateUserActivityRequests: isDriveRateDesired="+drive+" recent="+((trip.timestampMillis - userActivityUpdateMillis) < TimeUnit.MINUTES.toMillis(5))
                +" action="+(trip.triggerCode != START_STOP));

        // Non-drive updates within five minutes of the last change are skipped, except for
        // START_STOP events or when the flag is off: a change at t blocks an idle update at t+3
        // min but not at t+6 min.
        if (!drive && (trip.timestampMillis - userActivityUpdateMillis) < TimeUnit.MINUTES.toMillis(5) && trip.triggerCode != START_STOP && enall) {
            CLog.d(trip.tag, "updateUserActivityRequests: recently changed");
            return;
        }

        boolean hasPermission = PermissionUtils.hasUserActivityPermissions(context);
        CLog.di(TAG, "updateUserActivityRequests", "hasUserActivityPermissions="+hasPermission);
        // Without permission the rate is recorded as -1, so a later permission grant produces a
        // change and a fresh request.
        if (!hasPermission) {
            userActivityIntervalMillis = -1;
            userActivityUpdateMillis = trip.timestampMillis;
            return;
        }

        long rateDesired = (drive || hasRecentEnterTransition()) ? 60000 : -1;
        if (CmtService.isInDrive()) {
            rateDesired = 10000;
        }

        rateDesired = enall ? rateDesired : -1; // disable polling if disabled
        // Comparing against the recorded rate avoids repeating identical requests; after a failure
        // the recorded 0 never matches, so the next call tries again.
        if (rateDesired != userActivityIntervalMillis) {
            userActivityUpdateMillis = trip.timestampMillis;
            if (rateDesired > 0) {
                try {
                    cmsProvider.requestUserActivity(rateDesired);
                    CLog.i(trip.tag, "updateUserActivityRequests: " + userActivityIntervalMillis + "->" + rateDesired);
                    userActivityIntervalMillis = rateDesired;
                } catch (Exception e) {
                    CLog.e(trip.tag, "updateUserActivityRequests", e);
                    userActivityIntervalMillis = 0L;
                }
            } else {
                removeUserActivityRequests(trip, "idle");
            }
        } else {
            CLog.v(trip.tag, "updateUserActivityRequests: unchanged " + userActivityIntervalMillis);
        }
    }

    /**
     * There is no age check here; the stored transition is only ever an ENTER and is cleared by
     * any later non-ENTER transition passed to setLastTransition.
     */
    private boolean hasRecentEnterTransition() {
        UserActivityTransition transition = lastTransition;
        if (transition == null) {
            return false;
        }

        return transition.transitionType == UserActivityTransitionType.ENTER;
    }

    /**
     * The user fence always watches for exit from a circle centred on the location, stamped with
     * the event time and carrying the fix's accuracy.
     */
    private void setUserFence(TripEvent trip, Location location, String reason) {
        LatLngFence userFence = new LatLngFence(
                trip.timestampMillis, location.lat, location.lon, location.acc, USER_FENCE);
        createGeofence(trip, userFence, GeofenceEvent.GEOFENCE_TRANSITION_EXIT, reason);
    }

    /**
     * Does nothing when location is disabled. On success the fence is marked created and saved
     * under its name, replacing the previous fence of that kind; success or failure then updates
     * the geofencing flag that canUseGeofence consults.
     */
    private void createGeofence(TripEvent trip, LatLngFence fence, int transition, String reason) {
        if (!PermissionUtils.isLocationEnabled(context)) {
            logOnce(trip, "createGeofence", "location not enabled");
            return;
        }

        float distance = trip.getLocation() != null ? fence.distanceTo(trip.getLocation().lat, trip.getLocation().lon) : -1f;
        String msg = "createGeofence " + reason + " geofence " + fence + " distance=" + distance;
        CLog.i(trip.tag, msg);
        DebugUtils.toast(context, trip.tag, msg, false);

        boolean result = true;

        try {
            cmsProvider.createGeofence(fence, transition);

            CLog.i(trip.tag, "createGeofence success " + fence);
            result = true;
            fence.setCreated(true);
            Sp.save(coreEnv.getSp(), fence.name, fence, LatLngFence.class, trip.tag);
        } catch (Exception e) {
            CLog.e(trip.tag, "clearGeofences", e);
            result = false;
        }
        onGeofencingEnabledChange(trip, result);
    }

    /**
     * The first report and each later change record a device event; repeating the current state
     * only logs.
     */
    private void onGeofencingEnabledChange(TripEvent trip, boolean enabled) {
        if (geofencingEnabled == null || enabled != geofencingEnabled) {
            CLog.i(trip.tag, "onGeofencingEnabledChange", geofencingEnabled + "->" + enabled);
            coreEnv.getEventsManager().record(enabled ? DeviceEvent.GEOFENCING_ENABLED : DeviceEvent.GEOFENCING_DISABLED);
            geofencingEnabled = enabled;
        } else {
            CLog.d(trip.tag, "onGeofencingEnabledChange: already " + enabled);
        }
    }

    /**
     * Called on trip stop. A real stop creates a new parked fence at the current location,
     * watching for exit. A phantom trip keeps the old parked fence and sets a user fence instead,
     * but only if a parked fence is cached and at least 500 away; with none cached nothing is
     * created.
     */
    private void setParkedGeofence(TripEvent trip, StartStopTuple stopTuple) {
        if (!canUseGeofence(trip, "setParkedGeofence")) {
            return;
        }
        Location location = trip.getLocation();
        if (location != null) {
            if (!stopTuple.isPhantom()) {
                parkedFence = new LatLngFence(trip.timestampMillis, location.lat, location.lon, location.acc, PARKED_FENCE);
                createGeofence(trip, parkedFence, GeofenceEvent.GEOFENCE_TRANSITION_EXIT, "TRIP_STOP");
            }
            else {
                if (parkedFence != null && (parkedFence.distanceTo(location.lat, location.lon) >= 500.0f)) {
                    CLog.i(trip.tag, "setParkedGeofence: setting user geofence at end of phantom trip");
                    setUserFence(trip, location, "TRIP_STOP");
                }
                else {
                    CLog.i(trip.tag, "setParkedGeofence: skipping user geofence at end of phantom trip");
                }
            }
        } else {
            CLog.w(trip.tag, "setParkedGeofence: trip end, but no location");
        }
    }

    /**
     * A parked fence alternates between watching for exit and for enter: an enter event re-creates
     * the stored copy for exit, and an exit event for enter. This path does not go through
     * canUseGeofence.
     */
    private void flipParkedGeofence(TripEvent trip) {
        if (trip.geofenceEvent == null) {
            return;
        }

        try {
            if (!trip.geofenceEvent.isParkedFence()) {
                return;
            }
            int transition = trip.geofenceEvent.getGeofenceTransition();
            int requestedTransition = transition == GeofenceEvent.GEOFENCE_TRANSITION_ENTER ? GeofenceEvent.GEOFENCE_TRANSITION_EXIT : GeofenceEvent.GEOFENCE_TRANSITION_ENTER;
            String msg = "parked geofence " + (transition == GeofenceEvent.GEOFENCE_TRANSITION_ENTER ? "enter" : "exit");
            DebugUtils.toast(context, trip.tag, msg, true);

            parkedFence = Sp.load(coreEnv.getSp(), PARKED_FENCE, LatLngFence.class, trip.tag);
            if (parkedFence == null) {
                return;
            }

            createGeofence(trip, parkedFence, requestedTransition, "FLIP");
        } catch (Exception e) {
            CLog.e(trip.tag, "flipParkedGeofence", e);
        }
    }

    /**
     * Fences need the online flag, no NoLo mode, geofence permissions and a geofencing flag that
     * is not false; the first failing check is logged under the calling method's name.
     */
    private boolean canUseGeofence(TripEvent trip, String method) {
        if (!onlineConfig.isLocationEnabled()) {
            CLog.di(trip.tag, method, "disabled via online config");
            return false;
        }

        if (trip.noLoMode) {
            CLog.di(trip.tag, method, "disabled via NoLo mode");
            return false;
        }

        if (!PermissionUtils.hasGeofencePermissions(context)) {
            CLog.di(trip.tag, method, "netloc not enabled or missing required permissions");
            return false;
        }

        if (geofencingEnabled != null && !geofencingEnabled) {
            CLog.di(trip.tag, method, "geofence not enabled");
            return false;
        }
        return true;
    }

    /**
     * Re-registers the stored parked fence, or creates one at the current location if none is
     * stored; with neither a stored fence nor a location nothing is created.
     */
    private void recreateParkedGeofence(TripEvent trip, String reason) {
        if (!canUseGeofence(trip, "recreateParkedGeofence")) {
            return;
        }

        if (parkedFence == null) {
            parkedFence = Sp.load(coreEnv.getSp(), PARKED_FENCE, LatLngFence.class, trip.tag);
        }

        Location triggerLoc = trip.getLocation();
        if (parkedFence != null) {
            int initialTransition = GeofenceEvent.GEOFENCE_TRANSITION_EXIT;
            // If the event is already outside the radius, the fence first waits for enter: at 300
            // from the parked centre it is created for enter, at 80 for exit, and with no location
            // it defaults to exit.
            if (triggerLoc != null && (parkedFence.distanceTo(triggerLoc.lat, triggerLoc.lon)) > GEOFENCE_RADIUS_METERS) {
                // already outside the parked fence, so wait for enter first
                initialTransition = GeofenceEvent.GEOFENCE_TRANSITION_ENTER;
            }
            CLog.d(trip.tag, "recreateParkedGeofence: transition " + (initialTransition==GeofenceEvent.GEOFENCE_TRANSITION_EXIT?"exit":"enter"));
            createGeofence(trip, parkedFence, initialTransition, reason);
        } else {
            CLog.d(trip.tag, "recreateParkedGeofence: none found");
            if (triggerLoc != null) {
                parkedFence = new LatLngFence(trip.timestampMillis, triggerLoc.lat, triggerLoc.lon, triggerLoc.acc, PARKED_FENCE);
                createGeofence(trip, parkedFence, GeofenceEvent.GEOFENCE_TRANSITION_EXIT, "INIT");
            }
        }
    }

    /**
     * The notification is shown once while restricted and not in power-save, and cancelled once
     * when that no longer holds; an unknown (null) result changes nothing.
     */
    private void checkBackgroundRestrictions(TripEvent trip) {
        Boolean isBackgroundRestricted = BatteryOptimizationUtils.isBackgroundRestricted(context);
        CLog.d(trip.tag, "checkBackgroundRestrictions isBackgroundRestricted=" + isBackgroundRestricted);

        if (isBackgroundRestricted == null) {
            // result unknown, so don't try to warn user
            return;
        }

        // only warn users if not in power save mode
        if (isBackgroundRestricted && !BatteryOptimizationUtils.isInPowerSave(context)) {
            if (!backgroundRestrictedNotified) {
                CLog.i(trip.tag, "Notifying user background restricted");
                serviceNotifier.display(ServiceNotificationType.BACKGROUND_RESTRICTED, -1);
                backgroundRestrictedNotified = true;
            }
        } else if (backgroundRestrictedNotified) {
            // restriction no longer applies, so dismiss notification
            serviceNotifier.cancel(ServiceNotificationType.BACKGROUND_RESTRICTED);
            backgroundRestrictedNotified = false;
        }
    }

    private void writeUserActivity(UserActivity ua) {
        if (ua != null) {
            TupleWriter.writeUserActivity(ua);
        }
    }

    /**
     * Compares result with the value stored under key. A new or changed value, or any value on a
     * restart trigger, is logged as a warning and stored. A null result removes the stored value,
     * logging only if one existed or on restart.
     */
    private void logChange(TripEvent trip, String tag, String key, String result) {
        CLog.d(trip.tag, "logChange: " + tag + " " + result);
        String prev = coreEnv.getSp().getString(key, null);
        if (result == null) {
            if (prev != null || trip.restartTrigger) {
                CLog.i(trip.tag, tag + " " + prev + "->" + "OK");
                coreEnv.getSp().edit().remove(key).apply();
            }
        } else if (prev == null || !result.equals(prev) || trip.restartTrigger) {
            CLog.w(trip.tag, tag + " " +(prev==null?"OK":prev) + "->" + result);
            coreEnv.getSp().edit().putString(key, result).apply();
        }
    }

    /**
     * Logs at info only when the result differs from the last one for this key, otherwise at
     * verbose; the map belongs to the instance and is never trimmed.
     */
    private void logOnce(TripEvent trip, String key, String result) {
        // used to handle spammy checks
        if (result.equals(lastLoggedValues.get(key))) {
            CLog.v(trip.tag, key + ": " + result);
        } else {
            lastLoggedValues.put(key, result);
            CLog.i(trip.tag, key + ": " + result);
        }
    }

    /**
     * Maps an action to the trigger code used for dedupe and dispatch. Permission, auth, service,
     * configuration, package-replaced, bootstrap, legacy and unknown actions, and a null intent,
     * all become BOOTSTRAP; only boot completed becomes RESTART.
     */
    private int actionToCode(Intent intent) {
        if (intent != null) {
            switch (intent.getAction()) {
                case ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED:
                case ACTION_LOCATION_PERMISSION_CHANGED:
                case ACTION_BLUETOOTH_PERMISSION_CHANGED:
                case ACTION_SERVICE_RUNNING:
                case ACTION_USER_AUTH_CHANGE:
                case ACTION_CONFIGURATION_CHANGED:
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                case ACTION_BOOTSTRAP:
                    return BOOTSTRAP;
                case Intent.ACTION_BOOT_COMPLETED:
                    return RESTART;
                case ACTION_GEOFENCE_RECEIVED:
                    return GEOFENCE;
                case ACTION_NETLOC:
                case ACTION_GEOFENCE:
                case ACTION_USER_ACTIVITY:
                case ACTION_USER_ACTIVITY_TRANSITION:
                    CLog.i(TAG, "Ignoring unsupported legacy action: " + intent.getAction());
                    return BOOTSTRAP;
                case ACTION_PASSIVE_LOCATION_RECEIVED:
                    return EXT_LOCATION;
                case ACTION_USER_ACTIVITY_RECEIVED:
                    return UA;
                case ACTION_USER_ACTIVITY_TRANSITION_RECEIVED:
                    return UA_TRANSITION;
                case ACTION_LOCATION_RECEIVED:
                    return NETLOC;
                case ACTION_START_STOP_CHANGE:
                    return START_STOP;
                case ACTION_BT_AUTO:
                    return BT_AUTO;
                case ACTION_WIFI:
                    return WIFI;
                case Intent.ACTION_DOCK_EVENT:
                    return DOCK_EVENT;
                default:
                    CLog.e(TAG, "Unhandled action: " + intent.getAction());
                    return BOOTSTRAP;
            }
        } else {
            return BOOTSTRAP;
        }
    }

    private UserActivityTransition getLastTransition() {
        return lastTransition;
    }

    /**
     * Transitions older than the stored one by elapsedRealtime are ignored. An ENTER replaces the
     * stored one; any other transition, or null, clears it.
     */
    private void setLastTransition(UserActivityTransition transition) {
        CLog.v(TAG,"setLastTransition " + transition);
        if (this.lastTransition!=null && transition!=null && this.lastTransition.elapsedRealtime > transition.elapsedRealtime) {
            CLog.w(TAG,"setLastTransition: ignoring transition " + transition + " because it is older than " + this.lastTransition);
            return;
        }

        if (transition!=null && transition.transitionType == UserActivityTransitionType.ENTER) {
            CLog.v(TAG,"setLastTransition: set " + transition);
            this.lastTransition = transition;
        } else {
            this.lastTransition = null;
        }
    }

    /**
     * Reads the stored copy, not the cached field, and requires it to be marked created, so a
     * fence marked not created by checkGeofenceSuccess counts as missing.
     */
    private boolean hasParkedFence(TripEvent trip) {
        LatLngFence parked = Sp.load(coreEnv.getSp(), PARKED_FENCE, LatLngFence.class, trip.tag);
        return parked!=null && parked.isCreated();
    }

    /**
     * Returns the platform fix stored under LocationManager.KEY_LOCATION_CHANGED, or null when the
     * isBtEnabled flag is off, the extras or key are absent, or reading them throws.
     */
    private android.location.Location extractPassiveLocation(TripEvent trip) {
        if (!onlineConfig.isBtEnabled()) {
            return null;
        }
        try {
            Bundle extras = trip.intent.getExtras();
            if (extras==null || !extras.containsKey(LocationManager.KEY_LOCATION_CHANGED)) {
                CLog.v(TAG, "extractPassiveLocation: no bundle or KEY_LOCATION_CHANGED");
                return null;
            }

            android.location.Location loc = (android.location.Location) extras.get(LocationManager.KEY_LOCATION_CHANGED);
            if (loc == null) {
                CLog.v(TAG,"extractPassiveLocation: null location");
                return null;
            }
            CLog.v(TAG,"extractPassiveLocation loc=" + loc);
            return loc;
        } catch (Exception e) {
            CLog.e(TAG, "extractPassiveLocation", e);
        }
        return null;
    }

    /**
     * Builds the log label. For geofences it appends the transition and each triggering fence, so
     * a parked-fence exit reads geo_exit_parked and an exit triggered by both fences in that order
     * reads geo_exit_parked_user; any parse failure falls back to geo.
     */
    private String describeTrigger(TripEvent trip) {
        switch (trip.triggerCode) {
            case BOOTSTRAP:
                return "bootstrap";
            case RESTART:
                return "restart";
            case GEOFENCE:
            {
                if (trip.geofenceEvent == null) {
                    return "geo";
                }
                try {
                    StringBuilder msg = new StringBuilder("geo");
                    int transition = trip.geofenceEvent.getGeofenceTransition();
                    if (transition == GeofenceEvent.GEOFENCE_TRANSITION_ENTER) {
                        msg.append("_enter");
                    } else if (transition == GeofenceEvent.GEOFENCE_TRANSITION_EXIT) {
                        msg.append("_exit");
                    } else if (transition == GeofenceEvent.GEOFENCE_TRANSITION_DWELL) {
                        msg.append("_dwell");
                    }

                    List<String> fences = trip.geofenceEvent.getTriggeringGeofenceIds();
                    for (String fenceId : fences) {
                        if (PARKED_FENCE.equals(fenceId)) {
                            msg.append("_parked");
                        } else if (USER_FENCE.equals(fenceId)) {
                            msg.append("_user");
                        } else {
                            msg.append("_" + fenceId);
                        }
                    }
                    return msg.toString();
                } catch (Exception e) {
                    CLog.e(trip.tag, "Failed to parse geo event", e);
                }
                return "geo";
            }
            case UA_TRANSITION:
                return "ua_transition";
            case EXT_LOCATION:
                return "ext_loc";
            case NETLOC:
                return "netloc";
            case START_STOP:
                return "start_stop";
            case WIFI:
                return "wifi";
            case BT_AUTO:
                return "bt_auto";
            case UA:
                return "ua";
            case DOCK_EVENT:
                return "dock_event";
            default:
                CLog.e(TAG, "Unhandled action: " + trip.triggerCode);
                return "unknown";
        }
    }

    /**
     * Only dock events are re-sent, unchanged, on the local broadcast manager.
     */
    private void rebroadcastDockEvent(TripEvent trip) {
        if (trip.intent != null) {
            if (trip.triggerCode == DOCK_EVENT) {
                CLog.d(trip.tag, "re-broadcasting " + trip.intent.getAction());
                coreEnv.getLocalBroadcastManager().sendBroadcast(trip.intent);
            } else {
                CLog.d(trip.tag, "not broadcasting " + trip.intent.getAction());
            }
        }
    }

    /**
     * Snapshot of one event, built in enqueueEvent on the caller's thread. Every field except the
     * location is final and set at construction, so configuration changes made later do not affect
     * an event already queued.
     */
    public class TripEvent {
        private Location currentLocation = null;
        public final String tag;
        public final boolean authenticated;
        public final boolean isServiceRunning;
        public final boolean svrEnabled;
        public final boolean externalOnly;
        public final boolean driveTagged;
        public final boolean bootstrapOrPending;
        public final boolean restartTrigger;
        public final boolean noLoMode;
        public final Intent intent;
        public final int triggerCode;
        public final NumberedTask callback;
        public final long elapsedRealtimeMillis;
        public final long timestampMillis;

        public final GeofenceEvent geofenceEvent;

        public TripEvent(Intent intent, NumberedTask callback) {
            DriveDetectorType detector = coreEnv.getConfiguration().getActiveDriveDetector();
            this.tag = "BgTripDetector-" + callback.id;
            this.intent = intent;
            this.callback = callback;
            this.isServiceRunning = CmtService.isRunning();
            this.triggerCode = actionToCode(intent);
            this.timestampMillis = Clock.now();
            this.elapsedRealtimeMillis = SystemClock.elapsedRealtime();
            this.driveTagged = detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG;
            this.externalOnly = detector == DriveDetectorType.EXTERNAL_ONLY;
            // Only GEOFENCE events parse a geofence event from the intent; for others it is null,
            // which several checks rely on.
            this.geofenceEvent = (this.triggerCode == GEOFENCE) ? cmsProvider.getGeofenceEvent(intent) : null;
            this.authenticated = coreEnv.getUserManager().isAuthenticated();
            this.svrEnabled = coreEnv.getConfiguration().isSvrEnabled();
            // NoLo mode applies only to PHONE_ONLY detectors with NoLo enabled and GPS not usable.
            this.noLoMode = detector == DriveDetectorType.PHONE_ONLY && coreEnv.getConfiguration().isNoLoEnabled() && !PermissionUtils.canGpsBeUsed(context);

            // pendingRestart is read and cleared under the detector's lock, so only one event can
            // take the pending flag.
            synchronized(BgTripDetector.this) {
                this.bootstrapOrPending = this.triggerCode == BOOTSTRAP || pendingRestart;
                pendingRestart = false;
                this.restartTrigger = (this.triggerCode == RESTART);
            }
        }

        /**
         * The location is the only mutable field and is accessed through synchronized methods.
         */
        public synchronized Location getLocation() {
            return currentLocation;
        }

        public synchronized void setLocation(Location current) {
            currentLocation = current;
        }

        @Override
        public String toString() {
            String actionStr;
            if (intent == null) {
                actionStr = " no_intent";
            } else {
                String action = intent.getAction();
                if (action == null) {
                    actionStr = " no_action";
                } else {
                    actionStr = " " + intent.getAction();
                }
            }
            return callback.id + actionStr + " (" + triggerCode + ")";
        }
    }
}
