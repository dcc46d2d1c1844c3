/*
 * Turns asynchronous BLE GATT reads, writes and notifications into blocking calls that share one
 * semaphore. Each synchronized operation drains the semaphore, records the pending operation and
 * characteristic, starts the GATT request, then waits in timed windows. The callback methods
 * readNotify, writeNotify and onLogNotify check that pending state and release the semaphore.
 * setChallenge stores the tag's authorization flags, which decide whether writes are signed and
 * encrypted through TagCrypto and whether decryptNotification decrypts incoming values. close
 * wakes any waiter and resets state, and after it init or reopen must run before operations
 * succeed again.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.StringUtils;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Manages synchronous communication with a BLE tag. This is best called from a background thread, not
 * directly via BLE callbacks
 */
class TagSynchronousAccess {
    private static final String TAG = "TagSynchronousAccess";

    // The semaphore notifies the calling thread when an asynchronous BLE read or write is complete
    private final Semaphore responseSemaphore = new Semaphore(0);

    // The GATT interface, which is used to initiate operations
    private CmtBluetoothGatt gatt;

    // The last known challenge
    private byte[] challenge;

    /**
     * Tells the read and write callbacks which operation they may complete. While it is None,
     * those callbacks ignore completions.
     */
    private enum Operation {
        None,
        Read,
        Write
    }
    private Operation operation;

    // The result code from the last asynchronous operation
    private int resultStatus;

    // If subscribing to notifications, remember which characteristic for log retrieval
    private BluetoothGattCharacteristic notifyCharacteristic;

    // State of a pending notification: 0 none, 2 write notify, 3 log transfer
    private int notifyState;

    // The characteristic that relates to the asynchronous response
    private BluetoothGattCharacteristic pendingCharacteristic;

    // The state of the tag's authorization
    private int tagState;

    // Remember the result of the last log notify operation
    private int notifyStatus;

    /**
     * When true, decryptNotification and writeAndWaitForNotify also log packet contents in hex.
     */
    private boolean verboseLogging = false;

    /**
     * Passed to computeChallengeResponse when signing Authenticated writes.
     */
    private String macAddress;

    // True once closed; init() or reopen() clears it
    private volatile boolean closed;

    // Abstracted handler for log notification
    private TagLogTransfer logTransferer;

    // Whether packet decryption was active for the last notification
    public Boolean packetDecryptionActive = null;

    /**
     * Signing is applied first and only when the tag is authorized (flag bit 4). Encryption
     * follows for every mode except Unencrypted when authorization is required (flag bit 1), so it
     * covers the signed bytes.
     */
    public enum WriteMode {
        Unencrypted,  // sent as is, without signing or encryption
        Authenticated, // signed with the session key when authorized, encrypted when required
        ServerSigned, // encrypted when required
    }

    // This is a container holding all available session keys
    private final TagCrypto sessionKeys = new TagCrypto();

    /**
     * With tagState 0 no flag bits are set, so the tag reads as activated, not requiring
     * authorization and not authorized.
     */
    public TagSynchronousAccess() {
        tagState = 0;
        closed = false;
    }

    /**
     * Being synchronized, this waits while a blocking operation such as transferLog holds the
     * lock, so the transferer is not swapped mid-transfer.
     */
    public synchronized void setLogTransferer(TagLogTransfer tagLogTransferer) {
        logTransferer = tagLogTransferer;
    }

    public void addSessionKey(TagSessionKey sessionKey) {
        sessionKeys.addSessionKey(sessionKey);
    }

    /**
     * Selects key 0 or another index, computes a CMAC over the last challenge, and sends a 20-byte
     * command whose byte 0 is 1, with the CMAC copied in by copyBytesAt. A true result only means
     * the write completed; the authorization flags change only through setChallenge.
     */
    public boolean authKey(int key, BluetoothGattCharacteristic authCharacteristic) {
        CLog.i(TAG, "Attempting auth with " + ((key == 0) ? "primary" : "secondary") + " session key");
        if (!sessionKeys.selectSessionKey(key)) {
            CLog.i(TAG, "Null key");
            return false;
        }

        byte[] auth = sessionKeys.computeCmac(challenge);
        byte[] devcmd = new byte[20];

        TagCrypto.copyBytesAt(16, devcmd, 1, auth, 0);
        devcmd[0] = 1;
        // Sent Unencrypted, so the command is neither signed nor encrypted whatever the current
        // flags are. On failure the selected key is cleared so it is not used for signing later.
        if (!write(authCharacteristic, devcmd, WriteMode.Unencrypted)) {
            CLog.w(TAG, "Failed to write authorization command or failed to authorize");
            sessionKeys.clearSessionKey();
            return false;
        }
        CLog.d(TAG, "Sent session key authentication command " + StringUtils.getHex(devcmd));
        return true;
    }

