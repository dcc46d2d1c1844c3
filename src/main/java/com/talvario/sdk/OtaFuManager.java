/*
 * Runs an over-the-air firmware update on a tag through GATT characteristics; each control command
 * goes through tagAccess and is answered by a reply whose first byte is a status code.
 * discoverCharacteristics must succeed first, because it fills the characteristic fields.
 * performOta then enables notifications, splits the image into 20-byte chunks, sends prepare
 * (opcode 1), checks the chunk CRC against the server value, sends the length (opcode 2), streams
 * the chunks and ends with verification (opcode 3). The crc field is shared state: verifyCrc fills
 * it and sendVerification reuses its finalized result. A failing step records a status string and
 * ends the run with false.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.util.StringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

class OtaFuManager {
    /**
     * Uppercase hex digits indexed by nibble value, used by toHex.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private BluetoothGattCharacteristic controlCharacteristic;
    private BluetoothGattCharacteristic dataCharacteristic;
    /**
     * The three optional data characteristics; whether dataCharacteristic1 is non-null selects
     * fast mode in sendData.
     */
    private BluetoothGattCharacteristic dataCharacteristic1;
    private BluetoothGattCharacteristic dataCharacteristic2;
    private BluetoothGattCharacteristic dataCharacteristic3;
    /**
     * The firmware split into 20-byte arrays, with the last one shorter when the length is not a
     * multiple of 20; loadFirmware builds it, and verifyCrc and sendData read it.
     */
    private byte[][] chunks;
    private long firmwareLength = 0;
    private int chunkCount;
    /**
     * Counts chunk writes, including chunks written again after a failed chunk CRC;
     * discoverCharacteristics and performOta reset it to zero.
     */
    private int chunksSent;
    /**
     * Checked after chunk writes in sendData and cleared at the start of each run.
     */
    private boolean aborted;
    private final TagSynchronousAccess tagAccess;
    private String status;
    /**
     * verifyCrc resets and fills this CRC; sendVerification sends its finalized value, so
     * verifyCrc has to run first.
     */
    private final OtaFuCrc crc = new OtaFuCrc();

    public OtaFuManager(TagSynchronousAccess tagAccess) {
        this.tagAccess = tagAccess;
    }

    /**
     * performOta calls this before it writes any control command.
     */
    private void enableNotifications(CmtBluetoothGatt bluetoothGatt) {
        bluetoothGatt.setCharacteristicNotification(controlCharacteristic, true);
    }

    private boolean sendLength() {
        try {
            CLog.i("OTAFUManager", "Sending Length");
            // Four bytes: opcode 2, then the length's low three bytes, least significant first;
            // e.g. 70000 bytes (0x011170) goes out as 02 70 11 01, so only lengths below
            // 16,777,216 can be represented.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 2);
            buffer.put((byte) (firmwareLength & 0xff));
            buffer.put((byte) ((firmwareLength >> 8) & 0xff));
            buffer.put((byte) ((firmwareLength >> 16) & 0xff));

            // Authenticated write; a null, empty or non-zero reply makes handleResponse return
            // false.
            byte[] response = tagAccess.writeAndWaitForNotify(controlCharacteristic,
                    buffer.array(), TagSynchronousAccess.WriteMode.Authenticated);
            return handleResponse(response);
        } catch (Exception e) {
            CLog.e("OTAFUManager", "Error in sendLength: " + e.getMessage());
        }
        return false;
    }

    private boolean sendPrepare() {
        try {
            CLog.i("OTAFUManager", "Sending Prepare");
            // Prepare is the one-byte command 1; performOta sends it after loading the image and
            // before the length.
            byte[] response = tagAccess.writeAndWaitForNotify(controlCharacteristic,
                    new byte[]{1},
                    TagSynchronousAccess.WriteMode.Authenticated);

            return handleResponse(response);
        } catch (Exception e) {
            CLog.e("OTAFUManager", "Error in sendPrepare: " + e.getMessage());
        }
        return false;
    }

    private synchronized void updateProgress() {
        if (chunkCount > 0) {
            int progress = chunksSent * 100 / chunkCount;
        }
    }

    private boolean sendVerification(byte[] cmac) {
        try {
            CLog.i("OTAFUManager", "Sending Verification, cmac "
                    + (cmac != null ? "not null" : "null"));
            // Opcode 3 plus the four CRC bytes, plus eight more for the cmac when present; a cmac
            // longer than eight bytes overflows the buffer and the catch below returns false,
            // while a shorter one leaves trailing zero bytes.
            ByteBuffer buffer = ByteBuffer.allocate(cmac != null ? 13 : 5);
            buffer.put((byte) 3);
            // crc was either finalized in verifyCrc or is finalized here, so both paths yield the
            // CRC of every chunk.
            buffer.put(crc.getResult());
            if (cmac != null) {
                buffer.put(cmac);
            }
            byte[] response = tagAccess.writeAndWaitForNotify(controlCharacteristic,
                    buffer.array(), TagSynchronousAccess.WriteMode.Authenticated);

            boolean success = handleResponse(response);
            if (!success) {
                CLog.e("OTAFUManager", "CRC failure: " + StringUtils.getHex(buffer.array()) + " cmac=" + StringUtils.getHex(cmac));
            }
            return success;
        } catch (Exception e) {
            CLog.e("OTAFUManager", "Error in sendVerification: " + e.getMessage());
        }
        return false;
    }

    /**
     * The service, the control characteristic and the main data characteristic are required; the
     * three extra data characteristics may be absent and are then stored as null. On success the
     * counters and the abort flag are also reset.
     */
    public boolean discoverCharacteristics(CmtBluetoothGatt bluetoothGatt) {
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("9e5d1e47-5c13-43a0-8635-82ad38a1386f"));
        if (service == null) {
            CLog.e("OTAFUManager", "Can't find OTAFU service");
            return false;
        }
        controlCharacteristic = service.getCharacteristic(UUID.fromString("e3dd50bf-f7a7-4e99-838e-570a086c666b"));
        if (controlCharacteristic == null) {
            CLog.e("OTAFUManager", "Can't find OTAFU Control characteristic");
            return false;
        }
        dataCharacteristic = service.getCharacteristic(UUID.fromString("92e86c7a-d961-4091-b74f-2409e72efe36"));
        if (dataCharacteristic == null) {
            CLog.e("OTAFUManager", "Can't find OTAFU Data characteristic");
            return false;
        }
        dataCharacteristic1 = service.getCharacteristic(UUID.fromString("92e86c7a-d961-4091-b74f-2409e72efe37"));
        dataCharacteristic2 = service.getCharacteristic(UUID.fromString("92e86c7a-d961-4091-b74f-2409e72efe38"));
        dataCharacteristic3 = service.getCharacteristic(UUID.fromString("92e86c7a-d961-4091-b74f-2409e72efe39"));

        chunkCount = 0;
        chunksSent = 0;

        aborted = false;
        return true;
    }

    /**
     * Feeds each chunk into the shared crc in order, which gives the same CRC as the whole image
     * would. A null otaData is only logged and still returns true, so the update goes on without a
     * server comparison.
     */
    private boolean verifyCrc(byte[] otaData) {
        crc.reset();

        for (int ii = 0; ii < chunks.length; ++ii) {
            if (!crc.update(chunks[ii])) {
                return false;
            }
        }

        if (otaData != null) {
            // getResult finalizes crc here, so later calls, including the one in sendVerification,
            // return this same value.
            if (!Arrays.equals(crc.getResult(), otaData)) {
                CLog.e("OTAFUManager", "Calculated CRC does not match server CRC: "
                        + toHex(crc.getResult()) + " " + toHex(otaData));
                return false;
            }

            CLog.v("OTAFUManager", "Calculated CRC matches server CRC.");
        } else {
            CLog.e("OTAFUManager", "No CRC from server.");
        }

        return true;
    }

    private boolean loadFirmware(byte[] firmware) {
        firmwareLength = firmware.length;

        // E.g. 45 bytes gives 45 / 20 = 2 full chunks with 5 bytes left over, so chunkCount
        // becomes 3 and the last chunk is a 5-byte array.
        chunkCount = (int) (firmwareLength / 20);
        long lastChunkSize = firmwareLength % 20;

        if (lastChunkSize == 0) {
            chunks = new byte[chunkCount][20];
        } else {
            ++chunkCount;
            chunks = new byte[chunkCount][20];
            chunks[chunkCount - 1] = new byte[(int) lastChunkSize];
        }

        for (int ii = 0; ii < chunks.length; ++ii) {
            for (int jj = 0; jj < 20; ++jj) {
                int dataIndex = ii * 20 + jj;
                // Stops the copy at the end of the image, which can happen only inside the shorter
                // last chunk.
                if (dataIndex >= firmwareLength) {
                    break;
                }

                chunks[ii][jj] = firmware[ii * 20 + jj];
            }
        }

        // With an empty image chunkCount is 0, so chunks[chunkCount - 1] throws
        // ArrayIndexOutOfBoundsException here and the catch in performOta returns false.
        CLog.i("OTAFUManager", "Length=" + firmwareLength + " CCount="
                + chunkCount + " last=" + chunks[chunkCount - 1].length);

        return true;
    }

    /**
     * Returns true only for a reply whose first byte is 0. Any other code is mapped to a message
     * and stored as the status. A null or empty reply returns false without changing the status,
     * and a code with no case, such as 3, reads as Unknown.
     */
    private boolean handleResponse(byte[] response) {
        if (response != null && response.length > 0) {
            String msg;
            switch (response[0]) {
                case 0:
                    msg = "OK";
                    break;
                case 1:
                    msg = "Unsupported command";
                    break;
                case 2:
                    msg = "Illegal state";
                    break;
                case 4:
                    msg = "Invalid image";
                    break;
                case 5:
                    msg = "Invalid image size";
                    break;
                case 7:
                    msg = "CRC failure";
                    break;
                case 6:
                    msg = "More data";
                    break;
                case 8:
                    msg = "Missing version stamp";
                    break;
                case 9:
                    msg = "Wrong hardware version";
                    break;
                case 10:
                    msg = "Would downgrade";
                    break;
                case 11:
                    msg = "Pending image";
                    break;
                default:
                    msg = "Unknown";
                    break;
            }

            boolean isOK = response[0] == 0;
            if (isOK) {
                CLog.i("OTAFUManager", "Response OK from tag OTA");
                return true;
            } else {
                msg = "Response from tag OTA: " + msg;
                updateProgress();
                setStatus(msg);
                CLog.e("OTAFUManager", msg + " (" + response[0] + ")");
            }
        }
        return false;
    }

    private boolean sendData() {
        try {
            CLog.i("OTAFUManager", "Sending Data");
            setStatus("Sending");
            // Running CRC of every chunk written, resends included; it is only logged at the end.
            OtaFuCrc crc2 = new OtaFuCrc();
            boolean isFastMode = dataCharacteristic1 != null;
            boolean useChunkCrc = true;
            boolean detectedFastMode = false;
            int numCrcFailures = 0;
            // The update expression sets detectedFastMode after the first round, so an Illegal
            // state reply (2) is taken to mean the tag lacks chunk CRC only on that first round;
            // in any later round it fails the run.
            for (int ii = 0; ii < chunks.length; detectedFastMode = true) {
                updateProgress();
                if (isFastMode) {
                    // Fast mode: up to three chunks per round on the extra data characteristics,
                    // followed by a CRC check of those chunks on the control characteristic.
                    int chunksWrittenWithoutResponse = 0;
                    OtaFuCrc crcForThisPacket = new OtaFuCrc();
                    // Each of the three blocks advances ii only while a chunk remains, so the
                    // final round may carry just one or two chunks.
                    if (ii < chunks.length) {
                        chunksSent++;
                        chunksWrittenWithoutResponse++;
                        crcForThisPacket.update(chunks[ii]);
                        crc2.update(chunks[ii]);
                        boolean b = tagAccess.write(dataCharacteristic1, chunks[ii],
                                TagSynchronousAccess.WriteMode.Unencrypted);
                        CLog.i("OTAFUManager", "Sending chunk " + ii + "/" + chunks.length
                                + " got " + b);
                        ii++;
                        if (!b || aborted) {
                            CLog.w("OTAFUManager", "Aborting OTA.");
                            return false;
                        }
                    }
                    if (ii < chunks.length) {
                        chunksSent++;
                        chunksWrittenWithoutResponse++;
                        crcForThisPacket.update(chunks[ii]);
                        crc2.update(chunks[ii]);
                        tagAccess.write(dataCharacteristic2, chunks[ii],
                                TagSynchronousAccess.WriteMode.Unencrypted);

                        ii++;
                    }
                    if (ii < chunks.length) {
                        chunksSent++;
                        chunksWrittenWithoutResponse++;
                        crcForThisPacket.update(chunks[ii]);
                        crc2.update(chunks[ii]);
                        tagAccess.write(dataCharacteristic3, chunks[ii],
                                TagSynchronousAccess.WriteMode.Unencrypted);
                        ii++;
                    }
                    if (useChunkCrc) {
                        // Chunk CRC command, 10 bytes: opcode 8, the number of chunks in this
                        // round, the index of the round's first chunk as a little-endian int, and
                        // the CRC of just those chunks.
                        ByteBuffer buffer = ByteBuffer.allocate(10);
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        buffer.put((byte) 8);
                        buffer.put((byte) chunksWrittenWithoutResponse);
                        // E.g. a round that starts at ii = 6 and writes 3 chunks leaves ii = 9, so
                        // chunkPos is 6.
                        int chunkPos = ii - chunksWrittenWithoutResponse;
                        buffer.putInt(chunkPos);
                        buffer.put(crcForThisPacket.getResult());
                        byte[] crcVerificationResponse = tagAccess.writeAndWaitForNotify(
                                controlCharacteristic, buffer.array(),
                                TagSynchronousAccess.WriteMode.Authenticated);
                        if (crcVerificationResponse == null) {
                            return false;
                        } else if (crcVerificationResponse[0] == 0) {
                            numCrcFailures = 0;
                        } else if (crcVerificationResponse[0] == 7) {
                            // Only consecutive failures count, because any OK reply resets the
                            // count. Failures 1 to 3 resend the round, and the fourth ends the
                            // run.
                            ++numCrcFailures;
                            if (numCrcFailures > 3) {
                                CLog.i("OTAFUManager", "3 CRC failures - aborting");
                                // Rewrites the code to 11 so handleResponse stores the Pending
                                // image message as the status before the run returns false.
                                crcVerificationResponse[0] = 11;
                                handleResponse(crcVerificationResponse);
                                return false;
                            }
                            CLog.i("OTAFUManager", "Chunk failed, retry");
                            // Rewinds to the round's first chunk so the same chunks are written
                            // again; chunksSent and crc2 are not rewound.
                            ii = chunkPos;
                        } else {
                            if (!detectedFastMode && crcVerificationResponse[0] == 2) {
                                CLog.i("OTAFUManager", "Detected fastmode without chunk crc");
                                // From here on no CRC command is sent, and each round writes up to
                                // four chunks, the extra one on the main data characteristic.
                                useChunkCrc = false;
                            } else {
                                handleResponse(crcVerificationResponse);
                                return false;
                            }
                        }
                    }
                    if (!useChunkCrc) {
                        if (ii < chunks.length) {
                            chunksSent++;
                            tagAccess.write(dataCharacteristic, chunks[ii],
                                    TagSynchronousAccess.WriteMode.Unencrypted);
                            ii++;
                        }
                    }
                } else {
                    // Slow path: one chunk per iteration on the main data characteristic, with the
                    // result of each write and the abort flag checked.
                    chunksSent++;
                    boolean ch = tagAccess.write(dataCharacteristic, chunks[ii],
                            TagSynchronousAccess.WriteMode.Unencrypted);
                    CLog.i("OTAFUManager", "Sending chunk " + ii + " got " + ch);
                    if (!ch || aborted) {
                        CLog.w("OTAFUManager", "Aborting OTA.");
                        return false;
                    }
                    ii++;
                }
            }

            CLog.i("OTAFUManager", "final cksum = " + toHex(crc2.getResult()));

        } catch (Exception e) {
            CLog.e("OTAFUManager", "Error in sendData: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Resets the counters, then runs the steps in a fixed order and stops at the first failure
     * with a matching status. The tag receives prepare before the length and all data before
     * verification, and the CRC is computed before anything is streamed. Unexpected exceptions are
     * logged and return false, leaving the last status in place.
     */
    public boolean performOta(byte[] fw, byte[] otaData,
                              byte[] cmac, CmtBluetoothGatt bluetoothGatt) {
        chunkCount = 0;
        chunksSent = 0;
        aborted = false;

        try {
            setStatus("Connecting");
            enableNotifications(bluetoothGatt);

            boolean success = isValidImage(fw);
            if (!success) {
                setStatus("Invalid image");
                CLog.e("OTAFUManager", "firmware check failed");
                return false;
            }
            success = loadFirmware(fw);
            if (!success) {
                setStatus("Invalid image");
                CLog.e("OTAFUManager", "failed to load firmware");
                return false;
            }
            success = sendPrepare();
            if (!success) {
                setStatus("Unable to connect");
                CLog.e("OTAFUManager", "failed to send prepare");
                return false;
            }
            success = verifyCrc(otaData);
            if (!success) {
                setStatus("Invalid image");
                CLog.e("OTAFUManager", "failed to calculate CRC");
                return false;
            }
            success = sendLength();
            if (!success) {
                setStatus("Unable to connect");
                CLog.e("OTAFUManager", "failed to send length");
                return false;
            }
            success = sendData();
            if (!success) {
                setStatus("Send failed");
                CLog.e("OTAFUManager", "failed to send data");
                return false;
            }
            // No status is set here on failure; handleResponse has already stored the tag's reason
            // when the reply carried a non-zero code.
            success = sendVerification(cmac);
            if (!success) {
                CLog.e("OTAFUManager", "failed to send verification");
                return false;
            }
            setStatus("Success");
            CLog.i("OTAFUManager", "OTAFU Successful.");
            return true;
        } catch (Exception e) {
            CLog.e("OTAFUManager", "performOTAFU", e);
        }
        return false;
    }

    /**
     * Both accessors are synchronized, so a status written during performOta is visible to a
     * thread that calls getStatus.
     */
    public synchronized void setStatus(String status) {
        this.status = status;
    }

    public synchronized String getStatus() {
        return this.status;
    }

    /**
     * Rejects only a null image; an empty one passes.
     */
    private boolean isValidImage(byte[] fw) {
        return fw != null;
    }

    /**
     * Two uppercase digits per byte, e.g. {0x0A, 0xFF} gives 0AFF.
     */
    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xff;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0f];
        }
        return new String(hexChars);
    }
}
