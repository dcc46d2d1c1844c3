/*
 * Records device locations during drives and alerts and decides when the GPS and network listeners
 * run. A local broadcast receiver is the path by which locations arrive here: each one is routed
 * to the GPS or network path, which updates the current TripRecord and the cached last locations,
 * and it is then written out by TupleWriter. Trip, burst and alert calls start or stop both
 * SourceListeners on the main thread, and callers on other threads wait for that to finish. The
 * two uptime deadlines under tripLock set when a watchdog stops the listeners. stopTrip then
 * checks the finished trip for mock locations and poor GPS coverage.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;

import java.util.concurrent.CountDownLatch;

class CmtLocationManager {

    private final BatteryMonitor batteryMonitor;

    private final CoreEnv env;
    private final Handler handler;
    private final WarningNotifier notifier;
    /**
     * Uptime in milliseconds at which the alert window ends; 0 means there is no alert. Guarded by
     * tripLock, not locationLock.
     */
    private long endOfAlertTs = 0;
    /**
     * Uptime deadline for the current burst of updates, pushed forward by claimGpsBurst from both
     * requestGpsBurst and startOrContinueTrip. The watchdog uses the later of this and
     * endOfAlertTs.
     */
    private long gpsBurstEndTs = 0;
    private Location lastGpsLocation = null;
    private Location lastNetlocLocation = null;
    /**
     * Guards only the two cached last locations. tripLock guards the trip and both deadlines. No
     * method holds both locks at once, so the order in which they are taken cannot deadlock.
     */
    private final Object locationLock = new Object();

    /**
     * Used here only to check for a simulator environment when a trip starts.
     */
    private final LocationEnv mockDetector;
    private final SourceListener gpsListener;
    private final SourceListener netlocListener;
    private final StandbyModeManager standbyModeManager;
    private final Object tripLock = new Object();
    /**
     * Counters and end points for one drive. The outer class changes its fields only while holding
     * tripLock.
     */
    public static class TripRecord {
        public int gpsCount = 0;
        public Location firstLocation;
        public Location lastLocation;
        public int netCount = 0;
        public int mockCount = 0;
        public boolean lowBattery = false;

        /**
         * Both times are uptime milliseconds. stopTime stays 0 until stopTrip sets it, and 0 means
         * the trip is still running.
         */
        public final long startTime;
        public long stopTime;

        public TripRecord() {
            startTime = Clock.uptimeMillis();
        }

        /**
         * Fixes per second of trip. Updates are requested at 1000 ms, so 1.0 is full coverage. For
         * example, 270 fixes over 600 s gives 0.45. A trip shorter than one second gives 0.
         */
        public float getGpsCoverage() {
            int d = getDurationSec();
            if (d > 0) {
                return (float)gpsCount / (float)d;
            } else {
                return 0.0f;
            }
        }

        /**
         * Straight-line distance from the first accepted fix to the last one, not the length of
         * the route. Returns -1 until two accurate fixes exist.
         */
        public float getDistance() {
            if (firstLocation != null && lastLocation != null) {
                return firstLocation.distanceTo(lastLocation);
            } else {
                return -1.0f;
            }
        }

        /**
         * Uses now while the trip runs. Integer division truncates, so 1999 ms counts as 1 s.
         */
        public int getDurationSec() {
            long endTime = (stopTime != 0) ? stopTime : Clock.uptimeMillis();
            return (int)((endTime - startTime) / 1000L);
        }

        @Override
        public String toString() {
            return "[gps=" + gpsCount + ", " +
                    "net=" + netCount + ", " +
                    "mock=" + mockCount + ", " +
                    "lowB=" + lowBattery + ", " +
                    "dur=" + getDurationSec() + "s, " +
                    "dist=" + getDistance() + "]";
        }

        /**
         * Fixes with accuracy above 250 are dropped here but have already been counted by addGps
         * or addNetloc. The first accepted fix stays fixed, and each later one replaces
         * lastLocation.
         */
        public void addLocation(Location loc) {
            // ignore inaccurate locations
            if (loc.acc > 250) {
                return;
            }

            if (firstLocation == null) {
                firstLocation = loc;
            } else {
                lastLocation = loc;
            }
        }
    }
    /**
     * Null outside a drive. While it is null, incoming locations only refresh the caches.
     */
    private TripRecord trip;

    private static CmtLocationManager instance;

    /**
     * Both overloads synchronize on the class, so only one instance is ever built. Arguments
     * passed after the first call are ignored.
     */
    public static synchronized CmtLocationManager get(Context context) {
        if (instance == null) {
            instance = CmtLocationManager.get(new DefaultCoreEnv(context));
        }
        return instance;
    }

    public static synchronized CmtLocationManager get(CoreEnv env) {
        if (instance == null) {
            instance = new CmtLocationManager(env, WarningNotifier.getInstance(env.getContext()),
                    BatteryMonitor.get(env.getContext()),
                    StandbyModeManager.get(env.getContext()),
                    new LocationEnv(env.getContext()));
        }
        return instance;
    }


    /**
     * Wires in the collaborators and registers two subscriptions that stay for the life of the
     * instance: a user observer and a location broadcast receiver.
     */
    public CmtLocationManager(CoreEnv env, WarningNotifier notifier, BatteryMonitor batteryMonitor, StandbyModeManager standbyModeManager,
                              LocationEnv mockDetector) {
        this.gpsListener = new SourceListener(LocationSource.GPS);
        this.netlocListener = new SourceListener(LocationSource.NETLOC);
        this.env = env;
        this.handler = new Handler(Looper.getMainLooper());
        this.notifier = notifier;
        this.batteryMonitor = batteryMonitor;
        this.standbyModeManager = standbyModeManager;
        this.mockDetector = mockDetector;

        env.getUserManager().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long userId) {
                CLog.v("CmtLocationManager", "UserManager: onNext userId=" + userId);
                // A user id of zero or below is treated as no user, so listeners stop and all trip
                // and deadline state is cleared.
                if (userId <= 0) {
                    deregister();
                }
            }
        });

        IntentFilter intf = new IntentFilter();
        intf.addAction("com.talvario.action.ACTION_LOCATION_RECEIVED");
        // The listeners' onLocationChanged only logs. Locations are handled only when they arrive
        // as this broadcast.
        env.getLocalBroadcastManager().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CLog.v("CmtLocationManager", "Received " + intent);

                // Ignore locations unless a user is authenticated
                if (!env.getUserManager().isAuthenticated())
                    return;

                android.location.Location loc =
                        intent.getParcelableExtra("location");
                // A broadcast without a "location" extra is ignored.
                if (loc != null) {
                    Location location = new Location(loc);
                    if (location.gps) {
                        CLog.v("CmtLocationManager", "gps received " + location);
                        addGps(location);
                    } else {
                        CLog.v("CmtLocationManager", "netloc received " + location);
                        addNetloc(location);
                    }
                    // Written whether or not a trip is active, after the trip and cache updates.
                    TupleWriter.writeLocation(location);
                }
            }
        }, intf);
    }

    /**
     * Drive has been detected, location related tuples should start being written to file
     */
    public void startTrip(long leaseTime) {
        Location.resetStats();
        logLocationState();

        // A leftover trip is logged and replaced, so its counts are lost rather than merged.
        synchronized (tripLock) {
            if (trip != null) {
                CLog.e("CmtLocationManager", "startTrip called with existing trip " + trip);
            }
            trip = new TripRecord();
        }

        // warn if mock locations appear to be enabled
        if (mockDetector.isSimulatorEnvironment()) {
            CLog.w("CmtLocationManager", "Mock location: appears to be enabled");
        }

        // isStart only affects whether the low-battery warning is logged.
        startOrContinueTrip(leaseTime, true);
    }

    /**
     * Continue recording during the trip
     */
    public void continueTrip(long leaseTime) {
        CLog.v("CmtLocationManager", "continueTrip");
        startOrContinueTrip(leaseTime, false);
    }

    /**
     * Requests location updates when the battery is OK and the device is not in standby,
     * otherwise stops them unless an alert is active.
     */
    private void startOrContinueTrip(long leaseTime, boolean isStart) {
        // The result is ignored. The call only pushes the burst deadline out to now plus the
        // lease, so the watchdog covers this lease. A later existing deadline is kept.
        claimGpsBurst(leaseTime);
        boolean inStandby = standbyModeManager.isInStandby();
        boolean batteryOk = batteryMonitor.evaluateBatteryOk(true);
        if (batteryOk && !inStandby) {
            CLog.i("CmtLocationManager", "startOrContinueTrip",
                    "battery OK: requesting location " + getTripSummary());
            requestLocationUpdates(leaseTime);
        } else {
            synchronized (tripLock) {
                // Only low battery marks the trip; standby alone does not. A marked trip skips GPS
                // failure detection in stopTrip.
                if (trip != null && !batteryOk) {
                    trip.lowBattery = true;
                }
            }
            String reason;
            if (inStandby && !batteryOk) {
                reason = "standby and battery Low";
            } else if (inStandby) {
                reason = "standby";
            } else {
                reason = "battery Low";
            }
            // An active alert keeps the listeners running even when the battery is low or the
            // device is in standby.
            if (isAlertActive()) {
                CLog.i("CmtLocationManager", "startOrContinueTrip",
                        reason + ": not stopping location because alert active " + getTripSummary());
            } else {
                CLog.i("CmtLocationManager", "startOrContinueTrip",
                        reason + ": stopping location " + getTripSummary());
                if (isStart && !batteryOk) {
                    CLog.w("CmtLocationManager", "Not starting GPS at start of trip because low battery");
                }
                removeLocationUpdates();
            }
        }
    }

    /**
     * Drive has finished, location related tuples should not continue to be written to file
     */

    public void stopTrip(DriveStartStopMethod method) {
        CLog.v("CmtLocationManager", "stopTrip");
        // As in startOrContinueTrip, an active alert keeps updates running after the drive ends.
        // The watchdog stops them later.
        if (!isAlertActive()) {
            removeLocationUpdates();
        } else {
            CLog.i("CmtLocationManager", "stopTrip: not stopping GPS because alert is active");
        }

        final int failureMinTripDurationSec = env.getInternalConfiguration().getGpsFailureMinTripDurationSec();
        final boolean havePermissions = PermissionUtils.canLocationBeUsed(env.getContext());
        final int minGpsCoveragePct = env.getInternalConfiguration().getGpsFailureCoveragePct();

        boolean mockLocation = false;
        boolean gpsFailure = false;
        boolean displayGpsFailureNotification = false;
        synchronized (tripLock) {
            // stopTrip without a trip does nothing more: no checks are made and no events are
            // recorded.
            if (trip == null) {
                CLog.e("CmtLocationManager", "stopTrip but no known trip");
                return;
            }

            trip.stopTime = Clock.uptimeMillis();

            // Both thresholds must be exceeded. For example, 200 GPS fixes with 6 from a mock
            // provider are flagged, but 150 fixes that are all mock are not.
            if (trip.gpsCount > 180 && trip.mockCount > 5) {
                mockLocation = true;
                CLog.w("CmtLocationManager", "Mock location: " + trip);
            }

            // skip GPS failure detection for low-battery trips or when location permissions are missing
            if (failureMinTripDurationSec > 0 && !trip.lowBattery && havePermissions) {
                float gpsCoverage = trip.getGpsCoverage();
                // Worked example: with a 300 s minimum and 50 % coverage, a 600 s trip with 200
                // fixes has coverage 0.33. If its first-to-last distance is over 1500, it counts
                // as a GPS failure.
                if (trip.getDurationSec() > failureMinTripDurationSec &&
                        gpsCoverage < minGpsCoveragePct / 100.0f &&
                        trip.getDistance() > 1500) {
                    CLog.w("CmtLocationManager", "GPS failure " + trip);
                    gpsFailure = true;
                    if (method == DriveStartStopMethod.TAG) {
                        // only notify the user for tag-started trips
                        displayGpsFailureNotification = true;
                    }
                } else {
                    CLog.i("CmtLocationManager", "GPS appears to be working normally " + trip);
                }
            } else {
                CLog.i("CmtLocationManager", "GPS validation skipped " + trip);
            }

            // The trip is cleared inside the lock, so fixes that arrive later are not counted
            // toward it.
            trip = null;
        }

        // Events and notifications are issued after tripLock is released, using flags captured
        // while it was held.
        if (mockLocation) {
            env.getEventsManager().record(DeviceEvent.MOCK_LOCATION_PROVIDER);
        }
        if (gpsFailure) {
            env.getEventsManager().record(DeviceEvent.GPS_FAILURE);
        }
        if (displayGpsFailureNotification) {
            notifier.display(ServiceNotificationType.GPS_FAILURE, -1);
        }
    }

    /**
     * Requests a burst of location updates unless an existing burst already covers the requested time.
     */
    public void requestGpsBurst() {
        long leaseTime = env.getInternalConfiguration().getGpsBurstLeaseTime();
        // Returns false when the current burst already ends at or after now plus the lease. For
        // example, a burst ending in 60 s skips a 30 s request.
        if (claimGpsBurst(leaseTime)) {
            requestLocationUpdates(leaseTime);
            CLog.i("CmtLocationManager", "requested GPS Burst for " + (leaseTime / 1000L) + "s");
        } else {
            CLog.i("CmtLocationManager", "Skipping GPS Burst because location already being recorded");
        }
    }

    /**
     * Indicate if the alert window is still in force
     *
     * @return true if more locations should be read
     */
    public boolean isAlertActive() {
        long now = Clock.uptimeMillis();
        synchronized (tripLock) {
            CLog.v("CmtLocationManager", "now=" + now + " endOfAlert=" + endOfAlertTs);
            // Strict comparison, so a deadline of 0 after resetState always reads as inactive.
            return now < endOfAlertTs;
        }
    }

    /**
     * Extends the alert window and requests location updates if the new lease ends later.
     */
    public void onStartOrExtendAlert(long leaseTime) {
        CLog.v("CmtLocationManager", "onStartOrExtendAlert");

        // Only a deadline later than the current one restarts or extends the listeners, which also
        // re-arms the watchdog.
        if (!extendAlertTimeout(leaseTime)) {
            CLog.v("CmtLocationManager", "onStartOrExtendAlert: ignoring shorter lease");
            return;
        }

        requestLocationUpdates(leaseTime);
    }

    public void addGps(Location location) {
        CLog.v("CmtLocationManager", "addGps " + location);
        synchronized (tripLock) {
            if (trip != null) {
                ++trip.gpsCount;
                // The field is a nullable Boolean, and null counts as not mock.
                if (location.isFromMockProvider != null && location.isFromMockProvider) {
                    ++trip.mockCount;
                }
                trip.addLocation(location);
            }
        }
        synchronized (locationLock) {
            // The cache is updated even outside a trip.
            lastGpsLocation = location;
        }
    }

    public void addNetloc(Location location) {
        CLog.v("CmtLocationManager", "addNetloc " + location);
        synchronized (tripLock) {
            if (trip != null) {
                ++trip.netCount;
                trip.addLocation(location);
            }
        }
        synchronized (locationLock) {
            lastNetlocLocation = location;
        }
    }

    public String getTripSummary() {
        synchronized (tripLock) {
            return trip == null ? null : trip.toString();
        }
    }

    public boolean isGpsActive() {
        // Reflects only the GPS listener, not the network one.
        return gpsListener.isStarted();
    }

    public Location getLastGpsLocation() {
        synchronized (locationLock) {
            // Callers get the result of clone(), not the cached object.
            return lastGpsLocation == null ? null : lastGpsLocation.clone();
        }
    }

    public Location getLastNetlocLocation() {
        synchronized (locationLock) {
            return lastNetlocLocation == null ? null : lastNetlocLocation.clone();
        }
    }

    /**
     * CmtService has been stopped, needs to tear down location updates
     */
    public void onServiceStop() {
        CLog.v("CmtLocationManager", "onServiceStop");
        // Any trip still open is discarded by resetState below without the mock or GPS failure
        // checks in stopTrip.
        removeLocationUpdates();

        synchronized (tripLock) {
            if (trip != null) {
                CLog.w("CmtLocationManager", "onServiceStop: trip was not null " + trip);
            }
        }
        resetState();
    }

    /**
     * Stops all location updates and resets the state
     */
    public void deregister() {
        CLog.v("CmtLocationManager", "deregister");
        removeLocationUpdates();
        resetState();
    }

    /**
     * Clears deadlines and trip without touching the listeners. Both callers remove updates first,
     * which also cancels any pending watchdog.
     */
    private void resetState() {
        synchronized (locationLock) {
            lastGpsLocation = null;
            lastNetlocLocation = null;
        }
        synchronized (tripLock) {
            endOfAlertTs = 0;
            gpsBurstEndTs = 0;
            trip = null;
        }
    }

    private void logLocationState() {
        String additionalCapabilities;
        // API 29 changed location permissions, so a permission state is logged instead of a
        // yes-or-no value.
        if (Build.VERSION.SDK_INT < 29) {
            additionalCapabilities = "GPS allowed: " + PermissionUtils.hasFullGpsPermissions(env.getContext()) +
                    ", Netloc allowed: " + PermissionUtils.hasFullNetLocPermissions(env.getContext());
        } else {
            additionalCapabilities = "GPS state: " + PermissionUtils.getGpsPermissionState(env.getContext()) +
                    ", Netloc state: " + PermissionUtils.getNetLocPermissionState(env.getContext());
        }

        CLog.i("CmtLocationManager", "location state: [" +
                "location services enabled: " + "NA" + ", " +
                "location access: " + "NA" + ", " +
                additionalCapabilities + ", " +
                "GPS enabled: " + PermissionUtils.isGpsEnabled(env.getContext()) + ", " +
                "Netloc enabled: " + PermissionUtils.isNetLocEnabled(env.getContext()) +
                "]");
    }

    // Listeners are stopped on the main thread; callers on other threads wait for it
    private void removeLocationUpdates() {
        CLog.v("CmtLocationManager", "removeLocationUpdates starting");
        // On the main thread the listeners are stopped directly. Posting and then waiting there
        // would block the looper that has to run the posted task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stopListeners();
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopListeners();
                    latch.countDown();
                }
            });
            try {
                // The wait is bounded by timedAwait. If the thread is interrupted, the error is
                // logged and the method returns without knowing whether the listeners have
                // stopped.
                ConcurrentUtils.timedAwait(latch, "CmtLocationManager", "removeLocationUpdates");
            } catch (InterruptedException e) {
                CLog.e("CmtLocationManager", "removeLocationUpdates", e);
            }
        }
        CLog.v("CmtLocationManager", "removeLocationUpdates complete");
    }

    private void stopListeners() {
        // GPS is stopped first, then network. Each stop catches its own exceptions, so a GPS
        // failure does not block the network stop.
        gpsListener.stop();
        netlocListener.stop();
    }

    /**
     * Starts the location listeners on the main thread; callers on other threads wait for it.
     */
    private void requestLocationUpdates(long durationMsecs) {
        CLog.v("CmtLocationManager", "requestLocationUpdates starting");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startListeners(durationMsecs);
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startListeners(durationMsecs);
                    latch.countDown();
                }
            });
            try {
                // The result of the timed wait is only logged. The caller carries on either way.
                boolean ok = ConcurrentUtils.timedAwait(latch, "CmtLocationManager", "requestLocationUpdates");
                CLog.v("CmtLocationManager", "requestLocationUpdates finished=" + ok);
            } catch (InterruptedException e) {
                CLog.e("CmtLocationManager", "requestLocationUpdates", e);
            }
        }
        CLog.v("CmtLocationManager", "requestLocationUpdates complete");
    }

    private void startListeners(long durationMsecs) {
        gpsListener.start(durationMsecs);
        netlocListener.start(durationMsecs);
        CLog.v("CmtLocationManager", "requestLocationUpdates started");
    }

    /**
     * Update the requested timeout.
     */
    private boolean extendAlertTimeout(long leaseTime) {
        // Example: at uptime 10000 with a 60000 lease, the new deadline is 70000. If the alert
        // already ends at 90000, it stays and false is returned.
        final long requestedTimeout = Clock.uptimeMillis() + leaseTime;
        synchronized (tripLock) {
            CLog.v("CmtLocationManager", "extendAlertTimeout requestedTimeout=" + requestedTimeout + " mEndOfAlertTs=" + endOfAlertTs);
            if (requestedTimeout > endOfAlertTs) {
                endOfAlertTs = requestedTimeout; // updated
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule as extendAlertTimeout, but applied to the separate burst deadline.
     */
    private boolean claimGpsBurst(long leaseTime) {
        final long requestedTimeout = Clock.uptimeMillis() + leaseTime;
        synchronized (tripLock) {
            if (requestedTimeout > gpsBurstEndTs) {
                gpsBurstEndTs = requestedTimeout; // updated
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * An inner class, so it can reach env, the shared handler, tripLock and both deadlines.
     * started is read and written only through the synchronized accessors below.
     */
    public class SourceListener implements LocationListener {
        public boolean started = false;
        /**
         * Starts at -1 so the first real status is always logged.
         */
        private int lastStatus = -1;

        public final LocationSource source;

        public final String providerName;

        public final SourceListener self = this;

        /**
         * Logs only when the status changes, so repeated callbacks with the same status stay
         * quiet.
         */
        private void logStatusChange(int status) {
            if (status == lastStatus)
                return;

            lastStatus = status;

            if (status == LocationProvider.OUT_OF_SERVICE) {
                CLog.w("CmtLocationManager", source + " OUT_OF_SERVICE");
            } else if (status == LocationProvider.AVAILABLE) {
                CLog.i("CmtLocationManager", source + " AVAILABLE");
            } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
                CLog.w("CmtLocationManager", source + " TEMPORARILY_UNAVAILABLE");
            }
        }

        public synchronized boolean isStarted() {
            return started;
        }

        /**
         * Removes updates only if the listener was started. The GPS listener then broadcasts
         * ACTION_NOTIFY_LISTENER. The watchdog is cancelled whether or not it was started. Without
         * permission nothing is removed, and any exception is caught and logged.
         */
        public void stop() {
            try {
                if (hasPermission()) {
                    LocationManager locMgr = (LocationManager)env.getContext().
                            getSystemService(Context.LOCATION_SERVICE);
                    if (locMgr == null) {
                        CLog.w("CmtLocationManager", "LocationManager not available");
                        return;
                    }

                    if (isStarted()) {
                        locMgr.removeUpdates(self);
                        CLog.v("CmtLocationManager", source + " stopped");
                        setStarted(false);

                        if (source == LocationSource.GPS) {
                            Intent intent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
                            env.getLocalBroadcastManager().sendBroadcast(intent);
                        }
                    }
                    handler.removeCallbacks(watchdog);
                } else {
                    CLog.w("CmtLocationManager", source + " missing permissions to stop");
                }
            }
            catch (Exception e) {
                CLog.w("CmtLocationManager", source + " failed to stop " + e);
            }
        }

        @Override
        public void onLocationChanged(android.location.Location loc) {
            CLog.v("CmtLocationManager", source + " onLocationChanged " + loc);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Logs only when the callback is for this listener's own provider.
            if (providerName.equals(provider) && source == LocationSource.NETLOC ||
                    providerName.equals(provider) && source == LocationSource.GPS) {
                CLog.v("CmtLocationManager", source + " onProviderDisabled");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (providerName.equals(provider) && source == LocationSource.NETLOC ||
                    providerName.equals(provider) && source == LocationSource.GPS) {
                CLog.v("CmtLocationManager", source + " onProviderEnabled");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (providerName.equals(provider) && source == LocationSource.NETLOC) {
                logStatusChange(status);
            } else if (providerName.equals(provider) && source == LocationSource.GPS) {
                logStatusChange(status);
            }
        }

        private SourceListener(LocationSource source) {
            this.source = source;
            // Any source other than GPS maps to the network provider.
            if (source == LocationSource.GPS) {
                providerName = LocationManager.GPS_PROVIDER;
            } else {
                providerName = LocationManager.NETWORK_PROVIDER;
            }
        }

        /**
         * Each source checks only its own minimal permission.
         */
        public boolean hasPermission() {
            return (source == LocationSource.GPS && PermissionUtils.hasMinimalGpsPermission(env.getContext())) ||
                    (source == LocationSource.NETLOC && PermissionUtils.hasMinimalNetLocPermission(env.getContext()));
        }

        public synchronized void setStarted(boolean started) {
            this.started = started;
        }

        /**
         * Registers with the system once, at a 1000 ms interval and 0 distance. Later calls while
         * started only re-arm the watchdog. leaseTime is only logged here; run time comes from the
         * shared deadlines.
         */
        public void start(long leaseTime) {
            try {
                if (hasPermission()) {
                    LocationManager locMgr = (LocationManager)env.getContext().
                            getSystemService(Context.LOCATION_SERVICE);
                    if (locMgr == null) {
                        CLog.w("CmtLocationManager", "LocationManager not available");
                        return;
                    }

                    if (!isStarted()) {
                        locMgr.requestLocationUpdates(providerName, 1000L, 0.0f, self);
                        CLog.v("CmtLocationManager", source + " starting for " + leaseTime);
                        setStarted(true);

                        if (source == LocationSource.GPS) {
                            Intent intent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
                            env.getLocalBroadcastManager().sendBroadcast(intent);
                        }
                    }

                    // Cancels the old watchdog so only one is ever pending.
                    handler.removeCallbacks(watchdog);

                    final long now;
                    final long mostDistantEndTime;
                    synchronized (tripLock) {
                        // Both deadlines are read under the same lock so the pair is consistent.
                        mostDistantEndTime = Math.max(endOfAlertTs, gpsBurstEndTs);
                        now = Clock.uptimeMillis();
                    }
                    // Example: alert ends at 70000, burst at 40000 and now is 10000, so the
                    // watchdog fires in 60000 ms. If both deadlines have passed, the delay is not
                    // positive and the watchdog runs on the next turn of the main looper.
                    final long interval = mostDistantEndTime - now;
                    CLog.v("CmtLocationManager", "start for " + interval + "ms");
                    // stop the listener once both the alert and the burst have ended
                    handler.postDelayed(watchdog, interval);
                } else {
                    CLog.w("CmtLocationManager", source + " missing permissions to start");
                }
            }
            catch (Exception e) {
                CLog.w("CmtLocationManager", source + " failed to start " + e);
            }
        }

        private final Runnable watchdog = new Runnable() {
            @Override
            public void run() {
                // Runs on the main handler, so it stops only this listener. The other source has
                // its own watchdog.
                stop();
                CLog.i("CmtLocationManager", source + " stopped due to watchdog");
            }
        };
    }

}
