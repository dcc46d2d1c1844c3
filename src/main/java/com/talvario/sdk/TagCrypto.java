package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

import com.talvario.sdk.internal.types.TagSessionKey;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto for a tag session: AES-CMAC, the challenge response, and the counter-mode style encoding
 * of characteristic writes, all with the selected session key.
 */
class TagCrypto {

    private static final String TAG = "TagCrypto";

    private final Cipher cipher;

    // these variables allow us to avoid generating lots of identical Key objects
    private Key sessionKey;
    private byte[] currentKeyBytes;

    /**
     * An all-zero IV with a single 16-byte block makes CBC behave as plain single-block AES, which
     * every helper here relies on.
     */
    private final IvParameterSpec zeroIv = new IvParameterSpec(new byte[16]);

    // It's possible that there are two session keys available, one current and one old.
    // After that, old keys are forgotten.
    private TagSessionKey primaryKey, secondaryKey;

    private byte[] challenge;

    private final UUID challengeCharUuid = UUID.fromString("9736cbd5-3f0c-476b-8a39-ed0c72885bce");
    private final UUID controlCharUuid = UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C");
    private final byte[] challengeCharUuidBytes = uuidToBytes(challengeCharUuid);
    private final byte[] controlCharUuidBytes = uuidToBytes(controlCharUuid);
    /**
     * One counter per write stream: index 0 for the control characteristic, index 1 for every
     * other encrypted characteristic.
     */
    private int[] counters = new int[2];

