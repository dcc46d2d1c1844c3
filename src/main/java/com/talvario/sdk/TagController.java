/*
 * Drives the phone's link to a Bluetooth tag and the trips tied to it, turning scan results,
 * connection callbacks, location and activity broadcasts and shutdown requests into messages
 * handled one at a time on a dedicated handler thread. TagHandler owns the current trip, the
 * end-of-trip wait state, the rejection memos and the broadcast receiver. A lazily created
 * TagConnectionManager carries the actual link, is guarded by connectionLock and is read from
 * other threads for commands. A validated scan record may start a connection, a status report then
 * starts or continues a trip, and a disconnect arms a timed end-of-trip check that keeps the trip
 * while the phone still moves fast. Panic and raw data notifications skip the handler and go
 * straight to RxJava subjects that observers read on the main thread.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import io.reactivex.Observer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements TagCallback so scanners can hand it records through handleTag; every other entry
 * point either posts to handler or reads tagConnection under connectionLock.
 */
class TagController extends BooleanFlagHolder implements TagCallback {
    private static final String LOG_TAG = "TagController";
    public final CoreEnv env;

    /**
     * Runs on its own looper thread; the trip and end-of-trip state inside it are touched only
     * from message handling, so they use no locking.
     */
    public final TagHandler handler;
    private final TagStatusManager tagStatusManager;
    private final TagConnectionStatusObserver connectionStatusObserver;
    private final CmsProvider cmsProvider;
    private final TagDb tagDb;
    private final DriveDb driveDb;
    private final ImpactManagerObservable tagCompanyProvider;
    private final ForegroundServiceBridge tagNotifier;
    private final BtScanBootstraper btScanBootstraper;
    private final PassThruRequester passThruRequester;
    private final StillnessDetector stillnessDetector;
    private final TagEnvironment btManagerProvider;

    /**
     * Set by get and never cleared, so isConnected, isConnecting and shutdown fall back to false
     * or a no-op only before the first get.
     */
    private static TagController instance = null;
    /**
     * Created on the first startTagConnection and then reused for every later connection; creation
     * and all reads happen under connectionLock.
     */
    private TagConnectionManager tagConnection;
    private final Object connectionLock = new Object();
    private final io.reactivex.subjects.PublishSubject<TagPanicNotification> panicSubject = io.reactivex.subjects.PublishSubject.create();
    private final io.reactivex.subjects.PublishSubject<byte[]> tagDataSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Memos of the most recent rejected scan, one per rejection reason; written and cleared only
     * on the handler thread.
     */
    private TagRejection lastUnconnectableTag = null;
    private TagRejection lastWrongCompanyTag = null;
    /**
     * Guarded by the instance monitor in setScanning and used only to ignore repeated calls with
     * the same value.
     */
    private boolean scanning = false;

    /**
     * Pairs the last rejected MAC with the SystemClock.uptimeMillis reading of that rejection, so
     * repeats within 60 seconds can be handled differently.
     */
    public class TagRejection {
        public final String mac;
        public final long timestamp;

        public TagRejection(String mac, long timestamp) {
            this.mac = mac;
            this.timestamp = timestamp;
        }
    }

