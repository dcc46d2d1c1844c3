/*
 * Posts a phone's or tag's location to a server during and after a trip, and on push requests.
 * onTripStart either starts a repeating ping loop on a timing HandlerThread or queues one delayed
 * post on a network HandlerThread. The timing handler only forwards post requests to the network
 * handler, which calls uploadLiveTracking. onTripStop cancels the trip loop and hands a final
 * upload to WorkManager through scheduleReliableUpload. activeTagMacAddress is guarded by
 * tripLock, and the handlers and auth subscriptions by handlerLock. A non-positive auth value
 * makes both handlers drop their pending messages.
 */
package com.talvario.sdk;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.LiveTracking;
import com.talvario.sdk.internal.types.LiveTrackingLocation;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

class LiveTracker implements WorkEnqueuer {

    private static final String TAG = "LiveTracker";
    /**
     * Shared instance built lazily by get, which is how LiveTrackingUploadWorker reaches the same
     * handlers and state.
     */
    private static LiveTracker instance;
    private final CoreEnv env;
    private final DriveDb driveDb;
    private final CmsProvider cmsProvider;
    /**
     * Normalized MAC of the current trip, or "driver" for a phone-only trip; null when no trip is
     * active. It is written only under tripLock, and onTripStop reads and clears it in one step.
     */
    private String activeTagMacAddress;
    private final Object tripLock = new Object();
    /**
     * Id and operation of the most recent enqueue from scheduleReliableUpload; null until the
     * first one and overwritten by each later call.
     */
    private EnqueuedWorkRequest lastWorkRequest;
    private final Object handlerLock = new Object();
    /**
     * Both handlers are created on first use, each on its own HandlerThread, and are read and
     * written under handlerLock.
     */
    private TimingHandler timingHandler;
    private NetworkHandler networkHandler;
    /**
     * Disposables handed over in onSubscribe by the auth subscriptions that the getOrCreate
     * methods register, stored under handlerLock.
     */
    private io.reactivex.disposables.Disposable networkAuthSubscription;
    private io.reactivex.disposables.Disposable timingAuthSubscription;
    /**
     * Incremented under tripLock for each upload attempt that found data to send.
     */
    private int postCount;

    /**
     * REFRESH_HANDLERS_MSG is handled by both handlers; INTRA_TRIP_PING_MSG and PUSH_MSG_PING_MSG
     * by the timing handler; the two POST codes by the network handler. Any other code throws
     * inside the receiving handler.
     */
    public static final int INTRA_TRIP_PING_MSG = 1003;
    public static final int REFRESH_HANDLERS_MSG = 1000;
    public static final int POST_TRIP_LOCATION_MSG = 1002;
    public static final int POST_LOCATION_MSG = 1001;
    public static final int PUSH_MSG_PING_MSG = 1004;
    /**
     * Input data key that carries the tag MAC from scheduleReliableUpload to
     * LiveTrackingUploadWorker.
     */
    public static final String TAG_MAC_ADDRESS = "LIVE_TRACKER_WORK_TAG_MAC_ADDRESS_KEY";

    public LiveTracker(CoreEnv env, DriveDb driveDb, CmsProvider cmsProvider) {
        this.env = env;
        this.driveDb = driveDb;
        this.cmsProvider = cmsProvider;

        lastWorkRequest = null;
    }

    /**
     * Synchronized so that racing first callers share one instance; once it exists, later env
     * arguments are ignored.
     */
    public static synchronized LiveTracker get(CoreEnv env) {
        if (instance == null) {
            DriveDb driveDb = DriveDb.get(env.getContext());
            CmsProvider cmsProvider = new CmsProvider(env.getContext());
            instance = new LiveTracker(env, driveDb, cmsProvider);
        }
        return instance;
    }

    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    /**
     * Returns null both when cmsProvider has no fix and when reading it throws; the exception is
     * only logged.
     */
    public Location getLastCmtLocation() {
        try {
            Location loc = null;
            android.location.Location Lastlocation = cmsProvider.getLastLocation();
            if (null != Lastlocation) {
                loc = new Location(Lastlocation);
            }
            return loc;
        } catch (Exception e) {
            CLog.w(TAG, "getLastCmtLocation: " + e);
            return null;
        }
    }