    /**
     * If the cipher cannot be created it stays null, and every later aesEncrypt or aesDecrypt call
     * will then throw.
     */
    public TagCrypto() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            CLog.e(TAG, "Cipher.getInstance error " + e.toString());
        } catch (NoSuchPaddingException e) {
            CLog.e(TAG, "Cipher.getInstance error " + e.toString());
        }
        this.cipher = cipher;
    }

    public void clearSessions() {
        // Only the stored slots, challenge and counters are cleared; the selected sessionKey stays
        // in use until clearSessionKey is called.
        primaryKey = secondaryKey = null;
        challenge = null;
        counters = new int[2];
    }

    /**
     * Compute AES-CMAC of a message with the current session key.
     *
     * @param message - message to pass to computation of the C-MAC
     * @return the CMAC
     */
    public byte[] computeCmac(byte[] message) {
        if (sessionKey == null) {
            CLog.e(TAG, "computeAesCmac null session key");
            return null;
        }

        byte[] chainedMessage = new byte[16]; // holding area for each chunk of input

        // Always adds between 1 and 16 bytes, so a 16-byte message gives 32 and a 20-byte message
        // gives 32; fullBlockLength is then 16 in both cases.
        int fullPaddedLength = message.length + (16 - message.length % 16);
        int fullBlockLength = fullPaddedLength - 16; // all full blocks


        // CBC-MAC over every block except the last, whether that last block is full or partial.
        for (int i = 0; i < fullBlockLength; i += 16) {
            if (i != 0) {
                // We've already loaded a message block, so pre-chain it.
                // First iteration has zero as IV - don't need to encrypt.
                chainedMessage = aesEncrypt(chainedMessage);
            }

            xorBlocks(16, chainedMessage, 0, chainedMessage, 0, message, i);
        }

        // Chain the last full block before the partial final block:
        if ((message.length % 16 > 0) && (message.length >= 16)) {
            chainedMessage = aesEncrypt(chainedMessage);
        }

        byte[] zeroBlockAsKey = new byte[16];
        // The zero block encrypted under the session key is the CMAC base value L; K1 and K2 are
        // derived from it.
        byte[] key = aesEncrypt(zeroBlockAsKey);

        // Prepare KeyK1 -> will be used for the last (final) plaintext block
        doubleSubkey(key);

        // For an empty message fullBlockLength is 0, so the tail is mixed in at offset 0 with
        // remNum 0, leaving just the 0x80 marker.
        if ((message.length == 0) || (message.length % 16 > 0)) {
            // Message is empty or not a multiple of the block size:
            // pad the incomplete last block and XOR with KeyK2

            int remNum = message.length % 16;
            xorBlocks(remNum, chainedMessage, 0, chainedMessage, 0, message, fullBlockLength);
            // Pads the tail as 10...0; the bytes after it are already correct because this is the
            // state from the last encrypted block.
            chainedMessage[remNum] ^= 0x80;

            // choose kL2 instead of kL1
            doubleSubkey(key);
        }

        // Final xor
        xorInto(key, key, chainedMessage);

        // the encryption is performed here
        return aesEncrypt(key);
    }


    /**
     * Compute Response.
     *
     * @param request - 20-byte request and encoded message in one.
     * @return the encoded message
     */
    public byte[] computeResponse(byte[] request) {
        // Expects at least 20 bytes in both request and a 16-byte challenge, or copyOfRange and
        // the XORs throw.
        byte[] response = new byte[20];
        byte[] requestBlock = Arrays.copyOfRange(request, 4, 20); // 1st block to decrypt
        byte[] payload = aesDecrypt(requestBlock);

        // XOR with challenge
        xorBlocks(16, payload, 0, payload, 0, challenge, 0);

        // Copy the payload into the response (start at index = 4)
        copyBytesAt(16, response, 4, payload, 0);

        // Copy data for next (2nd) block to decrypt (2 separate copy calls)
        copyBytesAt(4, requestBlock, 0, request, 0);
        // The second block is the first 4 request bytes followed by the first 12 bytes of the
        // first decrypted payload.
        copyBytesAt(12, requestBlock, 4, response, 4);

        byte[] finalPayload = aesDecrypt(requestBlock);

        // XOR with the challenge
        xorInto(finalPayload, finalPayload, challenge);

        // Copy data for the token
        copyBytesAt(16, response, 0, finalPayload, 0);

        return response;
    }


    /**
     * Set Challenge.
     *
     * Counters are reset to zero when a new challenge is received.
     *
     * @param challenge - 16-byte initial random number.
     */
    public void setChallenge(byte[] challenge) {
        CLog.v(TAG, "setChallenge " + Arrays.toString(challenge));
        // Counters reset only on a different challenge, so repeating the same challenge keeps the
        // keystream from starting over.
        if ((this.challenge == null) || (!Arrays.equals(this.challenge, challenge))) {
            this.challenge = challenge;
            counters = new int[2];
        }
    }


    /**
     * Add SessionKey.
     *
     * If we've seen the key before repeating it does not change anything.
     * If we get a new key it becomes primary and the previous primary becomes secondary.
     *
     * @param newKey - new session key.
     * @return
     *   True if the key was new and became primary. False otherwise
     *   (the key was not assigned to a slot).
     */
    public boolean addSessionKey(TagSessionKey newKey) {
        CLog.i(TAG, "addSessionKey " + newKey);
        // Only the primary slot is compared, so a key matching the secondary is added again and
        // both slots then hold it.
        if (primaryKey != null) {
            // deduping is done here
            if (Arrays.equals(primaryKey.key, newKey.key)) {
                return false;
            }
        }
        secondaryKey = primaryKey;
        primaryKey = newKey;
        CLog.i(TAG, "  primary " + primaryKey + " secondary " + secondaryKey);
        return true;
    }

    /**
     * Slot 0 selects the primary key and any other value the secondary; a missing key clears the
     * selection and returns false.
     */
    public boolean selectSessionKey(int slot) {
        TagSessionKey key = getSessionKey(slot);
        byte[] keybytes = null;
        if (key != null) {
            keybytes = key.key;
        }
        if (keybytes == null) {
            clearSessionKey();
            return false;
        }
        // The Key object is rebuilt only when the bytes change.
        if (!Arrays.equals(currentKeyBytes, keybytes)) {
            BuilderInfoLog.appendAndLogInfo(new StringBuilder("Selected session key ")
                    .append(slot).append(", hash="), key.hash_b64, TAG);
            this.currentKeyBytes = key.key;
            this.sessionKey = new SecretKeySpec(this.currentKeyBytes, "AES");
        }
        return true;
    }


    /**
     * Clear-Session Key.
     */
    public void clearSessionKey() {
        CLog.i(TAG, "Clear session key ");
        this.currentKeyBytes = null;
        this.sessionKey = null;
    }


    /**
     * Get Session Key.
     *
     * @param slot - the slot from which to return the stored saved key.
     * @return the TagSessionKey stored in a given slot.
     */
    public TagSessionKey getSessionKey(int slot) {
        if (slot == 0) {
            return primaryKey;
        } else {
            return secondaryKey;
        }
    }


    /**
     * Decrypt a 128-bit message using AES. Only one message can be processed at a time.
     *
     * @param unenc - encrypted message to be decoded.
     * @return the decrypted message block.
     */
    public synchronized byte[] aesDecrypt(byte[] unenc) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, sessionKey, zeroIv);
            return cipher.doFinal(unenc);
        } catch (BadPaddingException e) {
            CLog.e(TAG, "aesDecrypt error " + e.toString());
        } catch (InvalidKeyException e) {
            CLog.e(TAG, "aesDecrypt error " + e.toString());
        } catch (IllegalBlockSizeException e) {
            CLog.e(TAG, "aesDecrypt error " + e.toString());
        } catch (InvalidAlgorithmParameterException e) {
            CLog.e(TAG, "aesDecrypt error " + e.toString());
        }
        return null;
    }


    /**
     * Encrypt a 128-bit message using AES. Only one message can be processed at a time.
     *
     * @param unenc - unencrypted message to be encoded.
     * @return the encrypted message block.
     */
    public synchronized byte[] aesEncrypt(byte[] unenc)  {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, sessionKey, zeroIv);
            return cipher.doFinal(unenc);
        } catch (BadPaddingException e) {
            CLog.e(TAG, "aesEncrypt error " + e.toString());
        } catch (InvalidKeyException e) {
            CLog.e(TAG, "aseEncrypt error " + e.toString());
        } catch (IllegalBlockSizeException e) {
            CLog.e(TAG, "aesEncrypt error " + e.toString());
        } catch (InvalidAlgorithmParameterException e) {
            CLog.e(TAG, "aesEncrypt error " + e.toString());
        }
        return null;
    }


    /**
     * Fill out the contents of a characteristic write. Handles encrypting outgoing characteristic
     * writes if necessary.
     */
    public byte[] encodeForCharacteristic(BluetoothGattCharacteristic chr, byte[] payloadIn) {
        if ((sessionKey == null) || (challenge == null)) {
            return null;
        }

        byte[] requestId = uuidToBytes(chr.getUuid());
        if (Arrays.equals(requestId, challengeCharUuidBytes)) { // Do not encrypt anything sent to the challenge Char UUID
            return payloadIn;
        }

        // Short payloads are zero-padded to 20 bytes; only the first 20 bytes of a longer payload
        // are encoded.
        byte[] payload = (payloadIn.length < 20) ? Arrays.copyOf(payloadIn, 20) : payloadIn;

        byte[] buffer = new byte[20];
        // Assumes a challenge of at least 16 bytes; a shorter one is zero-filled by copyOf.
        byte[] key = Arrays.copyOf(challenge, 16);

        // All chars other than ctrl are stream1.
        int counterIdx = !Arrays.equals(requestId, controlCharUuidBytes) ? 1 : 0;
        byte[] interval0 = new byte[16];
        byte[] interval1 = new byte[16];
        int counter = counters[counterIdx];
        // Each write uses two keystream blocks, counter and counter+1; for example counter 4 uses
        // 4 and 5, and the next write starts at 6.
        int priorIterationsNumber = counter + 1; // Add 1 per interval

        // Only the low 4 bytes of each block carry the counter, written in little-endian order.
        for (int i = 0; i < 4; i++) { // Convert an integer to a little-endian byte array
            int shift = i * 8;
            interval0[i] = (byte) ((counter >> shift) & 0xFF);
            interval1[i] = (byte) ((priorIterationsNumber >> shift) & 0xFF);
        }

        // Insert the requestId into the key
        xorInto(key, key, requestId);

        xorInto(interval0, key, interval0);
        xorInto(interval1, key, interval1);

        byte[] o0 = aesEncrypt(interval0);
        byte[] o1 = aesEncrypt(interval1);
        xorBlocks(16, buffer, 0, o0, 0, payload, 0);
        xorBlocks( 4, buffer, 16, o1, 0, payload, 16); // XOR with next iteration of payload

        // 20-byte buffer is produced with the first 16 bytes containing
        // the XOR product with the o0/payload; and the remaining 4 bytes
        // exist containing XOR with the next iteration of o1 and last 4 bytes of payload
        counters[counterIdx] += 2; // Incremented twice to avoid overlap
        return buffer;
    }


    /**
     * Compute the challenge response: the request followed by a CMAC over the request,
     * the challenge and the device address.
     *
     * @param deviceAddr - Bluetooth MAC address of last packet.
     * @param req - packet to compute the response message for.
     */
    public byte[] computeChallengeResponse(String deviceAddr, byte[] req) {
        // With no challenge or key the request is returned unchanged rather than signed.
        if ((this.challenge == null) || (this.sessionKey == null)) {
            CLog.w(TAG, "challenge or session key is null");
            return req;
        }

        // The CMAC input is 26 bytes: up to 16 request bytes, then 4 challenge bytes, then 6 MAC
        // address bytes.
        byte[] messageBlock = new byte[26];
        byte[] resp = new byte[20];

        int reqLength = Math.min(16, req.length);
        copyBytes(reqLength, messageBlock, req);
        copyBytesAt(4, messageBlock, 16, this.challenge, 0);
        copyBytesAt(6, messageBlock, 16 + 4, macToBytes(deviceAddr), 0);

        byte[] cmac = computeCmac(messageBlock);

        copyBytes(reqLength, resp, req);
        // The response holds up to 16 request bytes, zeros after a short request, and the first 4
        // CMAC bytes at 16 to 19.
        copyBytesAt(4, resp, 16, cmac, 0);
        return resp;
    }

    // Utility functions

    /**
     * Read a byte as an unsigned value.
     *
     * @param data - byte array.
     * @param i - index.
     * @return the byte at the index as an int in 0..255.
     */
    public static int unsignedByteAt(byte[] data, int i) {
        return data[i] & 0xff;
    }

    /**
     * Reverse the byte order in place.
     *
     * @param data - data to be reversed.
     */
    public static void reverse(byte[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            byte tmp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = tmp;
        }
    }

    /**
     * Double the subkey as in CMAC subkey generation: shift left by one bit and, if the
     * top bit was set, XOR the last byte with 0x87.
     *
     * @param data - subkey to double of block-size.
     */
    public static void doubleSubkey(byte[] data) {
        // Records the top bit before shifting, since the shift drops it.
        int msbset = data[0] & 0x80;

        for (int i = 0; i < data.length - 1; i++) {
            data[i] = (byte) ((unsignedByteAt(data, i)<<1) | (unsignedByteAt(data, i+1)>>7));
        }
        data[data.length-1] <<= 1;

        if (msbset != 0) {
            data[data.length-1] ^= 0x87;
        }
    }

    /**
     * Copy bytes for dataBuffer.
     * @param length - length of byte array
     * @param dest - destination of data
     * @param src - original version of data
     */
    public static void copyBytes(int length, byte[] dest, byte[] src) {
        copyBytesAt(length, dest, 0, src, 0);
    }

    /**
     * Copy length bytes from src at srcOffset into dest at destOffset.
     */
    public static void copyBytesAt(int length, byte[] dest, int destOffset, byte[] src, int srcOffset) {
        for (int i = 0; i < length; i++) {
            dest[i + destOffset] = src[i + srcOffset];
        }
    }

    public static void xorInto(byte[] dest, byte[] a, byte[] b) {
        xorBlocks(dest.length, dest, 0, a, 0, b, 0);
    }

    public static void xorBlocks(int length, byte[] dest, int dstart, byte[] a, int a_start, byte[] b, int b_start) {
        for (int i = 0; i < length; i++) {
            dest[i + dstart] = (byte) (a[i + a_start] ^ b[i + b_start]);
        }
    }

    public static byte[] uuidToBytes(UUID id) {
        byte[] result = new byte[16];
        ByteBuffer buf = ByteBuffer.wrap(result);
        buf.putLong(id.getMostSignificantBits());
        buf.putLong(id.getLeastSignificantBits());
        // Reversed so the bytes are in little-endian order, as BLE sends UUIDs.
        reverse(result);
        return result;
    }

    /**
     * Expects six hex groups separated by colons; fewer groups throw, and any extra groups are
     * ignored.
     */
    public static byte[] macToBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] result = new byte[6];
        for (int i = 0; i < 6; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }
}