    /**
     * Only clears the closed flag. The challenge and sessions cleared by close stay cleared.
     */
    public synchronized void reopen() {
        closed = false;
    }

    /**
     * Returns the characteristic value when the read callback reports GATT_SUCCESS, or null
     * otherwise. Draining first keeps permits left over from close or an earlier callback from
     * ending this wait early.
     */
    public synchronized byte[] readCharacteristicAndWait(BluetoothGattCharacteristic tagCharacteristic) {
        responseSemaphore.drainPermits();

        // Set before the read starts, because readNotify can run on another thread as soon as the
        // request is issued.
        operation = Operation.Read;
        pendingCharacteristic = tagCharacteristic;

        if (tagCharacteristic == null) {
            CLog.w(TAG, "Characteristic is null");
            operation = Operation.None;
            return null;
        }

        if (gatt == null) {
            CLog.w(TAG, "GATT is null");
            operation = Operation.None;
            return null;
        }

        if (gatt.readCharacteristic(tagCharacteristic)) {
            // If a permit arrives with a non-success status, the loop waits again until a timeout
            // or close. After close, resultStatus is GATT_FAILURE and the loop exits, returning
            // null. An interrupt only restarts the wait.
            while (!closed) {
                try {
                    if (responseSemaphore.tryAcquire(10, TimeUnit.SECONDS)) {
                        if (resultStatus == BluetoothGatt.GATT_SUCCESS) {
                            return tagCharacteristic.getValue();
                        }
                    } else {
                        CLog.w(TAG, "Timed out in synchronous read");
                        break;
                    }
                } catch (InterruptedException ex) {
                    CLog.w(TAG, "Interrupted exception in synchronous read");
                }
            }
        } else {
            CLog.w(TAG, "Unable to initiate read");
        }
        // Cleared so a late read callback no longer matches this request.
        operation = Operation.None;
        return null;
    }

    /**
     * Clears only the selected key. tagState is untouched, so isTagAuthorized keeps its last
     * value.
     */
    public void deauth() {
        sessionKeys.clearSessionKey();
    }

    public synchronized void init(String macAddress, CmtBluetoothGatt gatt) {
        closed = false;
        this.macAddress = macAddress;
        this.gatt = gatt;
    }

    /**
     * Bit 2 set means not activated. For example, tagState 3 gives false and tagState 5 gives
     * true.
     */
    public boolean isTagActivated() {
        return (tagState & 2) != 2;
    }

    public boolean isTagAuthorizationRequired() {
        boolean required = (tagState & 1) == 1;
        CLog.v(TAG,"isTagAuthorizationRequired " + required + " state="+tagState);
        return required;
    }

    /**
     * Bit 4. For example, flags 5 mean authorization is required (bit 1) and already granted (bit
     * 4).
     */
    public boolean isTagAuthorized() {
        return (tagState  & 4) == 4;
    }

    /**
     * Called when a read finishes. While closed, it releases a permit so a blocked waiter wakes
     * and sees the closed flag. Otherwise it completes only a pending read on the identical
     * characteristic object.
     */
    public void readNotify(BluetoothGattCharacteristic tagCharacteristic, int status) {
        if (closed) {
            responseSemaphore.release();
            return;
        }

        if (operation == Operation.Read && pendingCharacteristic == tagCharacteristic) {
            this.resultStatus = status;
            operation = Operation.None;
            responseSemaphore.release();
        }
    }

