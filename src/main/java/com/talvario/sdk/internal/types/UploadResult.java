package com.talvario.sdk.internal.types;

import java.util.List;

/**
 * The outcome of one upload run: the datasets that went up, whether files are still waiting and
 * how long to wait before the next run (0 for no preference).
 */
public class UploadResult {
    public final List<String> uploadedDatasets;
    public final boolean pendingUploads;
    public final long retryDelayMillis;

    public UploadResult(List<String> uploadedDatasets, boolean pendingUploads, long retryDelayMillis) {
        this.uploadedDatasets = uploadedDatasets;
        this.pendingUploads = pendingUploads;
        this.retryDelayMillis = retryDelayMillis;
    }
}
