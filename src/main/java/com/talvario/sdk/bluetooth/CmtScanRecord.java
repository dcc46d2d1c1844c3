package com.talvario.sdk.bluetooth;

/**
 * The raw advertisement bytes of a scan result.
 */
public interface CmtScanRecord {
    byte[] getBytes();
}