    /**
     * With a null challenge, clear bit 1 gives tagState 0. Set bit 1 gives 257, which means
     * authorization is required, the connection is not authorized and the tag is activated. With a
     * non-null challenge the flags are stored as given, and the challenge goes to TagCrypto for
     * the later CMAC and signing.
     */
    public void setChallenge(byte[] authChallenge, int authFlags) {
        challenge = authChallenge;

        if (authChallenge == null) {
            if ((authFlags & 1) == 0) {
                tagState = 0;
            } else {
                CLog.e(TAG, "setChallenge: null challenge but authFlags " + authFlags);
                tagState = 257;
            }
        } else {
            tagState = authFlags;
        }

        CLog.i(TAG, "Encryption flags " + authFlags + ": Tag auth " +
                (this.isTagAuthorizationRequired() ? "required" : "not required") + ": Connection " +
                (this.isTagAuthorized() ? "authorized" : "not authorized.") + " Challenge=" +
                            (challenge == null ? "null" : StringUtils.getShortenedString(StringUtils.getHex(challenge))));

        sessionKeys.setChallenge(challenge);
    }

    /**
     * Replaces all sessions, adding them from the last list element to the first. A null list
     * throws NullPointerException at the size() call in the log line.
     */
    public void setSessionKeys(List<TagSessionKey> sessionKeys) {
        CLog.v(TAG,"setSessionKeys " + sessionKeys + " size="+sessionKeys.size());
        this.sessionKeys.clearSessions();
        for (int i = sessionKeys.size() - 1; i >= 0; i--) {
            this.sessionKeys.addSessionKey(sessionKeys.get(i));
        }
    }

    /**
     * Returns true only when writeNotify reports GATT_SUCCESS for this characteristic. Signing and
     * encryption rewrite the value before it is stored on the characteristic.
     */
    public synchronized boolean write(BluetoothGattCharacteristic tagCharacteristic,
            byte[] value, WriteMode securedMode) {
        // send a write event to the tag
        responseSemaphore.drainPermits();
        operation = Operation.Write;
        pendingCharacteristic = tagCharacteristic;

        if (closed) {
            return false;
        }

        if (securedMode == WriteMode.Authenticated && isTagAuthorized()) {
            CLog.v(TAG,"write: signCommandUsingSessionKey");
            value = sessionKeys.computeChallengeResponse(macAddress, value);
        }

        // Unencrypted writes pass through without encryption or signing.
        // Otherwise, sign and/or encrypt the packet.
        if (securedMode != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v(TAG,"write: encryptPacketToTag");
            // A null result from encoding aborts the write before anything is sent.
            value = sessionKeys.encodeForCharacteristic(tagCharacteristic, value);
            if (value == null) {
                CLog.w(TAG, "Failed to encrypt packet");
                return false;
            }
        }

        if (tagCharacteristic == null) {
            CLog.w(TAG, "Characteristic is null");
            operation = Operation.None;
            return false;
        }

        if (gatt == null) {
            CLog.w(TAG, "GATT is null");
            operation = Operation.None;
            return false;
        }

        // The value is staged on the characteristic, and writeCharacteristic then sends whatever
        // is stored there.
        if (!tagCharacteristic.setValue(value)) {
            CLog.w(TAG, "Unable to write characteristic locally");
            operation = Operation.None;
            return false;
        }

        if (gatt.writeCharacteristic(tagCharacteristic)) {
            while (!closed) {
                try {
                    // Unlike the read loop, any permit ends the wait, and its status decides the
                    // result.
                    if (responseSemaphore.tryAcquire(10, TimeUnit.SECONDS)) {
                        return (resultStatus == BluetoothGatt.GATT_SUCCESS);
                    } else {
                        CLog.w(TAG, "Timed out in synchronous write");
                        break;
                    }
                } catch (InterruptedException e) {
                    CLog.w(TAG, "Interrupted exception in synchronous write");
                }
            }
        } else {
            CLog.w(TAG, "Unable to initiate write");
        }
        operation = Operation.None;
        return false;
    }

    /**
     * Completion callback for writes, matched like readNotify. During writeAndWaitForNotify it
     * clears operation while notifyState stays 2, so that wait continues until the notification
     * arrives.
     */
    public void writeNotify(BluetoothGattCharacteristic tagCharacteristic, int status) {
        if (closed) {
            responseSemaphore.release();
            return;
        }
        if (operation == Operation.Write && pendingCharacteristic == tagCharacteristic) {
            this.resultStatus = status;
            operation = Operation.None;
            responseSemaphore.release();
        }
    }

