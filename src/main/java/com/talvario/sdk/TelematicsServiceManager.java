/*
 * Turns local broadcasts from the recording service, and on-device state, into bus events and
 * calls on an optional listener. registerBus registers a LocalBroadcastManager receiver and pushes
 * the current recording level and battery state; unregisterBus removes the receiver. refreshStatus
 * polls pending drives, starts a sync when a trip waiting for upload ended over a minute ago, and
 * posts the trip list only when it differs from the last one posted. The tag status manager is
 * created lazily under a lock that refreshStatus, the getters and loader threads share. The
 * standby duration is mirrored in shared preferences, where a missing key reads as 0.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.BatteryState;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriverSchedule;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.ServiceRunningState;
import com.talvario.sdk.types.StandbyEndDate;
import com.talvario.sdk.types.TagStateChange;
import com.talvario.sdk.types.TagSummaries;
import com.talvario.sdk.types.TelematicsServiceListener;
import com.talvario.sdk.types.TripListChange;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.Sp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TelematicsServiceManager extends AbstractManager {

    private static final String TAG = "TelematicsServiceManager";
    /**
     * Shared-preference key for the standby duration in minutes; when absent,
     * getStandbyDurationMinutes reads 0.
     */
    private static final String PREF_STANDBY_DURATION_MINUTES = "com.talvario.drivewell.PREF_STANDBY_DURATION_MINUTES";

    /**
     * Taken from the model config and may be null, so every use checks it first.
     */
    private final TelematicsServiceListener listener;

    private final StandbyModeManager standbyModeManager;
    private TagStatusManager tagStatusManager;
    /**
     * The same instance must be passed to unregisterReceiver; receiverRegistered keeps
     * unregisterReceiver from unregistering when nothing is registered.
     */
    private BroadcastReceiver receiver = null; // might be null if not registered
    private boolean receiverRegistered = false;
    /**
     * Remembers the last posted trip list so pollDriveList can skip posting an unchanged one.
     */
    private final TripSummaryChangeTracker tripChangeTracker = new TripSummaryChangeTracker();
    /**
     * Wall-clock millis when pollDriveList last started a sync; it throttles syncs to one per 60
     * seconds and moves only when a sync actually starts.
     */
    private long lastPollTime = 0;

    /**
     * Guards lazy creation of tagStatusManager, which refreshStatus, the getters and
     * TagSummariesLoader threads all touch.
     */
    private final TelematicsServiceManager lock = this;

    public class TripSummaryChangeTracker {
        public long lastTimestamp = -1;
        public List<TripSummary> lastTrips;

        /**
         * Returns the given list and records it when the timestamp or the contents differ from the
         * last call, otherwise null; since lastTimestamp starts at -1, the first call with any
         * other timestamp always passes. The caller's list reference is stored as is.
         */
        public List<TripSummary> filterChangedTrips(List<TripSummary> tripSummaries, long timestamp) {
            if (lastTimestamp != timestamp ||
                    !areTripListsEqual(lastTrips, tripSummaries)) {
                lastTrips = tripSummaries;
                lastTimestamp = timestamp;
                return tripSummaries;
            } else {
                return null;
            }
        }

        /**
         * A null list on either side counts as unequal, so it never suppresses a post; otherwise
         * the lists must have equal size and element-wise equals in iteration order, so the same
         * trips reordered count as a change and two empty lists count as equal.
         */
        public boolean areTripListsEqual(List<TripSummary> lastTrips, List<TripSummary> tripSummaries) {
            if (lastTrips == null || tripSummaries == null) {
                return false;
            }
            if (lastTrips.size() != tripSummaries.size()) {
                return false;
            } else {
                Iterator<TripSummary> lastIt = lastTrips.iterator();
                Iterator<TripSummary> curIt = tripSummaries.iterator();
                // Sizes were checked equal, so curIt runs out exactly when lastIt does.
                while (lastIt.hasNext()) {
                    TripSummary lastSummary = lastIt.next();
                    TripSummary curSummary = curIt.next();
                    if (!lastSummary.equals(curSummary)) {
                        CLog.v(TAG, "!isEqual [" + lastSummary + "] [" + curSummary + "]");
                        return false;
                    }
                }
                CLog.v(TAG, "isEqual");
                return true;
            }
        }
    }

    public TelematicsServiceManager(Model model) {
        super(model);
        this.listener = model.getModelConfig().getListener();
        this.standbyModeManager = StandbyModeManager.get(appContext);
    }

    private BroadcastReceiver createReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each action handled here is one of the five that registerReceiver puts in its
                // filter.
                String action = intent.getAction();
                if (action.equals("com.talvario.action.RECORDING_STATE_CHANGE")) {
                    RecordingLevel level = intent.getParcelableExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA");
                    CLog.d(TAG, "Recording state change level=" + level);
                    dispatchRecordingLevel(level);
                } else if (action.equals("action.ACTION_BATTERY_STATUS")) {
                    boolean isRecordingActive = intent.getBooleanExtra("extra.EXTRA_IS_RECORDING_ACTIVE", false);
                    // Only OK or POWER_SAVE come from this path, never LOW, and the state goes to
                    // the bus only, not to the listener.
                    BatteryState state = BatteryState.OK;
                    if (!isRecordingActive && BatteryOptimizationUtils.isInPowerSave(appContext)) {
                        state = BatteryState.POWER_SAVE;
                    }
                    BusProvider.getInstance().post(state);
                    CLog.v(TAG, "ACTION_BATTERY_STATUS "+state);
                } else if (action.equals("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED")) {
                    boolean connected = intent.getBooleanExtra("extra.TAG_CONNECTED_STATE", false);
                    String mac = intent.getStringExtra("extra.TAG_CONNECTED_MAC");
                    CLog.d(TAG, "Tag connection state changed connected=" + connected + " mac=" + mac);
                    // A disconnect is passed as a null MAC, which updateTagConnection maps to
                    // DISCONNECTED; a connected flag with a null MAC also ends up DISCONNECTED.
                    updateTagConnection(connected ? mac : null);
                } else if (action.equals("com.talvario.action.ACTION_SERVICE_RUNNING")) {
                    boolean isRunning = intent.getBooleanExtra("com.talvario.extra.EXTRA_IS_SERVICE_RUNNING", false);
                    CLog.d(TAG, "Received ACTION_SERVICE_RUNNING " + isRunning);
                    BusProvider.getInstance().post(
                            isRunning ? ServiceRunningState.RUNNING : ServiceRunningState.NOT_RUNNING);
                } else if (action.equals("com.talvario.action.LOCAL_TRIP_LIST_CHANGED")) {
                    CLog.d(TAG, "Received ACTION_LOCAL_TRIP_LIST_CHANGED");
                    ((AppModel) model).postHeartbeat();
                } else {
                    CLog.w(TAG, "Unhandled action " + action);
                }
            }
        };
        return receiver;
    }

    /**
     * Reads the trip-list timestamp and the pending drives, then decides on an upload and
     * separately on posting a change; it runs on the caller's thread.
     */
    private void pollDriveList() {
        CLog.v(TAG, "pollDriveList");

        long lastTimestamp = model.getTripManager().getTripListTimestamp();
        List<TripSummary> tripSummaries = DriveDb.get(appContext).getPendingDriveSummaries();

        if (tripSummaries != null && tripSummaries.size() > 0) {
            long now = new Date().getTime();
            int countReadyToSync = 0;
            for (TripSummary summary : tripSummaries) {
                // A trip is actionable only if it is waiting for upload and ended more than 60 s
                // ago, e.g. a trip ended 30 s ago gives end + 60000 > now and is not counted.
                if (summary.tripState == TripState.WAITING_FOR_UPLOAD && summary.end != null && summary.end.ts != null) {
                    Date end = summary.end.ts;
                    if (end.getTime() + 60 * 1000 < now) {
                        countReadyToSync++;
                    }
                }
            }
            // A sync starts only with at least one actionable trip, more than 60000 ms since the
            // last sync started here, no drive in progress and a network available.
            if (countReadyToSync > 0 && now - lastPollTime > 60000 && !CmtService.isInDrive() &&
                    ConnectionManager.get(appContext).isNetworkAvailable()) {
                lastPollTime = now;

                // Be smart: only sync if there is a trip over 1 minute old, ie actionable
                final int count = countReadyToSync;
                // When the upload reports it needs rescheduling, a later tick upload is scheduled
                // with the uploader.
                TickUploadCallback callback = new TickUploadCallback() {
                    @Override
                    public void finished(boolean needsReschedule) {
                        CLog.w(TAG, "pollDriveList: sync " + count + " trips waiting, needsReschedule=" + needsReschedule);
                        if (needsReschedule) {
                            TickUploader.get(appContext).scheduleTickUpload(TAG);
                        }
                    }
                };
                TickUploader.get(appContext).sync(callback);

                CLog.w(TAG, "pollDriveList: sync " + countReadyToSync + " trips waiting");
            } else {
                CLog.v(TAG, "pollDriveList: not uploading");
            }
        }

        // This runs whether or not a sync started; a null or empty list is still recorded by the
        // tracker but not posted.
        tripSummaries = tripChangeTracker.filterChangedTrips(tripSummaries, lastTimestamp);

        if (tripSummaries != null && tripSummaries.size() > 0) {
            CLog.v(TAG, "pollDriveList: posting change " + tripSummaries);
            // When trips are deleted after upload, the trip manager is not updated, but the bus
            // and listener are still told.
            if (!InternalConfiguration.get(model.getContext())
                    .isDeleteTripAfterUpload()) {
                model.getTripManager().updateTripSummaries(tripSummaries,
                        -1, TAG);
            }
            BusProvider.getInstance().post(TripListChange.LOCAL);

            if (listener != null) {
                listener.onTripListChanged(tripSummaries);
            }
        }
    }

    private void registerReceiver() {

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED");
        filter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
        filter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        filter.addAction("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
        filter.addAction("action.ACTION_BATTERY_STATUS");

        BroadcastReceiver newReceiver = createReceiver();
        LocalBroadcastManager.getInstance(appContext).registerReceiver(newReceiver, filter);
        CLog.v(TAG, "registered receiver");
        receiver = newReceiver;
        receiverRegistered = true;
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
            receiverRegistered = false;
            CLog.v(TAG, "unregistered receiver");
        } else {
            CLog.v(TAG, "receiver not registered");
        }
    }

    public void reset() {
    }

    /**
     * Posts to the bus, then calls the listener, both on the caller's thread.
     */
    public void dispatchRecordingLevel(final RecordingLevel recordingLevel) {
        BusProvider.getInstance().post(recordingLevel);

        if (listener != null) {
            listener.onRecordingLevelChanged(recordingLevel);
        }
    }

    /**
     * A null MAC means disconnected; any non-null value means connected.
     */
    public void updateTagConnection(String mac) {
        boolean connected = (mac != null);
        CLog.v(TAG, "setIsTagConnected " + connected);
        TagStateChange tagStateChange = connected ?
                TagStateChange.CONNECTED :
                TagStateChange.DISCONNECTED;
        BusProvider.getInstance().post(tagStateChange);

        if (listener != null) {
            listener.onTagStateChange(tagStateChange);
        }
    }

    /**
     * Starts listening for broadcasts before pushing the current state, so changes broadcast from
     * then on are caught as well.
     */
    @Override
    public void registerBus() {
        super.registerBus();
        CLog.i(TAG, "onStart");
        registerReceiver();

        // If standby is no longer active, a stale stored duration is reset through
        // setStandbyDurationMinutes(0), which also tells the standby manager and deletes the
        // preference.
        if (!standbyModeManager.isInStandby()) {
            if (getStandbyDurationMinutes() > 0) {
                setStandbyDurationMinutes(0);
            }
        }

        dispatchRecordingLevel(CmtService.isInDrive() ? RecordingLevel.HIGH : RecordingLevel.LOW);

        loadBatteryState();

        // app came to foreground
        StillnessDetector.get(appContext).setNotStill(StillnessDetector.Trigger.APP_FG);

        // Also look for missing trips
        BgTripReceiver.poke(TAG, appContext);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        CLog.i(TAG, "onStop");
        unregisterReceiver();
    }

    /**
     * An end time of 0 deletes the stored duration, so getStandbyDurationMinutes reads 0
     * afterwards; the result goes to the bus and to the callback, which may be null.
     */
    private void postStandbyEndTime(Callback<StandbyEndDate> callback) {
        long end = StandbyModeManager.get(appContext).getStandbyEndTime();
        CLog.v(TAG, "LoadStandbyEndTimeTask " + end);
        if (end == 0) {
            Sp.deleteSharedPreference(Sp.get(), PREF_STANDBY_DURATION_MINUTES, TAG);
        }
        StandbyEndDate result = new StandbyEndDate(end);
        BusProvider.getInstance().post(result);
        postCallback(callback, result);
    }

    /**
     * Broadcasts the foreground flag locally on APP_FOREGROUND for onPause and onResume.
     */
    private void notifyForeground(boolean foreground) {
        CLog.d(TAG,"notifyForeground start");
        Intent intent = new Intent("com.talvario.action.APP_FOREGROUND");
        intent.putExtra("com.talvario.extra.APP_FOREGROUND", foreground);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    public void forceConfigRefresh() {
        AppConfiguration.refreshConfig(appContext);
    }

    /**
     * Tag state is looked up only for the TAG and EXTERNAL_WITH_TAG detectors; the manager is
     * created under the lock but queried after the lock is released. A standby end time is posted
     * only while a duration above 0 is stored.
     */
    public void refreshStatus() {
        pollDriveList();
        Configuration ic = model.getConfiguration();
        DriveDetectorType dd = ic.getActiveDriveDetector();
        if (dd == DriveDetectorType.TAG || dd == DriveDetectorType.EXTERNAL_WITH_TAG) {
            synchronized (lock) {
                if (tagStatusManager == null) {
                    tagStatusManager = TagStatusManager.get(new DefaultCoreEnv(appContext));
                }
            }
            String mac = tagStatusManager.getConnectedTagMacAddress();
            updateTagConnection(mac);
        }
        if (getStandbyDurationMinutes() > 0) {
            postStandbyEndTime(null);
        }
    }

    /**
     * Returns null until refreshStatus or TagSummariesLoader has created the tag status manager.
     */
    public String getConnectedTagMacAddress() {
        synchronized (lock) {
            if (tagStatusManager == null) {
                return null;
            }
            return tagStatusManager.getConnectedTagMacAddress();
        }
    }

    public RecordingLevel getRecordingLevel() {
        return CmtService.isInDrive() ? RecordingLevel.HIGH : RecordingLevel.LOW;
    }

    public int getStandbyDurationMinutes() {
        int min = Sp.get().getInt(PREF_STANDBY_DURATION_MINUTES, 0);
        CLog.v(TAG, "getStandbyDurationMinutes " + min);
        return min;
    }

    public long getTime() {
        return Clock.now();
    }

    /**
     * Reports false until the tag status manager has been created.
     */
    public boolean isTagConnected() {
        synchronized (lock) {
            return tagStatusManager == null ? false : tagStatusManager.isConnected();
        }
    }

    /**
     * Runs postStandbyEndTime on the thread that loadStandbyEndTime starts; the callback may be
     * null.
     */
    public class StandbyEndDateLoader implements Runnable {

        public final Callback<StandbyEndDate> callback; // nullable

        public StandbyEndDateLoader(Callback<StandbyEndDate> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            postStandbyEndTime(callback);
        }
    }

    /**
     * Creates the tag status manager the same way refreshStatus does, then posts its tag summaries
     * to the bus and to the callback.
     */
    public class TagSummariesLoader implements Runnable {

        private final Callback<TagSummaries> callback;

        public TagSummariesLoader(Callback<TagSummaries> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            synchronized(lock) {
                if (tagStatusManager == null) {
                    tagStatusManager = TagStatusManager.get(new DefaultCoreEnv(appContext));
                }
            }
            TagSummaries summaries = new TagSummaries(tagStatusManager.getTagSummaryList());
            BusProvider.getInstance().post(summaries);
            postCallback(callback, summaries);
        }
    }

    /**
     * Reads duty status from the fleet schedule manager and posts OFF_DUTY or ON_DUTY to the bus
     * and the callback.
     */
    public class DriverScheduleLoader implements Runnable {

        public final Callback<DriverSchedule> callback;

        public DriverScheduleLoader(Callback<DriverSchedule> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(appContext);
            boolean offDuty = fleetScheduleManager.isOffDuty();
            CLog.v(TAG, "isOffDuty " + offDuty);
            DriverSchedule schedule = offDuty ? DriverSchedule.OFF_DUTY : DriverSchedule.ON_DUTY;
            BusProvider.getInstance().post(schedule);

            postCallback(callback, schedule);
        }
    }

    public void loadBatteryState() {
        loadBatteryState(null);
    }

    /**
     * LOW when the monitor says the battery cannot record a drive; otherwise OK, or POWER_SAVE if
     * power save is on, so LOW wins over power save. The result goes synchronously to the bus, the
     * callback and the listener.
     */
    public void loadBatteryState(Callback<BatteryState> callback) {
        BatteryMonitor batteryMonitor = BatteryMonitor.get(getModel().getContext());
        BatteryState batteryState = batteryMonitor.isBatteryOkToRecordDrive() ? BatteryState.OK : BatteryState.LOW;
        if (batteryState == BatteryState.OK) {
            if (BatteryOptimizationUtils.isInPowerSave(appContext)) {
                batteryState = BatteryState.POWER_SAVE;
            }
        }
        BusProvider.getInstance().post(batteryState);
        if (callback != null) {
            callback.post(batteryState);
        }
        CLog.v(TAG, "loadBatteryState " + batteryState);
        if (listener != null) {
            listener.onBatteryStateChange(batteryState);
        }
    }

    public void loadStandbyEndTime() {
        loadStandbyEndTime(null);
    }

    public void loadStandbyEndTime(final Callback<StandbyEndDate> callback) {
        CLog.v(TAG, "loadStandbyEndTime");
        // Each call starts a new thread; unlike loadOffDuty and loadTagSummaries, it does not call
        // checkPreconditions first.
        new Thread(new StandbyEndDateLoader(callback)).start();
    }

    public void loadOffDuty() {
        loadOffDuty(null);
    }

    public void loadOffDuty(final Callback<DriverSchedule> callback) {
        // The check runs on the caller's thread before the worker thread starts.
        checkPreconditions();
        CLog.v(TAG, "loadOffDuty");
        new Thread(new DriverScheduleLoader(callback)).start();
    }

    public void loadTagSummaries() {
        loadTagSummaries(null);
    }

    public void loadTagSummaries(final Callback<TagSummaries> callback) {
        // The check runs on the caller's thread before the worker thread starts.
        checkPreconditions();
        CLog.v(TAG, "loadTagSummaries");
        new Thread(new TagSummariesLoader(callback)).start();
    }

    public void onPause() {
        notifyForeground(false);
    }

    public void onResume() {
        notifyForeground(true);
    }

    /**
     * Zero deletes the preference, so later reads fall back to the default 0; any other value is
     * stored as given after the standby manager is updated.
     */
    public void setStandbyDurationMinutes(int standbyDurationMinutes) {
        CLog.v(TAG, "setStandbyDurationMinutes "+standbyDurationMinutes);
        standbyModeManager.setStandbyMinutes(standbyDurationMinutes);

        if (standbyDurationMinutes == 0) {
            Sp.deleteSharedPreference(Sp.get(),
                    PREF_STANDBY_DURATION_MINUTES,
                    TAG);
        } else {
            Sp.putSharedPreferenceInt(PREF_STANDBY_DURATION_MINUTES, standbyDurationMinutes, TAG);
        }
    }

    public void uploadDeviceLogs() {
        CLog.i(TAG, "uploadDeviceLogs");
        // Rotates the device log with the flag set to true; nothing else is done here.
        CLog.rotate(true);
    }
}
