/*
 * A Parcelable scan record holding a byte array that it copies on the way in and on the way out,
 * compares and hashes by content, and writes to and reads from a Parcel as one byte array.
 */
package com.talvario.sdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Mock implementation of a {@link CmtScanRecord}.
 */
public class CmtScanRecordMock implements CmtScanRecord, Parcelable {
    private final byte[] bytes;

    public CmtScanRecordMock(byte[] bytes) {
        // Copying the array means later changes to the caller's array do not alter this record; a
        // null argument throws here.
        this.bytes = new byte[bytes.length];
        System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
    }

    @Override
    public boolean equals(final Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (!(otherObject instanceof CmtScanRecordMock)) {
            return false;
        }
        final byte[] otherBytes = ((CmtScanRecordMock) otherObject).bytes;
        // The array can be null only when it was read from a Parcel that held a null array.
        if (otherBytes == null && bytes == null) {
            return true;
        }
        if (otherBytes == null || bytes == null) {
            return false;
        }
        return Arrays.equals(otherBytes, bytes);
    }

    @Override
    public byte[] getBytes() {
        // A copy is returned so callers cannot change the stored bytes.
        final byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        return res;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }

    public CmtScanRecordMock(Parcel in) {
        // This must read exactly what writeToParcel wrote, which is one byte array.
        this.bytes = in.createByteArray();
    }

    public static final Creator<CmtScanRecordMock> CREATOR = new Creator<CmtScanRecordMock>() {
        @Override
        public CmtScanRecordMock createFromParcel(Parcel source) {
            return new CmtScanRecordMock(source);
        }

        @Override
        public CmtScanRecordMock[] newArray(int size) {
            return new CmtScanRecordMock[size];
        }
    };
}
