/*
 * Scanner for the TAG type whose filter payloads are fetched again from TagController on every
 * startScan, so filter changes apply at the next registration.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.CmtScanCallback;

import java.util.List;

class TagLeScanner extends BtLeScannerBase {

    public TagLeScanner(CoreEnv env, CmtScanCallback callback) {
        super(env, BtScanType.TAG, callback);
    }

    @Override
    public List<byte[]> getManufacturerData() {
        return TagController.getManufacturerDataList(env.getContext(), "BtScan5TagScanner");
    }
}
