/*
 * Runs one read-log transfer at a time over a tag's stream service. bindGatt must succeed first:
 * it records the tag address, enables notifications on the stream characteristic and finds the
 * control characteristic. startTransfer then writes a read request with a fresh random nonce
 * through TagSynchronousAccess. Each notification the caller receives is fed to handlePacket,
 * which expects a header, then numbered data packets, then a CRC trailer. Once handlePacket
 * returns true, getChunk and isCrcOk give the result. All these methods share state under the
 * instance lock.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.UUID;

/**
 * Handle data transfer from the tag. The instance can be reused.
 */
class TagLogTransfer {
    private static final String TAG = "TagLogXfer";

    /**
     * Running CRC over the header and data packets as received, sequence bytes included;
     * startTransfer resets it and the trailer reads it.
     */
    private final OtaFuCrc checksum;

    private String tagMacAddress;
    private byte streamType;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic controlCharacteristic;
    /**
     * Random token sent in the request; a header carrying a different nonce is ignored, which
     * keeps out packets from another transfer.
     */
    private short transferNonce;
    private boolean inProgress;
    private long offset;
    private int xferLength;
    private boolean crcOk;
    /**
     * Holds -1 while waiting for the header; the header moves it to 0, and each accepted data
     * packet advances it by one.
     */
    private short expectedSeq;
    private int receivedBytes; // not including the 2-byte seq nbr
    private ByteArrayOutputStream buffer;
    private LogChunk chunk;
    private final TagSynchronousAccess access;
    private int version;
    private int remainTotal;
    /**
     * Set only from a 20-byte (version 2) header; a 19-byte header leaves it false with version 1.
     */
    private boolean startOfLog;

    public TagLogTransfer(TagSynchronousAccess access) {
        this.access = access;
        this.checksum = new OtaFuCrc();
    }