    /**
     * Needs full location permission, then starts at most one of two modes for the normalized MAC;
     * for example, "AA:BB" becomes "aa:bb" and null becomes "driver".
     */
    public void onTripStart(StartStopTuple started, String tagMacAddress) {
        if (!PermissionUtils.hasFullNetLocPermissions(env.getContext())) {
            CLog.i(TAG, "onTripStart: cannot track location because missing location permissions");
            return;
        }

        String mac = normalizeMacAddress(tagMacAddress);
        // A null or "driver" MAC normalizes to "driver", so a TAG start with that MAC has no tag
        // to track and nothing is scheduled.
        if (started.method == DriveStartStopMethod.TAG && mac.equals("driver")) {
            CLog.e(TAG, "onTripStart: start method is TAG but tagMacAddress is null");
            return;
        }

        // Automatic updates take precedence over the phone-only and tag tracking flags, giving a
        // repeating loop instead of a single post.
        if (env.getInternalConfiguration().areAutomaticLocationUpdatesEnabled()) {
            long frequency;
            frequency = env.getInternalConfiguration().getAutomaticLocationPostDelayPeriod();
            // The period travels in Message.arg1 as an int, so zero, negative or too-large values
            // fall back to 10000 ms.
            if (frequency <= 0 || frequency >= Integer.MAX_VALUE) {
                frequency = 10 * 1000;
            }
            CLog.i(TAG, "onTripStart: Starting automatic location updates");

            // post sets off a 'intra trip ping' timing loop to go to lmc for each enabled tag
            Handler timer = getOrCreateTimingHandler();
            // Clears every pending timing message, including push pings, so only this trip's loop
            // remains.
            timer.removeCallbacksAndMessages(null);
            Message msg = Message.obtain();
            msg.what = INTRA_TRIP_PING_MSG;
            msg.obj = mac;
            msg.arg1 = (int)frequency;
            // The first ping fires after 10 s, and each later one fires arg1 ms after the previous
            // ping.
            timer.sendMessageDelayed(msg, 10 * 1_000L);
            // The MAC is stored after the loop is queued, so onTripStop knows which target gets
            // the final upload.
            synchronized (tripLock) {
                activeTagMacAddress = mac;
            }
        } else if ((started.method == DriveStartStopMethod.AUTOMATIC && env.getInternalConfiguration().isPhoneOnlyLiveTrackingEnabled())
                || (started.method == DriveStartStopMethod.TAG && env.getInternalConfiguration().isTagLiveTrackingEnabled())) {
            CLog.i(TAG, "onTripStart: posting start location");

            // post to lmc for each enabled tag
            Message msg = Message.obtain();
            msg.what = POST_LOCATION_MSG;
            msg.obj = mac;
            getOrCreateNetworkHandler().sendMessageDelayed(msg, 10 * 1_000L);
            synchronized (tripLock) {
                activeTagMacAddress = mac;
            }
        } else {
            CLog.d(TAG, "onTripStart: location updates not enabled");
        }
    }

