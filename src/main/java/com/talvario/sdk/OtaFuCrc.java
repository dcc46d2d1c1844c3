/*
 * Computes a 32-bit CRC incrementally over byte arrays, holding the shift register as two 16-bit
 * longs. update may be called any number of times to feed data in order. The first getResult
 * finalizes the register and returns four bytes, after which update is refused until reset starts
 * over.
 */
package com.talvario.sdk;

/**
 * CRC-32 (polynomial 0x04C11DB7, bit-reflected input and output) kept as two 16-bit halves.
 */
class OtaFuCrc {
    /**
     * The register starts at all ones, with bits 0-15 in crcLow and bits 16-31 in crcHigh, and
     * each half is kept masked to 16 bits.
     */
    private long crcLow = 0xffffL;
    private long crcHigh = 0xffffL;

    private boolean finalized = false;

    public OtaFuCrc() {
    }

    public boolean update(byte[] buffer) {
        return update(buffer, buffer.length);
    }

    public byte[] getResult() {
        if (!finalized) {
            finish();
        }

        CLog.d("OTAFUCRC", "CRC finished: " + Long.toHexString(crcLow | (crcHigh << 16)));

        byte[] result = new byte[4];

        // The result bytes are emitted least significant first.
        result[0] = (byte) (crcLow & 0xff);
        result[1] = (byte) (crcLow >>> 8);
        result[2] = (byte) (crcHigh & 0xff);
        result[3] = (byte) (crcHigh >>> 8);

        return result;
    }

    public void reset() {
        crcLow = 0xffffL;
        crcHigh = 0xffffL;
        finalized = false;
    }

    /**
     * length must not exceed buffer.length or the indexing throws; once finalized, the call logs,
     * leaves the register alone and returns false.
     */
    public boolean update(byte[] buffer, int length) {
        if (finalized) {
            CLog.e("OTAFUCRC", "Can't update CRC after pulling the result - it "
                    + "has been finalized.");
            return false;
        }

        for (int ii = 0; ii < length; ++ii) {
            byte value = buffer[ii];

            // Reflecting each input byte and placing it in the top 8 bits lets the loop below
            // shift most significant bit first.
            long reversed = reverseByte(value);

            reversed <<= 24;

            crcLow ^= (reversed & 0xffff);
            crcHigh ^= (reversed >>> 16);

            crcLow &= 0xffff;
            crcHigh &= 0xffff;

            for (int jj = 8; jj > 0; jj--) {
                // When bit 31 is about to leave, the register shifts and then XORs the polynomial;
                // bit 15 of crcLow carries into bit 0 of crcHigh.
                if (((crcHigh >>> 15) & 1) == 1) {
                    crcLow <<= 1;
                    crcHigh <<= 1;
                    crcHigh |= ((crcLow >>> 16) & 1);
                    crcLow &= 0xffff;
                    crcHigh &= 0xffff;

                    crcLow ^= 0x1DB7;
                    crcHigh ^= 0x04C1;
                } else {
                    crcLow <<= 1;
                    crcHigh <<= 1;
                    crcHigh |= ((crcLow >>> 16) & 1);
                    crcLow &= 0xffff;
                    crcHigh &= 0xffff;
                }
            }
        }

        CLog.d("OTAFUCRC", "CRC so far: " + Long.toHexString(crcLow | (crcHigh << 16)));

        return true;
    }

    private void finish() {
        long flipped = crcLow | (crcHigh << 16);

        // Reflects the whole register back, then XORs it with all ones as the final step.
        flipped = reverse32(flipped);

        crcHigh = (flipped >>> 16) ^ 0xffff;
        crcLow = (flipped & 0xffff) ^ 0xffff;

        finalized = true;

        CLog.d("OTAFUCRC", "CRC finished: " + Long.toHexString(crcLow | (crcHigh << 16)));
    }

    private long reverseByte(byte input) {
        long inputLong = 0;

        // OR-ing in a negative byte sign-extends it, so the mask restores the 0-255 value.
        inputLong |= input;

        inputLong &= 0xff;

        long reversed = 0;

        for (int ii = 0; ii < 8; ++ii) {
            if ((inputLong & 1) > 0) {
                reversed |= (((long) 1) << (7 - ii));
            }
            inputLong >>>= 1;
        }
        return reversed;
    }

    private long reverse32(long input) {
        long flipped = 0;
        for (int ii = 0; ii < 32; ++ii) {
            if ((input & 1) > 0) {
                flipped |= (1L << (31 - ii));
            }
            input >>>= 1;
        }
        return flipped;
    }
}
