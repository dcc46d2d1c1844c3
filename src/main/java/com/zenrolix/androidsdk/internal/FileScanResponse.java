package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementFile;

public class FileScanResponse {
    /**
     * JSON keys are mapped by the annotation; "file_id" fills fileId.
     */
    @p9.b_2("result")
    public EngagementFile.ScanResult result;

    @p9.b_2("file_id")
    public String fileId;
}
