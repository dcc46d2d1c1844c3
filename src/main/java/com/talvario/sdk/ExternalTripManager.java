/*
 * Queues trip start and stop requests that come from outside the SDK and runs them one at a time
 * on a single background thread. startTrip and stopTrip check their input, record the active drive
 * detector in a TripRequest and add it to a static blocking queue. ProcessorLoop takes each
 * request and hands it to process, which picks a start or stop path. Each path sends an intent,
 * registers a local broadcast receiver first, then blocks the processor thread on a latch for at
 * most 30 seconds until the answering broadcast arrives, and then reports to the request's
 * callback. Trip notes skip the queue and go straight to the filter engine.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ExternalTripCallback;
import com.talvario.sdk.types.InvalidDriveIdException;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * API for controlling trips when using the EXTERNAL drive detector, which tells the SDK when
 * trips start and end, rather than deciding this itself.
 * <p>
 * Obtain the instance with {@link #get(Context)} after the SDK has been initialized.
 * Requests are queued and processed in order on a background thread.
 * <p>
 * This manager works with the EXTERNAL drive detector only.
 */
public class ExternalTripManager {
    /**
     * Set once by get under the class lock. Its constructor starts the processor thread, so a
     * single instance means a single processor thread.
     */
    private static ExternalTripManager instance;
    private final Configuration configuration;
    private final Context appContext;
    private final UserManager userManager;
    private final LocalBroadcastManager broadcastManager;
    private final TagStatusManager tagStatusManager;

    /**
     * Static and unbounded, so add never blocks. The single ProcessorLoop drains it in insertion
     * order, so a stop queued after a start runs only after the start's wait has finished.
     */
    private static final LinkedBlockingQueue<TripRequest> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Reads the enclosing manager's active drive detector when the request is created, not when it
     * is processed, so a configuration change made after enqueueing does not affect a request
     * already in the queue.
     */
    public class TripRequest {
        public final boolean isStart;
        public final String driveId;
        public final ExternalTripCallback callback;
        public final DriveDetectorType detectorType;
        public final String logTag;

        public TripRequest(boolean isStart, String driveId, ExternalTripCallback callback) {
            this.isStart = isStart;
            this.driveId = driveId;
            this.callback = callback;
            this.detectorType = configuration.getActiveDriveDetector();
            // callback must be non-null because its id is read here; a null callback throws inside
            // startTrip or stopTrip before anything is queued.
            this.logTag = "ExtTrip-" + callback.id;
        }
    }

    /**
     * Runs on the ExternalTripProcessor thread. take blocks while the queue is empty, and only an
     * interrupt ends the loop, after which queued requests are no longer processed.
     */
    public class ProcessorLoop implements Runnable {
        private ProcessorLoop() {}

        @Override
        public void run() {
            try {
                while (true) {
                    TripRequest request = requestQueue.take();
                    // An unchecked exception thrown from process is logged, and the loop goes on
                    // with the next queued request.
                    try {
                        process(request);
                    } catch (RuntimeException e) {
                        CLog.e(request.logTag, "process", e);
                    }
                }
            } catch (InterruptedException e) {
                CLog.w("ExternalTripManager", "ExternalTripProcessor interrupted");
            }
        }
    }

