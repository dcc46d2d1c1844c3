/*
 * Parses a little-endian status record read from a tag into public counter, version and error
 * fields, then estimates the charge the tag has used from those counters with a per-hardware cost
 * model. A server-supplied TagConnectionResponse is held alongside; its getters decode desired
 * firmware, image, CRC and CMAC from Base64 and build session keys on demand. firmwareUpdateReady
 * compares the desired firmware against the current one with versionCompare, so it can return true
 * only after both setServerResponse and updateStats (or the five-argument constructor) have
 * supplied versions. Most methods synchronize on the instance, but the public fields can be read
 * and written without the lock.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Version;
import com.talvario.sdk.util.StringUtils;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;

public class TagStatus {
    static final private String TAG = "TagStatus";

    public static final String TAG_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    public static final String TAG_INFO_MAC_UUID = "00002a23-0000-1000-8000-00805f9b34fb";

    public static final String Battery_Service_UUID = "0000180F-0000-1000-8000-00805f9b34fb";
    public static final String Battery_Level_UUID = "00002a19-0000-1000-8000-00805f9b34fb";

    public static final String TAG_SERVICE_UUID = "333e15dd-3535-4076-9f89-25d62271ad95";

    public static final String TAG_RDNOTIFY_UUID = "8AC32D3F-5CB9-4D44-BEC2-EE689169F626";
    public static final String TAG_ACCEL_NOTIFY_UUID = "A5BC4B30-0D1E-4AB7-9C66-7C6E76398972";
    public static final String TAG_AUDIO_NOTIFY_UUID = "B7374B79-12EF-4B6D-A717-EF1194B10729";

    public static final String TAG_STREAM_CTRL_UUID = "EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C";
    public static final String TAG_AUTH_UUID = "9736cbd5-3f0c-476b-8a39-ed0c72885bce";

    /**
     * Each flag occupies its own bit, so several can be combined with | and tested independently
     * with &.
     */
    public static final byte AUTH_FLAG_AUTH_REQUIRED = (byte) (1 << 0);
    public static final byte AUTH_FLAG_INACTIVE_TAG = (byte) (1 << 1);
    public static final byte AUTH_FLAG_AUTHENTICATED = (byte) (1 << 2);

    public static final byte TAG_NOTIFY_DATA = (0);
    public static final byte TAG_NOTIFY_SYNC = (1);
    public static final byte TAG_NOTIFY_IMPACT = (2);
    public static final byte TAG_NOTIFY_VIBE = (3);
    public static final byte TAG_NOTIFY_STATUS = (7);


    public static final byte TAG_NOTIFY_VIBEFINE = (6);
    public static final byte TAG_NOTIFY_CLOSENOW = (5);
    public static final byte TAG_NOTIFY_MASK = (3);
    public static final byte TAG_NOTIFY_PANIC = (9);

    public static final byte OBJECT_USAGE_COUNTS = (2);
    public static final byte PICTURE_GRAB = (8);
    public static final byte STREAM_TRIP_LOG = (1);

    public static final byte TAG_ACTIVATION_NOT_ACTIVATED = (0);
    public static final byte TAG_ACTIVATION_ACTIVATED = (1);
    public static final byte TAG_ACTIVATION_TEST_MODE_1 = (2);
    public static final byte TAG_ACTIVATION_TEST_MODE_2 = (3);

    public static final byte TAG_IMAGE_OK = (0);
    public static final byte TAG_IMAGE_PENDING = (1);
    public static final byte TAG_IMAGE_CORRUPT = (2);
    public static final byte TAG_IMAGE_VERIFYING = (3);
    public static final byte TAG_IMAGE_VERIFYING_2 = (4);
    public static final byte TAG_IMAGE_PENDING_FORCE = (5);
    public static final byte TAG_IMAGE_TRANSFERRING = (6);

    /**
     * Final and set by both constructors, which is why getTagMacAddress reads it without
     * synchronizing.
     */
    public final String tagMacAddress;
    public int tagConnectTime; // set when connected
    /**
     * transient keeps this nonce out of Java serialization; it is refreshed by each successful
     * updateStats.
     */
    public transient int connectionNonce; // random connection nonce
    /**
     * Stays null until updateStats or the five-argument constructor sets it; while null,
     * firmwareUpdateReady returns false.
     */
    private Version currentFirmwareVersion = null;
    /**
     * Overwritten by every updateStats that passes the version check, with beta and appId forced
     * to zero.
     */
    private Version hardwareVersion = null;
    public TagConnectionResponse mServerResponse;
    /**
     * Holds the last chunk given to updateStats, even one whose version was rejected, since it is
     * stored before the check.
     */
    public LogChunk rawStatus;
    public byte activationState;
    public int batteryLevel;
    public int gravX;
    public int gravY;
    public int gravZ;
    public int countErrorBoot;
    public int countErrorStackOverflow;
    public int countErrorAccelFifoOverrun;
    public int countErrorAccelDataStopped;
    public int countErrorFlashTimeout;
    public int countErrorFlashQueue;
    public int countErrorFlashBusyTime;
    public int countErrorFlashLog;
    public int countStartup;
    public int countFastMode; // seconds in fast mode
    public int countNvramWrite;
    public int countConnections;

    public int countErrorNVRamFailure;
    public int countUserResets;
    public int countErrorTimerFail;
    public int countHighAccel;

    public int countImpacts;  // collisions
    public int countEvents;
    public int countEventSeconds;
    public int countTrips;
    public long nextByteIndex;
    public int inceptDate;

    public long countFlashWriteBytes;
    public int countFlashErase4;
    public int countBtResync;
    public int countConnIntervals;

    public int countPacketsSent;
    public byte lastAbortReason;
    /**
     * Read from one signed byte, so only whole values from -128 to 127 ever reach this double.
     */
    public double temperature;
    public byte debugMode;

    public long startOfLastTrip;
    public int countPacketOta;	//all packets received
    public int countXferRetx;	//Non-contiguous log xfrs
    public int countFastAdv;
    public byte imageState;
    public int imageCrc;
    public int imageLen;
    public int countAccelSmSleep;
    public int countAccelSmPoweringDown;
    public int countAccelSmAborting;
    public int countAccelSmNotActivated;
    public int countAccelSmVerify;
    public int countAccelSmAdvertise;
    public int countAccelSmConnected;

    public int serverConfigData;
    public int serverActivationCode;

    /**
     * Recomputed only for hardware major 1 or 2; for any other hardware it keeps its previous
     * value, 0 on a new instance.
     */
    public double modeledMilliampHours;

    public int sessionKeyHash0;
    public int sessionKeyHash1;

    public int lpwanDeviceType;

    public int v3NvFaultGenerationCounter;
    public int v3NvFaultFlashSyncTimeouts;
    public int v3NvFaultFlashWriteError;
    public int v3NvFaultSeqnoCorrupt;
    public int v3NvFaultSeqnoTooLarge;
    public int v3NvFaultFailureCorrected;
    public int v3NvFaultFailure;

    public int v3AccelBootFailed;
    public int v3CurrentTime;
    public int v3BitReport;
    public int v3DebugMode;
    public int bootloaderVersionMajor;
    public int bootloaderVersionMinor;
    public int v3InstalledFlashDensity;
    public int v3StartupSamplingSecs;

    public int v3BlParamLvdVLimit;
    public int v3BlParamResumeSafeT;
    public int v3BlParamUpgradeSafeT;
    public int v3BlParamOpSafeT;
    public int v3BlParamSleeptime;
    public int v3BlLogAppStartAddr;
    public int v3BlLogBtlrCycles;
    public int v3BlLogResetCause;
    public int v3BlLogUpgradeRequest;
    public int v3BlLogExtFlashErrors;
    public int v3BlLogExtFlashInitErrors;
    public int v3BlLogImageNumber;
    public int v3BlLogInternalImageErrors;
    public int v3BlLogVAndTSFlashReadError;
    public int v3BlLogLvd;
    public int v3BlLogUpgradeSuccess;
    public int v3BlLogBootForced;

    // cost model weights for hardware version 1
    private static final int SLEEP_COST = 45;
    private static final int SLOW_MODE_COST = 55;
    private static final int BT_RESYNC_COST = 63;
    private static final int CONN_INTERVAL_COST = 25;
    private static final int SENT_PACKET_COST = 24;
    private static final int FLASH_WRITE_PAGE_COST = 14;
    private static final int FLASH_ERASE_SECTOR_COST = 600;
    private static final int QUIESCENT_COST = 7;
    private static final int ADVERTISE_COST = 130;
    private static final int STARTUP_COST = 8630;
    private static final int NV_WRITE_COST = 560;
    /**
     * Added per countFastAdv on top of the ADVERTISE_COST already charged per advertise count.
     */
    private static final int FAST_ADVERTISE_DELTA = 70;

    // cost model weights for hardware version 2
    private static final double V2_ADVERTISE_FAST_DELTA = 78.0;
    private static final double V2_ADVERTISE_SLOW_DELTA = 90.0;
    private static final double V2_BOOT_COST = 9500;
    private static final double V2_BASE_COST = 52.0;
    private static final double V2_CONN_INTERVAL_COST = 31.0;
    private static final double V2_SENT_PACKET_COST = 37.0;
    private static final double V2_QUIESCENT_COST = 6.5;
    private static final double V2_NV_WRITE_COST = 560.0;

    public TagStatus(String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
    }

    /**
     * Seeds the versions and two counters so firmwareUpdateReady and the getters work before any
     * status record has been parsed.
     */
    public TagStatus(String tagMacAddress, Version hardwareVersion, Version currentFirmwareVersion,
                     int countConnections, int countTrips) {
        this.tagMacAddress = tagMacAddress;

        this.hardwareVersion = hardwareVersion;
        this.currentFirmwareVersion = currentFirmwareVersion;
        this.countConnections = countConnections;
        this.countTrips = countTrips;
    }

    /**
     * Needs at least 12 bytes and formats only bytes 6 to 11 as colon-separated lowercase hex; for
     * example 0A 1B 2C 3D 4E 5F at those positions gives "0a:1b:2c:3d:4e:5f". Shorter arrays
     * return an empty string, and a null array throws NullPointerException on the length check.
     */
    public static String parseMac(byte[] linkLayerAddressByteArray) {
        if (linkLayerAddressByteArray.length < 12) {
            return "";
        }
        StringBuilder bdAddrStrBuilder = new StringBuilder(
                2 * linkLayerAddressByteArray.length);
        for (int i = 6; i < 12; ++i) {
            bdAddrStrBuilder.append(String.format(Locale.US, "%02x",
                    linkLayerAddressByteArray[i] & 0xff));
            if (i < 11) bdAddrStrBuilder.append(":");
        }
        String bdAddrStr = bdAddrStrBuilder.toString().toLowerCase(Locale.US);
        return bdAddrStr;
    }

    /**
     * Passes the desired version as the first argument of versionCompare, so an update is ready
     * whenever the desired version ranks higher or carries a different appId. For example desired
     * 2.1 beta 0 against current 2.1 beta 3 with equal appIds gives 1, so a release replaces a
     * beta of the same major and minor.
     */
    public synchronized boolean firmwareUpdateReady() {
        if (currentFirmwareVersion == null) {
            CLog.v(TAG, "No current firmware.");
            return false;
        }
        if (mServerResponse == null) {
            CLog.v(TAG, "Server response not available");
            return false;
        }
        if (mServerResponse.desiredFirmwareVersion == null) {
            CLog.v(TAG, "No desired firmware.");
            return false;
        }
        CLog.d(TAG, "firmware DESIRED = "
                + mServerResponse.desiredFirmwareVersion.major + " "
                + mServerResponse.desiredFirmwareVersion.minor + " "
                + mServerResponse.desiredFirmwareVersion.beta + " "
                + mServerResponse.desiredFirmwareVersion.appId
        );
        return (versionCompare(mServerResponse.desiredFirmwareVersion, currentFirmwareVersion) > 0);
    }

    public synchronized int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Decodes afresh on every call and returns a new array; Android's Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public synchronized byte[] getCRC() {
        if (mServerResponse != null && mServerResponse.desiredFirmwareCrc != null) {
            byte[] crc = Base64.decode(mServerResponse.desiredFirmwareCrc, Base64.DEFAULT);
            return crc;
        }

        return null;
    }

    public synchronized byte[] getCmac() {
        if (mServerResponse != null && mServerResponse.desiredFirmwareCmac != null) {
            byte[] cmac = Base64.decode(mServerResponse.desiredFirmwareCmac, Base64.DEFAULT);
            return cmac;
        }

        return null;
    }

    public synchronized int getCountConnections() {
        return countConnections;
    }

    public synchronized Version getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public synchronized Version getDesiredFirmwareVersion() {
        if (mServerResponse == null) {
            return null;
        }

        return mServerResponse.desiredFirmwareVersion;
    }

    /**
     * Like getCRC, the whole image is decoded again on each call, so callers holding the bytes
     * avoid repeated decoding of a large payload.
     */
    public synchronized byte[] getFirmwareImage() {
        if (mServerResponse != null && mServerResponse.desiredFirmwareImage != null) {
            byte[] image = Base64.decode(mServerResponse.desiredFirmwareImage, Base64.DEFAULT);
            return image;
        }

        return null;
    }

    public synchronized Version getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Returns the response's own list reference, not a copy, or null when no response has been
     * set.
     */
    public synchronized List<TagInstruction> getInstructions() {
        List<TagInstruction> ret = null;

        if (mServerResponse != null) {
            ret = mServerResponse.instructions;
        }

        return ret;
    }

    /**
     * Codes 1 to 5 map to names; 0 and every other value fall to "Other[n]", e.g. 7 gives
     * "Other[7]". lastAbortReason is only read from records longer than 148 bytes.
     */
    public synchronized String getLastAbortReasonMessage() {
        String abortReason;
        switch (lastAbortReason) {
            case 1:
                abortReason = "Still";
                break;
            case 2:
                abortReason = "StackBusy";
                break;
            case 3:
                abortReason = "KeepAlive";
                break;
            case 4:
                abortReason = "NoAuth";
                break;
            case 5:
                abortReason = "ResetRequested";
                break;
            default:
                abortReason = "Other[" + lastAbortReason + "]";
                break;
        }
        return abortReason;
    }

    public synchronized int getLpwanDeviceType() {
        return lpwanDeviceType;
    }

    public synchronized double getMilliAmpHours() {
        return modeledMilliampHours;
    }

    /**
     * Builds a new TagSessionKey from the response's key and hash on each call; null when there is
     * no response or no key.
     */
    public synchronized TagSessionKey getSessionKey() {
        TagSessionKey sessionKey = null;

        if (mServerResponse != null && mServerResponse.sessionKey != null) {
            sessionKey = new TagSessionKey(mServerResponse.sessionKey, mServerResponse.sessionKeyHash);
        }

        return sessionKey;
    }

    public synchronized long getStartOfLastTrip() {
        return startOfLastTrip;
    }

    public String getTagMacAddress() {
        return tagMacAddress;
    }

    public synchronized int getTripCount() {
        return countTrips;
    }

    public synchronized void setBatteryLevel(int level) {
        batteryLevel = level;
    }

    /**
     * tripId is used only in the log line; replacing the response changes the result of every
     * response-based getter at once.
     */
    public synchronized void setServerResponse(TagConnectionResponse response, String tripId) {
        CLog.i(TAG, "updateWithServerResponse response=" + response + " source=" + tripId);
        this.mServerResponse = response;
    }

    /**
     * Rejects any record whose leading version short is not 1, returning false with only rawStatus
     * changed. A record shorter than the 96-byte fixed header throws BufferUnderflowException out
     * of this method. After the header, each optional group is guarded by a length threshold equal
     * to the byte offset where that group begins, so reads stay aligned with the record layout.
     */
    public synchronized boolean updateStats(LogChunk chunk) {
        byte[] data = chunk.getData();
        rawStatus = chunk;

        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // All multi-byte fields in the record are little-endian; without this the default
        // big-endian order would scramble every short, int and long.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // the version should be harvested first, to ensure that the status data is consistent with it
        short version = byteBuffer.getShort();
        // if the version is new in a different way, then we may not be able to handle it
        if (version != 1) {
            CLog.e(TAG, "Got tag status version " + version + " which I can't parse");
            return false;
        }

        CLog.d(TAG, "Tag Status received");

        // Firmware major and minor come first, but the version object is built only after the
        // optional app ID near offset 168 has been read.
        short fwMajor = byteBuffer.getShort();
        short fwMinor = byteBuffer.getShort();
        short fwBeta;
        // Kept as the app ID whenever the record is 168 bytes or shorter.
        short fwAppId = 0x3D3D;

        byte[] macAddr = new byte[6];
        byteBuffer.get(macAddr);

        countAccelSmNotActivated = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMNotActivated=" + countAccelSmNotActivated);
        countAccelSmSleep = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMSleep=" + countAccelSmSleep);
        countAccelSmPoweringDown = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMPoweringDown=" + countAccelSmPoweringDown);
        countAccelSmAborting = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMAborting=" + countAccelSmAborting);
        countAccelSmVerify = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMVerify=" + countAccelSmVerify);
        countAccelSmAdvertise = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMAdvertise=" + countAccelSmAdvertise);
        countAccelSmConnected = byteBuffer.getInt();
        CLog.d(TAG, "AccelSMConnected=" + countAccelSmConnected);
        countStartup = byteBuffer.getInt();
        CLog.d(TAG, "StartupCount=" + countStartup);
        countFastMode = byteBuffer.getInt();
        CLog.d(TAG, "FastModeSecs=" + countFastMode);
        
        // These two shorts are sign-extended into ints, so raw values of 0x8000 and above come out
        // negative.
        serverConfigData = byteBuffer.getShort();
        serverActivationCode = byteBuffer.getShort();
        CLog.d(TAG, "Config=" + serverConfigData + ",Code=" + serverActivationCode);
        countNvramWrite = byteBuffer.getInt();
        CLog.d(TAG, "NVWrites=" + countNvramWrite);
        countConnections = byteBuffer.getInt();
        CLog.d(TAG, "Connections=" + countConnections);

        // Gravity components are signed 16-bit values, sign-extended to int.
        gravX = byteBuffer.getShort();
        gravY = byteBuffer.getShort();
        gravZ = byteBuffer.getShort();
        CLog.d(TAG, "Grav=[" + gravX + "," + gravY + "," + gravZ + ")");

        countErrorBoot = byteBuffer.getShort();
        CLog.d(TAG, "Error Boots=" + countErrorBoot);

        // reserved
        byteBuffer.get();
        activationState = byteBuffer.get();
        CLog.d(TAG, "Activations state=" + activationState);
        countErrorStackOverflow = byteBuffer.getShort();
        CLog.d(TAG, "Error StackOV=" + countErrorStackOverflow);
        // These two counters are single signed bytes, range -128 to 127.
        countErrorAccelFifoOverrun = byteBuffer.get();
        CLog.d(TAG, "Error Fifo=" + countErrorAccelFifoOverrun);
        countErrorAccelDataStopped = byteBuffer.get();
        CLog.d(TAG, "Error Stopped=" + countErrorAccelDataStopped);
        countErrorFlashTimeout = byteBuffer.getShort();
        CLog.d(TAG, "Error Flash Timeout=" + countErrorFlashTimeout);
        countErrorFlashQueue = byteBuffer.getShort();
        CLog.d(TAG, "Error Flash Queue=" + countErrorFlashQueue);
        countErrorFlashBusyTime = byteBuffer.getShort();
        CLog.d(TAG, "Error Flash Busy=" + countErrorFlashBusyTime);
        countErrorFlashLog = byteBuffer.getShort();
        CLog.d(TAG, "Error Flash Log Error=" + countErrorFlashLog);

        // Hardware version is rebuilt from the record here, replacing any value passed to the
        // constructor, and the cost model below switches on its major.
        short hardwareMajor = byteBuffer.getShort();
        short hardwareMinor = byteBuffer.getShort();
        hardwareVersion = new Version(hardwareMajor, hardwareMinor, (short) 0, (short) 0);
        CLog.d(TAG, "HW version major=" + hardwareVersion.major + " minor=" + hardwareVersion.minor);
        // The beta number sits after the hardware version, at offset 86, apart from the major and
        // minor read at the start.
        fwBeta = byteBuffer.getShort();
        connectionNonce = byteBuffer.getInt();
        CLog.d(TAG, "Connection Nonce=" + connectionNonce);
        tagConnectTime = byteBuffer.getInt();
        CLog.d(TAG, "Connect time=" + tagConnectTime);

        // The header ends at offset 96; this group spans offsets 96 to 111, and the next
        // thresholds 112, 120, 144, 148, 152, 160, 168, 170 and 176 each mark where a group
        // starts.
        if (data.length > 96) {
            countImpacts = byteBuffer.getInt();
            CLog.d(TAG, "Impact count=" + countImpacts);
            countEvents = byteBuffer.getInt();
            CLog.d(TAG, "Event count=" + countEvents);
            countEventSeconds = byteBuffer.getInt();
            CLog.d(TAG, "Event Seconds count=" + countEventSeconds);
            countTrips = byteBuffer.getInt();
            CLog.d(TAG, "PhoneOnlyTrip count=" + countTrips);
        }
        if (data.length > 112) {
            nextByteIndex = byteBuffer.getLong();
            CLog.d(TAG, "Next byte index=" + nextByteIndex);
        }
        if (data.length > 120) {
            countFlashWriteBytes = byteBuffer.getLong();
            CLog.d(TAG, "Count of flash bytes written=" + countFlashWriteBytes);
            countFlashErase4 = byteBuffer.getInt();
            CLog.d(TAG, "Count of sector erases=" + countFlashErase4);
            inceptDate = byteBuffer.getInt();
            CLog.d(TAG, "Incept date=" + inceptDate);
            countBtResync = byteBuffer.getInt();
            CLog.d(TAG, "Resync count=" + countBtResync);
            countConnIntervals = byteBuffer.getInt();
            CLog.d(TAG, "Conn intervals=" + countConnIntervals);
        }
        if (data.length > 144) {
            countPacketsSent = byteBuffer.getInt();
            CLog.d(TAG, "Packets sent=" + countPacketsSent);
        }
        if (data.length > 148) {
            lastAbortReason = byteBuffer.get();
            // The signed byte is widened straight into the double, so it holds whole numbers only.
            temperature = byteBuffer.get();
            CLog.d(TAG, "temperature=" + temperature);
            debugMode = byteBuffer.get();
            CLog.d(TAG, "debug mode=" + debugMode);
            byteBuffer.get(); // reserved
        }
        if (data.length > 152) {
            startOfLastTrip = byteBuffer.getLong();
            CLog.d(TAG, "start of last trip=" + startOfLastTrip);
        }
        if (data.length > 160) {
            countPacketOta = byteBuffer.getInt();
            CLog.d(TAG, "OTA packets received=" + countPacketOta);
            countXferRetx = byteBuffer.getInt();
            CLog.d(TAG, "Non contiguous log xfers=" + countXferRetx);
        }
        if (data.length > 168) {
            fwAppId = byteBuffer.getShort();
            CLog.d(TAG, String.format("Firmware app ID=%x",fwAppId));
        }
        CLog.d(TAG, "FW Major=" + fwMajor + " Minor=" + fwMinor + " Beta=" + fwBeta + " AppID=" + fwAppId);
        // Built here so that currentFirmwareVersion reflects both the beta from the header and the
        // app ID, or its default, from offset 168.
        currentFirmwareVersion = new Version(fwMajor, fwMinor, fwBeta, fwAppId);

        // One padding byte, the image state byte and a four-byte count occupy offsets 170 to 175.
        if (data.length > 170) {
            byteBuffer.get(); // padding
            imageState = byteBuffer.get();
            countFastAdv = byteBuffer.getInt();
            CLog.d(TAG, String.format("Seconds of fast advertisement=%x",countFastAdv));
        }
        // Only records longer than 176 bytes keep an image state other than 0, because shorter
        // ones take the else branch.
        if (data.length > 176) {
            imageCrc = byteBuffer.getInt();
            imageLen = byteBuffer.getShort();
        } else {
            imageState = 0;
        }

        // Ten bytes of counters at offsets 182 to 191, so a record of exactly 192 bytes is enough.
        if (data.length >= 192) {
            countErrorNVRamFailure = byteBuffer.getShort();
            countUserResets = byteBuffer.getShort();
            countErrorTimerFail = byteBuffer.getShort();
            countHighAccel = byteBuffer.getInt();
        }

        // extended status fields; the read order matches the wire layout
        if (data.length >= 300) {
        	// This block starts at offset 192 and consumes 61 bytes, ending at offset 253.
        	try {
	            v3NvFaultGenerationCounter = byteBuffer.getShort();
		        v3NvFaultFlashSyncTimeouts = byteBuffer.getShort();
		        v3NvFaultFlashWriteError = byteBuffer.getShort();
		        v3NvFaultSeqnoCorrupt = byteBuffer.getShort();
		        v3NvFaultSeqnoTooLarge = byteBuffer.getShort();
		        v3NvFaultFailureCorrected = byteBuffer.getShort();
		        v3NvFaultFailure = byteBuffer.getShort();
		        
		        // These two bytes are consumed to keep v3CurrentTime and the fields after it
		        // aligned.
		        byteBuffer.getShort();  // skipped
		        v3CurrentTime = byteBuffer.getInt();
		        v3BitReport = byteBuffer.getInt();
		        v3DebugMode = byteBuffer.getInt();
		        bootloaderVersionMajor = byteBuffer.get();
		        bootloaderVersionMinor = byteBuffer.get();
		        v3InstalledFlashDensity = byteBuffer.get();
		        byteBuffer.get();  // skip reserved byte
		        v3StartupSamplingSecs = byteBuffer.getInt();
		        v3AccelBootFailed = byteBuffer.getShort();
		        v3BlParamLvdVLimit = byteBuffer.getShort();
		        v3BlParamResumeSafeT = byteBuffer.getShort();
		        v3BlParamUpgradeSafeT = byteBuffer.getShort();
		        v3BlParamOpSafeT = byteBuffer.getShort();
		        v3BlParamSleeptime = byteBuffer.getShort();
		        v3BlLogAppStartAddr = byteBuffer.getShort();
		        v3BlLogBtlrCycles = byteBuffer.get();
		        v3BlLogResetCause = byteBuffer.get();
		        v3BlLogUpgradeRequest = byteBuffer.get();
		        v3BlLogExtFlashErrors = byteBuffer.get();
		        v3BlLogExtFlashInitErrors = byteBuffer.get();
		        v3BlLogImageNumber = byteBuffer.get();
		        v3BlLogInternalImageErrors = byteBuffer.get();
		        v3BlLogVAndTSFlashReadError = byteBuffer.get();
		        v3BlLogLvd = byteBuffer.get();
		        v3BlLogUpgradeSuccess = byteBuffer.get();
		        v3BlLogBootForced = byteBuffer.get();
            } catch (Exception e) {
                // truncated status data runs out of bytes here; keep what was read
                CLog.w(TAG, "Status shorter than expected");
            }
        }

        // Jumps to an absolute offset, so bytes 253 to 391 are not parsed. The cast to Buffer
        // binds the call to Buffer.position(int) rather than the ByteBuffer override added in
        // newer JDKs, which older Android runtimes do not have.
        if (data.length > 392) {
            ((Buffer) byteBuffer).position(392);
            sessionKeyHash0 = byteBuffer.getInt();
            sessionKeyHash1 = byteBuffer.getInt();
            // BigInteger.toByteArray gives the minimal two's-complement form, so a hash of
            // 0x00001234 prints as two bytes rather than four.
            CLog.i(TAG, "session key hash " + StringUtils.getHex(BigInteger.valueOf(sessionKeyHash0).toByteArray())
                    + " secondary session key hash " + StringUtils.getHex(BigInteger.valueOf(sessionKeyHash1).toByteArray()));
        }

        // Defaults to 0 when the record does not reach offset 420, so a stale value from an
        // earlier record is not kept.
        if (data.length > 420) {
            ((Buffer) byteBuffer).position(420);
            lpwanDeviceType = byteBuffer.get();
        } else {
            lpwanDeviceType = 0;
        }
        // For records longer than 744 bytes the value read at 420 is replaced by the byte at 460.
        if (data.length > 744) {
            // longer status layouts carry the lpwan device type at a different offset
            ((Buffer) byteBuffer).position(460);
            lpwanDeviceType = byteBuffer.get();
        }

        CLog.i(TAG, "lpwan device type " + lpwanDeviceType);

        // Current time in epoch seconds. inceptDelta is the tag's age in seconds, e.g. an
        // inceptDate one day ago gives 86400; it stays 0 when inceptDate is not positive and is
        // clamped to 0 when inceptDate is in the future.
        int current = (int) (System.currentTimeMillis() / 1000);
        int inceptDelta = 0;
        if (inceptDate > 0) {
            inceptDelta = current - inceptDate;
            if (inceptDelta < 0) {
                inceptDelta = 0;
            }
        }

        // When the record gave no sent-packet count, it is estimated as 82 percent of connection
        // intervals, e.g. 1000 intervals gives 820. The estimate is stored in the field itself.
        if (countPacketsSent == 0) {
            countPacketsSent = (int) (0.82 * countConnIntervals);
        }

        // hardwareVersion cannot be null here because it was assigned from the record above.
        switch (hardwareVersion.major) {
            case 1:
                // old hardware, do legacy cost model
                int runD = countAccelSmNotActivated + countAccelSmSleep + countAccelSmPoweringDown + countAccelSmAborting + countAccelSmVerify;
                // Products are taken in long so large counts cannot overflow int, e.g. 300000
                // startups times 8630 already exceeds 2^31.
                long optuA = (long) SLEEP_COST * runD;
                optuA += (long) SLOW_MODE_COST * countAccelSmConnected;
                optuA += (long) BT_RESYNC_COST * countBtResync;
                optuA += (long) CONN_INTERVAL_COST * countConnIntervals;
                optuA += (long) SENT_PACKET_COST * countPacketsSent;
                optuA += (long) STARTUP_COST * countStartup;
                optuA += (long) ADVERTISE_COST * countAccelSmAdvertise;
                optuA += (long) FAST_ADVERTISE_DELTA * countFastAdv;
                optuA += (long) FLASH_ERASE_SECTOR_COST * countFlashErase4;
                // Integer division counts whole 256-byte pages, so 1000 bytes written gives 3
                // pages and adds 42.
                int pages = (int) (countFlashWriteBytes / 256);
                optuA += (long) FLASH_WRITE_PAGE_COST * pages;
                optuA += (long) QUIESCENT_COST * inceptDelta;
                optuA += (long) NV_WRITE_COST * countNvramWrite;
                // The weighted sum is divided by 1000 and then 3600, e.g. a sum of 36,000,000
                // gives 10.0.
                modeledMilliampHours = (optuA / 1000.0) / 3600.0;
                break;

            case 2:
                // hardware version 2 cost model
                runD = countAccelSmNotActivated + countAccelSmSleep + countAccelSmPoweringDown + countAccelSmAborting + countAccelSmVerify + countAccelSmConnected;
                runD += countAccelSmAdvertise;
                double v2OptuA = V2_CONN_INTERVAL_COST * countConnIntervals;
                v2OptuA += V2_BASE_COST * runD;
                v2OptuA += V2_SENT_PACKET_COST * countPacketsSent;
                v2OptuA += V2_BOOT_COST * countStartup;
                // Advertise counts are charged both in runD at V2_BASE_COST and here, 142 per
                // count in all.
                v2OptuA += V2_ADVERTISE_SLOW_DELTA * countAccelSmAdvertise;
                v2OptuA += V2_ADVERTISE_FAST_DELTA * countFastAdv;
                v2OptuA += FLASH_ERASE_SECTOR_COST * countFlashErase4;
                pages = (int) (countFlashWriteBytes / 256);
                v2OptuA += FLASH_WRITE_PAGE_COST * pages;
                v2OptuA += V2_NV_WRITE_COST * countNvramWrite;
                // Quiescent cost applies to tag age minus the counted state total; when runD
                // exceeds inceptDelta, e.g. when inceptDate is 0, this term is negative.
                v2OptuA += V2_QUIESCENT_COST  * (inceptDelta - runD);
                modeledMilliampHours = (v2OptuA / 1000.0) / 3600.0;
                break;

            // Hardware 3 and unknown hardware leave modeledMilliampHours at its previous value.
            case 3:
                break;

            default:
                CLog.w(TAG, "Unexpected hardware version " + hardwareVersion.major);
        }

        CLog.d(TAG, "mAH=" + modeledMilliampHours);

        // True means a version 1 record was parsed without an uncaught exception, whatever its
        // length.
        return true;
    }

    /**
     * Returns 1 whenever app IDs differ, regardless of argument order, so the comparison is not
     * symmetric. Otherwise major, then minor, are compared numerically. For betas, equal gives 0;
     * beta 0 counts as a release ranking above any nonzero beta; two nonzero betas compare
     * numerically. For example client 3.2 beta 4 against server 3.2 beta 0 gives -1, while client
     * 3.2 beta 0 against server 3.2 beta 5 gives 1.
     */
    public int versionCompare(Version client, Version server) {
        if (client.appId != server.appId) {
            return 1; // differing app ids merits a change, always
        }
        if (client.major < server.major) {
            return -1;
        }
        if (client.major > server.major) {
            return 1;
        }
        if (client.minor < server.minor) {
            return -1;
        }
        if (client.minor > server.minor) {
            return 1;
        }
        if (client.beta == server.beta) {
            return 0;
        } else if (server.beta == 0) {
            return -1;
        } else if (client.beta == 0) {
            return 1;
        } else if (client.beta < server.beta) {
            return -1;
        }
        return 1;
    }

}
