/*
 * Runs one tag-linking session at a time on the main thread. beginLinkingTag starts a BLE scan,
 * and TagLeScanCallback sorts each advertisement and passes accepted ones to handleScannedTag;
 * evaluateScanResults then picks the strongest candidate once enough scan time has passed. The
 * chosen tag is checked with the backend, connected over GATT when its advertisement marks it
 * inactive, and offered to the listener. confirmLinkingTag links it on the backend, writing server
 * instructions to inactive tags and restoring the vehicle's previous tag if that fails.
 * finishLinkingTag must end every session, because a listener that is still set makes a new
 * beginLinkingTag return early.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.bluetooth.CmtBluetoothGattCallback;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.internal.types.SetVehicleTagResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.types.TagsLinkStateRequest;
import com.talvario.sdk.types.TagsLinkStateResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleTagLinkingError;
import com.talvario.sdk.types.VehicleTagLinkingListener;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Links a BLE tag to a vehicle: scans for nearby tags, validates the strongest candidate with the
 * backend, connects to it when needed and reports progress to a {@link VehicleTagLinkingListener}.
 */
public class VehicleTagLinker {
    private static final String TAG = "VehicleTagLinker";

    private final Context context;
    /**
     * Executor tasks and GATT events post their follow-up work through this handler, so it runs on
     * the main thread where assertMainThread expects it.
     */
    private final Handler mainHandler;

    private final Configuration configuration;
    private final TagEnvironment bluetoothHelper;
    private final VehicleDb vehicleDb;
    private final SharedPreferences preferences;
    private final TagController tagController;
    private final BtScanBootstraper btScanBootstrapper;
    /**
     * Runs the blocking tag commands (challenge read and indicate writes) off the main thread. The
     * default constructor gives it a single thread, so those commands run one after another.
     */
    private final ExecutorService executor;

    /**
     * A scan counts as in progress while either this or scanTimeoutTask is non-null. startTagScan
     * refuses to start while either is set, and stopTagScan clears both.
     */
    private TagLeScanCallback scanCallback;
    private ScanTimeoutTask scanTimeoutTask;

    /**
     * Holds the candidates of the current scan, one entry per MAC with its peak RSSI. It is
     * cleared on every scan start and stop.
     */
    private final ScannedTagList scannedTags = new ScannedTagList();

    /**
     * Set only by TagGattCallback.discoverTagService, together with tagCommandCharacteristic, so
     * both exist only after an inactive tag has been connected and its service found.
     */
    private TagAuthorizer authorizer;
    private CmtBluetoothGatt bluetoothGatt;
    private TagGattCallback gattCallback;

    /**
     * Created in connectToTag and shared with the GATT callback, the authorizer and
     * IndicateCommand for blocking reads and writes. Nulling it in finishLinkingTag makes late
     * callbacks stop early.
     */
    private TagSynchronousAccess synchronousAccess;
    private BluetoothGattCharacteristic tagCommandCharacteristic;

    /**
     * The tag chosen by evaluateScanResults. It is null before selection and after
     * finishLinkingTag, and asynchronous callbacks check it to detect that the session was
     * abandoned.
     */
    private ScannedTag pendingScannedTag;
    private Long pendingVehicleId;
    private VehicleTagLinkingListener listener;
    /**
     * True from onTagLinkingConfirm until confirmLinkingTag, a failure notification or
     * finishLinkingTag. If it is still true at finishLinkingTag, the tag gets a scan timeout, so
     * later scans skip it for a while.
     */
    private boolean linkingConfirmSent = false;

    /**
     * Time base for the elapsed seconds that evaluateScanResults uses to set the RSSI threshold
     * and the give-up point.
     */
    private long scanStartTimeMs;

    /**
     * Maps a MAC to a deadline in Clock.now() milliseconds. finishLinkingTag does not clear it, so
     * a tag the user left unconfirmed stays excluded from later sessions until the deadline
     * passes.
     */
    private final Map<String, Long> tagScanTimeouts = new HashMap<>();

    /**
     * When set, evaluateScanResults accepts only this MAC and ignores RSSI. It is compared with
     * equals against lowercased scan addresses, so it only matches when given in lowercase.
     */
    private String preferredTagMac;
    /**
     * The MAC the vehicle is linked to before this session, possibly null. linkVehicleToTag builds
     * the restore request from it.
     */
    private String tagMacAddress;

    /**
     * Per-MAC record of why each seen tag was accepted, chosen or rejected. It is cleared only by
     * finishLinkingTag, so it covers a whole session.
     */
    private final TagScanLog scanMetaDataLog = new TagScanLog();

    /**
     * Recorded into TagScanLog when a tag is chosen: first when it passes the signal check, then
     * when the backend says it can be linked.
     */
    public enum TAG_REASON_FOR_LINKING {
        EXCEEDS_REQUIRED_SIGNAL_STRENGTH,
        SERVER_VALIDATES_TAG_CAN_BE_LINKED,
        NONE
    }

    /**
     * Stored per MAC in TagScanMetaData. TagScanLog only records a reason when it differs from the
     * current one.
     */
    public enum TAG_REASON_FOR_REJECTION {
        UNKNOWN_TAG,
        SCANNING_WAS_STOPPED,
        TAG_LINKING_WAS_STOPPED,
        LOCAL_TAG_SCAN_TIMEOUT, //the tag appeared recently so it has timed out
        GLOBAL_SCAN_TIMEOUT,  //the tag appeared and stayed "on" until the entire scan timed out
        ANOTHER_TAG_FOUND_WITH_STRONGER_SIGNAL,
        INSUFFICIENT_SIGNAL_STRENGTH,
        SERVER_REJECTION_ALREADY_LINKED,
        SERVER_REJECTION_UNKNOWN_ERROR,
        CANNOT_FIND_TAG_SERVICES,
        FAILED_TO_RECEIVE_CHALLENGE_FROM_TAG,
        ERROR_RECEIVING_CHALLENGE_FROM_TAG,
        ERROR_REACHING_BACKEND,
        NONE
    }

    /**
     * Builds the default collaborators, including a main-looper Handler and a one-thread executor.
     * Because the delegated constructor asserts the main thread, this must also be called there.
     */
    public VehicleTagLinker(Context context) {
        this(context,
            Sp.get(context),
            AppConfiguration.getConfiguration(context),
            new TagEnvironment(context),
            VehicleDb.get(context),
            TagController.get(context),
            BtScanBootstraper.get(context),
            new Handler(Looper.getMainLooper()),
            Executors.newFixedThreadPool(1));
    }

    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public VehicleTagLinker(Context context, SharedPreferences preferences, Configuration configuration, TagEnvironment bluetoothHelper, VehicleDb vehicleDb,
                            TagController tagController, BtScanBootstraper btScanBootstrapper, Handler mainHandler, ExecutorService executor) {
        // The check comes before any assignment, so constructing off the main thread throws
        // without creating a usable linker.
        assertMainThread();
        this.context = context;
        this.mainHandler = mainHandler;
        this.configuration = configuration;
        this.bluetoothHelper = bluetoothHelper;
        this.vehicleDb = vehicleDb;
        this.preferences = preferences;
        this.tagController = tagController;
        this.btScanBootstrapper = btScanBootstrapper;
        this.executor = executor;
    }

    /**
     * Start the Activation and Provisioning process by supplying both a listener and the vehicle
     * that is associated with the tag that will be stringing.
     * <p>
     * <p>SHALL be called on the Application MainThread
     */
    public void beginLinkingTag(VehicleTagLinkingListener listener, Vehicle vehicle) {
        // Passes the vehicle's current tag MAC as the preferred one, so the scan accepts only that
        // tag. If the vehicle has no tag this is null, and the RSSI threshold decides instead.
        beginLinkingTag(listener, vehicle, vehicle.tagMacAddress);
    }