    /**
     * Receives events from the TagConnectionManager on whatever thread it calls from; most become
     * handler messages so state changes run on the handler thread, while panic and raw data go
     * straight to the subjects.
     */
    private final TagEventListener callbacks = new TagEventListener() {
        private final AtomicInteger counter = new AtomicInteger(0);

        @Override
        public void onImpact(TagImpactData tagImpact) {
            // Queued so onImpact reads trip on the handler thread, where trip is written.
            Message msg = Message.obtain();
            msg.what = TAG_IMPACT;
            msg.obj = tagImpact;
            handler.sendMessage(msg);
        }

        @Override
        public void onPanic(TagPanicNotification notification) {
            panicSubject.onNext(notification);
        }

        @Override
        public void onDisconnected() {
            // A disconnect callback posts TAG_DATA_RECEIVED, which only calls
            // connectionStatusObserver.onDataReceived; the trip-ending path runs from
            // TAG_DISCONNECTED, posted by onTagLost.
            handler.sendEmptyMessage(TAG_DATA_RECEIVED);
        }

        @Override
        public void onCleared() {
            counter.getAndIncrement();
        }

        @Override
        public void onTagFound(String mac) {
            Message msg = Message.obtain();
            // onTagFound posts TAG_DISCONNECTING, which only forwards to
            // connectionStatusObserver.onDisconnecting.
            msg.what = TAG_DISCONNECTING;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onTagStatus(String mac, TagStatus tagStatus) {
            counter.set(0);
            Message msg = Message.obtain();
            // A status report is what starts or continues a trip: TAG_CONNECTED leads to
            // onTagConnected with this TagStatus.
            msg.what = TAG_CONNECTED;
            msg.obj = tagStatus;
            handler.sendMessage(msg);
        }

        @Override
        public void onTagLost(String mac) {
            // TAG_DISCONNECTED leads to onTagDisconnected, which starts the end-of-trip wait when
            // a trip exists.
            Message msg = Message.obtain();
            msg.what = TAG_DISCONNECTED;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onTagConnected(String mac) {
            Message msg = Message.obtain();
            // onTagConnected here posts TAG_CONNECTING, which only informs
            // connectionStatusObserver; trip handling waits for the status report.
            msg.what = TAG_CONNECTING;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onRawData(byte[] rawData) {
            // Emitted on the caller's thread; subscribers move to the main thread through
            // observeOn.
            tagDataSubject.onNext(rawData);
        }
    };

    /**
     * Synchronized on the class so reading instance cannot race get; CONNECTING here also covers
     * DISCOVERING and INITIALIZING, as mapped by getTagConnectionState.
     */
    public static synchronized boolean isConnecting() {
        if (instance == null)
            return false;
        return (instance.getConnectionState() == TagConnectionState.CONNECTING);
    }

    public static synchronized boolean isConnected() {
        if (instance == null)
            return false;
        return (instance.getConnectionState() == TagConnectionState.CONNECTED);
    }

    /**
     * Reads instance under the class lock but posts messages outside it, so the lock is not held
     * while touching the handler.
     */
    public static void shutdown() {
        TagController tc;
        synchronized (TagController.class) {
            tc = instance;
        }
        if (tc != null) {
            tc.handler.sendEmptyMessage(TAG_SHUTDOWN);
            CLog.v(LOG_TAG, "shutdown");
            // resetState queues clearing the rejection memos and unregistering the receiver
            // behind the TAG_SHUTDOWN message, so the disconnect is handled first.
            tc.resetState();
            // Runs on the caller's thread right away, unlike the queued disconnect and reset steps
            // above.
            tc.tagStatusManager.clearLastSeenTimes();
        } else {
            CLog.v(LOG_TAG, "already shutdown");
        }
    }

    /**
     * Builds the default environment only on the first call; later calls return the existing
     * controller and ignore context.
     */
    public static synchronized TagController get(Context context) {
        if (instance == null) {
            instance = get(new DefaultCoreEnv(context), new TagEnvironment(context));
        }
        return instance;
    }

    /**
     * Custom collaborators take effect only if no instance exists yet; otherwise the arguments are
     * discarded and the existing controller is returned.
     */
    public static synchronized TagController get(CoreEnv env, TagEnvironment mgrProvider) {
        if (instance == null) {
            instance = new TagController(
                    env,
                    mgrProvider,
                    TagStatusManager.get(env),
                    TagConnectionStatusObserver.get(),
                    ServiceManager.getInstance(env),
                    TagDb.get(env.getContext()),
                    ImpactManagerObservable.getInstance(),
                    DriveDb.get(env.getContext()),
                    BtScanBootstraper.get(env.getContext()),
                    StillnessDetector.get(env.getContext()),
                    PassThruRequester.get(env.getContext())
            );
        }
        return instance;
    }

    public TagController(
            CoreEnv env,
            TagEnvironment btManagerProvider,
            TagStatusManager statusManager,
            TagConnectionStatusObserver connectionStatusObserver,
            ForegroundServiceBridge tagNotifier,
            TagDb tagDb,
            ImpactManagerObservable tagCompanyProvider,
            DriveDb driveDb,
            BtScanBootstraper btScanBootstraper,
            StillnessDetector stillnessDetector,
            PassThruRequester passThruRequester) {
        this.env = env;
        this.btManagerProvider = btManagerProvider;
        // Every message and posted runnable of this controller runs on this one thread, in queue
        // order.
        HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtTagController", false);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new TagHandler(looper);
        this.tagStatusManager = statusManager;
        this.connectionStatusObserver = connectionStatusObserver;
        this.tagNotifier = tagNotifier;
        this.tagDb = tagDb;
        this.tagCompanyProvider = tagCompanyProvider;
        this.driveDb = driveDb;
        this.btScanBootstraper = btScanBootstraper;
        this.stillnessDetector = stillnessDetector;
        this.passThruRequester = passThruRequester;
        this.cmsProvider = new CmsProvider(env.getContext());
    }

    /**
     * Holds the end-of-trip wait started by a disconnect: hardStopTime is an absolute Clock.now()
     * deadline, lastLocationTime the time of the last accepted fix, and maxSpeed the highest speed
     * seen since the wait began, with -1 meaning none yet.
     */
    public class TripEndState {
        public boolean endRequested;
        public long hardStopTime;
        public long lastLocationTime;
        public float maxSpeed;

        public TripEndState() {
            reset();
        }

        /**
         * Called when a trip ends or a reconnect cancels the wait, returning every field to the
         * no-wait state.
         */
        public void reset() {
            hardStopTime = 0;
            endRequested = false;
            lastLocationTime = 0;
            maxSpeed = -1;
        }
    }

    //region message type constants
    private static final int SCAN_TICK = 1000;
    /**
     * TAG_SCAN_RECORD carries a BtScanRecord; the other payloads are a MAC String, TagStatus,
     * TagImpactData, location tuple or UserActivityTransition, as cast in handleMessage.
     */
    private static final int TAG_SCAN_RECORD = 1001;
    private static final int TAG_BT_ENABLED = 1002;
    private static final int TAG_BT_DISABLED = 1003;
    private static final int TAG_LOCATION_RECEIVED = 1004;
    private static final int TAG_IMPACT = 1005;
    private static final int TAG_CONNECTING = 1006;
    private static final int TAG_CONNECTED = 1007;
    private static final int TAG_DISCONNECTING = 1008;
    private static final int TAG_DISCONNECTED = 1009;
    private static final int TAG_SHUTDOWN = 1010;
    private static final int TAG_CHECK_TRIP_END = 1011;
    private static final int TAG_DATA_RECEIVED = 1012;
    private static final int TAG_UNREGISTER_RECEIVER = 1013;
    private static final int TAG_UAT_RECEIVED = 1014;
    //endregion


    public static String connectionStateName(int state) {
        // Turns a BluetoothProfile state into a label for logs; any other value gives Unknown.
        switch (state) {
            case BluetoothProfile.STATE_CONNECTED:
                return "Connected";
            case BluetoothProfile.STATE_CONNECTING:
                return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTED:
                return "Disconnected";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "Disconnecting";
            default:
                return "Unknown";
        }
    }

    /**
     * Serialises all tag events on the controller thread and owns the current trip, which is null
     * when no trip is being recorded.
     */
    public class TagHandler extends ConcurrentUtils.MonitoredHandler {
        public TagTrip trip;
        public final TripEndState endState = new TripEndState();
        /**
         * Clock.now() of the last sensed report sent; starting at 0 lets the first one through.
         */
        private long lastSensedTime = 0;
        /**
         * Non-null only between registerReceiver and unregisterReceiver, which keeps registration
         * to one receiver.
         */
        private BroadcastReceiver receiver = null;

        public TagHandler(Looper looper) {
            super("CmtTagController", looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // unregister and unexpected messages record no event
            String eventName = getEventName(msg);
            if (eventName != null) {
                setEvent(eventName);
            }
            // Set by SCAN_TICK and TAG_SCAN_RECORD when a tag was seen or a connection started,
            // then reported after the switch.
            String sensedTagMacAddress = null;
            switch (msg.what) {
                case SCAN_TICK:
                    // Drops any pending tick first so at most one tick stays queued; the
                    // reschedule keeps checking every 60 seconds until setScanning(false) removes
                    // it.
                    handler.removeMessages(SCAN_TICK);
                    sensedTagMacAddress = resumePhoneConnection();
                    handler.sendEmptyMessageDelayed(SCAN_TICK, 60000);
                    break;
                case TAG_SCAN_RECORD:
                    sensedTagMacAddress = validateTag((BtScanRecord) msg.obj);
                    break;
                case TAG_BT_ENABLED:
                    // Only the event is recorded for this message.
                    break;
                case TAG_BT_DISABLED:
                    // Asks for a disconnect only when a connection is in progress or established;
                    // requestDisconnect queues TAG_SHUTDOWN behind this message.
                    TagConnectionState state = getTagConnectionState();
                    if (state != TagConnectionState.DISCONNECTED) {
                        CLog.w(LOG_TAG, "Bluetooth switched off while " + state);
                        requestDisconnect();
                    }
                    break;
                case TAG_LOCATION_RECEIVED:
                    onLocationReceived((com.talvario.sdk.tuple.Location) msg.obj);
                    break;
                case TAG_IMPACT:
                    onImpact((TagImpactData) msg.obj);
                    break;
                case TAG_CONNECTING:
                    onTagConnecting((String) msg.obj);
                    break;
                case TAG_CONNECTED:
                    onTagConnected((TagStatus) msg.obj);
                    break;
                case TAG_DISCONNECTING:
                    onTagDisconnecting((String) msg.obj);
                    break;
                case TAG_DISCONNECTED:
                    onTagDisconnected((String) msg.obj);
                    break;
                case TAG_SHUTDOWN:
                    // The manager is disconnected but kept, so a later startTagConnection reuses
                    // it.
                    synchronized (connectionLock) {
                        if (tagConnection == null) {
                            CLog.v(LOG_TAG, "TagConnectionManager never started");
                        } else {
                            tagConnection.disconnect2();
                        }
                    }
                    break;
                case TAG_CHECK_TRIP_END:
                    runEndTrip();
                    break;
                case TAG_DATA_RECEIVED:
                    connectionStatusObserver.onDataReceived();
                    break;
                case TAG_UNREGISTER_RECEIVER:
                    unregisterReceiver();
                    break;
                case TAG_UAT_RECEIVED:
                    UserActivityTransition uat = (UserActivityTransition) msg.obj;
                    CLog.i(LOG_TAG, "ON_UAT_RECEIVED " + uat);
                    // Leaving a vehicle ends the trip at once, but only while an end check is
                    // pending, which means a disconnect already armed the wait; during a connected
                    // trip this does nothing.
                    if (uat.activityType == DetectedActivityType.IN_VEHICLE && uat.transitionType == UserActivityTransitionType.EXIT) {
                        if (env.getSp().getBoolean("tag_trip_enable_uat_stop", AppConfiguration.PREF_TAG_TRIP_UAT_STOP_DEFAULT)) {
                            if (hasMessages(TAG_CHECK_TRIP_END)) {
                                CLog.i(LOG_TAG, "EndTrip: UAT Exit IN_VEHICLE");
                                // The pending check is removed first so runEndTrip cannot run
                                // after the trip is closed here.
                                removeMessages(TAG_CHECK_TRIP_END);
                                endTrip(false);
                            }
                        }
                    }
                    break;
                default:
                    CLog.w(LOG_TAG, "handleMessage: unexpected message " + msg.what);
                    break;
            }
            if (sensedTagMacAddress != null) {
                CLog.di(LOG_TAG, "TagSensed", (CmtService.isRunning() ? "Service already running " : "Starting Service ") + sensedTagMacAddress);
                long now = Clock.now();
                // Throttles across all MACs: if tag A is sensed at 10000 ms and tag B at 13000 ms,
                // B is only logged; a sensing at 15001 ms or later is reported.
                if (now - lastSensedTime > 5 * DateUtils.SECOND_IN_MILLIS) {
                    lastSensedTime = now;
                    connectionStatusObserver.onSensed(sensedTagMacAddress);
                    Intent tsIntent = new Intent("com.talvario.action.TAG_SENSED");
                    tsIntent.putExtra("extra.TAG_CONNECTED_MAC", sensedTagMacAddress);
                    tagNotifier.handleIntent(tsIntent);
                } else {
                    CLog.v(LOG_TAG, "Ignoring sensedTagMacAddress " + sensedTagMacAddress);
                }
            }
        }

        /**
         * Impacts count only during a trip; the receiver gets a clone of the trip paired with the
         * impact data.
         */
        public void onImpact(TagImpactData impactData) {
            if (trip == null) {
                CLog.w(LOG_TAG, "Received impact message without tag trip in progress, dropping");
            } else if (impactData == null) {
                CLog.w(LOG_TAG, "Received impact message with null impact data, dropping");
            } else {
                tagCompanyProvider.onReceiveTagImpact(new TagTripAndImpactData(trip.clone(), impactData));
            }
        }

        /**
         * resume connection if not connected
         */
        public String resumePhoneConnection() {
            CLog.v(LOG_TAG, "ResumePhoneConnection");
            if (getTagConnectionState() == TagConnectionState.DISCONNECTED) {
                CmtBluetoothManager btManager = btManagerProvider.getCmtBluetoothManager();
                if (btManager == null) {
                    return null;
                }
                List<CmtBluetoothDevice> connectedDevices;
                try {
                    // From API level S on, listing connected devices needs the runtime Bluetooth
                    // permissions, so it returns null instead of throwing; the catch covers any
                    // SecurityException still raised.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (!btManagerProvider.hasBluetoothPermissions())) {
                        CLog.w(LOG_TAG, "getConnected devices :Missing BLUETOOTH permission");
                        return null;
                    }

                    connectedDevices = btManager.getConnectedDevices(BluetoothProfile.GATT);
                } catch (SecurityException ex) {
                    CLog.e(LOG_TAG, "resumePhoneConnection", ex);
                    return null;
                }

                // The first device that is a known tag, allowed to resume, and GATT-connected wins
                // and ends the loop; the device type is only logged, not checked.
                for (CmtBluetoothDevice cmtDevice : connectedDevices) {
                    int state = btManager.getConnectionState(cmtDevice, BluetoothProfile.GATT);
                    // Lowercased with Locale.US so lookups use one MAC form regardless of the
                    // device locale.
                    String mac = cmtDevice.getAddress().toLowerCase(Locale.US);
                    boolean canResume = tagStatusManager.canResumeConnection(mac);
                    boolean isKnownTag = tagStatusManager.getTagSummary(mac) != null;
                    StringBuilder sb = new StringBuilder()
                            .append("[mac=").append(mac)
                            .append(" state=").append(connectionStateName(state))
                            .append(" isKnownTag=").append(isKnownTag)
                            .append(" typeOK=").append(cmtDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE)
                            .append("]");
                    if (isKnownTag)
                        CLog.di(LOG_TAG, "ResumePhoneConnection", sb.toString());
                    else
                        CLog.d(LOG_TAG, "ResumePhoneConnection: " + sb.toString());
                    if (isKnownTag && canResume && state == BluetoothProfile.STATE_CONNECTED) {
                        CLog.i(LOG_TAG, "ResumePhoneConnection: connecting " + mac
                                + " companyId=" + tagDb.getTagCompanyId(mac));
                        startTagConnection(mac, BtScanVersion.RESUMED);
                        return mac;
                    }
                }
            }
            return null;
        }

        /**
         * Reports DISCONNECTED both when no manager exists and when the manager says so;
         * DISCOVERING and INITIALIZING are reported as CONNECTING.
         */
        public TagConnectionState getTagConnectionState() {
            synchronized (connectionLock) {
                if (tagConnection != null) {
                    TagConnectionState connectionState = tagConnection.getConnectionState();
                    if (connectionState == TagConnectionState.DISCOVERING || connectionState == TagConnectionState.INITIALIZING) {
                        return TagConnectionState.CONNECTING;
                    }
                    return connectionState;
                }
            }
            return TagConnectionState.DISCONNECTED;
        }

        /**
         * Called on every connect; the null check keeps one receiver registered until
         * unregisterReceiver runs after shutdown.
         */
        public void registerReceiver() {
            if (receiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.talvario.action.ACTION_LOCATION_RECEIVED");
                filter.addAction("com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED");

                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        // Both branches only convert the broadcast and post a message, so the
                        // handling itself happens on the handler thread.
                        switch (intent.getAction()) {
                            case "com.talvario.action.ACTION_LOCATION_RECEIVED": {
                                // A broadcast without a location extra is ignored.
                                Location location = (Location) intent.getParcelableExtra("location");
                                if (location != null) {
                                    com.talvario.sdk.tuple.Location l2 = new com.talvario.sdk.tuple.Location(location);
                                    CLog.v(LOG_TAG, "received gps=" + location);
                                    Message msg = Message.obtain();
                                    msg.what = TAG_LOCATION_RECEIVED;
                                    msg.obj = l2;
                                    handler.sendMessage(msg);
                                }
                                break;
                            }
                            case "com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED": {
                                CLog.v(LOG_TAG, "received UAT");
                                UserActivityTransition uat = cmsProvider.getUserActivityTransition(intent);
                                if (uat == null) {
                                    CLog.w(LOG_TAG, "Received empty UAT");
                                    return;
                                }
                                Message msg = Message.obtain();
                                msg.what = TAG_UAT_RECEIVED;
                                msg.obj = uat;
                                handler.sendMessage(msg);
                                break;
                            }
                            default:
                                CLog.w(LOG_TAG, "Unhandled action: " + intent.getAction());
                        }
                    }
                };
                env.getLocalBroadcastManager().registerReceiver(receiver, filter);
            }
        }

        /**
         * Queued through TAG_UNREGISTER_RECEIVER by resetState; calling it with no receiver only
         * logs.
         */
        public void unregisterReceiver() {
            Log.v(LOG_TAG, "unregisterReceiver " + receiver);
            if (receiver != null) {
                env.getLocalBroadcastManager().unregisterReceiver(receiver);
                receiver = null;
            }
        }

        public void onTagConnecting(String mac) {
            connectionStatusObserver.onConnecting(mac);
        }

        /**
         * Cancelling the pending end-of-trip wait first lets a tag that returns before the wait
         * finishes keep its trip when trip count and MAC match.
         */
        public void onTagConnected(TagStatus connectedTag) {
            CLog.v(LOG_TAG, "onTagConnected: " + connectedTag.getTagMacAddress());
            cancelEndTrip();

            boolean justStartedTrip = false;
            // Trips start only when the tag is the active drive detector; the connection is still
            // stored and broadcast otherwise.
            if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG) {
                if (trip != null && trip.isSameConnection(connectedTag.getTripCount(), connectedTag.getTagMacAddress())) {
                    //Reconnected to the same tag and trip, so just update the TagTrip object.
                    trip.tagConnectionCount = connectedTag.getCountConnections();
                    CLog.i(LOG_TAG, "onTagConnected: Reconnected to tag, continuing existing trip " + trip);
                } else {
                    //Connected to a tag with no trip or there is an existing trip but it doesn't match this tag, so start new drive.
                    if (trip != null) {
                        // Ends the old trip with connectImmediately, which sleeps 3 seconds on
                        // this thread before the new trip is created.
                        endTrip(true);
                    }

                    trip = new TagTrip(connectedTag.getTagMacAddress(), connectedTag.getTripCount(),
                            connectedTag.getCountConnections());
                    justStartedTrip = true;
                    CLog.i(LOG_TAG, "onTagConnected: created tag trip " + trip);
                }
            } else {
                CLog.i(LOG_TAG, "Not starting trip because shouldStartTripsOnTagConnection = false");
            }

            // Stores the latest trip count and connection count for this MAC whether or not a trip
            // was started.
            driveDb.updateTagConnection(connectedTag.getTagMacAddress(), connectedTag.getTripCount(),
                    connectedTag.getCountConnections());

            connectionStatusObserver.onConnected();

            broadcastConnectionChanged(true, connectedTag.getTagMacAddress());
            // A new trip sends the start intent carrying the TagStatus as JSON; otherwise the
            // notifier gets the same connection-changed intent that was just broadcast.
            if (justStartedTrip) {
                CLog.d(LOG_TAG, "onTagConnected: Starting a drive.");
                StartStopTuple startStop = StartStopTuple.getTagStart();
                Intent startStopIntent = new Intent("com.talvario.action.START_STOP_CHANGE");
                startStopIntent.putExtra("com.talvario.extra.START_STOP_CHANGE", startStop);
                startStopIntent.putExtra("com.talvario.extra.TAG_STATUS", GsonHelper.getGson().toJson(connectedTag));
                tagNotifier.handleIntent(startStopIntent);
            } else {
                tagNotifier.handleIntent(buildConnectionIntent(true, connectedTag.getTagMacAddress()));
            }
            registerReceiver();
            btScanBootstraper.ping();
        }

        public void onTagDisconnecting(String tagMacAddress) {
            connectionStatusObserver.onDisconnecting();
        }

        /**
         * A disconnect does not end the trip immediately; startEndTrip arms a timed check that may
         * keep the trip while the phone keeps moving fast.
         */
        public void onTagDisconnected(String mac) {
            CLog.v(LOG_TAG, "onTagDisconnected: " + mac);
            if (trip != null) {
                startEndTrip();
            } else {
                CLog.v(LOG_TAG, "onTagDisconnected: skipping EndTrip because no trip started");
            }

            connectionStatusObserver.onDisconnected();
            broadcastConnectionChanged(false, mac);
            stillnessDetector.setNotStill(StillnessDetector.Trigger.TAG_DISCONNECT);
            // The scan bootstrapper is pinged after every connect and disconnect.
            btScanBootstraper.ping();
        }

        /**
         * Compares the MAC exactly with the drive currently being recorded; a null summary or
         * summary MAC gives false.
         */
        public boolean isRecordingTripWith(String mac) {
            TripSummary summary = driveDb.getRecordingDriveSummary();
            boolean is = (summary != null && summary.tagMacAddress != null && summary.tagMacAddress.equals(mac));
            CLog.v(LOG_TAG, "isRecordingTripWithTag " + mac + " " + is);
            return is;
        }

        /**
         * Returns the MAC to report as sensed, or null to drop the record; checks run in order,
         * the first failing one returns, and a connection starts only when all pass.
         */
        private String validateTag(BtScanRecord btScanRecord) {
            if (!btManagerProvider.canScanBluetooth()) {
                CLog.di(LOG_TAG, "validateTag", "BT is off");
                return null;
            }
            synchronized (connectionLock) {
                // While any connection is active, every scanned tag is reported as sensed, even
                // one with a different MAC, and no further checks run.
                if (tagConnection != null && tagConnection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.di(LOG_TAG, "validateTag", tagConnection.getConnectionState() + "");
                    return btScanRecord.macAddress;
                }
            }
            // A result arriving while tag scanning is off restarts the bootstrapper with reason
            // SCAN_RESULT.
            if (!btScanBootstraper.isTagScaning()) {
                CLog.di(LOG_TAG, "validateTag", "Should not be scanning");
                btScanBootstraper.restart(BtScanRestart.SCAN_RESULT);
                return null;
            }
            List<NonStartReasons> nonStartReasons = ServiceUtils.getNonStartReasons(env.getContext());
            if (!nonStartReasons.isEmpty()) {
                CLog.di(LOG_TAG, "validateTag", "Cannot record: " + StringUtils.getString(nonStartReasons));
                return null;
            }
            CLog.v(LOG_TAG, "validateTag begin " + btScanRecord.macAddress);
            byte[] scanRecord = btScanRecord.scanRecord;
            if (scanRecord == null) {
                CLog.di(LOG_TAG, "validateTag", "Scan record is null");
                return null;
            }
            // Index 2 is read below, so at least 3 bytes are needed.
            if (scanRecord.length < 3) {
                CLog.di(LOG_TAG, "validateTag", "Too short scan record " + Arrays.toString(btScanRecord.scanRecord));
                return null;
            }
            // Only the two lowest bits of the third byte are tested: 0x06 & 0x03 is 0x02, so it
            // passes; 0x04 & 0x03 is 0, so it is dropped.
            boolean connectable = (scanRecord[2] & 0x03) != 0;
            if (!connectable) {
                // Within 60 seconds of the same MAC's previous rejection the memo is left as is,
                // so its timestamp keeps the earlier time; after that, or for another MAC, the
                // memo is replaced.
                if (lastUnconnectableTag != null
                        && lastUnconnectableTag.mac.equals(btScanRecord.macAddress)
                        && SystemClock.uptimeMillis() - lastUnconnectableTag.timestamp <= 60000) {
                    CLog.di(LOG_TAG, "validateTag", "not connectable " + btScanRecord.macAddress);
                } else {
                    CLog.di(LOG_TAG, "validateTag", "not connectable " + btScanRecord.macAddress);
                    lastUnconnectableTag = new TagRejection(btScanRecord.macAddress, SystemClock.uptimeMillis());
                }
                return null;
            }
            if (tagDb.isTagBlacklisted(btScanRecord.macAddress)) {
                CLog.di(LOG_TAG, "validateTag", "tag in blacklist " + btScanRecord.macAddress);
                return null;
            }
            if (tagStatusManager.isWhiteListEnabled() && !tagStatusManager.isInWhiteList(btScanRecord.macAddress)) {
                CLog.di(LOG_TAG, "validateTag", "not in whitelist " + btScanRecord.macAddress);
                return null;
            }
            // With an override UUID configured the company id is never read, so every tag goes
            // through isOkToConnect.
            short tagCompanyId = 0;
            if (env.getConfiguration().getOverrideTagUuid() == null) {
                tagCompanyId = TagUtils.getCompanyId(btScanRecord.scanRecord);
            }
            // A zero id sends the tag through isOkToConnect; any nonzero id skips that check.
            if (tagCompanyId == 0) {
                if (!tagStatusManager.isOkToConnect(btScanRecord.macAddress)) {
                    if (lastWrongCompanyTag != null
                            && lastWrongCompanyTag.mac.equals(btScanRecord.macAddress)
                            && SystemClock.uptimeMillis() - lastWrongCompanyTag.timestamp <= 60000) {
                        CLog.di(LOG_TAG, "validateTag", "not right company " + btScanRecord.macAddress);
                    } else {
                        // Unlike the unconnectable case, the first rejection in each window is
                        // logged at info level and repeats at the lower level.
                        CLog.i(LOG_TAG, "validateTag", "not right company " + btScanRecord.macAddress);
                        lastWrongCompanyTag = new TagRejection(btScanRecord.macAddress, SystemClock.uptimeMillis());
                    }
                    return null;
                }
            } else {
                CLog.v(LOG_TAG, "validateTag tagCompanyId=" + tagCompanyId);
            }
            // A tag already recording a drive skips the delay decision and goes straight to
            // connecting.
            boolean isRecordingTripWithTag = isRecordingTripWith(btScanRecord.macAddress);
            // Negative means never connect, positive means wait and only report it as sensed, zero
            // means connect now; the RSSI feeds that decision.
            int shouldDelayConnection = tagStatusManager.shouldDelayConnection(btScanRecord.macAddress, btScanRecord.rssi);
            if (isRecordingTripWithTag) {
                CLog.di(LOG_TAG, "validateTag", "actively recording trip with " + btScanRecord.macAddress + " that we have just spotted");
            } else if (shouldDelayConnection < 0) {
                CLog.di(LOG_TAG, "validateTag", "ignoring " + btScanRecord.macAddress + " because we will not connect to it");
                return null;
            } else if (shouldDelayConnection > 0) {
                CLog.di(LOG_TAG, "validateTag", "delaying connection to " + btScanRecord.macAddress);
                return btScanRecord.macAddress;
            } else {
                CLog.di(LOG_TAG, "validateTag", "not delaying connection to " + btScanRecord.macAddress + " shouldDelayConnection=" + shouldDelayConnection);
            }
            // Checked again under the lock right before connecting; startTagConnection takes the
            // same lock again, which Java allows on the same thread.
            synchronized (connectionLock) {
                if (tagConnection != null && tagConnection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.d(LOG_TAG, "handleTag: " + tagConnection.getConnectionState());
                    return btScanRecord.macAddress;
                }
                startTagConnection(btScanRecord.macAddress, btScanRecord.btScanVersion);
            }
            return btScanRecord.macAddress;
        }

        private Intent buildConnectionIntent(boolean isConnected,
                                             String macAddress) {
            Intent connectionIntent = new Intent("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED");
            connectionIntent.putExtra("extra.TAG_CONNECTED_STATE", isConnected);
            connectionIntent.putExtra("extra.TAG_CONNECTED_MAC", macAddress);
            return connectionIntent;
        }

        private void broadcastConnectionChanged(boolean isConnected, String macAddress) {
            env.getLocalBroadcastManager().sendBroadcast(buildConnectionIntent(isConnected, macAddress));
        }

        /**
         * Does nothing if a connection is already active; otherwise connects and then restarts the
         * scan bootstrapper with START_TAG_CONNECTION.
         */
        public void startTagConnection(String mac, BtScanVersion btScanVersion) {
            synchronized (connectionLock) {
                if (tagConnection != null && tagConnection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.w(LOG_TAG, "startTagConnection: existing connection " + tagConnection.getConnectionState());
                    return;
                }
                CLog.i(LOG_TAG, "startTagConnection starting connection to " + mac + " using btScanVersion " + btScanVersion);
                if (tagConnection == null) {
                    // The manager gets callbacks, so all its events come back into this handler.
                    tagConnection = new TagConnectionManager(
                            env,
                            btManagerProvider,
                            callbacks,
                            tagStatusManager,
                            tagDb,
                            new TagSynchronousAccess(),
                            tagCompanyProvider,
                            passThruRequester);
                }
                tagConnection.connect2(mac);
            }
            btScanBootstraper.restart(BtScanRestart.START_TAG_CONNECTION);
        }

        /**
         * Every location goes to the connection manager; only fixes with non-negative speed and
         * accuracy strictly between 0 and 250 update the trip and the end-of-trip state.
         */
        public void onLocationReceived(com.talvario.sdk.tuple.Location location) {
            CLog.v(LOG_TAG, "onLocationReceived " + location);
            synchronized (connectionLock) {
                if (tagConnection != null) {
                    tagConnection.onLocationReceived(location);
                }
            }
            if (location.sp >= 0 && location.acc > 0 && location.acc < 250) {
                if (trip != null) {
                    trip.setLocation(location);
                }

                if (endState.endRequested) {
                    endState.lastLocationTime = Clock.now();
                    if (endState.maxSpeed < location.sp) {
                        CLog.v(LOG_TAG, "onLocationReceived " + endState.maxSpeed + "->" + location.sp);
                    } else {
                        CLog.v(LOG_TAG, "onLocationReceived " + endState.maxSpeed + " (no change)");
                    }
                    // maxSpeed only grows during a wait: fixes of 5, then 12, then 3 leave it at
                    // 12, which meets the default threshold of 9 in runEndTrip.
                    endState.maxSpeed = Math.max(location.sp, endState.maxSpeed);
                }
            }
        }

        /**
         * Broadcasts a stop and clears trip; with connectImmediately it then blocks this thread
         * for 3 seconds, so queued messages wait, before resetting the end state.
         */
        public void endTrip(boolean connectImmediately) {
            if (trip == null) {
                CLog.w(LOG_TAG, "TagTrip was null");
            } else {
                CLog.i(LOG_TAG, "endTrip " + trip);
                Intent startStopIntent = new Intent("com.talvario.action.START_STOP_CHANGE");
                startStopIntent.putExtra("com.talvario.extra.START_STOP_CHANGE", StartStopTuple.getTagStop(false));
                // Sent on the local broadcast manager, not through tagNotifier like the start
                // intent.
                env.getLocalBroadcastManager().sendBroadcast(startStopIntent);
                trip = null;
            }
            if (connectImmediately) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    CLog.e(LOG_TAG, "endTrip", e);
                }
            }
            endState.reset();
        }

        /**
         * Arms the wait once: the hard stop comes from preference tag_trip_wait_end_max_delay,
         * default 600000 ms, and the first check runs after 2 minutes.
         */
        public void startEndTrip() {
            if (endState.endRequested) {
                CLog.w(LOG_TAG, "EndTrip: already in process of ending");
                return;
            }
            endState.endRequested = true;

            long now = Clock.now();
            long maxDelay = Sp.getPreferenceAsLong(Sp.get(), 600000L, "tag_trip_wait_end_max_delay", "600000");
            endState.hardStopTime = now + maxDelay;
            CLog.i(LOG_TAG, "EndTrip start ts=" + now + " hardStop=" + endState.hardStopTime);
            handler.removeMessages(TAG_CHECK_TRIP_END);
            // Example: a disconnect at t = 0 gives hardStop 600000 and a first TAG_CHECK_TRIP_END
            // at 120000; each later check comes 60000 ms after the previous one.
            handler.sendEmptyMessageDelayed(TAG_CHECK_TRIP_END, 2 * 60 * 1000);
        }

        /**
         * Resets even when no wait was running, so state and any pending check are cleared on
         * every connect.
         */
        public void cancelEndTrip() {
            if (endState.endRequested) {
                CLog.i(LOG_TAG, "EndTrip cancel");
            }
            endState.reset();
            handler.removeMessages(TAG_CHECK_TRIP_END);
        }

        /**
         * Ends the trip on the first failing condition: past the hard stop, no trip, no accepted
         * fix since the wait began, no fix in the last 30 seconds, or max speed below preference
         * tag_trip_wait_end_min_speed, default 9; if none fails, it checks again in 60 seconds.
         */
        public void runEndTrip() {
            CLog.i(LOG_TAG, "EndTrip run");
            CLog.v(LOG_TAG, "EndTrip run: maxSpeed=" + endState.maxSpeed);
            long now = Clock.now();
            if (now >= endState.hardStopTime) {
                CLog.i(LOG_TAG, "EndTrip: past hard stop");
                endTrip(false);
                return;
            }
            if (trip == null) {
                CLog.w(LOG_TAG, "EndTrip: TagTrip was null");
                endTrip(false);
                return;
            }
            // lastLocationTime is set only while endRequested, so fixes from before the disconnect
            // do not count.
            if (endState.lastLocationTime <= 0) {
                CLog.i(LOG_TAG, "EndTrip: no location");
                endTrip(false);
                return;
            }
            // Example: a check at 180000 with the last fix at 140000 is 40 seconds stale and ends
            // the trip.
            if (now - endState.lastLocationTime > 30 * DateUtils.SECOND_IN_MILLIS) {
                CLog.i(LOG_TAG, "EndTrip: no recent location");
                endTrip(false);
                return;
            }
            float speed = Sp.getPreferenceAsFloat(Sp.get(), 9.0F, "tag_trip_wait_end_min_speed", "9");
            // Since maxSpeed never falls during a wait, once one fix reaches the threshold only a
            // location gap, the hard stop or a vehicle-exit activity can end the trip.
            if (endState.maxSpeed < speed) {
                CLog.i(LOG_TAG, "EndTrip: too slow " + endState.maxSpeed);
                endTrip(false);
                return;
            }
            CLog.i(LOG_TAG, "EndTrip delayEnd");
            handler.removeMessages(TAG_CHECK_TRIP_END);
            handler.sendEmptyMessageDelayed(TAG_CHECK_TRIP_END, 60 * 1000);
        }
    }

    /**
     * The override UUID, if configured, is the only entry; otherwise the generic UUID comes first,
     * followed by one UUID per configured company id in list order.
     */
    public static List<byte[]> getScanUuids(Context context, String tag) {
        List<byte[]> uuids = new ArrayList<>();
        Configuration configuration = AppConfiguration.getConfiguration(context);
        byte[] tagUuid = configuration.getOverrideTagUuid();
        if (tagUuid != null) {
            CLog.v(tag, "startScanning: " + StringUtils.getHex(tagUuid));
            uuids.add(tagUuid);
        } else {
            uuids.add(TagConstants.DRIVEWELL_GENERIC_UUID);
            List<Short> companyIds = configuration.getTagCompanyIds();
            if (companyIds != null) {
                // Duplicate ids are kept: ids [5, 5] give three UUIDs, though the log line below
                // shows the set [5].
                for (short companyId : companyIds) {
                    byte[] companyUuid = TagUtils.getCompanyUuid(companyId);
                    uuids.add(companyUuid);
                    CLog.d(tag, "startScanning: tag_company_id=" + companyId + " uuid=" + StringUtils.getHex(companyUuid));
                }
                CLog.di(tag, "startScanning", new HashSet<>(companyIds).toString());
            } else {
                CLog.di(tag, "startScanning", "no tag company ids");
            }
        }
        return uuids;
    }

    /**
     * Builds one manufacturer-data entry per scan UUID in the same order, so the two lists line up
     * by index.
     */
    public static List<byte[]> getManufacturerDataList(Context context, String tag) {
        List<byte[]> uuids = getScanUuids(context, tag);
        List<byte[]> manufacturerDataList = new ArrayList<>();
        for (byte[] uuid : uuids) {
            byte[] manufacturerData = TagUtils.getManufactureData(uuid);
            manufacturerDataList.add(manufacturerData);
        }
        return manufacturerDataList;
    }

    /**
     * Runs on the caller's thread; any exception from the command, including Not connected,
     * reaches the emitter as an error instead of propagating.
     */
    public void changeWiFiAccessPointState(boolean turnOn, io.reactivex.CompletableEmitter callback) {
        try {
            changeWiFiAccessPointState(turnOn);
            callback.onComplete();
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    /**
     * Delegates to the handler's helper, which takes connectionLock, so it can be called from any
     * thread.
     */
    public TagConnectionState getConnectionState() {
        return handler.getTagConnectionState();
    }

    /**
     * Takes the manager under the lock and calls it outside, so the lock is not held during the
     * request; Not connected is reported only when no manager was ever created.
     */
    public void getImage(TagConstants.Camera camera, Observer<byte[]> observer) {
        TagConnectionManager tagConnectionManager = null;
        synchronized (connectionLock) {
            tagConnectionManager = tagConnection;
        }
        if (tagConnectionManager != null) {
            tagConnectionManager.requestImage(camera, observer);
        } else {
            CLog.w(LOG_TAG, "tag_image_response camera=" + camera + " transport=bt Not connected");
            observer.onError(new TagException("Not connected"));
        }
    }

    /**
     * Called from the scanning side; the record is only queued here and validated later on the
     * handler thread.
     */
    @Override
    public void handleTag(BtScanRecord btScanRecord) {
        CLog.d(LOG_TAG, "handleTag begin with BtScanRecord " + btScanRecord);
        Message msg = Message.obtain();
        msg.what = TAG_SCAN_RECORD;
        msg.obj = btScanRecord;
        handler.sendMessage(msg);
    }

    /**
     * Queues the same TAG_SHUTDOWN message that shutdown uses, but leaves the receiver and
     * rejection memos in place.
     */
    public void requestDisconnect() {
        handler.sendEmptyMessage(TAG_SHUTDOWN);
    }

    public void onBluetoothStateChanged(boolean enabled) {
        handler.sendEmptyMessage(enabled ? TAG_BT_ENABLED : TAG_BT_DISABLED);
    }

    /**
     * Repeated calls with the same value do nothing; true sends an immediate SCAN_TICK, and both
     * values remove any pending tick first.
     */
    public synchronized void setScanning(boolean isScanning) {
        if (scanning == isScanning)
            return;
        scanning = isScanning;
        handler.removeMessages(SCAN_TICK);
        if (isScanning) {
            handler.sendEmptyMessage(SCAN_TICK);
        }
    }

    /**
     * Returns at once; the outcome reaches the caller only through callback.
     */
    public void sendActivateCommand(boolean activate, io.reactivex.CompletableEmitter callback) {
        // runs on the controller's own handler thread
        handler.post(() -> activate(activate, callback));
    }

    public void sendBleCommand(byte[] value) throws TagException {
        TagConnectionManager tagConnectionManager;
        synchronized (connectionLock) {
            tagConnectionManager = tagConnection;
        }
        if (tagConnectionManager == null) {
            throw new TagException("Not connected");
        }
        tagConnectionManager.sendBleCommand(value);
    }

    /**
     * Returns false only when no manager has been created; true means the command was queued on
     * the handler thread, not that it was delivered.
     */
    public boolean sendPanicCommand(
            final boolean enable,
            final String mac,
            final TagConstants.TriggerSource triggerSource,
            final short companyId) {
        synchronized (connectionLock) {
            if (tagConnection == null) {
                return false;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (connectionLock) {
                    if (tagConnection != null) {
                        tagConnection.sendPanicCommand(enable, mac, triggerSource, companyId);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Observers are subscribed through the io.reactivex.android.schedulers.AndroidSchedulers.a() scheduler, not the thread that emitted.
     */
    public void subscribeToTagNotifyStatus(Observer<byte[]> observer) {
        // Each call adds a new subscription, and a PublishSubject delivers only data emitted after
        // subscribing.
        tagDataSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeToTagPanicNotifications(Observer<TagPanicNotification> observer) {
        panicSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Gives the label handleMessage records for each message; SCAN_TICK is recorded as
     * RESUME_PHONE_CONNECTION and TAG_SHUTDOWN as DISCONNECT.
     */
    private static String getEventName(Message msg) {
        switch (msg.what) {
            case SCAN_TICK:
                return "RESUME_PHONE_CONNECTION";
            case TAG_SCAN_RECORD:
                return "TAG_SCAN_RECORD";
            case TAG_BT_ENABLED:
                return "ON_BT_ENABLED";
            case TAG_BT_DISABLED:
                return "ON_BT_DISABLED";
            case TAG_LOCATION_RECEIVED:
                return "ON_LOCATION_RECEIVED";
            case TAG_IMPACT:
                return "ON_IMPACT";
            case TAG_CONNECTING:
                return "ON_CONNECTING";
            case TAG_CONNECTED:
                return "ON_CONNECTED";
            case TAG_DISCONNECTING:
                return "ON_DISCONNECTING";
            case TAG_DISCONNECTED:
                return "ON_DISCONNECTED";
            case TAG_SHUTDOWN:
                return "DISCONNECT";
            case TAG_CHECK_TRIP_END:
                return "CHECK_TRIP_END";
            case TAG_DATA_RECEIVED:
                return "ON_DATA_RECEIVED";
            case TAG_UAT_RECEIVED:
                return "ON_UAT_RECEIVED";
            default:
                return null;
        }
    }

    /**
     * The rejection memos are cleared and the receiver is removed on the handler thread, because
     * those fields belong to it.
     */
    public void resetState() {
        // Posted before the unregister message, and the handler runs both in that order.
        handler.post(() -> {
            lastUnconnectableTag = null;
            lastWrongCompanyTag = null;
        });
        handler.sendEmptyMessage(TAG_UNREGISTER_RECEIVER);
    }

    /**
     * Tells the tag to turn its WiFi access point on or off.
     */
    public void changeWiFiAccessPointState(boolean turnOn) throws TagException {
        // Throws Not connected only when no manager has ever been created; after a disconnect the
        // manager stays and the request still goes to it.
        TagConnectionManager tagConnectionManager = null;
        synchronized (connectionLock) {
            tagConnectionManager = tagConnection;
        }
        if (tagConnectionManager == null) {
            throw new TagException("Not connected");
        }
        tagConnectionManager.setWiFiAccessPointState(turnOn);
    }

    /**
     * Turns on/off the tag
     */
    private void activate(boolean activate, io.reactivex.CompletableEmitter callback) {
        try {
            tagConnection.sendActivateCommand(activate, callback);
            if (!activate) {
                tagConnection.disconnectDelayed(3000L);
            }
        } catch (Exception ex) {
            CLog.w(LOG_TAG, "sendActivateCommand failed: " + ex.getLocalizedMessage());
            callback.onError(ex);
        }
    }
}