    /**
     * Not synchronized, so it can run while another thread is blocked inside a synchronized wait.
     * The failure statuses make that waiter return false or null. The two permits, plus one from
     * each callback that arrives while closed, wake it, and the next operation drains any
     * leftovers.
     */
    public void close() {
        closed = true;
        resultStatus = BluetoothGatt.GATT_FAILURE;
        notifyStatus = BluetoothGatt.GATT_FAILURE;
        operation = Operation.None;
        notifyState = 0;
        responseSemaphore.release();
        responseSemaphore.release();

        tagState = 0;

        challenge = null;
        sessionKeys.clearSessions();

        sessionKeys.clearSessionKey();
    }

    /**
     * Called for notifications. In state 3 every packet goes to the log transferer, and the waiter
     * is released only when handlePacket reports completion, with the status taken from the CRC
     * check. In state 2 any notification on the subscribed characteristic completes
     * writeAndWaitForNotify.
     */
    public void onLogNotify(BluetoothGattCharacteristic tagCharacteristic) {
        if (closed) {
            responseSemaphore.release();
            return;
        }
        if (notifyCharacteristic == tagCharacteristic) {
            if (notifyState == 3) {
                if (logTransferer.handlePacket(tagCharacteristic, tagCharacteristic.getValue())) {
                    if (logTransferer.isCrcOk()) {
                        notifyStatus = BluetoothGatt.GATT_SUCCESS;
                    } else {
                        notifyStatus = BluetoothGatt.GATT_FAILURE;
                    }
                    notifyState = 0;
                    responseSemaphore.release();
                }
            } else if (notifyState == 2) {
                notifyStatus = BluetoothGatt.GATT_SUCCESS;
                notifyState = 0;
                responseSemaphore.release();
            }
        }
    }

    /**
     * When authorized, replaces the 20-byte ciphertext with plaintext on the characteristic
     * itself, so later reads of its value see plaintext. A wrong length returns early, leaving
     * both the value and packetDecryptionActive unchanged.
     */
    public void decryptNotification(BluetoothGattCharacteristic tagCharacteristic) {
        if (closed) {
            return;
        }

        byte[] readBuffer = tagCharacteristic.getValue();
        boolean active = false;

        if (isTagAuthorized()) {
            active = true;
            if (readBuffer.length != 20) {
                CLog.e(TAG, "decryptPacket requires 20 bytes, received " + readBuffer.length);
                return;
            }

            if(verboseLogging) {
                CLog.d(TAG, "notify ciphertext " + StringUtils.getHex(readBuffer) + " uuid " +
                        tagCharacteristic.getUuid());
            }
            byte[] plaintext = sessionKeys.computeResponse(readBuffer);

            if(verboseLogging) {
                CLog.d(TAG, "notify plaintext  " + StringUtils.getHex(plaintext));
            }

            tagCharacteristic.setValue(plaintext);
        }
        // Logs only when the decryption state changes. The field stays null until the first
        // notification is handled.
        if(packetDecryptionActive == null || (active != packetDecryptionActive)) {
            CLog.i(TAG,"Packet decryption is " + (active?"":"not ") + "active");
            packetDecryptionActive  = active;
        }

    }

