/*
 * Declares the contract for a file shared in an engagement: its id, whether a security scan is
 * required, and listener registration keyed by typed FileEvent descriptors. Events.SCAN_RESULT is
 * the event descriptor provided here, and ScanResult lists the scan outcomes.
 */
package com.zenrolix.androidsdk.engagement;

import com.zenrolix.androidsdk.internal.Exposed;
import com.zenrolix.androidsdk.internal.FileScanResultEvent;

import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;

public interface EngagementFile {
    String getId();

    boolean isSecurityScanRequired();

    <T> void on(FileEvent<T> fileEvent, Consumer<T> listener);

    <T> void off(FileEvent<T> fileEvent, Consumer<T> listener);

    <T> void off(FileEvent<T> fileEvent);

    interface FileEvent<T> {
        String getName();

        Class<T> getType();
    }

    enum ScanResult {
        @SerializedName("clean") CLEAN,
        @SerializedName("infected") INFECTED,
        @Exposed UNKNOWN
    }

    final class Events {
        public static final FileScanResultEvent SCAN_RESULT = new FileScanResultEvent();

        private Events() {
        }
    }
}
