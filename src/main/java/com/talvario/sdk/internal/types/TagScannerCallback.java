package com.talvario.sdk.internal.types;

/**
 * Told the address of each tag a scan finds.
 */
public interface TagScannerCallback {
    void handleTag(String address);
}