    /**
     * Generic call to write a packet to a tag and await a BLE notify with the response.
     *
     * @param writeCharacteristic The tag characteristic to write to
     * @param value               The value to be written
     * @param securedMode         How the packet should be signed and/or encrypted
     *
     * @return The response packet, if successful, or null otherwise
     */
    public synchronized byte[] writeAndWaitForNotify(BluetoothGattCharacteristic writeCharacteristic,
            byte[] value, WriteMode securedMode) {
        // send a write event to the tag
        responseSemaphore.drainPermits();
        // Both markers are set because two callbacks must finish: writeNotify clears operation and
        // onLogNotify clears notifyState, each releasing a permit. If the write callback comes
        // first, the loop sees notifyState 2 and keeps waiting, and the notification then brings
        // both to their cleared values.
        notifyState = 2;
        notifyCharacteristic = writeCharacteristic;
        operation = Operation.Write;
        pendingCharacteristic = writeCharacteristic;

        if (closed) {
            return null;
        }

        if (securedMode == WriteMode.Authenticated && isTagAuthorized()) {
            CLog.v(TAG,"writeAndWait: signCommandUsingSessionKey");
            value = sessionKeys.computeChallengeResponse(macAddress, value);
        }

        // Unencrypted writes pass through without encryption or signing.
        // Otherwise, sign and/or encrypt the packet.
        if (securedMode != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v(TAG,"writeAndWait: encryptPacketToTag");
            value = sessionKeys.encodeForCharacteristic(writeCharacteristic, value);
            if (value == null) {
                CLog.w(TAG, "Failed to encrypt packet");
                return null;
            }
        }

        if (writeCharacteristic == null) {
            CLog.w(TAG, "Characteristic is null");
            operation = Operation.None;
            notifyState = 0;
            return null;
        }
        if (gatt == null) {
            CLog.w(TAG, "GATT is null");
            operation = Operation.None;
            notifyState = 0;
            return null;
        }
        if (!writeCharacteristic.setValue(value)) {
            CLog.w(TAG, "Unable to write characteristic locally");
            operation = Operation.None;
            notifyState = 0;
            return null;
        }
        // Subscribes before writing so a notification sent straight after the write is delivered.
        if (!gatt.setCharacteristicNotification(writeCharacteristic, true)) {
            CLog.w(TAG, "Unable to subscribe to notifications");
            operation = Operation.None;
            notifyState = 0;
            return null;
        }
        if (gatt.writeCharacteristic(writeCharacteristic)) {
            while (!closed) {
                try {
                    // wait until both the write and its notification have completed
                    while (responseSemaphore.tryAcquire(10, TimeUnit.SECONDS)) {
                        if (operation == Operation.None && notifyState == 0) {
                            if (notifyStatus == BluetoothGatt.GATT_SUCCESS) {
                                if(verboseLogging) {
                                    CLog.d(TAG, "write notification " +
                                            StringUtils.getHex(writeCharacteristic.getValue()));
                                }
                                // notifyCharacteristic is the same object as writeCharacteristic,
                                // so this returns the notified value, which is already decrypted
                                // when decryptNotification ran on it. A failure status, as set by
                                // close, gives null.
                                return notifyCharacteristic.getValue();
                            } else {
                                return null;
                            }
                        }
                    }
                    // Reached only when a 10-second window passes with no permit.
                    CLog.w(TAG, "Timed out in synchronous write notify");
                    break;
                } catch (InterruptedException e) {
                    CLog.w(TAG, "Interrupted exception in synchronous write notify");
                }
            }
        } else {
            CLog.w(TAG, "Unable to initiate write notify");
        }
        operation = Operation.None;
        notifyState = 0;
        return null;
    }

    /**
     * Returns the chunk when the transfer ends with a good CRC, or null on CRC failure, close,
     * interrupt or stalled progress. logTransferer must be set first, otherwise the call below
     * throws NullPointerException.
     */
    public synchronized LogChunk transferLog(byte source, long start, int remaining, boolean compressed) {

        responseSemaphore.drainPermits();

        if (closed) {
            return null;
        }

        // operation None keeps read and write callbacks from matching. notifyState 3 and
        // notifyCharacteristic are set before startTransfer so the very first notification is
        // routed to the transferer.
        operation = Operation.None;
        notifyState = 3;
        notifyCharacteristic = logTransferer.getNotifyCharacteristic();

        if (!logTransferer.startTransfer(source, start, remaining, compressed)) {
            CLog.w(TAG, "Failed to start log xfer");
            notifyState = 0;
            return null;
        }

        short lastSeq = 0;

        try {
            while (true) {
                // Each 20-second window without completion compares the expected sequence with the
                // previous window. For example, 0 then 12 keeps waiting, but 12 then 12 aborts.
                // Because lastSeq starts at 0, a transfer whose expected sequence is still 0 after
                // the first window is aborted.
                if (responseSemaphore.tryAcquire(20, TimeUnit.SECONDS)) {
                    if (notifyStatus == BluetoothGatt.GATT_SUCCESS) {
                        return logTransferer.getChunk();
                    } else {
                        break;
                    }
                } else {
                    short readSeq = logTransferer.getExpectedSeq();
                    if (readSeq == lastSeq) {
                        CLog.w(TAG, "Aborting transfer with no progress in 20 seconds. Challenge: " +
                                StringUtils.getShortenedString(StringUtils.getHex(challenge)));
                        break;
                    } else {
                        lastSeq = readSeq;
                    }
                    CLog.d(TAG, "Transferring...");
                }
            }
        } catch (InterruptedException ex) {
            CLog.w(TAG, "Interrupted exception in synchronous read");
        }
        notifyState = 0;
        return null;
    }

}