    /**
     * Keeps only the application context, so the long-lived instance holds no shorter-lived
     * context. The processor thread is started last, after every field it reads has been assigned.
     */
    private ExternalTripManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.configuration = AppConfiguration.getConfiguration(appContext);
        this.userManager = UserManager.get(appContext);
        this.broadcastManager = LocalBroadcastManager.getInstance(appContext);
        this.tagStatusManager = TagStatusManager.get(new DefaultCoreEnv(appContext));
        new Thread(new ProcessorLoop(), "ExternalTripProcessor").start();
    }

    /**
     * Sends a trip-start request, blocks until the next RECORDING_STATE_CHANGE broadcast arrives
     * or the 30-second wait ends, then calls onSuccess. The receiver counts down on any recording
     * state change, whatever level it carries.
     */
    private void startTripInternal(final TripRequest request) {
        CLog.i(request.logTag, "startTripInternal");
        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering inside onReceive makes the receiver fire once, so later state
                // changes do not touch this latch.
                broadcastManager.unregisterReceiver(this);
                latch.countDown();
            }
        };
        // Registered before the start intent is sent, so the answering broadcast cannot arrive
        // before anything is listening.
        broadcastManager.registerReceiver(receiver, filter);
        StartStopTuple startTrip = StartStopTuple.getExternalTripStart(request.driveId);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", startTrip);
        // Only EXTERNAL_WITH_TAG trips carry tag status, serialized to JSON with the shared Gson.
        // When no status is available, the trip still starts without it.
        if (request.detectorType == DriveDetectorType.EXTERNAL_WITH_TAG) {
            TagStatus status = tagStatusManager.getTagStatus();
            if (status != null) {
                intent.putExtra("com.talvario.extra.TAG_STATUS", GsonHelper.getGson().toJson(status));
            } else {
                CLog.w("ExternalTripManager", "Starting EXTERNAL_WITH_TAG trip but TagStatus is not available");
            }
        }
        broadcastManager.sendBroadcast(intent);
        try {
            // The wait runs on the processor thread, not on the main thread where local broadcasts
            // are delivered, so the receiver can still run while this blocks.
            ConcurrentUtils.timedAwait(latch, request.logTag,
                    "startTripInternal", 30L, TimeUnit.SECONDS, false);
        } catch (InterruptedException ignored) {
            CLog.e(request.logTag, "startTripInternal", ignored);
        }
        CLog.i("ExternalTripManager", "startTripInternal: trip started");
        // onSuccess follows the wait whenever it returns or is interrupted; the received state is
        // not inspected on this path.
        request.callback.onSuccess();
    }

    /**
     * Ends the current trip with a MANUAL stop tuple and waits for the state change in the same
     * way startTripInternal does.
     */
    private void stopTripInternal(final TripRequest request) {
        CLog.i(request.logTag, "stopTripInternal");
        // With no drive in progress nothing is broadcast and the stop counts as a success, so
        // stopping twice reports success both times.
        if (! CmtService.isInDrive() ) {
            CLog.w(request.logTag, "No trip is in process");
            request.callback.onSuccess();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcastManager.unregisterReceiver(this);
                RecordingLevel level = intent.getParcelableExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA");
                // LOW is taken to mean the trip stopped. Any other level is logged as an error,
                // but the latch is released either way.
                if (level == RecordingLevel.LOW) {
                    CLog.i(request.logTag, "stopTripInternal: trip stopped");
                } else {
                    CLog.e(request.logTag, "stopTripInternal: unexpectedly received trip started");
                }
                latch.countDown();
            }
        };
        broadcastManager.registerReceiver(receiver, filter);
        StartStopTuple stopTrip = StartStopTuple.getStop(DriveStartStopMethod.MANUAL);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", stopTrip);
        broadcastManager.sendBroadcast(intent);
        try {
            ConcurrentUtils.timedAwait(latch, request.logTag,
                    "stopTripInternal", 30L, TimeUnit.SECONDS, false);
        } catch (InterruptedException ignored) {
            CLog.e(request.logTag, "stopTripInternal", ignored);
        }
        request.callback.onSuccess();
    }

    /**
     * Used when a start arrives while a trip is already recording. It ends the current trip with a
     * MANUAL stop, waits up to 30 seconds for the state change, then starts the new trip with the
     * same request, so the callback hears only from startTripInternal.
     */
    private void stopTripThenStartTrip(final TripRequest request) {
        CLog.i(request.logTag, "stopTripThenStartTrip");
        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcastManager.unregisterReceiver(this);
                RecordingLevel level = intent.getParcelableExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA");
                if (level == RecordingLevel.LOW) {
                    CLog.i(request.logTag, "stopTripThenStartTrip: trip stopped");
                } else {
                    CLog.e(request.logTag, "stopTripThenStartTrip: unexpectedly received trip started");
                }
                latch.countDown();
            }
        };
        broadcastManager.registerReceiver(receiver, filter);
        StartStopTuple stopTrip = StartStopTuple.getStop(DriveStartStopMethod.MANUAL);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", stopTrip);
        broadcastManager.sendBroadcast(intent);
        try {
            ConcurrentUtils.timedAwait(latch, request.logTag,
                    "stopTripThenStartTrip", 30L, TimeUnit.SECONDS, false);
        } catch (InterruptedException ignored) {
            CLog.e(request.logTag, "stopTripThenStartTrip", ignored);
        }
        // Runs only after the stop wait has ended, so the start intent always follows the stop
        // intent.
        startTripInternal(request);
    }

    /**
     * Checks SDK initialization only when creating the instance; once the instance exists, later
     * calls return it without checking.
     */
    public static synchronized ExternalTripManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new ExternalTripManager(context);
        }
        return instance;
    }

    /**
     * Using the provided {@code driveId}, attempts to start a new trip and monitor driving events.
     * The request is processed asynchronously.
     *
     * @param driveId  the id to use, may be null
     * @param callback the callback to direct responses to
     * @throws InvalidDriveIdException if a driveId is given but custom drive IDs are not enabled
     *                                 or the driveId is invalid
     */
    public synchronized void startTrip(String driveId, ExternalTripCallback callback) throws InvalidDriveIdException {
        CLog.i("ExternalTripManager", "startTrip starting RecordingDrive");
        // A null driveId skips validation entirely. When both checks fail, the invalid-id message
        // replaces the disabled message because it is assigned second. For example, a bad id with
        // custom ids disabled throws "Passed invalid driveId ...".
        if (driveId != null) {
            String message = null;
            if (!configuration.isCustomDriveIdEnabled()) {
                message = "Custom drive ID not enabled";
            }
            if (!RecordingDrive.isValidDriveId(driveId)) {
                message = "Passed invalid driveId " + driveId;
            }
            if (message != null) {
                CLog.w("ExternalTripManager", message);
                throw new InvalidDriveIdException(message);
            }
        }
        // Only enqueues. The detector type and drive detection state are checked later on the
        // processor thread, and a failure there is reported through the callback's onError.
        requestQueue.add(new TripRequest(true, driveId, callback));
    }

    /**
     * Attempts to stop the current trip. The request is processed asynchronously.
     *
     * @param callback the callback to direct responses to
     */
    public synchronized void stopTrip(ExternalTripCallback callback) {
        CLog.i("ExternalTripManager", "stopTrip");
        // A stop carries no drive id. Whether a trip is running is decided when the request is
        // processed, not now.
        requestQueue.add(new TripRequest(false, null, callback));
    }

    /**
     * write trip note for the current trip under the key {@code external_note_single}.
     *
     * @param json the note as JSON
     */
    public void writeTripNoteSingle(String json) {
        writeJson("external_note_single", json);
    }

    /**
     * write trip note for the current trip under the key {@code external_note_many}.
     *
     * @param json the note as JSON
     */
    public void writeTripNoteMany(String json) {
        writeJson("external_note_many", json);
    }

    /* -----------------------------------------------------------------------------------
    Internals
    ----------------------------------------------------------------------------------- */

    private void startServiceThenStartTrip(final TripRequest request) {
        CLog.i(request.logTag, "startServiceThenStartTrip");
        CountDownLatch serviceRunning = new CountDownLatch(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context1, Intent intent) {
                CLog.i("ExternalTripManager", "startServiceThenStartTrip: service started");
                broadcastManager.unregisterReceiver(this);
                serviceRunning.countDown();
            }
        };
        // Registered before handleIntent, so a running notice sent because of that call is not
        // missed.
        broadcastManager.registerReceiver(receiver, filter);
        Intent cmtintent = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        cmtintent.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
        ServiceManager.getInstance(appContext).handleIntent(cmtintent);
        // wait (bounded) until the service reports that it is running before starting the trip
        try {
            ConcurrentUtils.timedAwait(serviceRunning, request.logTag,
                    "startServiceThenStartTrip", 30L, TimeUnit.SECONDS, false);
        } catch (InterruptedException ignored) {
            CLog.e(request.logTag, "startServiceThenStartTrip", ignored);
        }
        startTripInternal(request);
    }

    /**
     * Pushes one JSON note to the filter engine under key. It runs on the caller's thread, not
     * through the request queue. Gson parses the text first, so malformed JSON throws before
     * anything is pushed.
     */
    private void writeJson(String key, String json) {
        FilterEngineIF fe = Fe.get(appContext);
        Object converted = new Gson().fromJson(json, Object.class);
        if ((new Object()).equals(converted)) {
            CLog.w("ExternalTripManager", "writeJson: equals empty object");
        }
        StringBuilder shortSummary = new StringBuilder();
        shortSummary.append("[k=");
        shortSummary.append(key);
        shortSummary.append(" v=");
        // The summary holds a shortened form of the note from StringUtils.getShortenedString
        // rather than the full text, which keeps the log lines short.
        shortSummary.append(StringUtils.getShortenedString(json, 4));
        shortSummary.append("]");
        String s = shortSummary.toString();
        if (fe != null) {
            try {
                fe.pushJSONListEntry(key, json);
            } catch (Exception e) {
                // Any failure from the engine is wrapped and rethrown to the caller, and no
                // success line is logged.
                throw FilterEngineErrors.wrapFilterEngineError(e,
                        new StringBuilder("exception thrown when trying to push ").append(key)
                                .append(" json entry to filterengine: "),
                        "ExternalTripManager", e);
            }

            // The threshold counts characters. A note longer than 1,000,000 gets a warning with
            // its length instead of the usual info line.
            if (json.length() > 1000000) {
                CLog.w("ExternalTripManager", "writeJson: " + s + " Large note being written bytes=" + json.length());
            } else {
                InfoLog.logInfoMessage("writeJson: ", s, "ExternalTripManager");
            }
        } else {
            // Without an engine the note is not stored; only a warning is logged.
            CLog.w("ExternalTripManager", "writeJson: FE unavailable " + s);
        }
    }

    /**
     * Logs the message and passes the same text to onError; the request gets no other callback.
     */
    private void failRequest(TripRequest request, String msg) {
        CLog.e(request.logTag, msg);
        request.callback.onError(msg);
    }

    /**
     * Runs on the processor thread for each dequeued request. Any detector other than
     * EXTERNAL_ONLY or EXTERNAL_WITH_TAG fails the request, and a start also needs drive detection
     * to be active.
     */
    private void process(TripRequest request) {
        CLog.i(request.logTag, "process");
        if (request.detectorType != DriveDetectorType.EXTERNAL_ONLY
            && request.detectorType != DriveDetectorType.EXTERNAL_WITH_TAG) {
            failRequest(request, "ExternalTripManager requires EXTERNAL type drive detector");
            return;
        }

        if (request.isStart) {
            if (!userManager.isDriveDetectionActive()) {
                failRequest(request, "Drive detection is not active");
                return;
            }

            // see what's currently taking place
            boolean isServiceRunning = CmtService.isRunning();
            boolean isInDrive = CmtService.isInDrive();
            CLog.i(request.logTag, "process, startTrip isServiceRunning=" + isServiceRunning +
                    " isInDrive=" + isInDrive);
            // There are three start cases. Running and in a drive means the current trip is ended
            // first. Not running means the service is started first, even if isInDrive is true.
            // Running with no drive starts the trip directly.
            if (isServiceRunning && isInDrive) {
                stopTripThenStartTrip(request);
            }

            // The service is not already running. Thus it needs to be kick-started before we
            // actually start the trip.
            else if (!isServiceRunning) {
                startServiceThenStartTrip(request);
            } else {
                startTripInternal(request);
            }
        } else {
            stopTripInternal(request);
        }
    }
}
