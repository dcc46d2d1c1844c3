/*
 * Decodes a 19- or 20-byte tag impact record into a TagImpactData, logging and returning null for
 * a wrong length, a wrong leading type byte or any exception while reading. Fields are read
 * little-endian in fixed order: type byte, 32-bit magnitude, 24-bit signed offset, duration byte,
 * three 16-bit harsh-brake values and two unsigned 16-bit counters.
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;
import com.talvario.sdk.internal.types.TagImpactData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ImpactUtil {
    private static final int IMPACT_TYPE = 2;
    private static final int UNENCRYPTED_IMPACT_BYTE_LENGTH = 19;
    private static final int ENCRYPTED_IMPACT_DATA_LENGTH = 20;
    private static final double PLANAR_MAGNITUDE_CONSTANT = 1024.0;
    public static final String TAG = "ImpactUtil";

    /**
     * data must be non-null, since its length is read before the try block.
     */
    public static TagImpactData parseImpact(byte[] data) {
        if (data.length < UNENCRYPTED_IMPACT_BYTE_LENGTH) {
            CLog.e(TAG, "Impact data received with too few bytes: " + Arrays.toString(data));
            return null;
        } else if (data.length > ENCRYPTED_IMPACT_DATA_LENGTH) {
            CLog.e(TAG, "Impact data received with too many bytes: " + Arrays.toString(data));
            return null;
        }

        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            buf.order(ByteOrder.LITTLE_ENDIAN);

            // Both lengths are parsed identically; the fields read take exactly 19 bytes, so the
            // 20th byte is never read and this flag only changes the log text.
            boolean isEncrypted = (data.length == ENCRYPTED_IMPACT_DATA_LENGTH);
            String encryptionText = isEncrypted ? "encrypted" : "unencrypted";

            int type = buf.get();
            if (type != IMPACT_TYPE) {
                CLog.e(TAG, String.format("Trying to parse data of type %s as impact data", type));
                return null;
            }

            int planarMagnitudeFixed = buf.getInt();
            // Floating division keeps fractions: a stored 4096 gives sqrt(4096 / 1024) = 2.0.
            double planarMagnitude = Math.sqrt(Math.abs(planarMagnitudeFixed / PLANAR_MAGNITUDE_CONSTANT));

            int logOffset = (buf.get() & 0xff) | (buf.get() & 0xff) << 8 | (buf.get() & 0xff) << 16;
            // Sign-extends the 24-bit value: bytes FF FF FF assemble to 16777215, which is at
            // least 2^23, so subtracting 2^24 gives -1.
            logOffset = (logOffset >= (1 << 23)) ? logOffset - (1 << 24) : logOffset;

            // The unsigned byte is scaled by 10, so 12 becomes 120.
            int duration = (buf.get() & 0xff) * 10;

            // These reads move the buffer six bytes forward so the two counters come from the
            // right offsets.
            short harshBrakeXPlanarMagnitude = buf.getShort();
            short harshBrakeYPlanarMagnitude = buf.getShort();
            short harshBrakePlanarMagnitude = buf.getShort();

            int impactCount = buf.getShort() & 0xffff; // unsigned 2 byte value
            int secondsSincePrevImpact = buf.getShort() & 0xffff; // unsigned 2 byte value

            CLog.d(TAG, String.format("Parsed %s tag impact data with planarMagnitude %s, duration %s, logOffset %s, impactCount %s, secondsAgo %s",
                    encryptionText, planarMagnitude, duration, logOffset, impactCount, secondsSincePrevImpact));
            return new TagImpactData(planarMagnitude, duration, logOffset, impactCount, secondsSincePrevImpact);
        } catch (Exception e) {
            CLog.e(TAG, "Failure parsing tag impact data", e);
            return null;
        }
    }
}
