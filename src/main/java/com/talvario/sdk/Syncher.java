/*
 * Runs app-server sync work on one background handler thread. sync, poke and sendDeviceSettings
 * post messages 1000, 1001 and 1002 to a handler that is created on first use. The handler then
 * calls process or finishSync and reports through a SyncCallback, where true means something
 * failed. process uploads the profile, then vehicles and tags for tag-based detectors, then device
 * settings. It also fetches config and updates the country validator. On full success it stores a
 * randomized earliest-poke timestamp in shared preferences, and the poke message checks that
 * timestamp. scheduleWork enqueues SyncWorker through WorkManager, either once or every four
 * hours, and remembers the last request.
 */
package com.talvario.sdk;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.work.Data;

import com.talvario.sdk.clog.CLogUploader;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DeviceSettingsRequest;
import com.talvario.sdk.types.DeviceSettingsResponse;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.PermissionUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
/**
 * Callers normally obtain the instance through get(Context), which builds every dependency from
 * one DefaultCoreEnv; the public constructor lets a caller supply each dependency directly.
 */
class Syncher implements WorkEnqueuer {

    private static final String TAG = "Syncher";

    /**
     * Preference key for the earliest Clock.now() millisecond at which a poke may run a full sync;
     * process writes it on success and the 1001 branch of SyncHandler reads it.
     */
    public static String allowPokeTsKey = "syncher_allow_poke_ts";
    /**
     * Equals 3,600,000 ms, which fits in an int, so it can serve both as the base and as the
     * random span passed to nextInt.
     */
    public static final int ONE_HOUR_MS = (int) TimeUnit.HOURS.toMillis(1);

    private final CoreEnv env;
    private final ConfigFetcher configFetcher;
    private final CLogUploader logUploader;
    private final DriveDb driveDb;
    /**
     * Only used to call backstopServiceWakeup at the start of process when a user is
     * authenticated.
     */
    private final ServiceManager uploadQueue;
    private final NonStartManager nonStartManager;
    private final DeviceStateProvider deviceIdProvider;
    private final CmsProvider cmsProvider;
    private final CountryValidator countryValidator;
    /**
     * Overwritten by every scheduleWork call, recurring or not, and returned by
     * getLastWorkRequest; null until the first call.
     */
    private EnqueuedWorkRequest lastWorkRequest = null;

    /**
     * Created on first use by getHandler under handlerLock; every message from sync, poke and
     * sendDeviceSettings goes through it.
     */
    private SyncHandler handler;
    private final Object handlerLock = new Object();
    /**
     * Single shared instance built lazily by get(Context).
     */
    private static Syncher instance;

    public Syncher(CoreEnv env, ConfigFetcher configFetcher, CLogUploader logUploader,
            DriveDb driveDb,
            ServiceManager serviceQueue,
            NonStartManager nonStartManager,
            DeviceStateProvider deviceIdProvider,
            CmsProvider cmsProvider,
            CountryValidator countryValidator) {
        this.env = env;
        this.configFetcher = configFetcher;
        this.logUploader = logUploader;
        this.driveDb = driveDb;
        // The serviceQueue argument is kept under the name uploadQueue.
        uploadQueue = serviceQueue;
        this.nonStartManager = nonStartManager;
        this.deviceIdProvider = deviceIdProvider;
        this.cmsProvider = cmsProvider;
        this.countryValidator = countryValidator;
    }

    /**
     * Synchronously upload anything pending. The callback receives true if anything failed to
     * upload.
     */
    public synchronized void process(SyncCallback callback) {
        // The method is synchronized, so a direct call and the handler thread never run two passes
        // at once.
        CLog.v(TAG, "process " + callback);

        // stays true if not logged in, so that we don't prevent the UI thread from finishing

        boolean authenticated = env.getUserManager().isAuthenticated();
        if (authenticated) {
            uploadQueue.backstopServiceWakeup();
        }

        boolean ok = true;
        // Each step forces ok to false only when authenticated and the task fails. When
        // unauthenticated, the && short-circuits, so executeTask never runs and ok stays true. For
        // example, authenticated with a 500 response gives false, and authenticated with a 404
        // keeps ok true.
        ok = authenticated && !executeTask(new AppServerProfileTask(env)) ? false : ok;
        // Vehicles and tags are fetched only when the active drive detector is TAG or
        // EXTERNAL_WITH_TAG.
        if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG
                || env.getConfiguration().getActiveDriveDetector()
                == DriveDetectorType.EXTERNAL_WITH_TAG) {
            ok = authenticated && !executeTask(new AppServerGetVehiclesTask(env.getContext()))
                    ? false : ok;
            ok = authenticated && !executeTask(new AppServerGetTagsTask(env.getContext()))
                    ? false : ok;
        }
        // Device settings follow the same pattern, so unsent device events only count as a failure
        // for an authenticated user.
        ok = authenticated && !uploadDeviceSettings() ? false : ok;