    /**
     * Cancels only INTRA_TRIP_PING_MSG and POST_LOCATION_MSG; push pings and
     * POST_TRIP_LOCATION_MSG posts that are already queued still run.
     */
    public void onTripStop() {
        Handler timer = getOrCreateTimingHandler();
        timer.removeMessages(INTRA_TRIP_PING_MSG);
        Handler handler = getOrCreateNetworkHandler();
        handler.removeMessages(POST_LOCATION_MSG);
        String oldTagMacAddress;
        // Reading and clearing under one lock means that of two concurrent stops, only one sees
        // the MAC and schedules the final upload.
        synchronized (tripLock) {
            oldTagMacAddress = activeTagMacAddress;
            activeTagMacAddress = null;
        }
        if (oldTagMacAddress == null) {
            CLog.e(TAG, "onTripStop: no active target");
            return;
        }
        // The final upload is skipped only when all three tracking flags are off.
        if (!env.getInternalConfiguration().isTagLiveTrackingEnabled()
                && !env.getInternalConfiguration().isPhoneOnlyLiveTrackingEnabled()
                && !env.getInternalConfiguration().areAutomaticLocationUpdatesEnabled()) {
            CLog.d(TAG, "onTripEnd: location updates not enabled");
            return;
        }
        CLog.i(TAG, "onTripEnd: posting end location");
        // The end location goes through WorkManager, so it waits for a network and is retried
        // instead of being lost when offline.
        scheduleReliableUpload(oldTagMacAddress);
    }

    /**
     * Unique work name with REPLACE keeps at most one upload pending: a newer call replaces an
     * older unfinished one, along with its MAC. Linear backoff waits about 60 s, 120 s, 180 s
     * between retries. The "LiveTracker" tag lets the network handler's refresh cancel it.
     */
    public void scheduleReliableUpload(String tagMacAddress) {
        CLog.v(TAG, "scheduleReliableUpload tagMacAddress=" + tagMacAddress);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(LiveTrackingUploadWorker.class);
        Constraints.Builder cpBuilder = new Constraints.Builder();
        cpBuilder = cpBuilder.setRequiredNetworkType(NetworkType.CONNECTED);  // requires a network connection
        Constraints constraints = cpBuilder.build();
        builder = builder.setConstraints(constraints);
        builder = builder.setBackoffCriteria(BackoffPolicy.LINEAR, 60L, TimeUnit.SECONDS);
        builder = builder.addTag("LiveTracker");
        Data data = new Data.Builder().putString(TAG_MAC_ADDRESS, tagMacAddress).build();
        builder = builder.setInputData(data);

        OneTimeWorkRequest request = builder.build();
        Operation operation = WorkManager.getInstance(env.getContext()).enqueueUniqueWork("LiveTracker", ExistingWorkPolicy.REPLACE, request);
        lastWorkRequest = new EnqueuedWorkRequest(request.getId(), operation);
    }

    /**
     * Returns true only when a retry could help. No data, success or a 4xx such as 404 give false;
     * any other failure, for example 503, gives true. The worker turns true into a retry; the
     * handler paths ignore the result.
     */
    public boolean uploadLiveTracking(String tagMacAddress) {
        LiveTracking liveTracking = getLocationRequest(tagMacAddress);
        if (liveTracking == null) {
            return false; // no reschedule
        }
        synchronized (tripLock) {
            postCount++;
        }
        CLog.v(TAG, "posting " + liveTracking);
        AppServerLiveTrackingTask task = new AppServerLiveTrackingTask(env, liveTracking);
        NetworkResultStatus ok = task.makeRequest();
        if (ok == NetworkResultStatus.SUCCESS) {
            CLog.v(TAG, "posted OK");
            return false; // no reschedule
        } else if (task.getCode() >= 400 && task.getCode() < 500) {
            // client error - reschedule won't help
            CLog.w(TAG, "post rejected");
            return false; // no reschedule
        } else {
            CLog.v(TAG, "post failed code=" + task.getCode());
            return true; // do reschedule
        }
    }

