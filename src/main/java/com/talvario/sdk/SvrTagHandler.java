/*
 * Turns beacon tag sightings into upload jobs, with at most one sighting in flight and one
 * accepted per MAC address per suppress period. handleTag reads a beacon state byte and, if the
 * sighting is accepted, calls startNewSvr. startNewSvr pushes a beacon JSON entry into the filter
 * engine, then either waits for a location broadcast with an exact alarm as a timeout, or uploads
 * at once when location permission is missing. The location receiver, onTimeout or the
 * no-permission path then calls scheduleUpload. scheduleUpload cancels the alarm, enqueues a
 * unique WorkManager job for SvrUploadWorker, and clears the receiver and the handlingTag flag
 * that blocks new sightings.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.SvrBeaconType;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
class SvrTagHandler implements TagCallback, WorkEnqueuer {

    private static SvrTagHandler instance;
    private final CmsProvider cmsProvider;
    private final CoreEnv coreEnv;
    /**
     * Created lazily with one thread, and used only when a location request is made from the main
     * thread.
     */
    private ExecutorService executor;

    private BroadcastReceiver locationReceiver;

    // remember when each tag was last seen, to avoid a barrage of uploads
    private final long suppressPeriodMillis;
    private final long locationTimeoutMillis;
    /**
     * Updated only for accepted sightings, so a sighting dropped while another is in flight does
     * not restart its suppress window.
     */
    private final Map<String, Long> lastSeenMillisByTag = new HashMap<>();
    /**
     * True from acceptance in handleTag until clearReceiverAndFlag; sightings that arrive
     * meanwhile are dropped, not queued.
     */
    private boolean handlingTag = false;
    /**
     * Result of the most recent scheduleUpload, returned by getLastWorkRequest.
     */
    private EnqueuedWorkRequest lastWorkRequest;


    public SvrTagHandler(CoreEnv coreEnv, CmsProvider cmsProvider) {
        // Both defaults are 900,000 ms (15 minutes); the location timeout below defaults to
        // 120,000 ms (2 minutes).
        suppressPeriodMillis = Sp.getPreferenceAsLong(coreEnv.getSp(), 15 * 60 * 1000, "svr_suppress_period", "900000");
        locationTimeoutMillis = Sp.getPreferenceAsLong(coreEnv.getSp(), 2 * 60 * 1000, "svr_location_timeout", "120000");

        this.coreEnv = coreEnv;
        this.cmsProvider = cmsProvider;
    }

    /**
     * The context from the first call builds the singleton; later arguments are ignored.
     */
    public static synchronized SvrTagHandler getInstance(Context context) {
        if (instance == null) {
            instance = new SvrTagHandler(new DefaultCoreEnv(context), new CmsProvider(context));
        }
        return instance;
    }

    /**
     * Runs at the end of each sighting's flow, whether it succeeds or fails, so the next sighting
     * can be accepted and the old receiver can no longer trigger an upload.
     */
    private void clearReceiverAndFlag() {
        if (locationReceiver != null) {
            coreEnv.getLocalBroadcastManager().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        synchronized (this) {
            handlingTag = false;
        }
    }

    private void retryLocationRequest() {
        requestLocationUpdatesOrPost();
    }

    /**
     * On the main thread, the request is resubmitted to the executor through retryLocationRequest.
     * On that worker thread myLooper is not the main looper, so the second pass takes the direct
     * branch. Failures are only logged; the timeout alarm still ends the flow.
     */
    private void requestLocationUpdatesOrPost() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // not on the main thread: request directly
            try {
                cmsProvider.requestLocationUpdates(1000, 1000, 0, locationTimeoutMillis);
            } catch (Exception ex) {
                CLog.w("SvrTagHandler", "startNewSvr: failed to requestLocationUpdates " + ex);
            }
        } else {
            // on the main thread: hand off to a background executor
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(1);
                }
                executor.execute(() -> retryLocationRequest());
            }
        }
    }

    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }


    /**
     * Index in scanRecord of the byte compared with the SR_OOP_ constants.
     */
    private static final int OOP_BYTEOFFSET = 11;

    @Override
    public void handleTag(final BtScanRecord btRecord) {

        long now = Clock.now();
        // see if we've tried to send this within the suppress period
        Long lastMillis = lastSeenMillisByTag.get(btRecord.macAddress);
        // An unseen MAC gets Long.MAX_VALUE, which always exceeds the suppress period and selects
        // the "New tag" log. Example: a tag last seen at 1,000,000 and seen again at 1,600,000
        // gives 600,000, which is under the 900,000 default, so the sighting is ignored.
        long elapsedSince = lastMillis != null ? now - lastMillis : Long.MAX_VALUE;

        byte b = btRecord.scanRecord[OOP_BYTEOFFSET];

        SvrBeaconType beaconType = null;
        // Any byte other than the three constants is treated as ACTIVE.
        switch (b){
            case SR_OOP_ACTIVATED:
                beaconType=SvrBeaconType.ACTIVE;
                break;
            case SR_OOP_DEACTIVATED:
                beaconType=SvrBeaconType.INACTIVE;
                break;
            case SR_OOP_PARKED:
                beaconType=SvrBeaconType.PARKED;
                break;
            default:
                beaconType=SvrBeaconType.ACTIVE;
                break;
        }

        synchronized (this) {
            if (!handlingTag && elapsedSince > suppressPeriodMillis) {
                handlingTag = true;
                if (elapsedSince == Long.MAX_VALUE) {
                    CLog.i("SvrTagHandler", "New tag " + btRecord.macAddress + " beaconType=" + beaconType);
                } else {
                    CLog.i("SvrTagHandler", "Existing tag " + btRecord.macAddress + " but after period " + elapsedSince + " > " + suppressPeriodMillis);
                }
                // The time is recorded before startNewSvr, so a sighting whose filter-engine push
                // throws still stays suppressed for the period.
                lastSeenMillisByTag.put(btRecord.macAddress, now);

                startNewSvr(now, btRecord.macAddress, beaconType);
            }
        }
    }

    /**
     * Clear out the seen tags, so the next time a tag is seen it will result in an event
     */
    public void clearSeenTags() {
        // Only resets suppression; a sighting already in flight keeps handlingTag set.
        lastSeenMillisByTag.clear();
    }

    @SuppressLint("MissingPermission")
    private void startNewSvr(final long ts, final String btAddress, final SvrBeaconType beaconType) {
        CLog.v("SvrTagHandler", "startNewSvr ts=" + ts + " mac=" + btAddress + " beaconType=" + beaconType);

        int beaconTypeInt = SvrBeaconType.getBeaconTypeAsInt(beaconType);

        // feed in the beacon event using a json message
        try {
            // The JSON carries the timestamp in seconds, while the millisecond value is kept for
            // the alarm extras and the work name.
            String message = SvrBeaconType.getJson(btAddress, TimeUnit.MILLISECONDS.toSeconds(ts), beaconType);
            coreEnv.getFilterEngine().pushJSON("beacon", message);
        } catch (Exception ex) {
            // A failed push clears handlingTag before it is rethrown, so later tags are still handled.
            clearReceiverAndFlag();
            throw FilterEngineErrors.wrapFilterEngineError(ex,
                    new StringBuilder("exception thrown when trying to push beacon json entry to filterengine: "),
                    "SvrTagHandler",
                    ex);
        }

        if (PermissionUtils.hasMinimalGpsPermission(coreEnv.getContext())) {
            // user has minimal permission
            // hook in a receiver for the location result
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.talvario.cms.action.ACTION_LOCATION_RECEIVED");

            // Captures this sighting's timestamp, address and type; a broadcast without a location
            // is ignored, leaving the alarm to end the flow.
            locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Location loc = intent.getParcelableExtra("location");
                    CLog.v("SvrTagHandler", "onReceive " + loc);
                    if (loc != null) {
                        scheduleUpload(ts, btAddress, new com.talvario.sdk.tuple.Location(loc), beaconType);
                    }
                }
            };
            coreEnv.getLocalBroadcastManager().registerReceiver(locationReceiver, intentFilter);
            requestLocationUpdatesOrPost();

            // set an exact alarm to give up
            AlarmManager alarms = (AlarmManager) coreEnv.getContext().getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingTimeout = buildTimeoutIntent("com.talvario.svr.action.ACTION_TIMEOUT", ts, btAddress, beaconTypeInt);
            // Intent extras do not take part in PendingIntent matching, so this cancels any
            // pending timeout for this action, whichever tag it belonged to, before arming a new
            // one.
            alarms.cancel(pendingTimeout);
            // The elapsed-realtime base keeps the deadline unaffected by wall-clock changes; with
            // the default timeout, the alarm fires 120,000 ms later.
            alarms.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, Clock.elapsedRealtime() + locationTimeoutMillis, pendingTimeout);
        } else {
            // user lacks permission; just do an immediate upload
            CLog.w("SvrTagHandler", "startNewSvr ts=" + ts + " mac=" + btAddress + " beaconType=" + beaconType + ": no location permission");
            // scheduleUpload also clears handlingTag here, so this flow completes synchronously.
            scheduleUpload(ts, btAddress, null, beaconType);
        }

        WarningNotifier warningNotifier = WarningNotifier.getInstance(coreEnv.getContext());
        // Shown for every accepted sighting, with or without location permission.
        warningNotifier.display(ServiceNotificationType.SVR_ALERT, 0);
    }

    /**
     * Reads the extras placed by buildTimeoutIntent and uploads without a location. If the intent
     * has no extras, getExtras returns null; the resulting exception is caught and logged, and the
     * flag is cleared.
     */
    public void onTimeout(Intent intent) {
        try {
            String btAddress = intent.getExtras().getString("mac");
            long ts = intent.getExtras().getLong("ts");
            int beaconTypeInt = intent.getExtras().getInt("beacon");
            SvrBeaconType beaconType = SvrBeaconType.getBeaconType(beaconTypeInt);
            CLog.v("SvrTagHandler", "onTimeout action=" + intent.getAction() + " ts=" + ts + " mac=" + btAddress + " beaconType=" + beaconType);
            scheduleUpload(ts, btAddress, null, beaconType);
        } catch (Exception ex) {
            CLog.w("SvrTagHandler", "onTimeout " + ex);
            clearReceiverAndFlag();
        }
    }

    /**
     * The finally block clears the receiver and flag whether enqueueing succeeds or throws; any
     * exception still reaches the caller.
     */
    public EnqueuedWorkRequest scheduleUpload(final long ts, final String btAddress, final com.talvario.sdk.tuple.Location loc, SvrBeaconType beaconType) {
        try {
            int beaconTypeInt = SvrBeaconType.getBeaconTypeAsInt(beaconType);
            // and clear the alarm, if any
            AlarmManager alarms = (AlarmManager) coreEnv.getContext().getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingTimeout = buildTimeoutIntent("com.talvario.svr.action.ACTION_TIMEOUT", ts, btAddress, beaconTypeInt);
            // Cancelling here stops a pending timeout from uploading the same sighting again after
            // a location has arrived.
            alarms.cancel(pendingTimeout);

            // Worker input holds the MAC, the millisecond timestamp and the beacon type as an int,
            // plus the location as a Gson JSON string when one was received.
            Map<String, Object> map = new HashMap<>();
            map.put("mac", btAddress);
            map.put("ts", ts);
            map.put("beacon", beaconTypeInt);

            if (loc != null) {
                String ser = GsonHelper.getGson().toJson(loc, new com.google.gson.reflect.TypeToken<com.talvario.sdk.tuple.Location>() {
                }.getType());
                map.put("location", ser);
            }


            androidx.work.Data data = new androidx.work.Data(map);
            androidx.work.Data.toByteArrayInternal(data);

            CLog.i("SvrTagHandler", "scheduling ts=" + ts + " mac=" + btAddress + " loc=" + loc + " beaconType=" + beaconType);

            // make the upload work request
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SvrUploadWorker.class);
            builder.setInputData(data);

            androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            androidx.work.Constraints constraints = constraintsBuilder.build();
            builder.setConstraints(constraints);

            // The job waits for any connected network and retries with exponential backoff,
            // starting at 30 seconds.
            builder.setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS);

            String workName = buildWorkName(btAddress, ts);
            WorkManager workManager = WorkManager.getInstance(coreEnv.getContext());
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) builder.build();
            // With REPLACE, a second enqueue with the same name, meaning the same MAC and
            // timestamp, supersedes the earlier job.
            androidx.work.Operation operation = workManager.enqueueUniqueWork(workName, androidx.work.ExistingWorkPolicy.REPLACE, workRequest);
            return lastWorkRequest = new EnqueuedWorkRequest(workRequest.getId(), operation);
        } finally {
            clearReceiverAndFlag();
        }
    }

    /**
     * Example: MAC AA:BB and ts 5000 give "SvrTagHandlersvr-AA:BB-5000".
     */
    public static String buildWorkName(String btAddress, long ts) {
        return "SvrTagHandlersvr-" + btAddress + "-" + ts;
    }

    private PendingIntent buildTimeoutIntent(String action, long ts, String btAddress, int beaconTypeInt) {
        // FLAG_CANCEL_CURRENT replaces any existing PendingIntent so that new extras take effect;
        // from S onward, a mutability flag must be given explicitly.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(coreEnv.getContext(), 0, new Intent(coreEnv.getContext(), SvrReceiver.class).setAction(action).putExtra("mac", btAddress).putExtra("ts", ts).putExtra("beacon", beaconTypeInt), flags);
    }

    // scan record byte values for the beacon state
    private static final byte SR_OOP_ACTIVATED = -63;
    private static final byte SR_OOP_DEACTIVATED = -61;
    private static final byte SR_OOP_PARKED = -62;
}