        // The config fetch result is not folded into ok, so a failed fetch does not mark the sync
        // as failed.
        if (configFetcher.needsFetch()) {
            CLog.i(TAG, "fetching config");
            configFetcher.fetchConfig();
        } else {
            CLog.v(TAG, "already fetched config");
        }
        // runs even if not authenticated
        countryValidator.update(env.getContext());



        // Add additional post/get requests here. All requests need to complete successfully, or we
        // need to set ok=false

        if (ok) {
            // only update last sync time if everything is okay
            long now = Clock.now();
            // The value lands between 30 minutes and just under 90 minutes ahead. For example, if
            // now is 0 and nextInt returns 900000, the result is 1800000 + 900000 = 2700000, which
            // is 45 minutes ahead.
            long allowPokeTs =
                    now + ONE_HOUR_MS / 2
                            + MathUtil.getRandom().nextInt(ONE_HOUR_MS);// wait 30m - (30m + 1h)
            CLog.v(TAG, "Setting allowPokeTs=" + allowPokeTs);
            // apply writes the preference asynchronously, and the callback below may run before
            // the write reaches disk.
            env.getSp().edit().putLong(Syncher.allowPokeTsKey, allowPokeTs).apply();
        }
        // Inverts ok, so the callback receives true when any authenticated step failed.
        callback.finished(!ok);
    }

    @Override public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    /**
     * Runs on the looper of the thread started in getHandler, so messages are handled one at a
     * time in the order they were sent.
     */
    public class SyncHandler extends Handler {

        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // All three senders put a SyncCallback in obj; a message from anywhere else would fail
            // this cast.
            final SyncCallback callback = (SyncCallback) message.obj;
            switch (message.what) {
                case 1000:
                    process(callback);
                    return;
                case 1001:
                    final long now = Clock.now();
                    // A missing key defaults to now, which makes now < allowPokeTs false, so the
                    // first poke always runs process.
                    long allowPokeTs = getEnv(Syncher.this).getSp()
                            .getLong(Syncher.allowPokeTsKey, now);
                    // For example, at 10:00 with allowPokeTs at 10:40 the poke is skipped. With
                    // allowPokeTs two days ahead the second check fails, and process runs.
                    if (now < allowPokeTs && Math.abs(now - allowPokeTs) <= TimeUnit.DAYS.
                            toMillis(1)){
                        // A recent sync set allowPokeTs in the future, so skip the poke.
                        // A timestamp more than a day ahead is ignored, e.g. after a clock change.
                        CLog.i(TAG, "Poke, skipped because done recently");
                        // A skipped poke reports no failure even though nothing was sent.
                        callback.finished(false);
                    } else {
                        process(callback);
                    }
                    return;
                case 1002:
                    finishSyncOn(Syncher.this, callback);
                    return;
                // For unknown codes only a warning is logged, and the callback is never invoked.
                default:
                    CLog.w(TAG, "Unexpected message Type " + message.what);
            }

        }
    }

    /**
     * Synchronized on the class so that only one instance is built; later calls ignore the context
     * they pass.
     */
    public static synchronized Syncher get(Context context) {
        if (instance == null) {
            final DefaultCoreEnv coreEnv = new DefaultCoreEnv(context);
            instance = new Syncher(
                    coreEnv,
                    ConfigFetcher.getInstance(context),
                    new CLogUploader(coreEnv),
                    DriveDb.get(context),
                    ServiceManager.getInstance(coreEnv),
                    NonStartManager.get(coreEnv),
                    DeviceStateProvider.getInstance(coreEnv),
                    new CmsProvider(context),
                    CountryValidator.getInstance(coreEnv));
        }
        return instance;
    }

    public SyncHandler getHandler() {
        // The lock prevents two first callers from each starting a handler thread.
        synchronized (handlerLock) {
            if (handler == null) {
                CLog.v(TAG, "creating handler");
                HandlerThread thread =
                        new ConcurrentUtils.MonitoredHandlerThread("Syncher", true);
                thread.start();
                // HandlerThread.getLooper waits until the started thread has prepared its looper,
                // so the handler always has a live looper.
                handler = new SyncHandler(thread.getLooper());
            }
            return handler;
        }

    }

    /**
     * Returns at once; process and the callback run later on the handler thread.
     */
    public void sync(SyncCallback callback) {
        CLog.v(TAG, "sync: start");
        Message message = Message.obtain();
        message.what = 1000;
        message.obj = callback;
        getHandler().sendMessage(message);
    }

    /**
     * Unlike sync, the queued message may end without a network pass if a recent successful sync
     * set the poke timestamp.
     */
    public void poke(SyncCallback callback) {
        CLog.v(TAG, "poke: start");
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = callback;
        getHandler().sendMessage(message);
    }

    public void sendDeviceSettings(SyncCallback callback) {
        CLog.v(TAG, "sendDeviceSettings: start");
        // With no network or while roaming nothing is queued. The callback receives true (failure)
        // immediately on the calling thread.
        if (env.getConnectionManager().isAnyNetworkAvailable() &&
                !env.getConnectionManager().isRoaming()) {
            Message message = Message.obtain();
            message.what = 1002;
            message.obj = callback;
            getHandler().sendMessage(message);
        } else {
            CLog.v(TAG, "sendDeviceSettings: no network");
            callback.finished(true);
        }
    }

    /**
     * Static accessor used by SyncHandler to reach the env of the enclosing instance.
     */
    public static CoreEnv getEnv(Syncher bgSplitDelegate) {
        return bgSplitDelegate.env;
    }

    public static void finishSyncOn(Syncher bgSplitDelegate, SyncCallback callback) {
        bgSplitDelegate.finishSync(callback);
    }

    /**
     * An unauthenticated user is reported as no failure, the same as in process.
     */
    private void finishSync(SyncCallback callback) {
        boolean authenticated = env.getUserManager().isAuthenticated();
        if (!authenticated) {
            callback.finished(false);
            return;
        }
        callback.finished(!uploadDeviceSettings());
    }

    /**
     * post requests for device settings, ack the actual uploaded device events if successful.
     *
     * @return true unless the request failed with something other than a 4XX code
     */
    private boolean uploadDeviceSettings() {
        // A null event list is logged as a count of 0, and null is passed on unchanged to the
        // request and to acknowledgeEvents.
        List<DeviceEventTuple> events = env.getEventsManager().getTuples();
        int deviceEventCount = events == null ? 0 : events.size();
        CLog.i(TAG, "Sending update_device_settings with " + deviceEventCount + " device events");
        final AppServerTask<DeviceSettingsRequest, DeviceSettingsResponse> task =
                new AppServerSendDeviceSettingsTask(env, buildDeviceSettingsRequest(events));
        // The return value comes from executeTask, whereas acknowledging events depends separately
        // on task.isSuccess.
        boolean ok = executeTask(task);
        CLog.d(TAG, "postDeviceSettings, success=" + ok);
        if (task.isSuccess()) {
            // Acknowledges the exact list that was sent, not a fresh read of the events manager.
            env.getEventsManager().acknowledgeEvents(events);
            CLog.d(TAG, "Success: sent update_device_settings with " +
                    deviceEventCount + " device events");
        } else {
            CLog.w(TAG, "Failed: update_device_settings received code " + task.getCode() +
                    " for upload with " + deviceEventCount + " device events");
        }
        return ok;
    }

    public DeviceSettingsRequest buildDeviceSettingsRequest(List<DeviceEventTuple> deviceEvents) {
        // The push token is null if none has been stored; each push preference defaults to true.
        String pushToken = env.getSp().getString("push_token_local", null);
        boolean pushNewResults = env.getSp().
                getBoolean("pref_push_new_results", true);
        boolean pushFriendRequests = env.getSp().
                getBoolean("pref_push_friend_requests", true);
        boolean pushNewBadge = env.getSp().
                getBoolean("pref_push_new_badge", true);
        NotificationPermissionState notificationPermissionState = PermissionUtils.getNotificationPermissionState(env.getContext());

        boolean hasGyroscope = env.getSp().
                getBoolean("pref_has_gyroscope", DeviceSettingsConstants.PREF_HAS_GYROSCOPE_DEFAULT);

        // Only pending summaries in WAITING_FOR_UPLOAD are counted; other states among the pending
        // summaries are ignored.
        int unuploadedDrivesCount = 0;
        for (TripSummary summary : driveDb.getPendingDriveSummaries()) {
            if (summary.tripState == TripState.WAITING_FOR_UPLOAD) {
                unuploadedDrivesCount++;
            }
        }

        Device.LocationPermissionState locationPermissionState = PermissionUtils.getGpsPermissionState(env.getContext());
        LocationManager mgr = (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing location service or system location turned off overrides the app permission
        // state read above, and both cases are reported as SYSTEM_DISABLED.
        if (mgr == null) {
            locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        } else if (!PermissionUtils.isLocationEnabled(env.getContext())) {
            locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        }
        CLog.v(TAG, "locationPermissionState=" + locationPermissionState.toString());

        DeviceSettingsRequest request =
                new DeviceSettingsRequest(pushToken, pushNewResults, pushFriendRequests, pushNewBadge,
                        notificationPermissionState,
                        env.getConfiguration().isUploadOnWifiOnly(), hasGyroscope,
                        env.getContext().getPackageName(),
                        unuploadedDrivesCount, logUploader.getPendingFileCount(),
                        new DeviceTuple(cmsProvider),
                        nonStartManager.getNonStartReasons(), locationPermissionState,
                        deviceIdProvider.snapshot(),
                        deviceEvents);
        CLog.d(TAG, "sending " + request);
        return request;
    }

    /**
     * Returns true for SUCCESS and for any code from 400 to 499, and false otherwise. For example,
     * 404 gives true and 500 gives false, so a request the server rejects does not mark the sync
     * as failed.
     */
    private boolean executeTask(AppServerTask task) {
        NetworkResultStatus status = task.makeRequest();
        if (status == NetworkResultStatus.SUCCESS) {
            CLog.v(TAG, task.getTag() + " OK");
            return true;
        }
        if (task.getCode() >= 400 && task.getCode() < 500) {
            // 4XX errors
            CLog.w(TAG, task.getTag() + " post rejected code=" + task.getCode());
            return true;
        }
        CLog.v(TAG, task.getTag() + " post failed code=" + task.getCode());
        return false;
    }

    /**
     * Builds a four-hour periodic SyncWorker request. It has a linear 30-second backoff, requires
     * a connected network, and carries IS_RECURRING=true as input.
     */
    private EnqueuedWorkRequest scheduleRecurringWork() {
        CLog.i(TAG, "scheduleRecurring");
        WorkManager wm = WorkManager.getInstance(env.getContext());
        final long repeatInterval = 4;
        PeriodicWorkRequest.Builder builder =
                new PeriodicWorkRequest.Builder(SyncWorker.class,
                        repeatInterval, TimeUnit.HOURS);
        builder.addTag("Syncher-recurring");
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        Data data = new Data(
                Collections.singletonMap("IS_RECURRING", true));
        Data.toByteArrayInternal(data);
        builder.setInputData(data);
        PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();

        // REPLACE swaps out any existing periodic work named Syncher-recurring, so repeated calls
        // keep a single recurring job.
        Operation op = wm.enqueueUniquePeriodicWork("Syncher-recurring", ExistingPeriodicWorkPolicy.REPLACE, request);

        lastWorkRequest = new EnqueuedWorkRequest(request.getId(), op);
        return lastWorkRequest;
    }

    /**
     * The non-recurring path builds a one-time SyncWorker request. It has an exponential 30-second
     * backoff, requires a connected network, and carries IS_RECURRING=false as input.
     */
    public EnqueuedWorkRequest scheduleWork(boolean recurring) {
        if (recurring) {
            return scheduleRecurringWork();
        }
        CLog.i(TAG, "schedule");
        WorkManager wm =
                WorkManager.getInstance(env.getContext());
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class);
        builder.addTag("Syncher");
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Data data = new Data(
                Collections.singletonMap("IS_RECURRING", false));
        Data.toByteArrayInternal(data);
        builder.setInputData(data);
        Constraints constraints = constraintsBuilder.build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();

        // KEEP leaves already-enqueued unfinished work named Syncher in place instead of adding
        // another.
        Operation op = wm.enqueueUniqueWork("Syncher", ExistingWorkPolicy.KEEP, request);

        lastWorkRequest = new EnqueuedWorkRequest(request.getId(), op);
        return lastWorkRequest;
    }
}
