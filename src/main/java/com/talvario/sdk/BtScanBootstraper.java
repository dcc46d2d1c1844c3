/*
 * Decides, one process-wide instance at a time, whether tag scanning and SVR scanning should run,
 * and applies that decision to the two registrars. Public methods and broadcast handlers do not
 * scan themselves; they post messages to a ScanHandler on a lazily created HandlerThread, which
 * serializes them and calls evaluateScan. A restart is two-phase: scanning is first evaluated as
 * disallowed, which stops it, then re-evaluated as allowed five seconds later, and pings or
 * restarts arriving in between are dropped. The scanning and foreground flags are shared across
 * threads under the instance lock. The handler-only fields are changed from handleMessage.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
import java.util.List;

class BtScanBootstraper {
    private static final String TAG = "BtScanBootstraper";

    /**
     * Values of Message.what understood by ScanHandler.handleMessage.
     */
    private static final int MSG_PING = 1000;
    private static final int MSG_RESTART_IF_ELAPSED = 1001;
    private static final int MSG_RESTART = 1002;
    private static final int MSG_RESTART_COMPLETED = 1003;
    private static final int MSG_TOGGLE_OFF = 1004;
    private static final int MSG_TOGGLE_ON = 1005;
    private static final int MSG_BT5_FAIL = 1006;
    private static final int MSG_LINKING_START = 1007;
    private static final int MSG_LINKING_END = 1008;

    /**
     * A toggle request within 30 s of the last accepted one is ignored.
     */
    private static final long TOGGLE_IGNORE_DURATION = 30 * 1000;
    /**
     * Delay between turning Bluetooth off and turning it back on.
     */
    protected static final long TOGGLE_ON_DURATION = 5 * 1000;

    /**
     * RESTART_IF_ELAPSED acts only if at least this long has passed since the last completed
     * restart.
     */
    protected static final long RESTART_DURATION = 120 * 1000;
    /**
     * Length of the stopped phase of a restart before scanning is re-evaluated.
     */
    protected static final long RESTART_COMPLETE_DURATION = 5 * 1000;


    /**
     * Null until ensureHandler first runs; every method that posts a message calls ensureHandler
     * first.
     */
    public ScanHandler handler;
    final private CoreEnv env;
    final private TagEnvironment scanContext;
    private static BtScanBootstraper instance;
    /**
     * SystemClock.uptimeMillis of the last accepted toggle. Starting at 0 means a request made
     * within the first 30 s of uptime, for example at 20 s, is ignored.
     */
    private long lastToggleTime = 0;
    private boolean uiInForeground = false;
    private static final String INTERNAL_ACTION_USER_ACTIVITY_STILL = "com.talvario.ACTION_USER_ACTIVITY_STILL";
    private BroadcastReceiver lifecycleReceiver;
    private SvrRegistrar svrRegistrar = null;
    private TagRegistrar tagRegistrar = null;
    /**
     * Last decision written by evaluateScan; read back to pick the log level for the next
     * evaluation.
     */
    private boolean svrScanning = false;
    private boolean tagScanning = false;
    private final io.reactivex.subjects.PublishSubject<BtScanVersion> scanStartPublisher;

    public BtScanBootstraper(CoreEnv env, TagEnvironment context) {
        super();
        this.env = env;
        this.scanContext = context;
        // Whenever the user manager emits a value of zero or less, the scan state is re-evaluated.
        env.getUserManager().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long value) {
                if (value <= 0) {
                    ping();
                }
            }
        });
        registerReceiver();

        scanStartPublisher = io.reactivex.subjects.PublishSubject.create();
    }


    /**
     * Starts the monitored handler thread once and binds a ScanHandler to its looper, so that all
     * scan decisions run on that single thread.
     */
    private void ensureHandler() {
        if (this.handler == null) {
            CLog.v(TAG, "creating handler");
            HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread(TAG, false);
            thread.start();
            this.handler = new ScanHandler(thread.getLooper());
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * unchanged.
     */
    public static synchronized BtScanBootstraper get(Context context) {
        if (instance == null) {
            CLog.init(context);
            instance = new BtScanBootstraper(new DefaultCoreEnv(context), new TagEnvironment(context));
        }
        return instance;
    }

    /**
     * As with the other factory, the env and context given after the first call are ignored.
     */
    public static synchronized BtScanBootstraper get(CoreEnv env, TagEnvironment context) {
        if (instance == null) {
            CLog.init(env.getContext());
            instance = new BtScanBootstraper(env, context);
        }
        return instance;
    }

    /**
     * The null check keeps the local broadcast receiver from being registered twice.
     */
    private void registerReceiver() {
        if (lifecycleReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(INTERNAL_ACTION_USER_ACTIVITY_STILL);
            filter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
            filter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
            filter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND");
            filter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND");

            lifecycleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    switch (action) {
                        case "com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND":
                            CLog.v(TAG, "onEnterForeground");
                            setUiInForeground(true);
                            ping();
                            break;
                        case "com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND":
                            CLog.v(TAG, "onEnterBackground");
                            setUiInForeground(false);
                            break;
                        case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED":
                            CLog.v(TAG, "Received ACTION_LOCATION_PERMISSION_CHANGED");
                            // the permission change may allow scanning now, so re-evaluate via the handler
                            ping();
                            break;
                        case INTERNAL_ACTION_USER_ACTIVITY_STILL:
                            CLog.v(TAG, "Received ACTION_USER_ACTIVITY_STILL");
                            // Stillness triggers a full two-phase restart, not just a
                            // re-evaluation.
                            restart(BtScanRestart.DEVICE_STILL);
                            break;
                        case "com.talvario.action.ACTION_SERVICE_RUNNING":
                            // A missing extra reads as false, and only a running service posts the
                            // restart. arg1 = 1 travels through to RESTART_COMPLETED, where it
                            // lets evaluateScan start the scan service.
                            final boolean isRunning = intent.getBooleanExtra("com.talvario.extra.EXTRA_IS_SERVICE_RUNNING", false);
                            CLog.d(TAG, "Received ACTION_SERVICE_RUNNING isRunning=" + isRunning);
                            if (isRunning) {
                                ensureHandler();
                                Message message = Message.obtain();
                                message.what = MSG_RESTART;
                                message.arg1 = 1; // marks a service start
                                message.obj = BtScanRestart.SERVICE_START;
                                handler.sendMessage(message);
                            }
                            break;
                        default:
                            CLog.w(TAG, "Unhandled action: " + intent.getAction());
                            break;
                    }
                }
            };

            env.getLocalBroadcastManager().registerReceiver(lifecycleReceiver, filter);
        }
    }

    /**
     * Return the tag scanning registrar, creating a new one if necessary.
     *
     * @return a non-null registrar
     */
    public synchronized BtScanRegistrar getTagRegistrar() {
        if (this.tagRegistrar == null) {
            // The tag registrar is given this bootstraper, while the SVR registrar below is
            // created with null in that position.
            this.tagRegistrar = TagRegistrar.create(this.env, this.scanContext, this);
        }
        return this.tagRegistrar;
    }

    /**
     * Return whether a tag registrar has been created.
     *
     * @return true, if acquiring a registrar will not actually create a new one
     */
    public synchronized boolean hasTagRegistrar() {
        return this.tagRegistrar != null;
    }

    public synchronized boolean isUiInForeground() {
        return uiInForeground;
    }

    /**
     * Return whether the SVR scanning is currently started.
     *
     * @return svr scan state
     */
    public synchronized boolean isSvrScanning() {
        return svrScanning;
    }

    /**
     * Return whether a tag scanning is currently started.
     *
     * @return tag scan state
     */
    public synchronized boolean isTagScaning() {
        return tagScanning;
    }

    /**
     * Request the scan status to be updated.
     * This is a thread-safe operation.
     */
    public synchronized void ping() {
        CLog.d(TAG, "ping");
        ensureHandler();
        handler.sendEmptyMessage(MSG_PING);
    }

    /**
     * Observers receive each version passed to notifyScanStart, on the thread that calls it.
     */
    public void subscribeToScanStartEvent(Observer<BtScanVersion> observer) {
        scanStartPublisher.subscribe(observer);
    }

    /**
     * Return SVR registar, creating a new one if necessary
     *
     * @return non-null registrar
     */
    public synchronized BtScanRegistrar getSvrRegistrar() {
        if (this.svrRegistrar == null) {
            this.svrRegistrar = SvrRegistrar.create(this.env, this.scanContext, null);
        }
        return this.svrRegistrar;
    }

    /**
     * Return whether a svr registrar has been created.
     *
     * @return false when acquiring a registrar would create a new one.
     */
    public synchronized boolean hasSvrRegistrar() {
        return this.svrRegistrar != null;
    }

    /**
     * Synchronized so that other threads read the value last written by the handler thread.
     */
    private synchronized void setSvrScanning(boolean svrScanning) {
        this.svrScanning = svrScanning;
    }

    public synchronized void setUiInForeground(boolean foreground) {
        if (foreground != this.uiInForeground) {
            CLog.i(TAG, "isUiInForeground " + this.uiInForeground + "->" + foreground);
            this.uiInForeground = foreground;
        }
    }

    public static void notifyScanStart(BtScanBootstraper bootstraper, BtScanVersion version) {
        bootstraper.emitScanStart(version);
    }

    private void emitScanStart(BtScanVersion version) {
        scanStartPublisher.onNext(version);
    }

    /**
     * duration is the delay before Bluetooth is turned off; turning it back on follows from the
     * TOGGLE_OFF handling. With an accepted toggle at an uptime of 100 s, a request at 120 s is
     * ignored and one at 131 s is accepted.
     */
    public synchronized void toggleBluetooth(String reason, long duration) {
        ensureHandler();

        long now = SystemClock.uptimeMillis();
        if (now - lastToggleTime < TOGGLE_IGNORE_DURATION) {
            CLog.v(TAG, "toggle: " + reason + " (ignored)");
            return;
        }

        lastToggleTime = now;
        CLog.i(TAG, "toggle: " + reason);

        // A pending toggle-off is replaced, so only the latest accepted duration applies.
        this.handler.removeMessages(BtScanBootstraper.MSG_TOGGLE_OFF);
        this.handler.sendEmptyMessageDelayed(BtScanBootstraper.MSG_TOGGLE_OFF, duration);
    }

    /**
     * This is a thread-safe operation.
     */
    public synchronized void startTagLinking() {
        ensureHandler();
        // Pending start and end messages are both cleared, so only the most recent linking request
        // takes effect.
        handler.removeMessages(MSG_LINKING_START);
        handler.removeMessages(MSG_LINKING_END);
        handler.sendEmptyMessage(MSG_LINKING_START);
    }

    /**
     * This is a thread-safe operation.
     */
    public synchronized void endTagLinking() {
        ensureHandler();
        handler.removeMessages(MSG_LINKING_START);
        handler.removeMessages(MSG_LINKING_END);
        handler.sendEmptyMessage(MSG_LINKING_END);
    }

    /**
     * This is a thread-safe operation.
     *
     * @param trigger the reason for this restart
     */
    public synchronized void restartIfElapsed(BtScanRestart trigger) {
        // The elapsed-time check happens later on the handler thread, against lastRestartTime
        // there. arg1 = 0 marks the restart as not being a service start.
        CLog.d(TAG, "restartIfElapsed");
        ensureHandler();
        Message message = Message.obtain();
        message.what = MSG_RESTART_IF_ELAPSED;
        message.arg1 = 0;
        message.obj = trigger;
        handler.sendMessage(message);
    }

    /**
     * This is a thread-safe operation.
     *
     * @param trigger the reason for this restart
     */
    public synchronized void restart(BtScanRestart trigger) {
        CLog.d(TAG, "restart");
        ensureHandler();
        Message message = Message.obtain();
        message.what = MSG_RESTART;
        message.arg1 = 0;
        message.obj = trigger;
        handler.sendMessage(message);
    }

    private synchronized void setTagScanning(boolean tagScanning) {
        this.tagScanning = tagScanning;
    }

    /**
     * Runs on the bootstraper's handler thread and uses the outer instance's env, scanContext and
     * registrars.
     */
    public class ScanHandler extends Handler {
        /**
         * Counter passed to the registrars and written into the logs. It wraps from 255 back to 0.
         */
        private int sequence = 0;
        /**
         * Set once the idle job has been scheduled, so that normal evaluations do not schedule it
         * again.
         */
        private boolean stillDetectorFired = false;
        private boolean linkingActive = false;
        private boolean restarting = false;
        /**
         * Time of the last completed restart, taken from Clock.now; 0 until the first restart
         * completes.
         */
        private long lastRestartTime = 0;
        /**
         * Previous state string, used to log unchanged evaluations at debug level rather than
         * info.
         */
        private String lastStateLog = null;

        public ScanHandler(Looper looper) {
            super(looper);
        }

        /**
         * Whether this trigger should actually run given the current config settings.
         *
         * @param trigger the trigger to check
         * @return if this trigger should be run
         */
        private boolean shouldRunTrigger(BtScanRestart trigger) {
            // With aggressive restarts enabled, every trigger runs.
            if (env.getInternalConfiguration().isAggressiveTagScanRestartsEnabled()) {
                return true;
            }
            // The listed triggers are always ignored. DOZE_MODE_OFF runs only when the stillness
            // detector is enabled, and every other trigger runs.
            switch (trigger) {
                case SCREEN_ON:
                case BLUETOOTH_HEADSET:
                case BLUETOOTH_A2DP:
                case WIFI_LOST:
                case BATTERY_CHARGING:
                case POWER_CONNECTED:
                    CLog.v(TAG, "Ignoring trigger " + trigger);
                    return false;
                case DOZE_MODE_OFF:
                    if (!env.getInternalConfiguration().isStillnessDetectorEnabled()) {
                        CLog.v(TAG, "Ignoring trigger " + trigger);
                        return false;
                    }
                    break;
            }
            return true;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void handleMessage(Message msg) {
            final long now = Clock.now();
            switch (msg.what) {
                case MSG_PING: {
                    CLog.v(TAG, "msg PING");
                    // Extra queued pings are dropped, since one evaluation covers them all.
                    removeMessages(MSG_PING);
                    // During a restart the completion step re-evaluates anyway, so the ping is not
                    // needed.
                    if (restarting) {
                        CLog.v(TAG, "Ignoring PING because currently restarting");
                    } else {
                        evaluateScan(true, false, BtScanRestart.PING_SCAN);
                    }
                    break;
                }
                case MSG_RESTART_IF_ELAPSED: {
                    CLog.v(TAG, "msg RESTART_IF_ELAPSED");
                    removeMessages(MSG_RESTART_IF_ELAPSED);
                    if (restarting) {
                        CLog.v(TAG, "Ignoring RESTART_IF_ELAPSED because currently restarting");
                        break;
                    }
                    // If a restart completed at time t, a request at t + 90 s is dropped here,
                    // while one at t + 130 s falls through to the restart logic.
                    long diff = now - lastRestartTime;
                    if (diff < RESTART_DURATION) {
                        CLog.v(TAG, "Ignoring RESTART_IF_ELAPSED because not enough time elapsed");
                        break;
                    }
                }
                // fall through...
                case MSG_RESTART: {
                    CLog.v(TAG, "msg RESTART isServiceStart=" + msg.arg1);
                    // This restart supersedes any queued restart, conditional restart or ping.
                    removeMessages(MSG_RESTART);
                    removeMessages(MSG_RESTART_IF_ELAPSED);
                    removeMessages(MSG_PING);

                    if (restarting) {
                        CLog.v(TAG, "Ignoring RESTART because currently restarting");
                        break;
                    }

                    BtScanRestart trigger = (BtScanRestart) msg.obj;
                    if (!shouldRunTrigger(trigger)) {
                        CLog.i(TAG, (msg.what == MSG_RESTART ? "RESTART" : "RESTART_IF_ELAPSED")
                                + " trigger " + trigger + " is disabled");
                        break;
                    }

                    // The first phase evaluates with allowBtScan false, which makes canBtScan
                    // false, so both registrars stop and seen tags are cleared. The completion
                    // message then restarts scanning.
                    restarting = true;
                    evaluateScan(false, false, trigger);

                    Message msgResult = Message.obtain();
                    msgResult.what = MSG_RESTART_COMPLETED;
                    // arg1 is copied so the service-start marker reaches the completion step.
                    msgResult.arg1 = msg.arg1;
                    msgResult.obj = trigger;
                    sendMessageDelayed(msgResult, RESTART_COMPLETE_DURATION);
                    break;
                }
                case MSG_RESTART_COMPLETED: {
                    final boolean isServiceStart = (msg.arg1 == 1);
                    CLog.v(TAG, "msg RESTART_COMPLETED isServiceStart=" + msg.arg1);
                    // Clears the restarting flag, records the completion time and re-evaluates
                    // with scanning allowed.
                    restarting = false;
                    lastRestartTime = now;
                    evaluateScan(true, isServiceStart, (BtScanRestart) msg.obj);
                    break;
                }
                case MSG_TOGGLE_OFF: {
                    CLog.v(TAG, "msg TOGGLE_OFF");
                    // Needs an adapter and Bluetooth permission; without either, nothing is
                    // scheduled and Bluetooth is left as it is.
                    CmtBluetoothAdapter adapter = scanContext.getCmtBluetoothAdapter();
                    if (adapter == null) {
                        CLog.w(TAG, "Toggle_off: no adapter");
                    } else if (!scanContext.hasBluetoothPermissions()) {
                        CLog.w(TAG, "Toggle_off: no BLUETOOTH permission");
                    } else {
                        if (adapter.isEnabled()) {
                            CLog.i(TAG, "Toggle_off: turning BT off");
                            //noinspection deprecation
                            adapter.disable();
                            // Bluetooth was on, so it is turned off and turned back on 5 s later.
                            // If it was already off, it is turned on at once.
                            this.sendEmptyMessageDelayed(MSG_TOGGLE_ON, TOGGLE_ON_DURATION);
                        } else {
                            this.sendEmptyMessage(MSG_TOGGLE_ON);
                        }
                    }
                    break;
                }
                case MSG_TOGGLE_ON: {
                    CLog.v(TAG, "msg TOGGLE_ON");
                    // Unlike toggle-off, there is no permission check here, and enable is called
                    // only when the adapter is off.
                    CmtBluetoothAdapter adapter = scanContext.getCmtBluetoothAdapter();
                    if (adapter == null) {
                        CLog.w(TAG, "Toggle_on: no adapter");
                    } else {
                        CLog.i(TAG, "Toggle_on: turning BT on");
                        //noinspection deprecation
                        if (!adapter.isEnabled()) {
                            adapter.enable();
                        }
                    }
                    break;
                }
                case MSG_LINKING_START: {
                    CLog.v(TAG, "msg LINKING_START");
                    // linkingActive makes shouldTagScan and shouldSvrScan false, and allowBtScan
                    // false also stops scanning while linking runs.
                    linkingActive = true;
                    evaluateScan(false, false, BtScanRestart.TAG_LINKING_START);
                    break;
                }
                case MSG_LINKING_END: {
                    CLog.v(TAG, "msg LINKING_END");
                    linkingActive = false;
                    evaluateScan(true, false, BtScanRestart.TAG_LINKING_END);
                    break;
                }
                case MSG_BT5_FAIL: {
                    CLog.v(TAG, "msg BT5_FAIL");
                    // Reports a failure on the tag registrar, creating the registrar if none
                    // exists yet.
                    stopScanning();
                    break;
                }
                default: {
                    CLog.w(TAG, "Unhandled message ID: " + msg.what);
                }
            }
        }

        public void stopScanning() {
            getTagRegistrar().reportFailure();
        }

        /**
         * Computes whether each scan should run from authentication, configuration, stillness, tag
         * connection state, trip recording and linking. It stores the flags, starts or stops each
         * registrar and may start BtScan4Service. It also may tell TagController to shut down,
         * schedule the idle job or force Bluetooth on.
         */
        public void evaluateScan(boolean allowBtScan, boolean onServiceStart, BtScanRestart trigger) {
            int curSequence = sequence;
            sequence = (sequence+1 >= 256) ? 0 : sequence+1;

            boolean isAuth = env.getUserManager().isAuthenticated();
            boolean svrEnabled = isAuth && env.getConfiguration().isSvrEnabled();
            // canBtScan also needs the caller's permission to scan, so evaluations during the
            // stopped phase of a restart or linking always stop both scans.
            boolean canBtScan = isAuth && allowBtScan && scanContext.canScanBluetooth();
            DriveDetectorType type = env.getConfiguration().getActiveDriveDetector();
            boolean tagEnabled = isAuth && (type == DriveDetectorType.TAG ||
                    type == DriveDetectorType.EXTERNAL_WITH_TAG);
            boolean isStill = scanContext.getStillnessDetector().isStill();
            boolean tripRecordingEnabled = env.isTripRecordingEnabled();
            TagConnectionState connectionState = scanContext.getTagController().getConnectionState();
            // Tag scanning runs only while the tag is disconnected, the device is not still, trip
            // recording is on and the active detector uses a tag.
            boolean shouldTagScan = tagEnabled && !linkingActive &&
                    connectionState == TagConnectionState.DISCONNECTED &&
                    !isStill && tripRecordingEnabled;
            boolean shouldSvrScan = svrEnabled && !linkingActive && !(TagController.isConnected() || TagController.isConnecting()) && !isStill;
            // The configured level is capped at 25. For example, a configured 28 becomes 25, so on
            // API 26 or later the service starts only in the foreground or on a service start.
            int bgSrvApi = Math.min(env.getInternalConfiguration().getBtScanBgServiceMaxApiLevel(), 25);
            final boolean stillDetector = env.getInternalConfiguration().isStillnessDetectorEnabled();
            final boolean isUiInForeground = BtScanBootstraper.this.isUiInForeground();

            String state = "onReceive isAuth=" + isAuth + " tagEnabled=" + tagEnabled + " shouldSvrScan=" + shouldSvrScan +
                    " svrEnabled=" + svrEnabled + " allowBtScan=" + allowBtScan +
                    " canBtScan=" + canBtScan + " shouldTagScan=" + shouldTagScan +
                    " connectionState=" + connectionState +
                    " isStill=" + isStill + " tripRecordingEnabled=" + tripRecordingEnabled +
                    " bgSrvApi=" + bgSrvApi + " stillDetector=" + stillDetector +
                    " isLinkingActive=" + linkingActive +
                    " isUiInForeground=" + isUiInForeground +
                    " onServiceStart=" + onServiceStart +
                    " trigger=" + trigger;
            // Logged at info level when a scan decision flips or any input changed since the last
            // evaluation.
            if (shouldTagScan != isTagScaning() || shouldSvrScan != isSvrScanning() || !state.equals(lastStateLog)) {
                CLog.i(TAG, curSequence + " " + state);
            } else {
                CLog.d(TAG, curSequence + " " + state);
            }
            lastStateLog = state;
            setSvrScanning(shouldSvrScan);
            setTagScanning(shouldTagScan);
            // Seen tags are cleared whenever SVR is disabled or scanning is not possible.
            if (!svrEnabled || !canBtScan) {
                scanContext.getTagHelper().clearSeenTags();
            }
            try {
                final boolean hasTagBtPermission = scanContext.hasTagBluetoothPermissions();

                if (shouldSvrScan && canBtScan) {
                    // Otherwise the registrar is stopped only if it already exists, so it is never
                    // created just to be stopped.
                    getSvrRegistrar().start(curSequence);
                    notifyScanStart(BtScanBootstraper.this, BtScanVersion.MOCK);
                } else if (hasSvrRegistrar()) {
                    getSvrRegistrar().stop(curSequence, hasTagBtPermission);
                } else {
                    CLog.di(TAG, "startStopBtScanSvr", "SVR never initialized");
                }

                if (canBtScan && shouldTagScan) {
                    // The tag controller is told the scanning state before the tag registrar is
                    // started or stopped.
                    scanContext.getTagController().setScanning(true);
                    getTagRegistrar().start(curSequence);
                    notifyScanStart(BtScanBootstraper.this, BtScanVersion.MOCK);
                } else {
                    scanContext.getTagController().setScanning(false);
                    if (hasTagRegistrar()) {
                        getTagRegistrar().stop(curSequence, hasTagBtPermission);
                    } else {
                        CLog.di(TAG, "startStopBtScanTag", "Tag never initialized");
                    }
                }
            } catch (InterruptedException e) {
                // Raised by registrar start or stop; it is only logged, and evaluation continues.
                CLog.e(TAG, "Unexpectedly interrupted", e);
            }

            // The service is started only when some scan is wanted and one of three holds: the API
            // level is within the capped limit, the UI is in the foreground, or this is a service
            // start.
            if ((Build.VERSION.SDK_INT <= bgSrvApi || isUiInForeground || onServiceStart)
                    && (shouldSvrScan || shouldTagScan)) {
                CLog.v(TAG, "start service");
                Intent intent = new Intent(env.getContext(), BtScan4Service.class);
                try {
                    env.getContext().startService(intent);
                } catch (IllegalStateException e) {
                    CLog.e(TAG, "Unable to launch service", e);
                    // Returning here skips the tag shutdown, idle-job scheduling and forced
                    // Bluetooth on below.
                    return;
                }
                notifyScanStart(BtScanBootstraper.this, BtScanVersion.MOCK);
            }
            if (!tagEnabled) {
                TagController.shutdown();
            }
            // Scheduled on the first evaluation with the tag enabled, and again on every
            // evaluation that disallows scanning.
            if (stillDetector && (!allowBtScan || !stillDetectorFired) && tagEnabled) {
                scanContext.getStillnessDetector().scheduleIdleJob();
                stillDetectorFired = true;
            }
            // turn Bluetooth on when it is the only reason left that keeps the disconnected tag from being found
            if (tagEnabled && !canBtScan && scanContext.getTagController().getConnectionState() == TagConnectionState.DISCONNECTED
                    && !isStill && env.getInternalConfiguration().isBluetoothForceOnEnabled()) {
                // Bluetooth is forced on only if being off is the sole non-start reason. A list
                // holding only BT_DISABLED becomes empty and triggers it; a list with another
                // reason does not.
                List<NonStartReasons> nonStartReason = env.getNonStartReasons();
                nonStartReason.remove(NonStartReasons.BT_DISABLED);
                if (nonStartReason.isEmpty()) {
                    CmtBluetoothAdapter adapter = scanContext.getCmtBluetoothAdapter();
                    if (adapter != null && !adapter.isEnabled()) {
                        // Toggle-off fires after 10 s, finds Bluetooth off and turns it on,
                        // subject to the 30 s ignore window.
                        toggleBluetooth("FORCE_BT_ON", TOGGLE_ON_DURATION * 2);
                    }
                }
            }
        }

    }
}
