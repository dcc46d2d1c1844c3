/*
 * Runs one Bluetooth LE connection to a tag at a time as a state machine on a dedicated handler
 * thread. Public calls such as connect2, disconnect2 and onLocationReceived, and the GATT
 * callbacks arriving on the Bluetooth thread, mostly just post messages.
 * TagConnectionHandler.handleMessage does the work in order: connect, discover services,
 * initialize characteristics, authorize, then run the start sequence that reads tag status and
 * marks the connection CONNECTED. After that it pulls trip logs, pulls missing log ranges, makes a
 * second OTA attempt and finishes with periodic log pulls. Connection state and the MAC address
 * are read and written under the manager's monitor. A watchdog is re-armed after each step, and
 * closeConnection tears everything down before a delayed final move to DISCONNECTED.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.bluetooth.CmtBluetoothGattCallback;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagConnectionAttemptResult;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.ImpactUtil;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

class TagConnectionManager {

    private static final String TAG = "TagConnectionManager";

    /**
     * Used two ways: to look up the characteristic that builds a TagAuthorizer in initialize, and
     * as a string compared with equals against TagInstruction.characteristic in
     * applyTagInstructions, so the exact spelling and case of this constant matter to that
     * comparison.
     */
    private static final String AUTH_CHARACTERISTIC_UUID = "9736cbd5-3f0c-476b-8a39-ed0c72885bce";

    /**
     * Base delay between STATE_CONNECTED and the start of setup. computeBackoff multiplies it by 1
     * to 3, so on the 1000 ms path it ranges from 1000 to 3000 ms. onConnected2 also adds 6000 to
     * it before scaling, to set the discovery watchdog.
     */
    private static final int CONNECT_DELAY_MS = TagUtils.useBt5Apis() ? 100 : 1000;

    /**
     * Base delay between a successful service discovery callback and initialize on the handler
     * thread, scaled by computeBackoff in the same way as CONNECT_DELAY_MS.
     */
    private static final int SERVICES_DELAY_MS = TagUtils.useBt5Apis() ? 100 : 1000;

    /**
     * Codes dispatched by TagConnectionHandler.handleMessage. The ON_CONNECTED__ group forms the
     * post-connect pipeline, where each step posts the next: PULL_TRIP_LOG, PULL_MISSING_LOG,
     * SECOND_OTA, SETUP_COMPLETED, then PULL_TRIP_LOG_PERIODIC repeating.
     */
    private static final int MSG_CONNECT = 1000;
    private static final int MSG_DISCONNECT = 1001;
    private final static int MSG_ON_DISCONNECTED = 1002;
    private final static int MSG_ON_SERVICES_DISCOVERED = 1003;
    private final static int MSG_TAG_NOTIFY_IMPACT = 1004;
    private final static int MSG_TAG_NOTIFY_PANIC = 1005;
    private final static int MSG_KEEP_ALIVE_PERIODIC = 1006;
    private final static int MSG_FINISH_CLOSE_CONNECTION = 1007;
    private final static int MSG_ON_CONNECTED__START_SETUP = 1008;
    private final static int MSG_ON_REGISTER_TAG_CONNECTION_RESPONSE = 1009;
    private final static int MSG_ON_CONNECTED__PULL_TRIP_LOG = 1012;
    private final static int MSG_ON_CONNECTED__PULL_MISSING_LOG = 1013;
    private final static int MSG_ON_CONNECTED__SECOND_OTA = 1014;
    private final static int MSG_ON_CONNECTED__SETUP_COMPLETED = 1016;
    private final static int MSG_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC = 1017;
    private final static int MSG_ON_LOCATION_RECEIVED = 1018;
    private final static int MSG_UPDATE_TAG_CLOCK = 1019;
    private final static int MSG_PULL_IMPACT_LOG = 1020;
    private final static int MSG_SETUP_MONITORING = 1021;
    private final static int MSG_QUIT = 1022;

    /**
     * Number of tries per chunk in pullLog. A random sleep of 500 to 2499 ms separates failed
     * tries, and there is no sleep after the last one.
     */
    private static final int LOG_TRANSFER_ATTEMPTS = 3;

    /**
     * Wait before the next periodic trip-log pull, used after setup completes and whenever a
     * periodic pull finds no new data.
     */
    private final static long CONNECT_PERIOD_MILLIS = 60000L;

    private final CoreEnv env;
    private final TagEnvironment bluetoothAdapter;
    private final TagEventListener tagRegistry;
    private final TagStatusManager tagStatusManager;
    private final TagDb tagDb;
    private final TagLogTransfer logTransferManager;
    private final OtaFuManager otaUpdater;
    private final ImpactManagerObservable impactRecordingState;
    /**
     * One report object reused for every attempt. connectToDevice calls startConnection on it,
     * each setup step records progress on it, and closeConnection serializes it to the filter
     * engine and reads its duration and success.
     */
    private final TagConnectionAttemptResult connectionAttempt;
    /**
     * Re-armed with a label after each setup step, and on every GATT read success, write and
     * notification while connected. closeConnection cancels it.
     */
    private final TagConnectionWatchdog timeoutScheduler;

    /**
     * Assigned on the handler thread in connectToDevice and set to null in closeConnection after
     * disconnect and close. Callbacks identify the tag by device address rather than by this
     * object.
     */
    private CmtBluetoothGatt gatt;
    /**
     * closeConnection does not clear this value. connectToDevice compares the requested address
     * against it to decide whether to reuse gatt and whether to reset consecutiveFailures.
     */
    private String tagMacAddress = null;
    /**
     * The three characteristics are set by initialize and nulled by closeConnection.
     * onCharacteristicChanged routes notifications by comparing object identity with the accel and
     * audio characteristics.
     */
    private BluetoothGattCharacteristic commandCharacteristic = null;
    private BluetoothGattCharacteristic accelCharacteristic = null;
    private BluetoothGattCharacteristic audioCharacteristic = null;
    /**
     * Set by abortConnection and cleared only when MSG_CONNECT is handled. While it is set,
     * isUnavailable returns true, so callbacks drop events and checkAborted throws.
     */
    private boolean aborting = false;
    /**
     * Read and written only through getConnectionState and setConnectionState, which lock the
     * manager's monitor. The normal path is DISCONNECTED, CONNECTING, DISCOVERING, INITIALIZING,
     * CONNECTED, then DISCONNECTING and back to DISCONNECTED.
     */
    private TagConnectionState connectionState = TagConnectionState.DISCONNECTED;
    private final TagConnectionHandler handler;
    private final TagGattCallback gattCallback = new TagGattCallback();
    private final TagSynchronousAccess tagAccess;

    /**
     * Incremented at the start of each connect attempt. It is reset to 0 when the address differs
     * from the previous one, or when a CONNECTED session lasted over 5000 ms. It scales the
     * callback delays through computeBackoff and lengthens the close delay in closeConnection.
     */
    private int consecutiveFailures = 0;

    /**
     * Builds the default log-transfer and OTA helpers over the same tagAccess instance. The second
     * constructor takes them as arguments so other instances can be supplied.
     */
    public TagConnectionManager(CoreEnv env,
                                TagEnvironment bluetoothAdapter,
                                TagEventListener tagRegistry,
                                TagStatusManager tagStatusManager,
                                TagDb tagDb,
                                TagSynchronousAccess tagAccess,
                                ImpactManagerObservable impactRecordingState,
                                PassThruRequester passThruRequester) {
        this(env, bluetoothAdapter, tagRegistry, tagStatusManager, tagDb, tagAccess, impactRecordingState, passThruRequester, new TagLogTransfer(tagAccess), new OtaFuManager(tagAccess));
    }

    public TagConnectionManager(CoreEnv env,
                                TagEnvironment bluetoothAdapter,
                                TagEventListener tagRegistry,
                                TagStatusManager tagStatusManager,
                                TagDb tagDb,
                                TagSynchronousAccess tagAccess,
                                ImpactManagerObservable impactRecordingState,
                                PassThruRequester passThruRequester,
                                TagLogTransfer logTransferManager,
                                OtaFuManager otaUpdater) {
        this.env = env;
        this.bluetoothAdapter = bluetoothAdapter;
        this.tagStatusManager = tagStatusManager;
        this.tagRegistry = tagRegistry;
        this.tagDb = tagDb;
        this.impactRecordingState = impactRecordingState;
        this.timeoutScheduler = new TagConnectionWatchdog(this);
        this.connectionAttempt =  new TagConnectionAttemptResult();
        this.tagAccess = tagAccess;
        this.logTransferManager = logTransferManager;
        this.otaUpdater = otaUpdater;
        // Registers the log transferer with tagAccess before any handler message can run.
        tagAccess.setLogTransferer(logTransferManager);

        // All TagConnectionHandler work runs on this single thread. Blocking calls in the start
        // sequence and in log pulls therefore delay every message queued behind them, including
        // disconnects.
        final HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtTagConnectionManager", false);
        thread.start();
        final Looper looper = thread.getLooper();
        this.handler = new TagConnectionHandler(looper);

        // This is the first message queued, so both subscriptions exist before any CONNECT, which
        // connect2 always posts with a 1000 ms delay.
        handler.sendEmptyMessage(MSG_SETUP_MONITORING);
    }

    /**
     * A filter engine failure is rethrown as FilterEngineException. In runStartSequence that
     * exception reaches the generic catch, which logs it and stops the start sequence.
     */
    private void flagSeriesBreak() {
        try {
            this.env.getFilterEngine().flagTagSeriesBreak();
        } catch (Exception e) {
            CLog.e(TAG, "exception thrown when trying to flag tag series break to filterengine: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    /**
     * Returns true while aborting, or while the state is DISCONNECTED or DISCONNECTING;
     * CONNECTING, DISCOVERING, INITIALIZING and CONNECTED count as available. It locks the same
     * monitor as getConnectionState, so callbacks and the handler thread see one consistent state.
     */
    private synchronized boolean isUnavailable() {
        final boolean flag = aborting;
        final TagConnectionState state = getConnectionState();
        return flag || state == TagConnectionState.DISCONNECTED || state == TagConnectionState.DISCONNECTING;
    }

    /**
     * Runs on the Bluetooth callback thread. Apart from forwarding reads, writes and notifications
     * to tagAccess and the filter engine, it only posts messages to the handler, and connection
     * state changes happen there.
     */
    public class TagGattCallback extends CmtBluetoothGattCallback {

        /**
         * Reloaded from preferences on each STATE_CONNECTED event. It controls whether raw
         * accelerometer packets are pushed to the filter engine.
         */
        private boolean telematicsLoggingEnabled = true;

        private TagGattCallback() {
        }

        @Override
        public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int newState) {

            // When gatt or its device is null, addr is null. onConnected2 and
            // onServicesDiscovered2 then reject the message, because null never equals
            // tagMacAddress.
            final CmtBluetoothDevice device = (gatt != null ? gatt.getDevice() : null);
            final String addr = (device != null ? device.getAddress().toLowerCase(Locale.US) : null);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                CLog.i(TAG, "Connected to GATT server.");
                telematicsLoggingEnabled = env.getSp().getBoolean("enable_tag_telematics_logging", AppConfiguration.PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT);

                final Message msg = Message.obtain();
                msg.what = MSG_ON_CONNECTED__START_SETUP;
                msg.obj = addr;
                // Setup is posted with a delay instead of running inline. With consecutiveFailures
                // at 0 the delay is the base value; at 2 or more it is three times the base, for
                // example 3000 ms on the 1000 ms path.
                handler.sendMessageDelayed(msg, computeBackoff(CONNECT_DELAY_MS));

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                CLog.v(TAG, "onConnectionStateChange: STATE_DISCONNECTED");

                TagConnectionState currState = getConnectionState();
                // A disconnect that arrives before CONNECTED is dropped only when the internal
                // configuration enables ignoring late GATT disconnects. Every other disconnect
                // posts ON_DISCONNECTED, which closes the connection.
                if (currState == TagConnectionState.CONNECTED ||
                        !env.getInternalConfiguration().isIgnoringLateGattDisconnect()) {
                    CLog.i(TAG, "onConnectionStateChange: disconnected in state " + currState);

                    final Message msg = Message.obtain();
                    msg.what = MSG_ON_DISCONNECTED;
                    msg.obj = addr;
                    handler.sendMessage(msg);
                } else {
                    CLog.i(TAG, "onConnectionStateChange: ignoring disconnected because in state " + currState);
                }
            } else {
                CLog.i(TAG, "onConnectionStateChange: ignoring profile state " + newState + " status= " + status + " currstate= " + getConnectionState());
            }
        }

        @Override
        public void onDescriptorWrite(CmtBluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            CLog.i(TAG, "ONwrite");
            if (isUnavailable()) {
                return;
            }

        }

        @Override
        public void onReadRemoteRssi(CmtBluetoothGatt gatt, int rssi, int status) {

            if (isUnavailable()) {
                return;
            }

            CLog.i(TAG, "Got RSSI "
                    + rssi + ","
                    + status);
        }

        @Override
        public void onServicesDiscovered(CmtBluetoothGatt gatt, int status) {

            if (isUnavailable()) {
                return;
            }

            // A failed discovery is only logged and posts no message, so the state stays
            // DISCOVERING while the watchdog armed in onConnected2 keeps running.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                CLog.w(TAG, "onServicesDiscovered received: " + status);
                return;
            }

            String addr = null;
            if (gatt != null) {
                CmtBluetoothDevice device = gatt.getDevice();
                if (device != null) {
                    addr = device.getAddress().toLowerCase(Locale.US);
                }
            }

            Message msg = Message.obtain();
            msg.what = MSG_ON_SERVICES_DISCOVERED;
            msg.obj = addr;
            // Delayed by SERVICES_DELAY_MS scaled by the backoff, after which initialize runs on
            // the handler thread.
            handler.sendMessageDelayed(msg, computeBackoff(SERVICES_DELAY_MS));
        }

        @Override
        public void onCharacteristicChanged(CmtBluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            if (isUnavailable()) {
                return;
            }

            // Any notification received while CONNECTED counts as activity and re-arms the
            // watchdog. In other states, notifications are still processed below.
            if (getConnectionState() == TagConnectionState.CONNECTED) {

                // the fact that something is coming in means the connection is still alive
                timeoutScheduler.arm("charChanged");
                tagRegistry.onDisconnected();
            }

            // Must run before onLogNotify and the accel handling below, because both read the
            // characteristic's value after this call.
            tagAccess.decryptNotification(characteristic);

            // for log transfers.  checks if notification comes from log characteristic
            tagAccess.onLogNotify(characteristic);
            // These are identity comparisons, so a notification from any other characteristic
            // object matches neither branch and is handled only by the two tagAccess calls above.
            if (characteristic == accelCharacteristic) {
                // accelerometer streaming

                byte[] value = characteristic.getValue();
                // When logging is enabled, every accel packet is pushed raw whatever its first
                // byte. A failure is rethrown as FilterEngineException on the Bluetooth callback
                // thread.
                if (telematicsLoggingEnabled) {
                    try {
                        env.getFilterEngine().pushRawTagPacket(value, tagMacAddress);
                    } catch (Exception e) {
                        CLog.e(TAG, "exception thrown when trying to push raw tag packet to filterengine: " + e.getMessage());
                        throw new FilterEngineException(e);
                    }
                }
                // The first byte selects the extra handling. Packets starting with a byte other
                // than 2, 5, 9 or 7 get no handling beyond the raw push above.
                if (value[0] == 2) { // ImpactNotification = 2

                    TagImpactData impact = ImpactUtil.parseImpact(value);
                    // A packet that ImpactUtil cannot parse is dropped without a log line or
                    // message.
                    if (null == impact){
                        return;
                    }else {
                        // push it over to the connection manager (off the BLE thread)
                        Message msg = Message.obtain();
                        msg.what = MSG_TAG_NOTIFY_IMPACT;
                        msg.obj = impact;
                        handler.sendMessage(msg);
                    }

                } else if (value[0] == 5) { // Tag requested we close connection now == 5
                    CLog.i(TAG, "Tag requested we close connection now");
                    // Follows the same path as disconnect2: closeConnection runs later on the
                    // handler thread.
                    Message.obtain(handler, MSG_DISCONNECT).sendToTarget();
                } else if (value[0] == 9) { // PanicNotification = 9
                    CLog.i(TAG, "Tag sent PANIC ALERT");
                    // The TagPanicNotification is constructed inside the try, so a packet it
                    // rejects is logged and no panic message is posted.
                    try {
                        Message msg = Message.obtain();
                        msg.what = MSG_TAG_NOTIFY_PANIC;
                        msg.obj = new TagPanicNotification(value);
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        CLog.e(TAG, "Tag sent PANIC ALERT: failure", e);
                    }
                } else if (value[0] == 7) { // serialized gatttagstatus message
                    CLog.i(TAG, "Tag sent STATUS");
                    tagRegistry.onRawData(value);
                }
            } else if (characteristic == audioCharacteristic) {
                // received audio blocks

                CLog.v(TAG, "Got audio stream data");

                tagRegistry.onCleared();

                try {
                    // Each audio notification becomes one tag_audio JSON list entry, with the
                    // Base64 payload as the single element of its data array.
                    env.getFilterEngine().pushJSONListEntry("tag_audio", String.format("{ \"content_type\": \"%s\",\"source\": \"%s\",\"data\": [\"%s\"] }", "audio/speex", "stalk_mic", Base64.encodeToString(characteristic.getValue(), Base64.DEFAULT)));
                } catch (Exception e) {
                    CLog.e(TAG, "exception thrown when trying to push tag_audio json entry to filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }
            }
        }

        @Override
        public void onCharacteristicRead(CmtBluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {

            if (isUnavailable()) {
                return;
            }
            // Forwarded to tagAccess for every status. Only GATT_SUCCESS re-arms the watchdog
            // here, while onCharacteristicWrite below re-arms it on any status.
            tagAccess.readNotify(characteristic, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                timeoutScheduler.arm("read");
            }
        }

        @Override
        public void onCharacteristicWrite(CmtBluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            if (isUnavailable()) {
                return;
            }
            tagAccess.writeNotify(characteristic, status);

            timeoutScheduler.arm("write");
        }

    }

    /**
     * Its fields are touched only on the handler thread. Each case re-checks the connection state
     * because a message can outlive the connection that posted it: callbacks keep posting after
     * closeConnection has cleared the queue.
     */
    public class TagConnectionHandler extends ConcurrentUtils.MonitoredHandler {

        private TagAuthorizer authorizer = null;
        private TagStatus tagStatus;
        /**
         * The value -1 means no trip start is known. setTagStatus fills it in from the status
         * block, and onImpact ignores alerts while it is negative, because the impact log offset
         * is computed from it.
         */
        private long lastTripStart = -1;
        /**
         * Records whether the start sequence found a firmware update ready and attempted it.
         * SECOND_OTA tries again only when it did not.
         */
        private boolean fastOtaNeeded = false;
        /**
         * Replaced from the internal configuration at each CONNECT. A value of zero or less stops
         * the periodic keep-alive from being scheduled.
         */
        private long keepAlivePeriod = 60 * 1000;

        /**
         * Upper bound on the delay before FINISH_CLOSE_CONNECTION, reloaded from configuration at
         * each CONNECT.
         */
        private long maxCloseDelayMs = 10 * 1000;

        private long lastLocationTime = 0;
        /**
         * Set at the end of runStartSequence when the tag reports an LPWAN device type above 0,
         * and reset at each CONNECT. Location messages are ignored while it is false.
         */
        private boolean locationEnabled = false;
        /**
         * closeConnection does not clear this cursor. An alert for the same impact id from the
         * same tag after a reconnect therefore resumes from the saved offset.
         */
        private ImpactLogCursor impactLogCursor;

        /**
         * Both subscriptions are created by SETUP_MONITORING and disposed only by QUIT.
         */
        private io.reactivex.disposables.Disposable impactSubscription;
        private io.reactivex.disposables.Disposable registerSubscription;

        public TagConnectionHandler(Looper looper) {
            super("CmtTagConnectionManager", looper);
        }

        /**
         * The guards drop stale setup messages: the address must match the current attempt and the
         * state must still be CONNECTING. Discovery then runs under a watchdog of
         * (CONNECT_DELAY_MS + 6000) times the backoff, for example 7000 ms for a new address on
         * the 1000 ms path.
         */
        private void onConnected2(String device) {
            if (isUnavailable()) {
                return;
            }

            if (tagMacAddress == null) {
                CLog.e(TAG, "onConnected: no active connection");
                return;
            }

            if (gatt == null) {
                CLog.w(TAG, "onConnected: Gatt is null");
                return;
            }

            if (!tagMacAddress.equals(device)) {
                CLog.w(TAG, "onConnected: received STATE_CONNECTED for unexpected device " + device + " != " + tagMacAddress);
                return;
            }

            if (getConnectionState() != TagConnectionState.CONNECTING) {
                CLog.w(TAG, "Service discovery: " + getConnectionState());
                return;
            }

            setConnectionState(TagConnectionState.DISCOVERING);
            // The discoverServices result is only logged. A false return leaves the state
            // DISCOVERING, with the watchdog armed just below.
            boolean status = gatt.discoverServices();
            CLog.i(TAG, "Attempting to start service discovery:" +
                    status);

            timeoutScheduler.arm(computeBackoff(CONNECT_DELAY_MS + 6000), "discovering");
        }

        /**
         * Unlike onConnected2, this does not check for DISCOVERING. It moves the state to
         * INITIALIZING, and initialize then requires exactly that state.
         */
        private void onServicesDiscovered2(String device) {

            if (isUnavailable()) {
                return;
            }

            if (tagMacAddress == null) {
                CLog.e(TAG, "onConnected: no active connection");
                return;
            }

            if (!tagMacAddress.equals(device)) {
                CLog.w(TAG, "onConnected: received SERVICES_DISCOVERED for unexpected device " + device + " != " + tagMacAddress);
                return;
            }

            CLog.v(TAG, "onServicesDiscovered: starting connection");

            connectionAttempt.onServicesDiscovered();
            setConnectionState(TagConnectionState.INITIALIZING);

            initialize();
        }


        /**
         * The address argument is not compared with tagMacAddress; the current connection is
         * closed in any case.
         */
        private void onDisconnected(String device) {
            CLog.i(TAG, "onDisconnected: in state " + getConnectionState());
            closeConnection();
        }

        /**
         * Requests log kind 2 from offset 0, at most twice. A chunk is accepted only if its CRC is
         * valid and it holds at least 72 bytes. A random 500 to 2499 ms sleep separates the two
         * tries. Returns null when both fail, and throws TagConnectionAbortedException if the
         * connection became unavailable.
         */
        private LogChunk pullTagStatus() throws TagConnectionAbortedException, InterruptedException {
            int retries = 1;
            int minStatusSize = 72;

            for (int tries = 0; tries <= retries; tries++) {
                CLog.d(TAG, "pullTagStatus attempt=" + tries);
                checkAborted("pullStatus");

                LogChunk chunk = tagAccess.transferLog((byte) 2, 0L, 0, false);

                if (chunk != null) {
                    byte[] buf = chunk.getData();

                    if (buf.length < minStatusSize || !chunk.crcOk) {
                        CLog.w(TAG, "pullTagStatus: short read, length=" + buf.length);
                    } else {
                        return chunk;
                    }
                }

                checkAborted("pullStatus");

                if (tries < retries) {
                    Thread.sleep(500 + MathUtil.getRandom().nextInt(2000));
                }

            }
            return null;
        }

        /**
         * Closes connection to tag.
         */
        private void closeConnection() {
            // Both DISCONNECTING and DISCONNECTED return early, so a second close during the delay
            // before FINISH_CLOSE_CONNECTION does nothing.
            TagConnectionState status = getConnectionState();

            //protect against repeated calls
            if (status == TagConnectionState.DISCONNECTING ||
                    status == TagConnectionState.DISCONNECTED) {
                CLog.d(TAG, "closeConnection: not closing connection to tag " + tagMacAddress + " - already closed");
                return;
            }

            CLog.i(TAG, "closeConnection: closing connection to tag " + tagMacAddress + " was " + status);

            // Clears every pending message, including keep-alive, log-pull steps, impact pulls and
            // clock retries, before the state becomes DISCONNECTING. The FINISH_CLOSE_CONNECTION
            // posted at the end is sent after this, so it survives.
            handler.removeCallbacksAndMessages(null);
            setConnectionState(TagConnectionState.DISCONNECTING);
            tagRegistry.onTagFound(tagMacAddress);
            lastTripStart = -1;
            tagStatus = null;
            commandCharacteristic = null;
            accelCharacteristic = null;
            audioCharacteristic = null;
            // Paired with tagAccess.reopen in connectToDevice, which runs at the start of the next
            // attempt.
            tagAccess.close();
            timeoutScheduler.cancel();

            try {
                // The report is pushed before the success check below, so it does not yet include
                // the onFailure call for this attempt.
                env.getFilterEngine().pushJSONListEntry("tag_connection", GsonHelper.getGson().toJson(connectionAttempt));
            } catch (Exception e) {
                CLog.e(TAG, "exception thrown when trying to push tag_connection json entry to filterengine: " + e.getMessage());
                throw new FilterEngineException(e);
            }
            try {
                env.getFilterEngine().tagDisconnected();
            } catch (Exception ex) {
                CLog.e(TAG, "exception thrown when trying to inform filterengine of tag disconnection: " + ex.getMessage());
                throw new FilterEngineException(ex);
            }

            // Only a session that reached CONNECTED and lasted over 5000 ms clears the failure
            // count. A tag that connects and drops after 3 s keeps its count, which lengthens the
            // next close delay and callback backoff.
            if (status == TagConnectionState.CONNECTED && connectionAttempt.getConnectionDuration() > 5000) {
                consecutiveFailures = 0;
            } else {
                connectionAttempt.onFailure();
            }
            CLog.i(TAG, "Connection attempt report: consecutiveFailures=" + consecutiveFailures + " " + connectionAttempt);

            HashMap<String, Object> diagnosticAttributes = new HashMap<>();
            diagnosticAttributes.put("tag_mac_address", tagMacAddress);
            diagnosticAttributes.put("duration", connectionAttempt.getConnectionDuration());
            env.getEventsManager().record(new DeviceEventTuple(
                    (connectionAttempt.isSuccess() ? DeviceEvent.BTLE_CONNECT_SUCCESS : DeviceEvent.BTLE_CONNECT_FAILURE),
                    diagnosticAttributes));

            // GATT errors here are logged and swallowed so that the finish message below is still
            // scheduled.
            try {
                if (gatt != null) {
                    CLog.d(TAG, "Disconnecting GATT");
                    gatt.disconnect();
                    gatt.close();

                    gatt = null;
                }
            } catch (Exception e) {
                CLog.e(TAG, "closeConnection", e);
            }

            // the delay grows with consecutive failures, capped at maxCloseDelayMs
            long cancelledTimeDelay = consecutiveFailures * 1000L;
            // For example, 3 failures give 3000 ms, while 15 failures give 15000 ms, which the
            // default cap cuts to 10000 ms.
            if (cancelledTimeDelay > maxCloseDelayMs) {
                cancelledTimeDelay = maxCloseDelayMs;
            }
            CLog.v(TAG, "Delaying finish close connection by " + cancelledTimeDelay);
            handler.sendEmptyMessageDelayed(MSG_FINISH_CLOSE_CONNECTION, cancelledTimeDelay);
        }

        /**
         * The state becomes DISCONNECTED only here, so connect2 keeps refusing new requests for
         * the whole close delay.
         */
        private void finishDisconnect() {
            setConnectionState(TagConnectionState.DISCONNECTED);
            tagStatusManager.clearConnectedTag();
            tagRegistry.onTagLost(tagMacAddress);
        }



        /**
         * Without an authorizer, no challenge is read. The registration request goes to
         * tagStatusManager, and its response comes back through the SETUP_MONITORING subscription
         * as ON_REGISTER_TAG_CONNECTION_RESPONSE. The trip-log pull is posted at once, without
         * waiting for that response.
         */
        public void scheduleRegisterTagConnection() throws TagConnectionAbortedException {

            checkAborted("scheduleRegisterTagConnection");
            byte[] challenge = null;
            if (authorizer != null) {
                timeoutScheduler.arm("readTagChallenge");
                challenge = authorizer.readChallenge();
                if (challenge != null) {
                    // an OPEN tag in OPTIONAL mode gets no challenge sent to the server
                    if (env.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.OPTIONAL && !tagAccess.isTagAuthorizationRequired()) {
                        CLog.i(TAG, "Clearing challenge because tag is OPEN");
                        challenge = null;
                    } else {
                        CLog.i(TAG, "Including challenge because tag is SECURE");
                    }
                }
            }

            // This arm is a one-minute window, longer than the default arms used for the other
            // steps.
            timeoutScheduler.arm(1 * 60 * 1000, "callRegisterTagConnection");
            tagStatusManager.scheduleRegisterTagConnection(new TagConnectionRequest(tagStatus, challenge));

            Message msg = Message.obtain();
            msg.what = MSG_ON_CONNECTED__PULL_TRIP_LOG;
            handler.sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // The state is sampled once on entry and the cases test this snapshot. Several cases
            // also call isUnavailable to get the live value, including the aborting flag.
            TagConnectionState connectionState = getConnectionState();
            switch (msg.what) {
                // Resets the per-connection handler fields and reloads the configured periods
                // before connecting. removeMessages drops any duplicate CONNECT queued behind this
                // one. connect2 sets CONNECTING before posting, so any other state is only logged.
                case MSG_CONNECT: {
                    setEvent("CONNECT");
                    aborting = false;
                    fastOtaNeeded = false;
                    locationEnabled = false;
                    lastLocationTime = 0;
                    keepAlivePeriod = env.getInternalConfiguration().getTagKeepAlivePeriod();
                    maxCloseDelayMs = env.getInternalConfiguration().getTagMaxCloseConnectionDelayMs();
                    removeMessages(MSG_CONNECT);
                    if (connectionState != TagConnectionState.CONNECTING) {
                        CLog.w(TAG, "CONNECT: not expecting state " + connectionState);
                    }

                    // A false return (device not found, reuse failed or a null gatt) tears the
                    // attempt down at once through closeConnection.
                    if (!connectToDevice((String) msg.obj)) {
                        closeConnection();
                    }
                    break;
                }
                case MSG_DISCONNECT:
                    setEvent("DISCONNECT");
                    closeConnection();
                    break;
                case MSG_ON_DISCONNECTED:
                    setEvent("ON_DISCONNECTED");
                    // Removing the queued copies leaves a single close for a burst of disconnect
                    // callbacks.
                    removeMessages(MSG_ON_DISCONNECTED);
                    onDisconnected((String) msg.obj);
                    break;
                case MSG_ON_SERVICES_DISCOVERED:
                    setEvent("ON_SERVICES_DISCOVERED");
                    removeMessages(MSG_ON_SERVICES_DISCOVERED);
                    onServicesDiscovered2((String) msg.obj);
                    break;
                case MSG_TAG_NOTIFY_IMPACT:
                    setEvent("ON_TAG_NOTIFY_IMPACT");
                    onImpact((TagImpactData) msg.obj);
                    break;
                case MSG_TAG_NOTIFY_PANIC:
                    setEvent("ON_TAG_NOTIFY_PANIC");
                    onPanic((TagPanicNotification) msg.obj);
                    break;
                // The keep-alive reschedules itself only while CONNECTED, so it stops after a
                // disconnect without needing cancellation. Any non-start reason reported by
                // ServiceUtils ends the connection instead.
                case MSG_KEEP_ALIVE_PERIODIC: {
                    CLog.i(TAG, "msg: KEEP_ALIVE_PERIODIC state=" + connectionState);

                    setEvent("KEEP_ALIVE_PERIODIC" + " state=" + connectionState);
                    removeMessages(MSG_KEEP_ALIVE_PERIODIC);

                    final List<NonStartReasons> nonStartReasons = ServiceUtils.getNonStartReasons(env.getContext());
                    if (!nonStartReasons.isEmpty()) {
                        CLog.i(TAG, "Aborting connection " + StringUtils.getString(nonStartReasons));
                        sendEmptyMessage(MSG_DISCONNECT);
                        break;
                    }

                    if (connectionState == TagConnectionState.CONNECTED) {
                        sendKeepAlive();
                        if (keepAlivePeriod > 0) {
                            sendEmptyMessageDelayed(MSG_KEEP_ALIVE_PERIODIC, keepAlivePeriod);
                        }
                    }
                    break;
                }
                case MSG_FINISH_CLOSE_CONNECTION: {
                    setEvent("FINISH_CLOSE_CONNECTION");
                    finishDisconnect();
                    break;
                }
                case MSG_ON_CONNECTED__START_SETUP: {
                    setEvent("ON_CONNECTED__START_SETUP");
                    removeMessages(MSG_ON_CONNECTED__START_SETUP);
                    onConnected2((String) msg.obj);
                    break;
                }
                // Dropped when the state is not CONNECTED, the connection is unavailable, or the
                // response is for a different tag (the address comparison ignores case). Otherwise
                // the remote server response replaces the locally loaded one and its instructions
                // are applied.
                case MSG_ON_REGISTER_TAG_CONNECTION_RESPONSE: {
                    setEvent("ON_REGISTER_TAG_CONNECTION_RESPONSE");
                    final RegisterTagConnection reg = (RegisterTagConnection) msg.obj;

                    if (connectionState != TagConnectionState.CONNECTED ||
                            isUnavailable() ||
                            !reg.request.tagMacAddress.equalsIgnoreCase(getTagMacAddress())) {
                        CLog.i(TAG, "Received register_tag_connection when not connected to " + reg.request.tagMacAddress);
                        break;
                    }

                    CLog.i(TAG, "Received register_tag_connection for connected tag " + reg.request.tagMacAddress);

                    // tagStatus is non-null here, because CONNECTED is only set inside
                    // setTagStatus after it is assigned, and closeConnection clears it only after
                    // leaving CONNECTED.
                    tagStatus.setServerResponse(reg.response, "remote");
                    if (applyTagInstructions(tagStatus, authorizer)) {
                        CLog.i(TAG, "Applied tag instructions to " + tagStatus.getTagMacAddress());
                        tagStatusManager.removeTag(tagStatus.getTagMacAddress());
                    }

                    break;
                }
                // Both the first post-connect pull and the periodic pull share this body. They
                // differ only in what follows once no new data arrives.
                case MSG_ON_CONNECTED__PULL_TRIP_LOG:
                case MSG_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC:
                    setEvent((msg.what == MSG_ON_CONNECTED__PULL_TRIP_LOG ? "ON_CONNECTED__PULL_TRIP_LOG" : "ON_CONNECTED__PULL_TRIP_LOG_PERIODIC"));
                    if (connectionState != TagConnectionState.CONNECTED || isUnavailable()) {
                        break;
                    }

                    try {
                        CLog.d(TAG, "pullTripLogs start index=" + tagStatus.nextByteIndex);
                        // Trip-log pulls give way to impact-log pulls; while one is queued, the
                        // same message is retried after 10 s.
                        if (!isOkToPullLog()) {
                            CLog.i(TAG, "pullLog skipped due to on-going alert");
                            sendEmptyMessageDelayed(msg.what, 10000);
                            break;
                        }

                        // The requested length is large enough that pullLog is limited by its
                        // four-chunk cap rather than by length. Each call therefore reads at most
                        // 4096 bytes, for example from 5000 up to 9096.
                        LogPullResult result = pullLog(tagStatus.nextByteIndex, 1073741824);
                        CLog.d(TAG, "pullTripLogs " + result);

                        boolean isToDoMorePulls = false;

                        if (result.hasChunks()) {
                            // More pulls follow only when the index moved forward. An empty pull
                            // leaves the index unchanged and moves on to the next step. A
                            // startOfLog reset to a lower offset also stores the new index, but
                            // counts as no progress.
                            isToDoMorePulls = result.nextByteIndex > tagStatus.nextByteIndex;
                            tagStatus.nextByteIndex = result.nextByteIndex;
                            CLog.d(TAG, "pullTripLogs start OK index=" + tagStatus.nextByteIndex);
                        } else {
                            CLog.w(TAG, "pullTripLogs start failed index=" + tagStatus.nextByteIndex);
                        }

                        timeoutScheduler.arm("pullTripLogs");

                        // The initial pull hands over to PULL_MISSING_LOG when it is done. The
                        // periodic pull instead waits CONNECT_PERIOD_MILLIS and repeats.
                        if (isToDoMorePulls) {
                            sendEmptyMessage(msg.what);
                        } else {
                            CLog.v(TAG, "ON_CONNECTED__PULL_TRIP_LOG/PERIODIC completed");
                            if (msg.what == MSG_ON_CONNECTED__PULL_TRIP_LOG) {
                                sendEmptyMessage(MSG_ON_CONNECTED__PULL_MISSING_LOG);
                            } else {
                                sendEmptyMessageDelayed(MSG_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC, CONNECT_PERIOD_MILLIS);
                            }
                        }
                    } catch (InterruptedException | TagConnectionAbortedException e) {
                        // An abort or interrupt ends the pipeline here, because nothing is posted
                        // again.
                        CLog.w(TAG, "pullTripLogs: failed " + e);
                    }
                    break;

                // A LogChunkDesc in msg.obj continues a partly pulled range; when there is none,
                // the next missing range is requested from tagStatusManager. Once no ranges
                // remain, the pipeline moves on to SECOND_OTA.
                case MSG_ON_CONNECTED__PULL_MISSING_LOG: {
                    setEvent("ON_CONNECTED__PULL_MISSING_LOG");
                    if (connectionState != TagConnectionState.CONNECTED || isUnavailable()) {
                        break;
                    }

                    try {
                        timeoutScheduler.arm("pullMissingTripLogs");

                        LogChunkDesc chunk = (LogChunkDesc) msg.obj;

                        if (!isOkToPullLog()) {
                            CLog.i(TAG, "pullMissingLog skipped due to on-going alert");
                            Message msg2 = Message.obtain();
                            msg2.what = MSG_ON_CONNECTED__PULL_MISSING_LOG;
                            msg2.obj = chunk;
                            sendMessageDelayed(msg2, 10000);
                            break;
                        }

                        if (chunk == null) {
                            chunk = tagStatusManager.getNextMissingChunk(tagStatus.getTagMacAddress());
                        } else {
                            CLog.v(TAG, "pullMissingTripLogs: continuing " + chunk);
                        }

                        if (chunk == null) {
                            CLog.i(TAG, "pullMissingTripLogs: finished");
                            sendEmptyMessage(MSG_ON_CONNECTED__SECOND_OTA);
                            break;
                        }

                        // Pulls from currentOffset for what remains of the range. For example,
                        // start 1000, length 6000 and current 1000 ask for 6000 bytes; 4096
                        // arrive, current becomes 5096, and the same desc is posted again for the
                        // remaining 1904.
                        long offset = chunk.currentOffset;
                        int bytesRemaining = chunk.length - (int)(chunk.currentOffset - chunk.startOffset);
                        LogPullResult result = pullLog(offset, bytesRemaining);
                        if (result.hasChunks()) {
                            CLog.v(TAG, "pullMissingTripLogs: pulled " + chunk + " " + result);
                            chunk.currentOffset = result.nextByteIndex;

                            // A range is stored once currentOffset - startOffset reaches its
                            // length, and then the next missing range is requested. A pass that
                            // reads nothing posts no message, so the pipeline stops there.
                            if ((chunk.currentOffset - chunk.startOffset) < chunk.length) {
                                Message msg2 = Message.obtain();
                                msg2.what = MSG_ON_CONNECTED__PULL_MISSING_LOG;
                                msg2.obj = chunk;
                                sendMessage(msg2);
                            } else {
                                tagStatusManager.storeLogChunk(tagStatus.tagMacAddress, chunk);
                                sendEmptyMessage(MSG_ON_CONNECTED__PULL_MISSING_LOG);
                            }
                        }
                    } catch (InterruptedException | TagConnectionAbortedException e) {
                        CLog.w(TAG, "pullMissingTripLogs: failed " + e);
                    }
                    break;
                }
                case MSG_ON_CONNECTED__SECOND_OTA: {
                    setEvent("ON_CONNECTED__SECOND_OTA");
                    if (connectionState != TagConnectionState.CONNECTED || isUnavailable()) {
                        break;
                    }

                    // A second OTA attempt is made only when the start sequence found no update
                    // ready. Either way, setup then completes.
                    if (!fastOtaNeeded) {
                        timeoutScheduler.arm("OTA");
                        applyFastOta(tagStatus);
                    }
                    CLog.v(TAG, "ON_CONNECTED__SECOND_OTA completed");
                    sendEmptyMessage(MSG_ON_CONNECTED__SETUP_COMPLETED);
                    break;
                }
                // Starts the periodic trip-log cycle one CONNECT_PERIOD_MILLIS after setup.
                case MSG_ON_CONNECTED__SETUP_COMPLETED: {
                    setEvent("ON_CONNECTED__SETUP_COMPLETED");
                    handler.sendEmptyMessageDelayed(MSG_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC, CONNECT_PERIOD_MILLIS);
                    timeoutScheduler.arm("setup_end");
                    break;
                }
                // Dropped unless CONNECTED and locationEnabled. setTagLocation applies its own 10
                // s throttle on top of this.
                case MSG_ON_LOCATION_RECEIVED: {
                    setEvent("ON_LOCATION_RECEIVED" + " state=" + connectionState);
                    if (connectionState != TagConnectionState.CONNECTED || isUnavailable()) {
                        break;
                    }
                    LocationMessage loc = (LocationMessage) msg.obj;
                    if (locationEnabled) {
                        setTagLocation(loc.location);
                    }
                    break;
                }
                // Retry path for updateTagClock. The first call is made directly from
                // runStartSequence.
                case MSG_UPDATE_TAG_CLOCK: {
                    setEvent("UPDATE_TAG_CLOCK");
                    updateTagClock();
                    break;
                }
                // arg1 carries the impact id. arg2 is a pass counter used only to log every tenth
                // pass at info level. removeMessages keeps at most one pull pending.
                case MSG_PULL_IMPACT_LOG: {
                    int impactId = msg.arg1;
                    int counter = msg.arg2;

                    String data = ("impactId=" + impactId + " counter=" + counter);
                    if (counter % 10 == 0) {
                        CLog.i(TAG, "msg: PULL_IMPACT_LOG " + data);
                    } else {
                        CLog.d(TAG, "msg: PULL_IMPACT_LOG " + data);
                    }

                    removeMessages(MSG_PULL_IMPACT_LOG);

                    if (null == impactLogCursor) {
                        CLog.e(TAG, "Received PULL_IMPACT_LOG without any impact log offset " + data);
                        return;
                    }

                    if (connectionState != TagConnectionState.CONNECTED || isUnavailable()) {
                        CLog.i(TAG, "PULL_IMPACT_LOG: not connected - break " + data);
                        break;
                    }

                    // Bytes read advance the cursor and the next pass follows at once; an empty
                    // read waits 3000 ms. Nothing here ends the loop: it stops when the state
                    // leaves CONNECTED, when closeConnection clears the queue, or when impact
                    // recording reports false.
                    int bytesRead = pullImpactLog();

                    // loop back until we have all the data
                    Message pullImpacLogMsg = Message.obtain();
                    pullImpacLogMsg.what = MSG_PULL_IMPACT_LOG;
                    pullImpacLogMsg.arg1 = impactId;
                    pullImpacLogMsg.arg2 = counter + 1;
                    if (bytesRead > 0) {
                        impactLogCursor.advance(bytesRead);
                        sendMessage(pullImpacLogMsg);
                    } else {
                        sendMessageDelayed(pullImpacLogMsg, 3000);
                    }
                    break;
                }
                // Runs once per manager, as the first message. Register-connection responses
                // arrive on ConcurrentUtils' scheduler and are posted back to this handler, so
                // they are processed in order with the connection steps.
                case MSG_SETUP_MONITORING: {
                    impactRecordingState.subscribeToTagRecording(new OnNextObserver<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            impactSubscription = disposable;
                        }

                        @Override
                        public void onNext(Boolean isRecording) {
                            if (!isRecording && hasMessages(MSG_PULL_IMPACT_LOG)) {
                                CLog.i(TAG, "Impact recording complete: stopping impact log read");
                                removeMessages(MSG_PULL_IMPACT_LOG);
                            }
                        }
                    });
                    tagStatusManager.subscribeToRegisterTagConnections(new OnNextObserver<RegisterTagConnection>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            registerSubscription = d;
                        }

                        @Override
                        public void onNext(RegisterTagConnection connection) {
                            handler.sendMessage(handler.obtainMessage(MSG_ON_REGISTER_TAG_CONNECTION_RESPONSE, connection));
                        }
                    }, ConcurrentUtils.getScheduler());
                    break;
                }
                // Disposes only the two subscriptions made by SETUP_MONITORING; it does not quit
                // the looper.
                case MSG_QUIT: {
                    if (impactSubscription != null && !impactSubscription.isDisposed()) {
                        impactSubscription.dispose();
                    }
                    if (registerSubscription != null && !registerSubscription.isDisposed()) {
                        registerSubscription.dispose();
                    }
                    break;
                }
                default:
                    CLog.w(TAG, "Received unknown message " + msg.what);
            }

        }

        /**
         * Called directly from runStartSequence and again through MSG_UPDATE_TAG_CLOCK. Each
         * failure posts a retry after 10 s, and removeMessages keeps at most one retry pending.
         * When the state is not CONNECTED, no retry is scheduled.
         */
        public void updateTagClock() {
            removeMessages(MSG_UPDATE_TAG_CLOCK);
            TagConnectionState connectionState = getConnectionState();
            boolean isUnavailable = isUnavailable();
            if (connectionState == TagConnectionState.CONNECTED && !isUnavailable) {
                boolean success = setTagClock(tagStatus, env.getFilterEngine());
                if (success) {
                    CLog.i(TAG, "Successfully set tag clock from server");
                } else {
                    CLog.i(TAG, "Unable to set tag clock from server; trying again in 10 seconds");
                    sendEmptyMessageDelayed(MSG_UPDATE_TAG_CLOCK, 10000L);
                }
            } else {
                CLog.i(TAG, "updateTagClock skipped: state=" + connectionState + " isAborting=" + isUnavailable);
            }
        }

        /**
         * Counts every attempt as a failure up front; closeConnection clears the count later only
         * for a lasting connection. The same address with an existing gatt reuses it through
         * gatt.connect(); any other case creates a new gatt with autoConnect false. Returns false
         * when no connection request could be made.
         */
        private boolean connectToDevice(String device) {

            consecutiveFailures++;

            connectionAttempt.startConnection(device);

            tagStatus = null;
            authorizer = null;
            tagAccess.reopen();
            // The per-connection status and authorizer are cleared, and tagAccess is reopened,
            // before either path binds tagAccess to the gatt.
            if (device.equals(tagMacAddress) && gatt != null) {

                tagAccess.init(tagMacAddress, gatt);

                TagConnectionState connectionState = getConnectionState();
                if (connectionState == TagConnectionState.CONNECTED) {
                    CLog.v(TAG, "already connected");
                    return true;
                }

                CLog.i(TAG, "Trying to use an existing Gatt for connection");
                if (gatt.connect()) {
                    return true;
                } else {
                    CLog.w(TAG, "connect: could not reuse connection");
                    return false;
                }
            }

            // A different tag starts from zero failures, so its first backoff multiplier is 1 and
            // its first close delay is 0 ms.
            if (!device.equals(tagMacAddress)) {
                consecutiveFailures = 0;
            }

            // no reusable connection -> create new connection
            CmtBluetoothDevice btDevice = bluetoothAdapter.getCmtBluetoothManager().getAdapter().getRemoteDevice(device.toUpperCase(Locale.US));
            if (btDevice == null) {
                CLog.w(TAG, "Device not found.  Unable to connect.");
                return false;
            }

            // The shared gattCallback receives all events. Addresses are kept lowercase in this
            // class, but the lookup above receives them in uppercase.
            gatt = btDevice.connectGatt(env.getContext(), false,
                    gattCallback);
            CLog.v(TAG, "connectGatt");

            if (gatt != null) {
                CLog.v(TAG, "Gatt->connect");
                tagMacAddress = device;
                tagAccess.init(tagMacAddress, gatt);
                // The initial watchdog is 8000 ms times the backoff: 8000 ms for a new address, or
                // 16000 to 24000 ms for a repeated one.
                timeoutScheduler.arm(computeBackoff(8000), "init");
                CLog.i(TAG, "Initiate connection to " + device + " state=" + getConnectionState());

                tagRegistry.onTagConnected(tagMacAddress);
                return true;
            } else {
                CLog.w(TAG, "Gatt was null");
                return false;
            }

        }

        /**
         * Ignores alerts that arrive before the start sequence has read a trip start, when no tag
         * address is known, or when impact alerts are disabled. A pull already queued for the same
         * impact is left running. Otherwise a new pull loop starts with counter 0, from either the
         * existing cursor or a new one.
         */
        private void onImpact(TagImpactData impact) {
            if (lastTripStart < 0) {
                CLog.w(TAG, "Tag sent " + "IMPACT ALERT" + ", but no start of last trip. impactCount=" + impact.getCount() + ". Ignoring.");
                return;
            }

            if (null == tagMacAddress) {
                CLog.e(TAG, "Tag sent " + "IMPACT ALERT" + ", but no known tag mac address. Ignoring.");
                return;
            }

            if (!env.getInternalConfiguration().isImpactAlertEnabled()) {
                CLog.di(TAG, "start", "Received impact alert but impact alerts disabled");
                return;
            }

            // NOTE this runs BEFORE impact log offset is set below
            tagRegistry.onImpact(impact);

            // Counts as the same impact only when both the impact id and the tag address match the
            // cursor, so equal ids from another tag start a new read.
            boolean isReadingSameImpact = impactLogCursor != null && impactLogCursor.impactId == impact.getCount() && impactLogCursor.tagMacAddress.equals(tagMacAddress);

            if (hasMessages(MSG_PULL_IMPACT_LOG) && isReadingSameImpact) {
                CLog.i(TAG, "Tag sent " + "IMPACT ALERT" + ": continuing with impactId=" + impact.getCount());
            } else {
                if (isReadingSameImpact) {
                    CLog.i(TAG, "Tag sent " + "IMPACT ALERT" + ": continuing impact after disconnect " + impactLogCursor);
                } else {
                    CLog.i(TAG, "Tag sent new " + "IMPACT ALERT" + ": starting impactId=" + impact.getCount());
                    // The tag reports the impact's position relative to the last trip start. For
                    // example, a trip start of 40000 and a log offset of 1200 give a cursor at
                    // 41200.
                    final long impactLogOffset = lastTripStart + impact.getLogOffset();
                    impactLogCursor = new ImpactLogCursor(impactLogOffset, impact.getCount(), tagMacAddress);
                }
                removeMessages(MSG_PULL_IMPACT_LOG);
                Message pullImpacLogMsg = Message.obtain();
                pullImpacLogMsg.what = MSG_PULL_IMPACT_LOG;
                pullImpacLogMsg.arg1 = impact.getCount();
                pullImpacLogMsg.arg2 = 0;
                sendMessage(pullImpacLogMsg);
            }
        }

        /**
         * Runs its checks and GATT setup in order. An early return leaves the connection
         * INITIALIZING with the watchdog armed at entry, and exceptions are only logged.
         */
        private void initialize() {

            try {
                timeoutScheduler.arm("setup_start");

                CLog.d(TAG, "initialize");
                if (isUnavailable()
                        || getConnectionState() != TagConnectionState.INITIALIZING
                        || gatt == null) {
                    CLog.w(TAG, "initialize: aborting " + getConnectionState());
                    return;
                }

                DebugUtils.toast(env.getContext(), TAG, "Connected to tag: " + tagMacAddress, false);

                // A company id of 0 falls back to tagStatusManager.queryIfConnectable. A negative
                // id skips setCompanyId but lets setup continue.
                short companyId = tagDb.getCompanyId(tagMacAddress);
                if (companyId == 0) {
                    boolean connectable = tagStatusManager.queryIfConnectable(tagMacAddress);
                    if (!connectable) {
                        CLog.i(TAG, "Not connectable " + tagMacAddress);
                        return;
                    }
                } else {
                    if (companyId >= 0) {
                        tagStatusManager.setCompanyId(tagMacAddress, companyId);
                    }

                    CLog.v(TAG, "queryIfConnectable tagCompanyId=" + companyId);
                }

                lastTripStart = -1;

                // loads gatt service
                BluetoothGattService service = gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));
                if (service == null) {
                    CLog.e(TAG, "Cannot find tag service");
                    return;
                }

                // characteristic settings for command, etc.
                commandCharacteristic = service.getCharacteristic(UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C"));
                if (commandCharacteristic == null) {
                    CLog.e(TAG, "Cannot find tag command characteristic");
                    return;
                }

                // NEVER skips the auth characteristic entirely. ALWAYS without the characteristic
                // blacklists the tag for the general-failure time. Any other mode without it
                // continues with no authorizer.
                TagEncryptionMode tagEncryptionMode = env.getConfiguration().getTagEncryptionMode();
                if (tagEncryptionMode == TagEncryptionMode.NEVER) {
                    CLog.i(TAG, "TagEncryptionMode NEVER - not discovering auth characteristic");
                } else {
                    BluetoothGattCharacteristic authCharacteristic =
                            service.getCharacteristic(UUID.fromString(AUTH_CHARACTERISTIC_UUID));

                    if (authCharacteristic == null) {

                        if (tagEncryptionMode == TagEncryptionMode.ALWAYS) {
                            CLog.w(TAG, "No authcharacteristic with TagEncryptionMode.ALWAYS - adding to blacklist and disconnecting");
                            tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration()
                                    .getTagBlacklistTimeGeneralFailureSeconds());
                            return;
                        }

                        // log but allow to continue
                        CLog.i(TAG, "No tag authcharacteristic - must be older firmware with encyption mode " + tagEncryptionMode);
                    } else {
                        authorizer = new TagAuthorizer(env.getContext(), tagMacAddress,
                                authCharacteristic, tagAccess);
                        CLog.i(TAG, "Created TagAuthorizer, encryptionMode=" + tagEncryptionMode);
                    }
                }

                // characteristic for continuous accel data
                accelCharacteristic = service.getCharacteristic(UUID.fromString("A5BC4B30-0D1E-4AB7-9C66-7C6E76398972"));
                if (accelCharacteristic == null) {

                    CLog.e(TAG, "Cannot find accel stream characteristic");
                    return;
                }
                // Accel notifications are required. Audio below is optional, but once present its
                // registration must succeed.
                if (!gatt.setCharacteristicNotification(accelCharacteristic, true)) {

                    CLog.e(TAG, "Cannot register for updates on accel stream characteristic");
                    return;
                }

                // optional audio streaming characteristic
                audioCharacteristic = service.getCharacteristic(UUID.fromString("B7374B79-12EF-4B6D-A717-EF1194B10729"));
                if (audioCharacteristic == null) {
                    CLog.i(TAG, "Cannot find audio stream characteristic");
                } else if (!gatt.setCharacteristicNotification(audioCharacteristic, true)) {
                    CLog.e(TAG, "Cannot register for updates on audio stream characteristic");
                    return;
                }

                // A stored negotiation string is sent as the byte 0x2e followed by the string's
                // bytes, written in ServerSigned mode. For example, "AB" becomes 0x2e 0x41 0x42.
                String cmd = Sp.get().getString("negotiation_command", null);

                if (cmd != null) {
                    int cmdlen = cmd.length();
                    CLog.i(TAG, "Writing negotiation command len=" + cmdlen);
                    byte[] command = new byte[cmdlen + 1]; // + 1 for prefix byte
                    // prefix byte for getting server to sign
                    command[0] = 0x2e;
                    byte[] ascii = cmd.getBytes();
                    for (int i = 0; i < cmdlen; i++) {
                        command[i + 1] = ascii[i];
                    }
                    tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.ServerSigned);
                }

                // With an authorizer, the rest of setup runs from the observer's onComplete
                // instead of inline. On error, runStartSequence is never called: an
                // AuthorizeException blacklists the tag for the server-rejection or
                // general-failure time, and other errors are only logged.
                if (authorizer != null) {
                    CLog.i(TAG, "Starting to authorize...");
                    // the start sequence continues once authorization completes
                    authorizer.authorizeAsync(new OnNextObserver<Void>() {

                        @Override
                        public void onComplete() {
                            CLog.d(TAG, "Authorization succeeded. Proceeding to next step");
                            runStartSequence();
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof TagAuthorizer.AuthorizeException) {
                                TagAuthorizer.AuthorizeException e = (TagAuthorizer.AuthorizeException) t;
                                if (e.getResult() == TagAuthorizer.AuthorizeResult.FAIL_SERVER_REJECTION) {
                                    CLog.i(TAG, String.format(Locale.US, "Auth failed due to server rejection: Blacklisting %s for %d seconds", tagMacAddress, env.getInternalConfiguration()
                                            .getTagBlacklistTimeServerRejectionSeconds()));
                                    tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration()
                                            .getTagBlacklistTimeServerRejectionSeconds());
                                } else {
                                    CLog.i(TAG, "Unable to authorize... connection unlikely to work - blacklisting");
                                    tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration()
                                            .getTagBlacklistTimeGeneralFailureSeconds());
                                }
                            } else {
                                CLog.w(TAG, "Unable to authorize: " + t);
                            }
                        }
                    });
                } else {
                    CLog.d(TAG, "No authorization required. Proceeding to next step");
                    runStartSequence();
                }
            } catch (Exception e) {
                CLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * Reads up to 2048 bytes of log kind 1 at the cursor offset. Non-empty chunks are pushed
         * under impact_tag_log_chunks:1. Returns the byte count, which is 0 for a null or empty
         * chunk; the caller advances the cursor.
         */
        private int pullImpactLog() {

            CLog.i(TAG, "pullImpactLog: " + impactLogCursor);

            final int len = 2048;

            LogChunk chunk = tagAccess.transferLog((byte) 1,
                    impactLogCursor.offset,
                    len, true);
            if (chunk != null && chunk.getData().length > 0) {

                String json = GsonHelper.getGson().toJson(chunk);
                try {
                    env.getFilterEngine().pushJSONListEntry("impact_tag_log_chunks:" + 1, json);
                } catch (Exception e) {
                    CLog.e(TAG, "exception thrown when trying to push impact_tag_log_chunks json entry to filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }
                CLog.d(TAG, "Tag log chunk JSON: " + json);
            }

            int bytesRead = chunk == null ? 0 : chunk.getData().length;

            CLog.i(TAG, "pullImpactLog: impactId=" + impactLogCursor.impactId + " bytes read=" + bytesRead);
            return bytesRead;
        }

        /**
         * Runs the steps in this order: activation check, the ALWAYS-mode authorization
         * requirement, series break, binding log transfer and OTA to the gatt, device id write,
         * version note, first keep-alive, status read, clock, server instructions, first OTA, then
         * registration. checkAborted between steps turns a disconnect into
         * TagConnectionAbortedException, which ends the sequence with an info log.
         */
        private void runStartSequence() {

            try {
                if (!tagAccess.isTagActivated()) {
                    CLog.e(TAG, "Connected tag is not activated. Probably hijacked from activation thread");
                    return;
                }

                if (!tagAccess.isTagAuthorizationRequired()) {

                    if (env.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.ALWAYS) {
                        CLog.i(TAG, "Authorization not required for TagEncrytionMode.ALWAYS - blacklisting and disconnecting");
                        tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration()
                                .getTagBlacklistTimeGeneralFailureSeconds());
                        return;
                    }
                }

                flagSeriesBreak();

                if (!logTransferManager.bindGatt(gatt)) {
                    CLog.e(TAG, "Unable to initialise log xfer");
                    return;
                }

                if (!otaUpdater.discoverCharacteristics(gatt)) {
                    CLog.e(TAG, "Unable to initialise OTA");
                    return;
                }

                connectionAttempt.onInitialized();

                CLog.i(TAG, "Running tag startsequence, KEEP_ALIVE_PERIOD=" + keepAlivePeriod);

                try {
                    env.getFilterEngine().pushJSON("tag_connect", "true");
                } catch (Exception e) {
                    CLog.e(TAG, "exception thrown when trying to push tag_connect json entry to filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }

                if (!writeDeviceId()) {
                    // Thrown only to reach the generic catch below, which logs it; the connection
                    // is left open in INITIALIZING.
                    throw new Exception("Failed to set device ID");
                }

                checkAborted("set device");

                // note tag OS version
                byte[] command = new byte[2];
                command[0] = 18;
                command[1] = 1;
                tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated);

                checkAborted("note version");

                CLog.v(TAG, "KeepAlive: running");
                sendKeepAlive();
                checkAborted("keepalive");
                removeMessages(MSG_KEEP_ALIVE_PERIODIC);
                if (keepAlivePeriod > 0) {
                    sendEmptyMessageDelayed(MSG_KEEP_ALIVE_PERIODIC, keepAlivePeriod);
                }

                // Unlike the earlier failures, which only log and return, a failed status read
                // closes the connection itself before throwing.
                LogChunk chunk = pullTagStatus();
                if (null == chunk) {
                    closeConnection();
                    throw new Exception("Log xfer failed");
                }
                byte[] data = chunk.getData();

                // A nonzero parse status is only logged, and the same bytes are still parsed
                // locally below.
                int status = env.getFilterEngine().pushRawTagStatus(data);

                if (status != 0) {
                    CLog.e(TAG, "Nonzero status pushing status block to FIL to parse!");
                }

                // The MAC comes from the status block, not from tagMacAddress. The stored server
                // response for that MAC is loaded as the local starting point and can later be
                // replaced by a remote one.
                final String mac = TagStatus.parseMac(chunk.getData());
                final TagStatus tagStatus = new TagStatus(mac);
                tagStatus.setServerResponse(tagStatusManager.loadServerResponse(tagStatus.tagMacAddress), "local");
                tagStatus.updateStats(chunk);
                // This is where the state becomes CONNECTED, so updateTagClock and the later
                // pipeline steps pass their CONNECTED checks.
                setTagStatus(tagStatus);

                updateTagClock();

                checkAborted("pre instructions");

                if (applyTagInstructions(tagStatus, authorizer)) {
                    tagStatusManager.removeTag(tagStatus.getTagMacAddress());
                }

                checkAborted("pre fastOTA");
                // Records whether an update was ready and attempted, which tells SECOND_OTA
                // whether to try again.
                fastOtaNeeded = applyFastOta(tagStatus);

                scheduleRegisterTagConnection();

                locationEnabled = tagStatus.getLpwanDeviceType() > 0;
                CLog.i(TAG, "shouldPostLocationToTag=" + locationEnabled);

            } catch (TagConnectionAbortedException e) {
                CLog.i(TAG, "CheckAborted post-auth: " + e.getMessage());
            } catch (InterruptedException e) {
                CLog.w(TAG, "Interrupted during post-auth start sequence");
            } catch (Exception e) {
                CLog.e(TAG, e.getMessage(), e);
            }
        }


        private void onPanic(TagPanicNotification notify) {
            tagRegistry.onPanic(notify);
        }

        /**
         * Throttled to one write per 10000 ms of uptime. lastLocationTime is updated after the
         * write call, whatever that call returned.
         */
        public void setTagLocation(Location location) {

            // sets the current (gps) location
            long now = Clock.uptimeMillis();
            if (now - lastLocationTime < 10000) {
                CLog.v(TAG, "setTagLocation: skipping because recently set");
                return;
            }

            CLog.v(TAG, "setTagLocation: setting to " + location);

            // Packs 13 little-endian bytes: command byte 22, latitude and longitude as integer
            // microdegrees (37.5 becomes 37500000), bearing and speed cut to their low 8 bits, and
            // accuracy to a short.
            final int latitude = (int) (location.lat * 1E6);
            final int longitude = (int) (location.lon * 1E6);
            final byte bearing = (byte) location.b;
            final byte speed = (byte) location.sp;
            short accuracy = (short) location.acc;

            ByteBuffer buf = ByteBuffer.allocate(1 + 12);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.put((byte) 22);

            buf.putInt(latitude);
            buf.putInt(longitude);
            buf.put(bearing);
            buf.put(speed);
            buf.putShort(accuracy);
            byte[] data = buf.array();

            tagAccess.write(commandCharacteristic, data, TagSynchronousAccess.WriteMode.Authenticated);
            CLog.i(TAG, "setTagLocation: set to " + location);

            lastLocationTime = now;
        }

        /**
         * Returns false whenever a PULL_IMPACT_LOG message is queued, including during its 3000 ms
         * wait. The result is logged at info on every sixth call or when it changes, and at debug
         * otherwise.
         */
        private boolean lastCanPullLog;
        private int pullLogCounter;
        private boolean isOkToPullLog() {
            boolean canPull = !(hasMessages(MSG_PULL_IMPACT_LOG));
            String statusMessage;
            if (canPull) {
                statusMessage = "Can pull tag log";
            } else {
                statusMessage = "Cannot pull tag log due to on-going impact alert";
            }

            if (pullLogCounter % 6 != 0 && lastCanPullLog == canPull) {
                CLog.d(TAG, "isOkToPullLog: " + statusMessage);
            } else {
                CLog.i(TAG, "isOkToPullLog: " + statusMessage);
            }
            pullLogCounter++;
            lastCanPullLog = canPull;
            return canPull;
        }

        /**
         * Every abort check in this class goes through here, so it shares isUnavailable's
         * conditions: the aborting flag, DISCONNECTING and DISCONNECTED.
         */
        private void checkAborted(String where) throws TagConnectionAbortedException {
            if (isUnavailable()) {
                throw new TagConnectionAbortedException("Tag Connection Thread aborting from " + where);
            }
        }

        /**
         * @param offset first byte to pull starting from 0
         * @return next byte to pull and the number of chunks read
         */
        public LogPullResult pullLog(long offset, int bytesRemaining) throws TagConnectionAbortedException, InterruptedException {
            // Reads at most four chunks of up to 1024 bytes each. For example, offset 5000 with
            // 1500 bytes remaining reads 1024 and then 476, ending at 6500 after 2 chunks.
            // nextByteIndex stays 0 when nothing is read, so callers check hasChunks first.
            int maxChunksPerRead = 4;
            final int maxPacketSize = 1024;

            CLog.i(TAG, "pullLog attempt offset=" + offset + " length=" + bytesRemaining);

            LogChunk chunk = null;

            int numChunks = 0;
            long nextByteIndex = 0;

            do {
                for (int tries = 0; tries < LOG_TRANSFER_ATTEMPTS; tries++) {

                    checkAborted("pullLog");
                    int length = (bytesRemaining < maxPacketSize ? bytesRemaining : maxPacketSize);
                    chunk = tagAccess.transferLog((byte) 1, offset, length, false);
                    // A chunk is accepted once its CRC is valid. If the last try still fails its
                    // CRC but is non-null, it is processed below as well.
                    if (chunk != null && chunk.crcOk) {
                        break;
                    }

                    checkAborted("pullLog");

                    if (tries < LOG_TRANSFER_ATTEMPTS - 1) {
                        Thread.sleep(500 + MathUtil.getRandom().nextInt(2000));
                    }
                }

                if (chunk != null) {
                    if (chunk.xferOffset < offset) {
                        CLog.w(TAG, "Log Chunk returned offset predating request.. data from future? " + chunk.xferOffset + " < " + offset);
                    }

                    int chunkLength = chunk.getData().length;

                    CLog.d(TAG, "get log chunk: start_of_log flag = " + chunk.startOfLog + " XFerOffset = " + chunk.xferOffset + " offset = " + offset + " read amount = " + chunkLength);

                    // A chunk flagged startOfLog moves the offset to the tag's transfer offset
                    // before its length is added. For example, a request at 5000 that returns
                    // startOfLog at 0 with 1024 bytes ends at 1024.
                    if (chunk.startOfLog) {
                        CLog.i(TAG, "pullLog: changing offset: " + offset + "->" + chunk.xferOffset);
                        offset = chunk.xferOffset;
                    }
                    offset += chunkLength;
                    bytesRemaining -= chunkLength;

                    nextByteIndex = offset;
                    numChunks++;

                    String json = GsonHelper.getGson().toJson(chunk);
                    try {
                        // Trip chunks are pushed under tag_log_chunks:2, a separate key from the
                        // impact chunks.
                        env.getFilterEngine().pushJSONListEntry("tag_log_chunks:" + 2, json);
                    } catch (Exception e) {
                        CLog.e(TAG, "exception thrown when trying to push tag_log_chunks json entry to filterengine: " + e.getMessage());
                        throw new FilterEngineException(e);
                    }
                    CLog.d(TAG, "Tag log chunk JSON: " + json);
                }


            } while (chunk != null && chunk.getData().length > 0 && bytesRemaining > 0
                    && numChunks < maxChunksPerRead);

            if (numChunks > 0) {
                CLog.i(TAG, "pullLog success offset=" + offset + " length=" + bytesRemaining + " chunkCount=" + numChunks);
            } else {
                CLog.e(TAG, "Could not read any trip log at offset " + offset);
            }

            return new LogPullResult(nextByteIndex, numChunks);
        }

        /**
         * The status is stored before checkAborted, so the handler keeps it even when aborting.
         * Only after the check does the connection become CONNECTED and listeners get told.
         */
        public void setTagStatus(TagStatus tagStatus) throws TagConnectionAbortedException {

            this.tagStatus = tagStatus;

            checkAborted("status read");

            timeoutScheduler.arm("connected");
            connectionAttempt.onConnected();

            setConnectionState(TagConnectionState.CONNECTED);

            lastTripStart = tagStatus.getStartOfLastTrip();

            CLog.i(TAG, "startOfLastTrip=" + lastTripStart + " lastAbort=" + tagStatus.getLastAbortReasonMessage());

            tagStatusManager.setTagStatus(tagStatus);

            tagRegistry.onTagStatus(tagMacAddress, tagStatus);
        }

        /**
         * Needs server time to be ready and a status to be present. Filter engine exceptions are
         * swallowed and count as not ready or as epoch 0.
         */
        public boolean setTagClock(TagStatus tagStatus, FilterEngineIF feif) {
            boolean readyForTime = false;
            try {
                readyForTime = feif.servtimeReady();
            } catch (Exception e) {
            }

            if (readyForTime && (tagStatus != null)) {
                long epoch = 0;
                try {
                    epoch = feif.servtimeMicros();
                } catch (Exception e) {
                }
                try {
                    if (epoch == 0) {
                        CLog.w(TAG, "setTagClock: could not set tag timestamp because epoch = 0");
                        return false;
                    }

                    CLog.v(TAG, "Prepare commands for setting tag time to " + epoch);

                    // Writes 9 little-endian bytes: command byte 2, the status's connection nonce,
                    // then whole seconds from the microsecond epoch cast to int. For example,
                    // 12345678901 microseconds become 12345.
                    ByteBuffer buf = ByteBuffer.allocate(1 + 8);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    buf.put((byte) 2);
                    buf.putInt(tagStatus.connectionNonce);
                    buf.putInt((int) (epoch / 1000000));
                    byte[] data = buf.array();
                    return tagAccess.write(commandCharacteristic, data, TagSynchronousAccess.WriteMode.Authenticated);
                } catch (Exception ex) {
                    CLog.w(TAG, "setTagClock: failed to set clock " + ex.getMessage());
                    return false;
                }
            }
            CLog.w(TAG, "FAILED: could not prepare command for setting tag time because clock is not yet updated from server");
        return false;
    }

    }

    /**
     * Carries a location from onLocationReceived to MSG_ON_LOCATION_RECEIVED on the handler
     * thread.
     */
    public static class LocationMessage {
        public final Location location;

        public LocationMessage(Location location) {
            Clock.uptimeMillis();
            this.location = location;
        }
    }

    /**
     * Asynchronous: posts DISCONNECT, and closeConnection runs later on the handler thread.
     */
    public void disconnect2() {
        CLog.v(TAG, "disconnect requested");
        handler.sendEmptyMessage(MSG_DISCONNECT);
    }

    /**
     * Holds the read position in one tag's impact log for one impact id. onImpact compares the id
     * and address to decide whether to resume, and the pull loop advances the offset by the bytes
     * read.
     */
    public static class ImpactLogCursor {
        public long offset;
        public final int impactId;
        public final String tagMacAddress;

        public ImpactLogCursor(long offset, int impactId, String tagMacAddress) {
            this.offset = offset;
            this.impactId = impactId;
            this.tagMacAddress = tagMacAddress;
        }

        public void advance(long bytesRead) {
            offset += bytesRead;
        }

        @Override
        public String toString() {
            return "[impactId=" + impactId + ", offset=" + offset + ", " + tagMacAddress + "]";
        }
    }

    /**
     * Result of one pullLog call. nextByteIndex is meaningful only when hasChunks is true.
     */
    public static class LogPullResult {
        public final long nextByteIndex;
        public final int chunkCount;

        public LogPullResult(long nextByteIndex, int numChunks) {
            this.nextByteIndex = nextByteIndex;
            chunkCount = numChunks;
        }

        public boolean hasChunks() {
            return chunkCount > 0;
        }

        @Override
        public String toString() {
            return "[nextByteIndex=" + nextByteIndex + ", chunkCount=" + chunkCount + ']';
        }
    }

    /**
     * Locks the same monitor as isUnavailable, setConnectionState, connect2 and abortConnection.
     */
    public synchronized TagConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Compares and sets under the monitor but logs outside it. Setting the current state again
     * changes nothing and logs nothing.
     */
    public void setConnectionState(TagConnectionState state) {
        boolean changed = false;
        TagConnectionState oldState = null;
        synchronized (this) {
            oldState = connectionState;
            if (oldState != state) {
                connectionState = state;
                changed = true;
            }
        }
        if (changed) {
            CLog.i(TAG, oldState + "->" + state);
        }
    }

    /**
     * A pending delayed disconnect is discarded if closeConnection runs first, because
     * closeConnection clears the handler queue.
     */
    public void disconnectDelayed(long delayMs) {
        CLog.v(TAG, "disconnect requested with delayMs=" + delayMs);
        handler.sendEmptyMessageDelayed(MSG_DISCONNECT, delayMs);
    }

    /**
     * Hands the location to the handler thread, which writes it only while CONNECTED and location
     * is enabled.
     */
    public void onLocationReceived(Location location) {
        CLog.v(TAG, "onLocationReceived " + location);
        Message msg = Message.obtain();
        msg.what = MSG_ON_LOCATION_RECEIVED;
        msg.obj = new LocationMessage(location);
        handler.sendMessage(msg);
    }

    public synchronized String getTagMacAddress() {
        return tagMacAddress;
    }

    /**
     * Sets aborting at once, so work already running fails its next checkAborted, then queues
     * DISCONNECT. Repeated calls do nothing until the next CONNECT clears the flag.
     */
    public synchronized void abortConnection() {
        if (aborting) {
            return;
        }
        CLog.i(TAG, "aborting connection");
        aborting = true;
        disconnect2();
    }

    /**
     * Accepted only in DISCONNECTED. CONNECTING is set synchronously, so a second call is refused,
     * and the CONNECT message is delayed by 1000 ms.
     */
    public synchronized void connect2(String addr) {
        TagConnectionState status = getConnectionState();
        if (status != TagConnectionState.DISCONNECTED) {
            CLog.w(TAG, "Ignoring connect request while " + status);
            return;
        }

        setConnectionState(TagConnectionState.CONNECTING);

        Message msg = Message.obtain();
        msg.what = MSG_CONNECT;
        msg.obj = addr;
        handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Activate writes the two bytes 0x05 0x00 and deactivate writes the single byte 0x06. The
     * outcome goes to the emitter, and exceptions also go to onError rather than propagating.
     */
    public void sendActivateCommand(boolean activate, final io.reactivex.CompletableEmitter callback) {
        try {
            byte[] bytes;
            if (activate) {
                bytes = new byte[2];
                bytes[0] = (byte) 0x05;
                bytes[1] = (byte) 0x00;
            } else {
                bytes = new byte[1];
                bytes[0] = (byte) 0x06;
            }
            CLog.i(TAG, "sendActivateCommand activate=" + activate);
            if (tagAccess.write(commandCharacteristic, bytes, TagSynchronousAccess.WriteMode.Authenticated)) {
                callback.onComplete();
            } else {
                callback.onError(new TagException("Write failed"));
            }
        } catch (Exception ex) {
            CLog.w(TAG, "sendActivateCommand " + ex.toString());
            callback.onError(ex);
        }
    }

    /**
     * Sends the two bytes 0x1f and 1 or 0, and throws TagException when the write reports failure.
     */
    public void setWiFiAccessPointState(boolean enable) throws TagException {
        CLog.i(TAG, "changeWiFiAccessPointState enable=" + enable);
        byte[] command = new byte[2];
        command[0] = (byte) 0x1f;
        command[1] = (byte) (enable ? 1 : 0);
        if (!tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated)) {
            throw new TagException("Write failed");
        }
        CLog.i(TAG, "changeWiFiAccessPointState enable=" + enable);
    }

    /**
     * A failed write becomes TagException. Any exception, including that one, is logged and
     * rethrown to the caller.
     */
    public void sendBleCommand(byte[] command) throws TagException {
        CLog.v(TAG, "sendBleCommand command=" + Arrays.toString(command));
        try {
            if (!tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated)) {
                throw new TagException("Write failed");
            }
        } catch (Exception ex) {
            CLog.w(TAG, "sendBleCommand " + ex.toString());
            throw ex;
        }
    }

    /**
     * Enabling sends 9 bytes: 30, 1, a trigger byte (2 for SIRI, otherwise 1), the first 4 bytes
     * from StringUtils.getBytes of the panic UUID, and the company id as a little-endian short.
     * Disabling sends 30, 0. Any exception, such as a malformed UUID string, returns false.
     */
    public boolean sendPanicCommand(boolean enable, String blePanicId, TagConstants.TriggerSource trigger, short companyId) {
        CLog.i(TAG, "sendPanicCommand enable=" + enable);
        if (enable) {
            CLog.d(TAG, "<><><><> Starting panic");
        } else {
            CLog.d(TAG, "<><><><> Ending panic");
        }
        final int size = (enable ? 9 : 2);
        try {
            ByteBuffer buf = ByteBuffer.allocate(size);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.put((byte) 30);
            buf.put(enable ? (byte) 0x01 : (byte) 0x00);
            if (enable) {
                buf.put( trigger == TagConstants.TriggerSource.SIRI ? (byte) 0x02 : (byte) 0x01);

                // first 4 bytes of the panic id, then the company id
                byte[] panicIdArray = StringUtils.getBytes(UUID.fromString(blePanicId));
                buf.put(panicIdArray, 0, 4);

                buf.putShort(companyId);
            }

            final byte[] data = buf.array();

            if (tagAccess.write(commandCharacteristic, data, TagSynchronousAccess.WriteMode.Authenticated)) {
                return true;
            }
        } catch (Exception ex) {
            CLog.w(TAG, "sendPanicCommand " + ex.toString());
        }
        return false;
    }

    /**
     * Removes dashes from the device id and packs its first 32 hex digits into 16 bytes after
     * command byte 4, making 17 bytes in total. For example, digits "0a" become 0x0a. A shorter id
     * leaves the remaining bytes zero.
     */
    private boolean writeDeviceId() {
        String deviceId = env.getConfiguration().getDeviceID().replace("-", "");
        Objects.requireNonNull(deviceId);

        // pad out a full length array accounting for the command header
        byte[] data = new byte[64 / 4 + 1];

        CLog.i(TAG, "converting deviceid " + StringUtils.getShortenedString(deviceId) + " to binary");

        // hex digits of the device id packed two per byte after the command byte
        data[0] = 4;
        for (int i = 0, j = 1; i < 32; i += 2, j++) {
            if (i < deviceId.length()) {
                data[j] = (byte) ((Character.digit(deviceId.charAt(i), 16) << 4)
                        + Character.digit(deviceId.charAt(i + 1), 16));
            }
        }

        return tagAccess.write(commandCharacteristic, data, TagSynchronousAccess.WriteMode.Authenticated);
    }

    /**
     * Sends the bytes 16, 0 only when the preference allows keep-alives and the state is
     * CONNECTED. The write result is only logged, and exceptions are swallowed.
     */
    private void sendKeepAlive() {
        try {
            boolean isKeepAliveActive = Sp.get().getBoolean("tag_send_keepalive", AppConfiguration.PREF_TAG_SEND_KEEPALIVE_DEFAULT);
            if (!isKeepAliveActive) {
                CLog.v(TAG, "keepalive not active");
                return;
            }

            if (getConnectionState() != TagConnectionState.CONNECTED) {
                return;
            }

            byte[] buf = new byte[2];
            buf[0] = 16;
            buf[1] = 0;
            CLog.i(TAG, "sendKeepAliveInstruction success=" + tagAccess.write(commandCharacteristic, buf, TagSynchronousAccess.WriteMode.Authenticated));
        } catch (Exception e) {
            CLog.e(TAG, "sendKeepAliveInstruction", e);
        }
    }

    /**
     * A null instruction list returns false and an empty one returns true. A failed write marks
     * the result false, but the later instructions still run. A failed session key install returns
     * false at once, after all writes. On true, callers call removeTag for the tag.
     */
    private boolean applyTagInstructions(TagStatus tagStatus, TagAuthorizer authOpt) {
        List<TagInstruction> instructions;

        instructions = tagStatus.getInstructions();
        if (instructions == null) {
            CLog.v(TAG, "attemptInstructions: none found");
            return false;
        }

        boolean success = true;

        BluetoothGattService service =
                gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));

        List<TagInstruction> auth = new ArrayList<>();
        for (TagInstruction instruction : instructions) {
            BluetoothGattCharacteristic handle = commandCharacteristic;
            // An instruction with no characteristic goes to commandCharacteristic. Otherwise its
            // UUID is looked up in the tag service, except for auth entries, which are collected
            // and handed to the authorizer instead.
            if (instruction.characteristic != null) {
                if (instruction.characteristic.equals(AUTH_CHARACTERISTIC_UUID)) {
                    // key installation entries are handed to the authorizer below
                    auth.add(instruction);
                    continue;
                }
                handle = service.getCharacteristic(UUID.fromString(instruction.characteristic));
            }

            CLog.v(TAG, "writing server instruction " + instruction);
            if (!tagAccess.write(handle,
                    Base64.decode(instruction.data, Base64.DEFAULT),
                    TagSynchronousAccess.WriteMode.ServerSigned)) {
                CLog.w(TAG, "Failed server instruction " + instruction);
                success = false;
            }
        }

        // Key entries are installed only when there is both an authorizer and a session key in the
        // status. Otherwise they are logged and skipped, without changing the result.
        if (auth.size() > 0) {
            CLog.i(TAG, "Instructions included " + auth.size() + " key installation entries");
            if (authOpt != null) {
                if (tagStatus.getSessionKey() != null) {
                    TagSessionKey hash = tagStatus.getSessionKey();
                    CLog.i(TAG, "Installing new session key for tag " + tagMacAddress + " hash " + hash);
                    if (!authOpt.installSessionKey(hash, auth)) {
                        CLog.w(TAG, "Failed to install session key for tag " + tagMacAddress + " hash " + hash);
                        return false;
                    }
                } else {
                    CLog.w(TAG, "Null session key provided with auth instructions");
                }
            } else {
                CLog.w(TAG, "Auth not supported - ignoring key installation instructions");
            }
        }

        return success;
    }

    /**
     * Returns whether an update was ready, not whether it succeeded. OTA failures become a status
     * string that is pushed as ota_attempted.
     */
    private boolean applyFastOta(TagStatus tagStatus) {
        if (tagStatus.firmwareUpdateReady()) {
            String otaStatus;
            try {
                otaUpdater.performOta(tagStatus.getFirmwareImage(), tagStatus.getCRC(), tagStatus.getCmac(), gatt);
                otaStatus = otaUpdater.getStatus();
            } catch (Exception e) {
                CLog.e(TAG, "OTAFU failed: " + e.getMessage());
                otaStatus = "Exception: " + e.getMessage();
            }
            try {
                env.getFilterEngine().pushJSON("ota_attempted", "{" +
                        "\"version\": " + GsonHelper.getGson().toJson(tagStatus.getDesiredFirmwareVersion()) +
                        ", \"status\": \"" + otaStatus + "\"}");
            } catch (Exception e) {
                CLog.e(TAG, "exception thrown when trying to push ota_attempted json entry to filterengine: " + e.getMessage());
                throw new FilterEngineException(e);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The multiplier is consecutiveFailures + 1, clamped to the range 1..3: 0 failures give the
     * base delay, 1 gives twice the base, and 2 or more give three times. For example, base 1000
     * with 5 failures yields 3000.
     */
    private int computeBackoff(int baseDelay) {

        int multiplier = consecutiveFailures + 1;
        if (multiplier > 3) {
            multiplier = 3;
        }

        if (multiplier < 1) {
            multiplier = 1;
        }

        int delay = multiplier * baseDelay;

        return delay;
    }

    /**
     * Reads log kind 8 on an io scheduler and delivers a single byte array on the main thread.
     * Leaving CONNECTED mid-read ends the loop, and whatever was buffered so far is emitted.
     */
    public void requestImage(final TagConstants.Camera camera, Observer<byte[]> callback) {
        CLog.i(TAG, "tag_image_request camera=" + camera + " transport=bt");
        synchronized (this) {
            final ObservableOnSubscribe<byte[]> readImageObservable = new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> e) {
                    byte[] image = null;
                    final ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
                    final int imageType = 8;
                    int imageSize = Integer.MAX_VALUE;
                    int offset = 0;
                    int picOffset = 0;
                    int numOfReadRetry = 3;

                    try {
                        // The total starts at Integer.MAX_VALUE, so the loop runs until the first
                        // chunk reports the real size.
                        while (offset < imageSize && getConnectionState() == TagConnectionState.CONNECTED) {
                            LogChunk bin = tagAccess.transferLog((byte) imageType, offset, 0, false);
                            byte[] data = bin.getData();

                            // The first chunk's xferRemainTotal fixes the total size; a negative
                            // value fails the request.
                            if (imageSize == Integer.MAX_VALUE) {
                                imageSize = bin.xferRemainTotal; // total image size
                                if (imageSize < 0) {
                                    throw new RuntimeException("getImage: invalid total size=" + imageSize);
                                }
                            }

                            // Three zero-length chunks in a row are tolerated: the counter goes 3,
                            // 2, 1, 0, and the fourth empty chunk throws. Any non-empty chunk
                            // resets the counter to 3.
                            if (data.length == 0) {
                                if (numOfReadRetry == 0) {
                                    throw new RuntimeException("getImage: Unable to complete image fetching, keep getting zero length chunks, total size=" + imageSize + " offset=" + offset);
                                }
                                numOfReadRetry--;
                                CLog.w(TAG, "getImage: Got zero length chunk, total size=" + imageSize + " offset=" + offset + " num of retries left=" + numOfReadRetry);
                            } else {
                                numOfReadRetry = 3;
                            }

                            // The offset advances by each chunk's full length, but the buffer only
                            // takes what remains of the total. For example, a total of 2500 with
                            // 1024-byte chunks keeps 1024, 1024 and then 452.
                            int readSize = Math.min(data.length, imageSize - offset);

                            offset += data.length;

                            // the image buffer grows with the data actually received
                            imageBuffer.write(data, 0, readSize);

                            picOffset += readSize;

                            CLog.i(TAG, "getImage: log read: size=" + imageSize + " offset=" + offset + " picOffset=" + picOffset);
                        }

                        // Stays null when no chunk was read before the loop ended.
                        if (imageSize != Integer.MAX_VALUE) {
                            image = imageBuffer.toByteArray();
                        }

                        CLog.i(TAG, "tag_image_response camera=" + camera + " transport=bt size=" + imageSize);

                        if (!e.isDisposed()) {
                            e.onNext(image);
                            e.onComplete();
                        }
                    } catch (Exception ex) {
                        CLog.w(TAG, "tag_image_response camera=" + camera + " transport=bt " + ex.toString());
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                    }
                }
            };
            io.reactivex.Observable.create(readImageObservable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(callback);
        }
    }
}
