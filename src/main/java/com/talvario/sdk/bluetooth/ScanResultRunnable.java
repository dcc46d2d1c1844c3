/*
 * Carries a scan result from a CallbackScanHandler to the main looper; when run, it hands the
 * result to that handler's callback through dispatchScanResult.
 */
package com.talvario.sdk.bluetooth;

public final class ScanResultRunnable implements Runnable {
    public final CmtBluetoothLeScannerMock.CallbackScanHandler handler;
    public final CmtScanResult result;

    public ScanResultRunnable(
        CmtBluetoothLeScannerMock.CallbackScanHandler handler, int callbackType,
        CmtScanResult result
    ) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public final void run() {
        CmtBluetoothLeScannerMock.CallbackScanHandler.dispatchScanResult(handler, 1, result);
    }
}