    /**
     * Returns false if the service or either characteristic is missing. Notifications are turned
     * on before the control characteristic is looked up, so they stay on even when that lookup
     * fails.
     */
    public synchronized boolean bindGatt(CmtBluetoothGatt gatt) {
        tagMacAddress = gatt.getDevice().getAddress().toLowerCase(Locale.US);

        BluetoothGattService xferSvc = gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));
        if (xferSvc == null) {
            CLog.e(TAG, "Can't find tag service");
            return false;
        }

        notifyCharacteristic = xferSvc.getCharacteristic(UUID.fromString("8AC32D3F-5CB9-4D44-BEC2-EE689169F626"));
        if (notifyCharacteristic == null) {
            CLog.e(TAG, "Can't find tag stream characteristic");
            return false;
        }
        gatt.setCharacteristicNotification(notifyCharacteristic, true);

        controlCharacteristic = xferSvc.getCharacteristic(UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C"));
        if (controlCharacteristic == null) {
            CLog.e(TAG, "Can't find tag stream control characteristic");
            return false;
        }

        // Binding drops any transfer that was running, so its packets are ignored until the next
        // startTransfer.
        inProgress = false;
        return true;
    }

    public synchronized short getExpectedSeq() {
        return expectedSeq;
    }

    public synchronized LogChunk getChunk() {
        return chunk;
    }

    public synchronized boolean isCrcOk() {
        return crcOk;
    }

    /**
     * Names for stream codes 1, 2 and 8, used in logging; any other code prints as UNKNOWN(n).
     */
    public static String describeStreamType(byte type) {
        switch (type) {
            case 1:
                return "TRIP_LOG";
            case 2:
                return "TAG_STATUS";
            case 8:
                return "PICTURE_GRAB";
            default:
                return "UNKNOWN(" + type + ")";
        }
    }

    public synchronized boolean startTransfer(byte xferType, long offset, int bytesRequested,
                                              boolean confirm) {
        CLog.i(TAG, "Starting transfer on handle " + describeStreamType(xferType) + " offset "
                + offset + " length " + bytesRequested + " keep " + confirm);
        inProgress = false;
        crcOk = false;
        buffer = new ByteArrayOutputStream();
        this.streamType = xferType;
        // A request for 0 bytes is sent as 0x1000, that is 4096.
        short readPktLength = (short) ((bytesRequested == 0) ? 0x1000 : bytesRequested);
        // random token, the tag echoes it back in the transfer header
        transferNonce = (short) MathUtil.getRandom().nextInt();
        // The fixed fields below take 14 bytes, little-endian: opcode, stream type, 8-byte offset,
        // 2-byte length, 2-byte nonce. The buffer is 18 bytes, or 19 with confirm, and array()
        // sends its full length.
        ByteBuffer req = ByteBuffer.allocate(confirm ? 19 : 18);
        req.order(ByteOrder.LITTLE_ENDIAN);
        req.put((byte) 0x01);  // opcode: read log
        req.put(this.streamType);  // which file?
        req.putLong(offset); // offset into file
        req.putShort(readPktLength); // file transfer length
        req.putShort(transferNonce); // request tag nonce

        if (!access.isTagAuthorized()) {
            req.putInt(0); // connection nonce is 0 when not authorized
        }
        if (confirm) {
            req.put((byte) 0x01); // ask for confirmation on completion
        }

        // Throws if bindGatt never found the control characteristic; by then the buffer, stream
        // type and nonce above have already been replaced.
        if (controlCharacteristic == null) {
            throw new IllegalStateException("TagStreamControl characteristic not initialized");
        }

        access.write(controlCharacteristic, req.array(), TagSynchronousAccess.WriteMode.Authenticated);
        inProgress = true;

        // Reset while still holding the lock, so the first packet handlePacket can accept for this
        // request is a header.
        expectedSeq = -1;
        checksum.reset();

        // getChunk returns null until this transfer's trailer is processed.
        chunk = null;
        return true;
    }

    public synchronized BluetoothGattCharacteristic getNotifyCharacteristic() {
        if (notifyCharacteristic == null) {
            throw new IllegalStateException("TagNotify characteristic not initialized");
        }

        return notifyCharacteristic;
    }


    /**
     * Handle a notification from the tag. It's possible this is a notification for a different
     * transfer or even for a different device, so we only deal with it if it seems to be for us.
     * @return true if the transfer completed with this packet
     */
    public synchronized boolean handlePacket(BluetoothGattCharacteristic tagStream, byte[] data) {
        // Ignores packets from any other characteristic, and any that arrive with no transfer
        // running or before bindGatt and startTransfer have set things up.
        if (!tagStream.equals(notifyCharacteristic) || !inProgress || (buffer == null) || tagMacAddress == null) {
            return false;
        }
        ByteBuffer wbuf = ByteBuffer.wrap(data);
        wbuf.order(ByteOrder.LITTLE_ENDIAN);
        CLog.d(TAG, StringUtils.bytesToString(data));
        // Every packet starts with a 2-byte little-endian sequence number.
        if (data.length < 2) {
            CLog.w(TAG, "Datagram packet too short: " + data.length);
            return false;
        }

        short nextSeq = wbuf.getShort();
        CLog.d(TAG, "Got packet length " + data.length + " seq " + nextSeq);
        if (expectedSeq == -1) { // first packet means header

            // The header's sequence 0xffff reads as -1 and must come first.
            if (nextSeq != (short) 0xffff) { // magic number for start of transfer
                CLog.w(TAG, "Expecting header, got some other packet.");
                return false;
            }
            // Header layout after the sequence: type (1), offset (8), length (2), nonce (2),
            // remaining total (4), which makes 19 bytes. A 20th byte marks version 2 and carries
            // the start-of-log flag.
            if (data.length < 19) {
                CLog.w(TAG, "Expecting header, wrong length packet: " + data.length);
                return false;
            }

            byte streamType = wbuf.get();
            this.offset = wbuf.getLong();
            this.xferLength = wbuf.getShort();
            short nonce = wbuf.getShort();
            this.remainTotal = wbuf.getInt();
            this.version = 1;
            this.startOfLog = false;

            if (data.length == 20) {
                this.startOfLog = (wbuf.get() != 0);
                this.version = 2;
            }

            // A rejected header leaves expectedSeq at -1, so a later correct header can still
            // begin the transfer.
            if (streamType != this.streamType) {
                CLog.w(TAG, "Expecting header for stream " + this.streamType + " got " + streamType);
                return false;
            }
            if (nonce != transferNonce) {
                CLog.w(TAG, "Expecting header for token " + transferNonce + " got " + nonce);
                return false;
            }

            // The whole header, sequence bytes included, is the first input to the CRC.
            checksum.update(data);

            receivedBytes = 0;
        } else {

            // An out-of-order packet is dropped without advancing expectedSeq, so the transfer
            // keeps waiting for the expected number.
            if (nextSeq != expectedSeq) {
                CLog.w(TAG, "Unexpected sequence: expected " + expectedSeq + " got " + nextSeq);
                return false;
            }

            // Once xferLength payload bytes are in, the next packet is the trailer: the sequence,
            // then a 4-byte CRC that must match the first four bytes of the computed checksum. A
            // 20-byte trailer also carries a 4-byte connection nonce and a 10-byte AES-CMAC. The
            // trailer itself is not fed to the CRC.
            if (receivedBytes >= xferLength) { // transfer complete
                if (data.length < 6) {
                    CLog.w(TAG, "Expecting CRC packet got wrong size " + data.length);
                    return false;
                }

                byte[] calcCsum = checksum.getResult();
                crcOk = true;
                for (int i = 0; i < 4; i++) {
                    if (calcCsum[i] != data[i + 2]) crcOk = false;
                }
                if (!crcOk) {
                    CLog.w(TAG, "Incorrect CRC " + StringUtils.bytesToString(data) + " computed cksum "
                            + StringUtils.bytesToString(calcCsum));
                }

                chunk = new LogChunk();
                chunk.setData(buffer.toByteArray());
                chunk.xferOffset = offset;
                chunk.xferRemainTotal = remainTotal;
                chunk.streamType = streamType;
                chunk.xferNonce = transferNonce;
                chunk.startOfLog = startOfLog;
                chunk.version = version;
                chunk.tagMacAddress = tagMacAddress;
                // Reads the same four bytes just compared, as a little-endian int.
                chunk.crc = wbuf.getInt();
                chunk.crcOk = crcOk;

                if (data.length == 20) {
                    chunk.connectionNonce = wbuf.getInt();
                    byte[] aesCmac = new byte[10];
                    wbuf.get(aesCmac, 0, 10);
                    chunk.setAesCmac(aesCmac);
                }

                // Ending the transfer here makes handlePacket ignore further packets until the
                // next startTransfer.
                inProgress = false;
                // Only the log level differs: transfers of 1024 or 2048 bytes log at debug level.
                if ((xferLength == 1024) || (xferLength == 2048)) {
                    CLog.d(TAG, "end of xfer " + xferLength);
                } else {
                    CLog.i(TAG, "end of xfer " + xferLength);
                }
                return true;  // we consumed this packet
            }

            int copyLength = data.length;
            // Clips the final data packet to the bytes still owed. For example, xferLength 100,
            // receivedBytes 90 and a 20-byte packet give copyLength 12, so 10 payload bytes are
            // stored and counted.
            if ((receivedBytes + data.length - 2) > xferLength) { // don't copy past the expected transfer length
                copyLength = xferLength - receivedBytes + 2;
            }
            buffer.write(data, 2, copyLength - 2);
            receivedBytes += (copyLength - 2);
            // The CRC takes the packet up to copyLength, sequence bytes included, but skips
            // clipped bytes.
            checksum.update(data, copyLength);
        }

        // After the header this makes expectedSeq 0, so data packets are numbered from 0.
        ++expectedSeq;
        return false;
    }
}
