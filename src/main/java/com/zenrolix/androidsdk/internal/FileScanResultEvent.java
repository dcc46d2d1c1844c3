/*
 * Pairs the file-scan-result event name with EngagementFile.ScanResult, the class its payload is
 * read into.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementFile;

public class FileScanResultEvent implements EngagementFile.FileEvent<EngagementFile.ScanResult> {
    @Override
    public Class<EngagementFile.ScanResult> getType() {
        return EngagementFile.ScanResult.class;
    }

    @Override
    public String getName() {
        return "file-scan-result";
    }
}
