/*
 * Mutable record for one chunk of a tag log transfer, holding offsets, nonces, a CRC and its check
 * result. The payload and AES-CMAC bytes are stored as Base64 strings and converted on each get or
 * set, so each getter returns a freshly decoded array. equals and hashCode cover every field,
 * comparing data and aesCmac by their Base64 text.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

public class LogChunk {

    public byte streamType;
    public long xferOffset;
    public int xferRemainTotal;
    public int xferNonce;
    public int connectionNonce;
    /**
     * Stored as Base64 text, so setData must run before getData can decode it.
     */
    private String data;
    public boolean startOfLog;
    public int version;
    public String tagMacAddress;
    private String aesCmac;
    public int crc;
    public boolean crcOk;

    public long getOffset() {
        return xferOffset;
    }

    public byte[] getData() {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public void setData(byte[] data) {
        // With the DEFAULT flag, the output wraps lines at 76 characters and ends with a newline.
        // That text is what equals, hashCode and toString see.
        this.data = Base64.encodeToString(data, Base64.DEFAULT);
    }

    public byte[] getAesCmac() {
        return Base64.decode(aesCmac, Base64.DEFAULT);
    }

    /**
     * Same encoding as the payload, so getAesCmac also needs this call first.
     */
    public void setAesCmac(byte[] aesCmac) {
        this.aesCmac = Base64.encodeToString(aesCmac, Base64.DEFAULT);
    }

    @Override
    public String toString() {
        // Prints the Base64 payload, including any line breaks from encoding, but not the CMAC or
        // nonces.
        return "Offset=" + xferOffset + ",remain=" + xferRemainTotal + "," + data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogChunk)) return false;

        LogChunk logChunk = (LogChunk) o;

        if (streamType != logChunk.streamType) return false;
        if (xferOffset != logChunk.xferOffset) return false;
        if (xferRemainTotal != logChunk.xferRemainTotal) return false;
        if (xferNonce != logChunk.xferNonce) return false;
        if (connectionNonce != logChunk.connectionNonce) return false;
        if (startOfLog != logChunk.startOfLog) return false;
        if (version != logChunk.version) return false;
        if (crc != logChunk.crc) return false;
        if (crcOk != logChunk.crcOk) return false;
        // Null-safe comparisons for the reference fields: two nulls match, and one null against a
        // value does not.
        if (tagMacAddress != null ? !tagMacAddress.equals(logChunk.tagMacAddress) : logChunk.tagMacAddress != null)
            return false;
        if (data != null ? !data.equals(logChunk.data) : logChunk.data != null) return false;
        return aesCmac != null ? aesCmac.equals(logChunk.aesCmac) : logChunk.aesCmac == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with multiplier 31, so equal chunks hash
        // equally.
        int result = (int) streamType;
        // Folds the 64-bit offset into an int by XOR of its halves, so 0x100000002 gives 3.
        result = 31 * result + (int) (xferOffset ^ (xferOffset >>> 32));
        result = 31 * result + (int) xferRemainTotal;
        result = 31 * result + (int) xferNonce;
        result = 31 * result + (int) connectionNonce;
        result = 31 * result + (int) (startOfLog ? 1 : 0);
        result = 31 * result + (int) version;
        result = 31 * result + (tagMacAddress != null ? tagMacAddress.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (aesCmac != null ? aesCmac.hashCode() : 0);
        result = 31 * result + crc;
        result = 31 * result + (crcOk ? 1 : 0);
        return result;
    }
}