    /**
     * Start the Activation and Provisioning process by supplying both a listener and the vehicle
     * that is associated with the tag that will be stringing.
     *
     * SHALL be called on the Application MainThread
     */
    public void beginLinkingTag(VehicleTagLinkingListener listener, Vehicle vehicle, String preferredScannedTagMacAddress) {
        assertMainThread();
        if (listener == null) {
            throw new IllegalArgumentException("delegate must not be null");
        }
        // The short id becomes pendingVehicleId, which every failure and completion callback
        // reports back. A vehicle without one is refused before any state changes.
        Long shortVehicleId = vehicle.shortVehicleId;
        if (shortVehicleId == null) {
            throw new IllegalArgumentException("shortVehicleId must not be null");
        }
        CLog.i(TAG, "Starting beginLinkingTag for shortVehicleId: " + shortVehicleId);
        // A second call while a listener is set is ignored with a warning and does not replace the
        // running session. Only finishLinkingTag clears the listener.
        if (this.listener != null) {
            CLog.w(TAG, "beginLinkingTag: delegate is not null");
            return;
        }
        this.listener = listener;
        pendingVehicleId = shortVehicleId;
        preferredTagMac = preferredScannedTagMacAddress;
        // Kept so linkVehicleToTag can build a request that re-links this old tag if linking the
        // new one fails.
        tagMacAddress = vehicle.tagMacAddress; //can be null
        linkingConfirmSent = false;
        // Paired with endTagLinking at the end of finishLinkingTag.
        btScanBootstrapper.startTagLinking();
        // startTagScan can return false (missing permission, no adapter, or a scan already
        // running). The session fields set above stay set in that case.
        startTagScan();
    }

    /**
     * Start the Activation and Provisioning process by supplying both a listener and the
     * <em>shortVehicleId</em> that will be associated with the tag that will be stringing.
     * <p>
     *
     * SHALL be called on the Application MainThread
     */
    public void beginLinkingTag(VehicleTagLinkingListener listener, Long shortVehicleId) {
        beginLinkingTag(listener, shortVehicleId, null);
    }

    /**
     * Start the Activation and Provisioning process by supplying both a listener and the
     * <em>shortVehicleId</em> that will be associated with the tag that will be stringing.
     * <p>
     *
     * SHALL be called on the Application MainThread
     */
    public void beginLinkingTag(VehicleTagLinkingListener listener, Long shortVehicleId, String preferredScannedTagMacAddress) {
        assertMainThread();
        // An unknown id throws before any session state is touched.
        Vehicle vehicle = vehicleDb.getVehicle(shortVehicleId);
        if (vehicle == null) {
            throw new IllegalArgumentException("No vehicle exists with the shortVehicleId " + shortVehicleId);
        }

        beginLinkingTag(listener, vehicle, preferredScannedTagMacAddress);
    }

    /**
     * Expected after onTagLinkingConfirm. With no session, no selected tag or no vehicle id it
     * only logs and returns.
     */
    public void confirmLinkingTag() {
        assertMainThread();
        if (listener == null) {
            CLog.e(TAG, "confirmLinkingTag: null delegate");
            return;
        }
        if (pendingScannedTag == null) {
            CLog.e(TAG, "confirmLinkingTag: null PendingScannedTag");
            return;
        }
        if (pendingVehicleId == null) {
            CLog.e(TAG, "confirmLinkingTag: null PendingVehicleId");
            return;
        }
        // Cleared so that finishLinkingTag after an accepted confirmation does not put this tag on
        // a scan timeout.
        linkingConfirmSent = false;

        // Inactive tags need the authorizer, which exists only after GATT service discovery.
        // ChallengeCommand reads the challenge on the executor and posts linkVehicleToTag(true,
        // ...) back to the main thread.
        if (pendingScannedTag.isInactiveUuid) {
            if (authorizer == null) {
                CLog.e(TAG, "confirmLinkingTag: null TagAuthorizer");
                return;
            }
            CLog.i(TAG, String.format("confirmLinkingTag found inactive tag %s", pendingScannedTag));
            executor.execute(new ChallengeCommand(pendingVehicleId, pendingScannedTag.mac, authorizer, this));
        } else {
            // Active tags are never connected (verifyTagLinkState confirms them directly), so
            // there is nothing to write and sendInstructions is false.
            CLog.i(TAG, String.format("confirmLinkingTag found active tag %s", pendingScannedTag));
            // Send with no auth string, because this tag is already activated.
            linkVehicleToTag(false, new SetVehicleTagRequest(pendingVehicleId, pendingScannedTag.mac, null));
        }
    }

    /**
     * <p>SHALL be called on the Application MainThread
     */
    public void finishLinkingTag() {
        // Can be called at any stage of a session and resets all of its state. The scan-timeout
        // map and preferredTagMac are not reset.
        assertMainThread();
        CLog.i("VehicleTagLinker", String.format("Received finishLinkingTag. Linking state: bluetoothGatt=%s, pendingVehicleId=%s, pendingScannedTag=%s", bluetoothGatt, pendingVehicleId, pendingScannedTag));
        // The scan is stopped first so that no further scan results reach handleScannedTag while
        // the rest is torn down.
        stopTagScan();
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            CLog.i("VehicleTagLinker", "finishLinkingTag: closed GATT");
        }

        // Only a tag that was offered for confirmation but not confirmed gets a timeout.
        // confirmLinkingTag and notifyLinkingFailed both clear linkingConfirmSent.
        if (linkingConfirmSent && pendingScannedTag != null) {
            scheduleTagTimeout(pendingScannedTag.mac);
        }

        // Nulling pendingScannedTag, pendingVehicleId and synchronousAccess makes late backend and
        // GATT callbacks return without acting.
        authorizer = null;
        tagCommandCharacteristic = null;
        listener = null;
        scanStartTimeMs = 0L;
        scannedTags.clear();
        pendingScannedTag = null;
        pendingVehicleId = null;
        synchronousAccess = null;
        gattCallback = null;
        tagMacAddress = null;

