package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementFile;

/**
 * Gson-mapped body pairing a file's scan result, read from "result", with its ID, read from
 * "file_id".
 */
public class FileScanResponse {
    @com.google.gson.annotations.SerializedName("result")
    public EngagementFile.ScanResult result;

    @com.google.gson.annotations.SerializedName("file_id")
    public String fileId;
}
