package com.talvario.sdk.bluetooth;

import java.util.List;

/**
 * Results of a callback LE scan; override the ones needed.
 */
public abstract class CmtScanCallback {
    public void onScanResult(int callbackType, CmtScanResult result) {
    }

    public void onBatchScanResults(List<CmtScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