    /**
     * Reads the newest pending_drives row by start_ts, filtered on tag_mac_address unless the MAC
     * normalizes to "driver". It then builds the request from that row or from the current
     * location.
     */
    public LiveTracking getLocationRequest(String tagMacAddress) {
        LogHelper.logMessageVerbose("getLocationRequest mac=", tagMacAddress, TAG);

        Cursor cursor = null;
        try {
            Location last = getLastCmtLocation();
            boolean isDriverEvent = "driver".equals(normalizeMacAddress(tagMacAddress));
            String table = "pending_drives";
            String[] columns = new String[]{"drive_id", "end_lat", "end_lon", "last_update_ts", "tag_trip_number", "tag_connection_count"};
            String selection = isDriverEvent ? null : "tag_mac_address=?";
            String[] selectionArgs = isDriverEvent ? null : new String[]{tagMacAddress} ;
            String groupBy = null;
            String having = null;
            String orderBy = "start_ts desc";
            String limit = "1";
            cursor = driveDb.getDb().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            // With no matching trip, the current location is sent with a null drive id, an inDrive
            // of false and, for tags, a count of -1. With no current location either, null is
            // returned.
            if (cursor.getCount() == 0) {
                CLog.w(TAG, "no trip found: tagMacAddress=" + tagMacAddress);
                if(last != null) {
                    LiveTrackingLocation lastLoc = new LiveTrackingLocation(last);
                    return isDriverEvent ? new LiveTracking(null, lastLoc, false) : new LiveTracking(null,lastLoc, tagMacAddress, -1, false);
                }
                CLog.w(TAG,"No location available to respond to LiveTracking request for " + tagMacAddress);
                return null;
            }

            // Moves onto the single row allowed by limit "1".
            cursor.moveToNext();
            // retrieve from drive db
            String driveId = cursor.getString(0);
            float endLat = (float) cursor.getDouble(1);
            float endLon = (float) cursor.getDouble(2);
            long lastUpdateTs = cursor.getLong(3);
            // Index 5 is tag_connection_count in the column list above.
            int tagTripNumberSeenCount = cursor.getInt(5);
            CLog.v(TAG, "end lat=" + endLat + " lon=" + endLon);

            // data for the API
            final boolean inDrive = CmtService.isInDrive();
            LiveTrackingLocation loc;
            // && binds tighter than ||, so the stored end point is used when no drive is running
            // and it is non-zero, or when no current fix exists. For example, in a drive with a
            // fix the current fix is used; not in a drive, with end 0,0 and a fix, the fix is
            // used.
            if (!inDrive && (endLat != 0.0 || endLon != 0.0) || last == null) {
                // use the trip location
                CLog.v(TAG, "using db location");
                loc = new LiveTrackingLocation(endLat, endLon, lastUpdateTs);
            } else {
                // use the 'best' current location
                CLog.v(TAG, "using inDrive/best location");
                loc = new LiveTrackingLocation(last);
            }
            return isDriverEvent ? new LiveTracking(driveId, loc, inDrive) : new LiveTracking(driveId, loc, tagMacAddress, tagTripNumberSeenCount, inDrive);
        } catch (Exception e) {
            CLog.e(TAG, "getLocationRequest", e);
            return null; // will retry
        } finally {
            // The cursor is closed on every path, including the early returns and exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The ping count is messagesRemaining / frequency: frequency 30 and messagesRemaining 300 give
     * 10 pings 30 s apart during a drive. Outside a drive, or with a count below 1, there is one
     * immediate ping. frequency <= 0 gives 1.
     */
    public void onPushMessage(int frequency, int messagesRemaining, String tagMacAddress) {
        if (!PermissionUtils.hasFullNetLocPermissions(env.getContext())) {
            CLog.i(TAG, "onPushMessage: cannot track location because missing location permissions");
            return;
        }

        final boolean inDrive = CmtService.isInDrive();
        String mac = normalizeMacAddress(tagMacAddress);
        // frequency<=0 protects against div0 error
        int msgRemaining = frequency > 0 ? messagesRemaining / frequency : 1;
        CLog.i(TAG, "onPushMessage inDrive=" + inDrive + " mac=" + mac + " frequency=" + frequency + " msgRemaining=" + msgRemaining);
        msgRemaining = msgRemaining < 1 ? 1 : msgRemaining;
        msgRemaining = inDrive ? msgRemaining : 1; // only send 1 post if no trip in progress
        Message msg = Message.obtain();
        msg.what = PUSH_MSG_PING_MSG;
        msg.obj = mac;
        msg.arg1 = frequency * 1000; // delay period between pings
        msg.arg2 = msgRemaining; // number of pings to send
        // With 10 pings, the first fires after one period. Arg2 then counts down, posting directly
        // while it is above 1, so there are 9 direct posts and then one WorkManager upload when it
        // reaches 1. A single ping goes straight to scheduleReliableUpload.
        if (msgRemaining > 1) {
            getOrCreateTimingHandler().sendMessageDelayed(msg, frequency * 1000L);
        } else {
            getOrCreateTimingHandler().sendMessage(msg);
        }
    }


    /**
     * Runs on the timing thread and does no network work itself. It forwards posts to the network
     * handler or enqueues WorkManager work.
     */
    public class TimingHandler extends Handler {
        public TimingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_HANDLERS_MSG:
                    // auth is no longer valid, drop all pending timers
                    removeCallbacksAndMessages(null);
                    break;
                case INTRA_TRIP_PING_MSG: {
                    // post location to lmc and then wait x seconds before sending ping (locally) to itself
                    CLog.d(TAG, "Handling IntraTripPing mac=" + msg.obj + " frequency=" + msg.arg1);
                    // Dropping queued pings before re-arming keeps at most one loop running, even
                    // if pings were queued twice.
                    removeMessages(INTRA_TRIP_PING_MSG);

                    // 1. message network thread to send a post now
                    Message netMsg = Message.obtain();
                    netMsg.what = POST_LOCATION_MSG;
                    netMsg.obj = msg.obj;
                    getOrCreateNetworkHandler().sendMessage(netMsg);

                    // 2. message timing thread for the next IntraTripPing
                    Message tripMsg = Message.obtain();
                    tripMsg.what = INTRA_TRIP_PING_MSG;
                    tripMsg.obj = msg.obj;
                    tripMsg.arg1 = msg.arg1;
                    // Each step re-queues itself after arg1 ms; only onTripStop, a new onTripStart
                    // or an auth refresh ends the loop.
                    getOrCreateTimingHandler().sendMessageDelayed(tripMsg, msg.arg1);
                    break;
                }
                case PUSH_MSG_PING_MSG:
                    // for the given tag, will queue a trip upload to the network thread and queue up another ping timer if needed
                    CLog.d(TAG, "Handling PushMessagPing mac=" + msg.obj + " frequency=" + msg.arg1 + " msgRemaining=" + msg.arg2);
                    // As above, only one push countdown survives; a new push message replaces the
                    // old countdown's pending ping.
                    removeMessages(PUSH_MSG_PING_MSG);
                    if (msg.arg2 > 1) {
                        // send and start the timer again if a trip is in progress
                        // 1. message network thread to send a post now
                        Message netMsg = Message.obtain();
                        netMsg.what = POST_TRIP_LOCATION_MSG;
                        netMsg.obj = msg.obj;
                        getOrCreateNetworkHandler().sendMessage(netMsg);

                        // 2. message timing thread to start the timer again
                        Message pingMsg = Message.obtain();
                        pingMsg.what = PUSH_MSG_PING_MSG;
                        pingMsg.obj = msg.obj;
                        pingMsg.arg1 = msg.arg1;
                        pingMsg.arg2 = msg.arg2 - 1;
                        getOrCreateTimingHandler().sendMessageDelayed(pingMsg, msg.arg1);
                    } else {
                        // Guard loop timer is over, post with WorkManager
                        scheduleReliableUpload((String) msg.obj);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled message ID: " + msg.what);
            }
        }
    }

    /**
     * Creates the timing thread once under handlerLock. The auth subscription is registered
     * outside the lock, and only by the call that created the handler, so each handler gets one
     * subscriber. The thread is started before getLooper, because HandlerThread.getLooper returns
     * null for a thread that has not started.
     */
    public TimingHandler getOrCreateTimingHandler() {
        boolean handlerCreated = false;
        TimingHandler handler;
        synchronized (handlerLock) {
            if (timingHandler == null) {
                CLog.v(TAG, "creating timing handler");
                HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtLiveTracker-timing", false);
                handlerThread.start();
                timingHandler = new TimingHandler(handlerThread.getLooper());
                handlerCreated = true;
            }
            handler = timingHandler;
        }
        if (handlerCreated) {
            // Create an auth subscription to catch the nextAuth broadcast
            env.getUserManager().subscribe(new io.reactivex.Observer<Long>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    synchronized (handlerLock) {
                        timingAuthSubscription = disposable;
                    }
                }

                @Override
                public void onNext(Long nextAuth) {
                    // A positive value means auth is valid; zero or negative queues a refresh that
                    // clears every pending timer.
                    final boolean authNowValid = (nextAuth > 0);
                    CLog.v(TAG, "onNext auth " + authNowValid);
                    if (!authNowValid) {
                        synchronized (handlerLock) {
                            if (timingHandler != null) {
                                // Sent as a message, so the clearing runs on the handler's own
                                // thread and does not race with handleMessage.
                                timingHandler.sendEmptyMessage(REFRESH_HANDLERS_MSG);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return handler;
    }

    /**
     * Runs every handler-driven uploadLiveTracking call on one thread, so these posts never
     * overlap each other.
     */
    public class NetworkHandler extends Handler {
        public NetworkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_HANDLERS_MSG:
                    // auth is no longer valid, drop pending posts and cancel scheduled uploads
                    removeCallbacksAndMessages(null);
                    // Also cancels any upload queued by scheduleReliableUpload, so no retries
                    // continue without valid auth.
                    WorkManager.getInstance(env.getContext()).cancelAllWorkByTag("LiveTracker");
                    // no need to keep rescheduling tasks if we are not going to have proper auth for the LiveTracker endpoint
                    break;
                case POST_TRIP_LOCATION_MSG:
                    // Removes any other queued message of the same code, whatever its MAC, so a
                    // backlog collapses into this single post.
                    removeMessages(POST_TRIP_LOCATION_MSG);
                    uploadLiveTracking((String) msg.obj);
                    break;
                case POST_LOCATION_MSG:
                    removeMessages(POST_LOCATION_MSG);
                    uploadLiveTracking((String) msg.obj);
                    break;
                default:
                    throw new IllegalArgumentException("Message ID received is invalid");
            }
        }
    }

    /**
     * Same lazy pattern as getOrCreateTimingHandler: the thread is created under handlerLock and
     * auth is subscribed once, outside the lock.
     */
    public NetworkHandler getOrCreateNetworkHandler() {
        boolean handlerCreated = false;
        NetworkHandler handler;
        synchronized (handlerLock) {
            if (networkHandler == null) {
                CLog.v(TAG, "creating network handler");
                HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtLiveTracker-network", true);
                handlerThread.start();
                handlerCreated = true;
                networkHandler = new NetworkHandler(handlerThread.getLooper());
            }
            handler = networkHandler;
        }
        if (handlerCreated) {
            // Create an auth subscription to catch the nextAuth broadcast
            env.getUserManager().subscribe(new io.reactivex.Observer<Long>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    synchronized (handlerLock) {
                        networkAuthSubscription = disposable;
                    }
                }

                @Override
                public void onNext(Long nextAuth) {
                    final boolean authNowValid = (nextAuth > 0);
                    CLog.v(TAG, "onNext auth " + authNowValid);
                    if (!authNowValid) {
                        synchronized (handlerLock) {
                            if (networkHandler != null) {
                                networkHandler.sendEmptyMessage(REFRESH_HANDLERS_MSG);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return handler;
    }

    /**
     * Lowercases with Locale.US and maps null or any case of "driver" to "driver": "AA:BB" becomes
     * "aa:bb", and "Driver" becomes "driver".
     */
    public static String normalizeMacAddress(String tagMacAddress) {
        return tagMacAddress == null || "driver".equals(tagMacAddress.toLowerCase(Locale.US)) ?
                "driver" : tagMacAddress.toLowerCase(Locale.US);
    }
}