        scanMetaDataLog.clear();
        linkingConfirmSent = false;
        btScanBootstrapper.endTagLinking();
    }

    /**
     * <p>SHALL be called on the Application MainThread
     */
    public void indicateLinkingTag(boolean blink, boolean beep) {
        // Works only for a connected inactive tag, since synchronousAccess and
        // tagCommandCharacteristic are set only after GATT service discovery. Each missing
        // prerequisite is logged and ignored.
        assertMainThread();
        if (listener == null) {
            CLog.e(TAG, "indicateLinkingTag: null delegate");
            return;
        }
        if (synchronousAccess == null) {
            CLog.e(TAG, "indicateLinkingTag: null synchronous access");
            return;
        }
        if (tagCommandCharacteristic == null) {
            CLog.e(TAG, "indicateLinkingTag: null TagCommandCharacteristic");
            return;
        }
        if (pendingScannedTag == null) {
            CLog.e(TAG, "indicateLinkingTag: null PendingScannedTag");
            return;
        }
        // canBlink and canBeep come from the backend link-state response. They stay null until
        // verifyTagLinkState has accepted the tag.
        if (pendingScannedTag.canBlink == null) {
            CLog.e(TAG, "indicateLinkingTag: null CanBlink");
            return;
        }
        if (pendingScannedTag.canBeep == null) {
            CLog.e(TAG, "indicateLinkingTag: null CanBeep");
            return;
        }

        CLog.i(TAG, String.format(Locale.US, "Received indicateLinkingTag: Requested: {blink=%s, beep=%s} Available: {blink=%s, beep=%s}", blink, beep, pendingScannedTag.canBlink, pendingScannedTag.canBeep));

        // Asking for an indication the tag lacks reports ERROR_UNSUPPORTED_INDICATION_MODE to the
        // listener. No tag command is sent, and the session stays open.
        if ((blink && !pendingScannedTag.canBlink) ||
            (beep && !pendingScannedTag.canBeep)) {
            //TODO should we fail linkin??
            notifyLinkingFailed(VehicleTagLinkingError.ERROR_UNSUPPORTED_INDICATION_MODE);
            return;
        }
        // The writes block until the tag answers, so they run on the executor. Failures come back
        // to the main thread.
        executor.execute(new IndicateCommand(blink, beep,
            synchronousAccess, tagCommandCharacteristic, this));
    }

    /**
     * <p>SHALL be called on the Application MainThread
     */
    public boolean startTagScan() {
        // Returns false without side effects when permission or the adapter is missing, or when a
        // scan is already running. Otherwise it starts the scan and arms the timeout.
        CLog.v(TAG, "startTagScan");
        assertMainThread();

        if (!TagUtils.hasTagBluetoothPermissions(context)) {
            CLog.w(TAG, "startTagScan: Missing BLUETOOTH_SCAN permission");
            return false;
        }

        CmtBluetoothAdapter adapter = bluetoothHelper.getCmtBluetoothAdapter();
        if (adapter == null) {
            CLog.e(TAG, "startTagScan: null adapter");
            return false;
        }
        if (scanTimeoutTask != null || scanCallback != null) {
            CLog.w(TAG, "Cannot start scan with existing scan in process");
            return false;
        }

        // Holds one UUID per configured company id. TagLeScanCallback checks them only after the
        // built-in tag families fail to match.
        List<byte[]> uuids = new ArrayList<>();
        // Resetting the list and the start time here makes the elapsed seconds in
        // evaluateScanResults count from this scan.
        scannedTags.clear();
        scanStartTimeMs = Clock.now();

        StringBuilder msg = new StringBuilder();

        List<Short> tagCompanyIds = configuration.getTagCompanyIds();
        if (tagCompanyIds != null) {
            for (Short companyId : tagCompanyIds) {
                byte[] uuid = bluetoothHelper.getCompanyUuid(companyId);
                uuids.add(uuid);
                if (msg.length() > 0) {
                    msg.append(", tag_company_id=").append(companyId).append(" uuid=").append(StringUtils.getHex(uuid));
                } else {
                    msg.append(": tag_company_id=").append(companyId).append(" uuid=").append(StringUtils.getHex(uuid));
                }
            }
        }
        CLog.i(TAG, "startScanning" + msg.toString());

        // An existing tag connection is dropped before scanning, and the timeout grows by 5000 ms
        // in that case. For example, a 20 s configured timeout gives 25000 ms.
        boolean wasConnected = TagController.isConnected();
        if (wasConnected) {
            CLog.w(TAG, "Disconnected immediately before scanning for tags");
            tagController.requestDisconnect();
        }

        scanCallback = new TagLeScanCallback(uuids, scanMetaDataLog, this);
        long tagActivationScanningTimeoutMs = InternalConfiguration.get(context).getTagActivationScanningTimeoutSec() * 1000L + (wasConnected ? 5000L : 0L);
        CLog.i(TAG, "Starting scan, tagActivationScanningTimeoutMs=" + tagActivationScanningTimeoutMs);
        adapter.startLeScan(scanCallback);

        // If no candidate passes evaluateScanResults before this fires, ScanTimeoutTask stops the
        // scan and reports no tag found.
        scanTimeoutTask = new ScanTimeoutTask(this);
        mainHandler.postDelayed(scanTimeoutTask, tagActivationScanningTimeoutMs);
        return true;
    }

    /**
     * <p>SHALL be called on the Application MainThread
     */
    private void stopTagScan() {
        // Can be called when no scan is running. It still clears the candidate list.
        CLog.i(TAG, "stopTagScan");
        assertMainThread();
        boolean found = false;

        // The posted timeout must be removed as well as nulled, otherwise it could still fire.
        // ScanTimeoutTask also checks for null.
        if (scanTimeoutTask != null) {
            found = true;
            CLog.i(TAG, "stopTagScan: removing ScanTimeout");
            mainHandler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
        }
        CmtBluetoothAdapter adapter = bluetoothHelper.getCmtBluetoothAdapter();
        if (adapter == null) {
            CLog.e(TAG, "Cannot stopLeScan: null adapter");
        } else if (scanCallback == null) {
            // A missing callback is an error only when a timeout task existed, meaning a scan was
            // thought to be running.
            if (found) {
                CLog.e(TAG, "Cannot stopLeScan: null ScanResponseHandler");
            }
        } else {
            adapter.stopLeScan(scanCallback);
        }

        // Cleared even when the adapter is null, so a later startTagScan is not blocked.
        scanCallback = null;
        scannedTags.clear();
    }

    /**
     * Almost every entry point calls this. Backend observer callbacks call it too, so they must be
     * delivered on the main thread.
     */
    private void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from Main thread");
        }
    }

    /**
     * Sorts each advertisement into a known tag family, records the result in the scan log and
     * passes accepted tags to the linker. The checks run in a fixed order, and the first match
     * wins.
     */
    public static class TagLeScanCallback implements CmtBluetoothAdapter.LeScanCallback {
        public final List<byte[]> companyUuids;

        public final TagScanLog metaDataLog;
        public final VehicleTagLinker linker;

        public TagLeScanCallback(List<byte[]> uuids, TagScanLog metaDataLog, VehicleTagLinker linker) {
            this.companyUuids = uuids;
            this.metaDataLog = metaDataLog;
            this.linker = linker;
        }

        @Override
        public void onLeScan(CmtBluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            // Lowercasing with Locale.US makes the MAC keys consistent across scanned tags, the
            // scan log and the scan-timeout map.
            final String mac = bluetoothDevice.getAddress().toLowerCase(Locale.US);

            boolean accepted = false;

            // A new record is built for every advertisement. recordInitialState keeps only the
            // first one per MAC.
            TagScanMetaData scanMetaDatum = TagScanMetaData.forMac(mac);

            CLog.v(TAG, "onLeScan sees mac=" + mac + " scanRecord=" + StringUtils.getHex(scanRecord, ":"));

            boolean isInactiveUuid;

            // the 16-byte UUID starts at byte 9 of the scan record
            isInactiveUuid = true;
            // Indices 9..24 of scanRecord are read here and below, so every record passed in must
            // be at least 25 bytes long.
            for (int i = 0; i < 16; i++) {
                int offset = 9 + i;
                if (scanRecord[offset] != TagConstants.INACTIVATE_UUID[i]) {
                    isInactiveUuid = false;
                    break;
                }
            }
            // Any record that does not equal the inactive UUID is marked activated in the
            // metadata, even if it is rejected later.
            if (!isInactiveUuid) {
                scanMetaDatum.setActivated();
            } else {
                accepted = true;
            }
            if (!accepted) {
                // DriveWell generic tags: bytes 3..14 must match, byte 0 is 0x34, 0x35 or 0x36
                boolean driveWellUuid = true;
                // i runs over 3..14, so UUID bytes 0..2 and 15 are not compared here. Byte 0 is
                // checked separately below, and bytes 1, 2 and 15 are not checked at all.
                for (int i = 3; i < 15; i++) {
                    int offset = 9 + i;
                    if (scanRecord[offset] != TagConstants.DRIVEWELL_GENERIC_UUID[i]) {
                        driveWellUuid = false;
                        break;
                    }
                }
                if (driveWellUuid) {
                    if (scanRecord[9] != 0x34 && scanRecord[9] != 0x35 &&
                        scanRecord[9] != 0x36 ) {
                        driveWellUuid = false;
                    }
                }
                if (driveWellUuid) {
                    CLog.v(TAG, "Found Generic DriveWell tag");
                    accepted = true;
                    scanMetaDatum.setDrivewellGeneric();
                }
            }

            if (!accepted) {
                boolean foundSvrUuid = true;

                // Compares UUID bytes 0..14 only, so byte 15 is ignored. Each position may match
                // any of the three reference arrays on its own, so a UUID mixing bytes from
                // different arrays still counts as SVR.
                for (int i = 0; i < 15; i++) {
                    int offset = 9 + i;

                    // byte 1 must be 0xE3, the others must match an active, parked or inactive SVR UUID
                    if (i == 1) {
                        if (scanRecord[offset] != (byte) 0xE3) {
                            foundSvrUuid = false;
                            break;
                        }
                    } else if (scanRecord[offset] != TagConstants.SVR_UUID_ACTIVE[i]
                        && scanRecord[offset] != TagConstants.SVR_UUID_PARKED[i]
                        && scanRecord[offset] != TagConstants.SVR_UUID_INACTIVE[i]) {
                        foundSvrUuid = false;
                        break;
                    }
                }

                if (foundSvrUuid) {
                    CLog.v(TAG, "Found SVR beacon");
                    accepted = true;
                    scanMetaDatum.setSvrTag();
                }
            }

            if (!accepted) {
                boolean foundLinkmeUuid = true;
                // The full 16-byte UUID must equal LINKME_UUID.
                for (int i = 0; i < 16; i++) {
                    int offset = 9 + i;
                    if (scanRecord[offset] != TagConstants.LINKME_UUID[i]) {
                        foundLinkmeUuid = false;
                        break;
                    }
                }
                if (foundLinkmeUuid) {
                    CLog.v(TAG, "Found LINKME beacon");
                    accepted = true;
                    scanMetaDatum.setLinkmeBeacon();
                }
            }

            // Reached only when no built-in family matched. It stops at the first configured
            // company UUID that equals all 16 bytes, and an empty configuration skips it.
            if (!accepted && !companyUuids.isEmpty()) {
                CLog.v(TAG, "uuids size=" + companyUuids.size());
                for (int i = 0; i < companyUuids.size() && !accepted; i++) {
                    byte[] companyUuid = companyUuids.get(i);

                    boolean uuidMatch = true;

                    // This copy is used only for the log line below. It is sized from
                    // DRIVEWELL_GENERIC_UUID.length and filled with 16 bytes.
                    byte[] scanUuid = new byte[TagConstants.DRIVEWELL_GENERIC_UUID.length];

                    for (int j = 0; j < 16; j++) {
                        scanUuid[j] = scanRecord[j + 9];
                    }

                    for (int j = 0; j < 16; j++) {
                        if (scanRecord[j + 9] != companyUuid[j]) {
                            uuidMatch = false;
                            break;
                        }

                    }
                    CLog.v(TAG, "testing companyUuid=" + StringUtils.getHex(companyUuid) + " scanUuid=" + StringUtils.getHex(scanUuid) + " match=" + uuidMatch);
                    if (uuidMatch) {
                        accepted = true;
                        scanMetaDatum.setCompanyMatch();
                        CLog.v(TAG, "Found company_id match");
                    }
                }

            }

            // Rejected advertisements are still recorded in the log but never reach the linker.
            if (!accepted) {
                scanMetaDatum.setRejection(TAG_REASON_FOR_REJECTION.UNKNOWN_TAG);
            }

            // Only the first advertisement per MAC in a session is stored. Later ones neither
            // change the family flags nor clear a rejection.
            metaDataLog.recordInitialState(scanMetaDatum);

            if (accepted) {
                //don't connect here, save mac.
                boolean isNewInactiveUUID = (scanRecord[24] == (byte)0x96);
                // handleScannedTag asserts the main thread, so the adapter must deliver this
                // callback there.
                linker.handleScannedTag(mac, isNewInactiveUUID, bluetoothDevice, rssi);
            }
        }
    }

    /**
     * Sends the requested blink and beep commands over the authenticated write path on the
     * executor thread. A failed write is reported to the listener through the main handler.
     */
    public static class IndicateCommand implements Runnable {
        public final boolean blink;
        public final boolean beep;
        public final TagSynchronousAccess tagAccess;
        public final BluetoothGattCharacteristic characteristic;
        public final VehicleTagLinker linker;

        public IndicateCommand(boolean blink, boolean beep, TagSynchronousAccess tagAccess,
                                BluetoothGattCharacteristic characteristic, VehicleTagLinker linker) {
            this.blink = blink;
            this.beep = beep;
            this.tagAccess = tagAccess;
            this.characteristic = characteristic;
            this.linker = linker;
        }

        @Override
        public void run() {
            // One 2-byte buffer is used for both commands. The beep branch overwrites both bytes
            // before its own write.
            byte[] blinkCommand = new byte[2];

            if (blink) {
                blinkCommand[0] = 0x13;
                blinkCommand[1] = 0x01;


                boolean blinkSuccess = tagAccess.write(characteristic, blinkCommand,
                    TagSynchronousAccess.WriteMode.Authenticated);

                // A failed blink is reported, and the beep is skipped even if it was requested.
                if (!blinkSuccess) {
                    //if it fails once, then fail the whole thing?
                    linker.mainHandler.post(this::onBlinkFailed);
                    return;
                }
                CLog.i(TAG, "Sent blink command bytes: " + StringUtils.getHex(blinkCommand));
            }

            if (beep) {
                blinkCommand[0] = 0x14;
                blinkCommand[1] = 0x00;

                boolean beepSuccess = tagAccess.write(characteristic, blinkCommand,
                    TagSynchronousAccess.WriteMode.Authenticated);

                // A failed beep is reported the same way. A blink that already succeeded is not
                // undone.
                if (!beepSuccess) {
                    //if it fails once, then fail the whole thing?
                    linker.mainHandler.post(this::onBeepFailed);
                } else {
                    CLog.i(TAG, "Sent beep command bytes: " + StringUtils.getHex(blinkCommand));
                }
            }
        }

        /**
         * Posted to the main handler, because notifyLinkingFailed asserts the main thread.
         */
        private void onBlinkFailed() {
            linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
        }

        private void onBeepFailed() {
            linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
        }


    }

    /**
     * Reads the authentication challenge from an inactive tag on the executor thread. It then
     * hands the challenge, Base64-encoded, to linkVehicleToTag on the main thread.
     */
    public static class ChallengeCommand implements Runnable {
        public final long vehicleId;
        public final String mac;
        public final TagAuthorizer authorizer;
        public final VehicleTagLinker linker;

        public ChallengeCommand(long vehicleId, String mac, TagAuthorizer authorizer,
                                 VehicleTagLinker linker) {
            this.vehicleId = vehicleId;
            this.mac = mac;
            this.authorizer = authorizer;
            this.linker = linker;
        }


        @Override
        public void run() {
            CLog.i(TAG, "In readChallengeAndSetVehicleTag...");
            byte[] challenge;
            // A null challenge is turned into an exception, so both failure kinds share the
            // handling below: log, post onChallengeFailed, and stop.
            try {
                challenge = authorizer.readChallenge();
                if (challenge != null) {
                    CLog.i(TAG, "Got challenge from " + mac);
                } else {
                    throw new IllegalStateException("Failed to read challenge");
                }
            } catch (Exception e) {
                CLog.e(TAG, "ReadChallengeAndSetVehicleTag", e);
                linker.mainHandler.post(this::onChallengeFailed);
                return;
            }

            // NO_WRAP keeps the encoded challenge on one line, with no line breaks, for the
            // request's auth field.
            final String authString = Base64.encodeToString(challenge, Base64.NO_WRAP);
            // linkVehicleToTag asserts the main thread, so it is posted rather than called from
            // the executor.
            linker.mainHandler.post(() -> sendLinkRequest(authString));
            CLog.v(TAG, "Posted linkVehicleToTag to main handler");
        }

        private void sendLinkRequest(String authString) {
            linker.linkVehicleToTag(true, new SetVehicleTagRequest(vehicleId, mac, authString));
        }

        /**
         * Records the rejection against the tag's MAC before telling the listener that reading
         * from the tag failed.
         */
        private void onChallengeFailed() {
            linker.scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.ERROR_RECEIVING_CHALLENGE_FROM_TAG, mac);
            linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_READ_FROM_TAG_FAILED);
        }
    }

    /**
     * Opens a GATT connection to an inactive tag. TagGattCallback then discovers its service,
     * builds the authorizer and asks the listener to confirm.
     */
    private void connectToTag(final ScannedTag scannedTag) {
        CLog.i(TAG, "Trying to connect to found tag " + scannedTag.mac);

        assertMainThread();

        // The access object is created before connectGatt because the callback receives it at
        // construction and uses it for read and write notifications.
        synchronousAccess = new TagSynchronousAccess();
        gattCallback = new TagGattCallback(scannedTag, this, synchronousAccess, mainHandler);
        bluetoothGatt = scannedTag.device.connectGatt(context,
            true, gattCallback);

        // Without a GATT handle the session is ended through finishLinkingTag.
        if (bluetoothGatt == null) {
            CLog.e(TAG, "startConnectionToTag: connectGatt returned null");
            finishLinkingTag();
            return;
        }

        // init needs the GATT handle, so it can only run after connectGatt has returned one.
        synchronousAccess.init(scannedTag.mac, bluetoothGatt);
    }

    /**
     * <p>SHALL be called on the Application MainThread
     */
    private void verifyTagLinkState(final ScannedTag scannedTag) {
        // Asks the backend whether the chosen tag can be linked. Depending on the answer it
        // connects to the tag, asks the listener to confirm, or reports a failure.
        final String mac = scannedTag.mac;
        assertMainThread();

        TagsLinkStateRequest request = new TagsLinkStateRequest(mac);
        vehicleDb.getTagLinkState(request, new OnNextObserver<TagsLinkStateResponse>() {
            @Override
            public void onNext(TagsLinkStateResponse response) {
                CLog.i(TAG, "onTagsLinkStateResponse " + response);

                assertMainThread();
                // A null pending tag means finishLinkingTag ran while the request was in flight.
                // The answer is only logged against the scanned MAC.
                if (pendingScannedTag == null) {
                    scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.TAG_LINKING_WAS_STOPPED, scannedTag.mac);
                    return;
                }

                // An empty list is reported as an unknown server error.
                if (response.tags.isEmpty()) {
                    CLog.e(TAG, "onTagsLinkStateResponse: received empty list from server " + response);
                    scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_UNKNOWN_ERROR, scannedTag.mac);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                    return;
                }

                // Only the first entry is used even when several come back.
                if (response.tags.size() > 1) {
                    CLog.w(TAG, "onTagsLinkStateResponse: received unexpectedly received more than one tag in the response");
                }

                if (response.tags.get(0).canLink) {
                    // These capabilities are what indicateLinkingTag later checks and what
                    // TagGattCallback reports in its confirmation.
                    pendingScannedTag.canBlink = response.tags.get(0).supportsBlink;
                    pendingScannedTag.canBeep = response.tags.get(0).supportsBeep;
                    scanMetaDataLog.recordLinkingReason(TAG_REASON_FOR_LINKING.SERVER_VALIDATES_TAG_CAN_BE_LINKED, pendingScannedTag.mac);
                    // Inactive tags are connected first, and confirmation follows service
                    // discovery. Active tags are confirmed at once with both indications false,
                    // since no GATT connection exists to drive them.
                    if (pendingScannedTag.isInactiveUuid) {
                        connectToTag(pendingScannedTag);
                    } else {
                        notifyLinkingConfirm(false, false);
                    }
                } else {
                    // A tag that cannot be linked is reported as already linked only when the
                    // server says so. Every other refusal is SERVER_ERROR_UNKNOWN.
                    if (response.tags.get(0).isLinked) {
                        scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_ALREADY_LINKED, scannedTag.mac);
                        notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED);
                    } else {
                        scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.SERVER_REJECTION_UNKNOWN_ERROR, scannedTag.mac);
                        notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                assertMainThread();
                if (pendingScannedTag == null) {
                    scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.TAG_LINKING_WAS_STOPPED, scannedTag.mac);
                    return;
                }

                scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.ERROR_REACHING_BACKEND, pendingScannedTag.mac);
                CLog.w(TAG, "onTagsLinkStateResponse " + e);
                handleLinkError(e);
            }
        });
    }

    /**
     * The result is only logged, so a sync failure never affects the outcome of linking.
     */
    private void syncVehiclesFromBackend() {
        vehicleDb.getVehicles(new OnNextObserver<Vehicles>() {
            @Override
            public void onNext(Vehicles vehicles) {
                CLog.i(TAG, "Synced vehicles from backend upon linking tag with vehicles " + vehicles.toString()) ;
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "Unable to sync vehicles from backend upon linking tag ", e);
            }
        });
    }

    /**
     * Scan results for a MAC still inside its timeout are dropped before reaching the candidate
     * list.
     */
    private void handleScannedTag(String mac, boolean isInactiveUuid, CmtBluetoothDevice bluetoothDevice, int rssi) {
        ScannedTag scannedTag = new ScannedTag(mac, isInactiveUuid, bluetoothDevice, rssi);

        CLog.i(TAG, "scannedTag=" + scannedTag);
        assertMainThread();
        if (isTagScanTimedOut(scannedTag.mac)) {
            scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.LOCAL_TAG_SCAN_TIMEOUT, mac);
            return;
        }

        // Each accepted advertisement re-runs the selection, so the decision is made at the first
        // advertisement after the time and signal rules are met.
        scannedTags.addOrUpdate(scannedTag);
        evaluateScanResults();
    }

    private void evaluateScanResults() {
        assertMainThread();

        long elapsedTimeMs = Clock.now() - scanStartTimeMs;
        long elapsedTimeSec = elapsedTimeMs / 1000;

        // formula: RSSI = -55 - 5*sec, floored at -82
        long minRssi = -55 - (5 * elapsedTimeSec);
        // The threshold drops 5 dBm per whole second of scanning. At 2 s it is -65, and at 6 s it
        // is -85, which the floor raises to -82. Integer division means 2.9 s still counts as 2.
        if (minRssi < -82) {
            minRssi = -82;
        }

        // After more than 8 whole seconds (9 s or later) the scan gives up, even if candidates
        // exist. That happens only if an advertisement arrives then; otherwise ScanTimeoutTask
        // ends the scan.
        if (elapsedTimeSec > 8) {
            if (!scannedTags.scannedTags.isEmpty()) {
                for (ScannedTag scannedTag : scannedTags.scannedTags) {
                    scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.GLOBAL_SCAN_TIMEOUT, scannedTag.mac);
                }
            }
            stopTagScan();
            failWithTagNotFound();
        } else if (elapsedTimeSec > 1) {
            // Nothing is chosen during the first two whole seconds, so stronger tags have time to
            // appear. The list is non-empty here because handleScannedTag added an entry just
            // before.
            ScannedTag pendingTag = scannedTags.getStrongestTag();
            // Without a preferred MAC, the strongest tag must reach minRssi: at 3 s a tag at -72
            // fails the -70 threshold. With a preferred MAC, only that MAC is accepted, whatever
            // its RSSI.
            boolean rejectInsufficientSignal = (preferredTagMac == null && pendingTag.rssi < minRssi) || (preferredTagMac != null && !pendingTag.mac.equals(preferredTagMac));
            if (rejectInsufficientSignal) {
                for (ScannedTag scannedTag : scannedTags.scannedTags) {
                    scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.INSUFFICIENT_SIGNAL_STRENGTH, scannedTag.mac);
                }
                CLog.i(TAG, "Rejected top tag with RSSI " + pendingTag.rssi + " searching for " + minRssi);
                return;
            }

            // The scan is stopped before the backend check, so the selection cannot change while
            // verifyTagLinkState is waiting.
            stopTagScan();
            pendingScannedTag = pendingTag;
            scanMetaDataLog.recordLinkingReason(TAG_REASON_FOR_LINKING.EXCEEDS_REQUIRED_SIGNAL_STRENGTH, pendingTag.mac);
            verifyTagLinkState(pendingScannedTag);
        }
    }

    /**
     * Excludes a MAC from scans for a configured time. It runs only from finishLinkingTag, for a
     * tag that was offered but not confirmed.
     */
    private void scheduleTagTimeout(String macAddress) {
        // The default "0" means no timeout is stored at all.
        final int tagTimeoutSec = Sp.getPreferenceAsPositiveInteger(preferences, 0, "tag_activation_negative_indication_timeout_seconds", "0");
        if (tagTimeoutSec > 0) {
            // With 30 s configured and Clock.now() at 1000000, the tag is excluded until 1030000.
            long tagTimeoutMs = Clock.now() + tagTimeoutSec * 1000;
            CLog.i(TAG, String.format(Locale.US, "Scan timing out %s until %d", macAddress, tagTimeoutMs));
            tagScanTimeouts.put(macAddress, tagTimeoutMs);
        } else {
            CLog.v(TAG, String.format("Not scan timing out tag %s - config is set to 0", macAddress));
        }
    }

    /**
     * Expired entries are removed lazily when looked up. A lookup at exactly the deadline still
     * counts as timed out because the comparison is strict.
     */
    public boolean isTagScanTimedOut(String macAddress) {
        if (tagScanTimeouts.containsKey(macAddress)) {
            Long tagTimeout = tagScanTimeouts.get(macAddress);
            if (Clock.now() > tagTimeout) {
                tagScanTimeouts.remove(macAddress);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing once the session has lost its vehicle id or listener. It does not end the
     * session; state remains until finishLinkingTag.
     */
    private void notifyLinkingFailed(VehicleTagLinkingError error) {
        assertMainThread();
        if (pendingVehicleId == null) {
            return;
        }
        if (this.listener == null) {
            return;
        }

        CLog.i(TAG, "Sending onTagLinkingFailed with error " + error.toString());

        // Cleared so that a failed tag is not put on a scan timeout when the session finishes.
        linkingConfirmSent = false;
        listener.onTagLinkingFailed(pendingVehicleId,
            (pendingScannedTag == null) ? null : pendingScannedTag.mac, error);
    }

    /**
     * The parameter order is canBeep, then canBlink. TagGattCallback passes the server-reported
     * capabilities, and active tags get false for both.
     */
    private void notifyLinkingConfirm(boolean canBeep, boolean canBlink) {
        assertMainThread();
        if (listener == null) {
            return;
        }
        if (pendingScannedTag != null) {
            CLog.i(TAG, String.format("Sending onTagLinkingConfirm for tag %s with beep=%s, blink=%s", pendingScannedTag, canBeep, canBlink));
            linkingConfirmSent = true;
            listener.onTagLinkingConfirm(pendingScannedTag.mac, canBeep, canBlink);
        }
    }

    /**
     * The request here is the restore request for the vehicle's previous tag. It is sent if the
     * connection state is gone or activation cannot be confirmed.
     */
    private void checkAuthorizeComplete(SetVehicleTagRequest request) {
        CLog.i(TAG, "in checkAuthorizeComplete...");
        assertMainThread();

        if (authorizer == null || synchronousAccess == null) {
            CLog.w(TAG, "checkAuthorizeComplete: tagAuthorizer=" + authorizer + " synchronousAccess=" + synchronousAccess);
            restorePrevLinkedTag(request);
            return;
        }

        // Both outcomes continue to the same check, so the final result depends only on
        // synchronousAccess.isTagActivated.
        authorizer.authorizeAsync(new OnNextObserver<Void>() {
            @Override
            public void onComplete() {
                CLog.i(TAG, "Successfully authorized newly linked tag");
                onTagActivationChecked(request);
            }

            @Override
            public void onError(Throwable e) {
                CLog.w(TAG, "Failed to authorize newly linked tag");
                onTagActivationChecked(request);
            }
        });
    }

    /**
     * Repeats the state check because the session may have finished during the asynchronous
     * authorization.
     */
    private void onTagActivationChecked(SetVehicleTagRequest request) {
        if (authorizer == null || synchronousAccess == null) {
            CLog.w(TAG, "checkAuthorizeComplete: tagAuthorizer=" + authorizer + " synchronousAccess=" + synchronousAccess);
            restorePrevLinkedTag(request);
            return;
        }
        if (synchronousAccess.isTagActivated()) {
            CLog.i(TAG, "Tag is successfully activated");
            notifyLinkingComplete();
        } else {
            CLog.i(TAG, "Tag was not successfully activated. Restoring old tag: " + request);
            restorePrevLinkedTag(request);
        }
    }

    /**
     * Whether the restore call succeeds or fails, the listener gets ERROR_WRITE_TO_TAG_FAILED,
     * because the new link was not completed.
     */
    private void restorePrevLinkedTag(SetVehicleTagRequest request) {
        CLog.w(TAG, "restorePrevLinkedTag: sending " + request);
        vehicleDb.linkVehicleToTag(request, new OnNextObserver<SetVehicleTagResponse>() {
            @Override
            public void onNext(SetVehicleTagResponse response) {
                assertMainThread();
                CLog.w(TAG, "restorePrevLinkedTag: received " + response);
                notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
            }

            @Override
            public void onError(Throwable error) {
                assertMainThread();
                CLog.e(TAG, "restorePrevLinkedTag: tag linked without auth sent to tag " + error);
                notifyLinkingFailed(VehicleTagLinkingError.ERROR_WRITE_TO_TAG_FAILED);
            }
        });
    }

    /**
     * Links the tag on the backend. For inactive tags it then writes the server's instructions to
     * the tag and checks activation, restoring the previous link on any failure. Active tags
     * complete at once.
     */
    public void linkVehicleToTag(final boolean sendInstructions, final SetVehicleTagRequest request) {
        CLog.v(TAG, "linkVehicleToTag " + request);
        assertMainThread();
        // create an "unlinking" request that we can use to re-set the old tag if we
        // have to bail for whatever reason
        final SetVehicleTagRequest prevTagCleanup = new SetVehicleTagRequest(request.shortVehicleId, tagMacAddress, null);
        CLog.d(TAG, "linkVehicleToTag: created unlink " + prevTagCleanup);
        // The backend link is made before anything is written to the tag, so each tag-side failure
        // below must undo it with prevTagCleanup.
        vehicleDb.linkVehicleToTag(request, new OnNextObserver<SetVehicleTagResponse>() {
            @Override
            public void onNext(SetVehicleTagResponse response) {
                assertMainThread();
                // If the session ended while the request was in flight, a link made for an
                // inactive tag is rolled back. An active tag's link is left in place.
                if (pendingScannedTag == null || pendingVehicleId == null ||
                    (sendInstructions && (synchronousAccess == null || tagCommandCharacteristic == null))) {
                    CLog.w(TAG, "Received SetVehicleTagResponse after finishLinkingTag was called");
                    if (sendInstructions) {
                        restorePrevLinkedTag(prevTagCleanup);
                    }
                    return;
                }

                // Each instruction's "data" is Base64-decoded and written in order with the
                // server-signed mode. The first failed write aborts the rest and restores the old
                // link. After all writes succeed, the activation check runs 1000 ms later.
                if (sendInstructions) {
                    try {
                        // send instruction back to the tag
                        for (Map<String, String> i : response.instructions) {
                            byte[] dataBytes = Base64.decode(i.get("data"), Base64.NO_WRAP);
                            boolean writeSuccess = synchronousAccess.write(tagCommandCharacteristic, dataBytes, TagSynchronousAccess.WriteMode.ServerSigned);
                            if (!writeSuccess) {
                                throw new TagException("Failed to send instruction to tag");
                            }
                        }
                    } catch (Exception e) {
                        CLog.w(TAG, "linkVehicleToTag: " + e);
                        restorePrevLinkedTag(prevTagCleanup);
                        return;
                    }
                    // check that the tag linking was confirmed
                    mainHandler.postDelayed(() -> checkAuthorizeComplete(prevTagCleanup), 1000L);
                    CLog.v(TAG, "Posted delayed message for: checkAuthorizeComplete");
                } else {
                    // Active tags need no tag-side step, so the backend link alone completes the
                    // session.
                    notifyLinkingComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                assertMainThread();
                // A failed backend link changes nothing, so nothing needs restoring; only the
                // error is reported.
                handleLinkError(error);
            }
        });
    }

    /**
     * The listener is told only while the session is intact, but the vehicle sync runs in every
     * case.
     */
    private void notifyLinkingComplete() {
        assertMainThread();

        if (pendingScannedTag != null && pendingVehicleId != null && listener != null) {
            CLog.i(TAG, String.format(Locale.US, "Sending onTagLinkingComplete for tag %s with vehicle=%s", pendingScannedTag, pendingVehicleId));
            listener.onTagLinkingComplete(pendingVehicleId, pendingScannedTag.mac);
        }
        syncVehiclesFromBackend();

    }

    /**
     * Ignored once no tag is pending. A null error means no network. AppServerResponseException
     * messages map to specific errors, and anything else becomes SERVER_ERROR_UNKNOWN.
     */
    public void handleLinkError(Throwable error) {
        assertMainThread();
        if (pendingScannedTag == null) {
            return;
        }
        if (error == null) {
            CLog.i(TAG, "Failing with unreachable network");
            notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE);
        } else {
            CLog.i(TAG, "Failing with network error " + error);
            if (error instanceof AppServerResponseException) {
                AppServerResponseException exception = (AppServerResponseException) error;
                // The error text is compared exactly and case-sensitively, and equals on the
                // literal handles a null message.
                if("TAG_ALREADY_IN_USE".equals(exception.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED);
                } else if("UNKNOWN_TAG".equals(exception.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN_TAG);
                } else if("NETWORK_ERROR".equals(exception.errorMessage)) {
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE);
                } else {
                    CLog.w(TAG, "Unhandled error message " + exception.errorMessage);
                    notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                }
            } else {
                notifyLinkingFailed(VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
            }
        }
    }

    /**
     * Posted by startTagScan with the scan timeout. It stops the scan and reports that no tag was
     * found.
     */
    public static class ScanTimeoutTask implements Runnable {
        private final VehicleTagLinker linker;

        public ScanTimeoutTask(VehicleTagLinker linker) {
            this.linker = linker;
        }

        @Override
        public void run() {
            linker.assertMainThread();
            // stopTagScan nulls scanTimeoutTask, so a run that still happens after the scan
            // stopped ends here.
            if (linker.scanTimeoutTask == null) {
                CLog.e(TAG, "Scan has already been stopped");
                return;
            }
            linker.stopTagScan();
            linker.failWithTagNotFound();
        }

    }

    /**
     * Reports that no acceptable tag was found before the scan timed out.
     */
    private void failWithTagNotFound() {
        // Without a vehicle id the session has already finished, so nothing is reported.
        assertMainThread();
        if (pendingVehicleId == null) {
            CLog.i(TAG, "failWithTagNotFound: null mPendingVehicleId");
            return;
        }
        // With a preferred MAC the error says that specific tag was not found; otherwise it says
        // no tags were found at all.
        if (preferredTagMac == null) {
            notifyLinkingFailed(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
        } else {
            notifyLinkingFailed(VehicleTagLinkingError.SCANNING_ERROR_TAG_NOT_FOUND);
        }
    }

    /**
     * Handles GATT events for one inactive tag. Read and write results go to the shared access
     * object; connection and discovery events are posted to the main handler.
     */
    public static class TagGattCallback extends CmtBluetoothGattCallback {
        public final ScannedTag scannedTag;
        public final VehicleTagLinker linker;
        public final TagSynchronousAccess tagAccess;
        public final Handler handler;

        public TagGattCallback(ScannedTag scannedTag, VehicleTagLinker linker,
                        TagSynchronousAccess tagAccess, Handler handler) {
            this.scannedTag = scannedTag;
            this.linker = linker;
            this.tagAccess = tagAccess;
            this.handler = handler;
        }

        @Override
        public void onCharacteristicRead(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Read and write results are handed straight to tagAccess rather than posted, unlike
            // connection and discovery events.
            tagAccess.readNotify(characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            tagAccess.writeNotify(characteristic, status);
        }

        @Override
        public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Posted so that service discovery starts on the main thread.
            handler.post(() -> handleConnectionState(newState, gatt));
        }

        private static void handleConnectionState(int newState, CmtBluetoothGatt gatt) {
            // A disconnect is only logged and does not fail the session.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                CLog.i(TAG, "Connected. Discovering services...");
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                CLog.i(TAG, "Received GATT Disconnect for tag: " + gatt.getDevice().getAddress());
            }
        }

        @Override
        public void onServicesDiscovered(CmtBluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            handler.post(() -> discoverTagService(gatt));
        }

        /**
         * Looks up the tag service by its fixed UUID, stores the command characteristic, and
         * builds the authorizer from the auth characteristic before asking the listener to
         * confirm.
         */
        private void discoverTagService(CmtBluetoothGatt gatt) {
            BluetoothGattService tagService = gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));

            // Fails if the service is missing, if finishLinkingTag has already cleared
            // synchronousAccess, or if the backend capabilities were never set.
            if (tagService == null || linker.synchronousAccess == null ||
                scannedTag.canBeep == null | scannedTag.canBlink == null) {
                CLog.e(TAG, "Cannot find tag service or invalid state");
                linker.scanMetaDataLog.recordRejectionReason(TAG_REASON_FOR_REJECTION.CANNOT_FIND_TAG_SERVICES, scannedTag.mac);
                linker.notifyLinkingFailed(VehicleTagLinkingError.ERROR_READ_FROM_TAG_FAILED);
                return;
            }

            linker.tagCommandCharacteristic = tagService.getCharacteristic(
                UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C"));

            BluetoothGattCharacteristic tagAuthCharacteristic = tagService.getCharacteristic(UUID
                .fromString("9736cbd5-3f0c-476b-8a39-ed0c72885bce"));

            // The authorizer shares the linker's synchronousAccess. confirmLinkingTag requires it
            // before reading the challenge.
            linker.authorizer = new TagAuthorizer(linker.context, gatt.getDevice().getAddress(),
                tagAuthCharacteristic,
                linker.synchronousAccess);

            CLog.i(TAG, "Finished service discovery");

            // This confirmation carries the capabilities the backend reported for the tag.
            linker.notifyLinkingConfirm(scannedTag.canBeep, scannedTag.canBlink);
        }
    }

    /**
     * Candidate built from one accepted advertisement. Only rssi and the capability fields change
     * after construction.
     */
    public static class ScannedTag {
        public final String mac;
        public final boolean isInactiveUuid;
        public int rssi;
        public Boolean canBlink;
        public Boolean canBeep;
        public CmtBluetoothDevice device;

        /**
         * newUUID is stored as isInactiveUuid, which decides between connecting to the tag and
         * confirming it directly.
         */
        public ScannedTag(String mac, boolean newUUID, CmtBluetoothDevice device, int rssi) {
            this.mac = mac;
            isInactiveUuid = newUUID;
            this.device = device;
            this.rssi = rssi;
        }

        @Override
        public String toString() {
            return "ScannedTag{" +
                "mac='" + mac + '\'' +
                ", isNewInactiveUUID=" + isInactiveUuid +
                ", device=" + device +
                ", rssi=" + rssi +
                '}';
        }
    }

    /**
     * Candidate list with at most one entry per MAC, kept in order of first sighting.
     */
    public static class ScannedTagList {
        public final List<ScannedTag> scannedTags = new ArrayList<>();

        private ScannedTag findByMac(String mac) {
            for (ScannedTag s : scannedTags) {
                if (s.mac.equals(mac)) {
                    CLog.v(TAG, "tags already contains " + mac);
                    return s;
                }
            }
            return null;
        }

        /**
         * Throws on an empty list. Ties keep the earliest-added tag because the comparison is
         * strict: with -60 added before another -60, the first wins.
         */
        public ScannedTag getStrongestTag() {
            if (scannedTags.isEmpty()) {
                throw new IllegalStateException("Cannot access highest RSSI from list");
            }
            ScannedTag result = scannedTags.get(0);
            for (ScannedTag s : scannedTags) {
                if (s.rssi > result.rssi) {
                    result = s;
                }
            }
            return result;
        }

        /**
         * Keeps the peak RSSI per MAC, not the latest. An entry at -70 stays -70 after a -80
         * sighting and becomes -65 after a -65 one.
         */
        public void addOrUpdate(ScannedTag scannedTag) {
            ScannedTag existing = findByMac(scannedTag.mac);
            if (existing == null) {
                scannedTags.add(scannedTag);
            } else {
                if (scannedTag.rssi > existing.rssi) {
                    existing.rssi = scannedTag.rssi;
                }
            }
        }

        public void clear() {
            scannedTags.clear();
        }
    }

    /**
     * Records one MAC's family flags, linking reason and rejection reason. Instances come only
     * from forMac, and changes go through the private setters.
     */
    public static class TagScanMetaData {
        //reasons for accepting the tag from the initial scan / discovery [not exclusive]
        // family/manufacturer of the tag
        private boolean tagActivated = false;
        private boolean isDrivewellGeneric = false;
        private boolean isLinkmeBeacon = false;
        private boolean matchesCompany = false;
        private boolean isSvrTag = false;

        //reasons for linking [exclusive] [selection]
        public TAG_REASON_FOR_LINKING linkingReason = TAG_REASON_FOR_LINKING.NONE;

        //reasons for abandoning the tag [exclusive] [selection]
        private TAG_REASON_FOR_REJECTION rejectionReason = TAG_REASON_FOR_REJECTION.NONE;

        public final String mac;

        private TagScanMetaData(String macAddress) {
            mac = macAddress;
        }

        /**
         * All eight fields take part in equals and hashCode, so two records are equal only when
         * the MAC, all five flags and both reasons match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagScanMetaData)) return false;

            TagScanMetaData that = (TagScanMetaData) o;

            if (tagActivated != that.tagActivated) return false;
            if (isDrivewellGeneric != that.isDrivewellGeneric) return false;
            if (isLinkmeBeacon != that.isLinkmeBeacon) return false;
            if (matchesCompany != that.matchesCompany) return false;
            if (isSvrTag != that.isSvrTag) return false;
            if (!mac.equals(that.mac)) return false;
            if (linkingReason != that.linkingReason) return false;
            return rejectionReason == that.rejectionReason;
        }

        @Override
        public int hashCode() {
            int result = mac.hashCode();
            result = 31 * result + (tagActivated ? 1 : 0);
            result = 31 * result + (isDrivewellGeneric ? 1 : 0);
            result = 31 * result + (isLinkmeBeacon ? 1 : 0);
            result = 31 * result + linkingReason.hashCode();
            result = 31 * result + (matchesCompany ? 1 : 0);
            result = 31 * result + (isSvrTag ? 1 : 0);
            result = 31 * result + rejectionReason.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return String.format(
                "{scanned_mac_address=%1$s, " +
                    "tag_is_activated=%2$s, " +
                    "is_drivewell_generic_tag=%3$s, " +
                    "is_linkme_beacon=%4$s, " +
                    "tag_matches_company=%5$s, " +
                    "is_svr_tag=%6$s, " +
                    "reason_rejected=%7$s, " +
                    "reason_for_linking=%8$s}",
                mac, tagActivated, isDrivewellGeneric, isLinkmeBeacon, matchesCompany, isSvrTag, rejectionReason.name(), linkingReason.name());
        }

        /**
         * Each setter returns this so that calls can be chained.
         */
        private TagScanMetaData setActivated() {
            tagActivated = true;
            return this;
        }

        private TagScanMetaData setDrivewellGeneric() {
            isDrivewellGeneric = true;
            return this;
        }

        private TagScanMetaData setLinkmeBeacon() {
            isLinkmeBeacon = true;
            return this;
        }

        private TagScanMetaData setCompanyMatch() {
            matchesCompany = true;
            return this;
        }

        private TagScanMetaData setSvrTag() {
            isSvrTag = true;
            return this;
        }

        private TagScanMetaData setRejection(TAG_REASON_FOR_REJECTION reason) {
            rejectionReason = reason;
            return this;
        }

        private TagScanMetaData setLinking(TAG_REASON_FOR_LINKING reason) {
            linkingReason = reason;
            return this;
        }

        public static TagScanMetaData forMac(String mac) {
            return new TagScanMetaData(mac);
        }
    }

    /**
     * Scan log keyed by lowercased MAC. Each later record call updates the entry stored by
     * recordInitialState and writes a log line when the value changes.
     */
    public static class TagScanLog {
        public final Map<String, TagScanMetaData> metaDataByMac = new HashMap<>();

        /**
         * For a MAC without an entry the reason is only logged, not stored.
         */
        private void recordLinkingReason(TAG_REASON_FOR_LINKING linkingReason, String mac) {
            TagScanMetaData meta = metaDataByMac.get(mac);
            if (meta == null) {
                CLog.i(TAG, "Tag selected for linking: " + mac + " " + linkingReason);
            } else {
                if (meta.linkingReason != linkingReason) {
                    meta.setLinking(linkingReason);
                    CLog.i(TAG, "Tag selected for linking: " + mac + " " + meta);
                }
            }
        }

        /**
         * For a MAC without an entry the reason is only logged. For a known MAC, repeating the
         * current reason is skipped, so a tag rejected on every scan result logs once.
         */
        private void recordRejectionReason(TAG_REASON_FOR_REJECTION rejectionReason, String mac) {
            TagScanMetaData meta = metaDataByMac.get(mac);
            if (meta == null) {
                CLog.i(TAG, "(missing tag scan meta-data) Tag rejected for linking: " + mac + " " + rejectionReason);
                return;
            }
            //there's no need to record the rejection state many times
            if (meta.rejectionReason != rejectionReason) {
                meta.setRejection(rejectionReason);
                CLog.w(TAG, "Tag rejected for linking: " + mac + " " + meta);
            }
        }

        /**
         * First write wins: later advertisements for the same MAC keep the earlier record and any
         * reasons already set on it.
         */
        private void recordInitialState(TagScanMetaData scanMetaData) {
            // right now there's no need for the ability to update these, so if record exists, it is kept
            if (!metaDataByMac.containsKey(scanMetaData.mac)) {
                CLog.i(TAG, "Initial tag scan state: " + scanMetaData);
                metaDataByMac.put(scanMetaData.mac, scanMetaData);
            }
        }

        private void clear() {
            metaDataByMac.clear();
        }

    }
}
