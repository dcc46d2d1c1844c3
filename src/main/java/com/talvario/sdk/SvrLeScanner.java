/*
 * Scanner for the SVR type whose filters come from three fixed UUID constants, converted to
 * manufacturer data once in the constructor.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.CmtScanCallback;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

class SvrLeScanner extends BtLeScannerBase {

    /** Manufacturer ID / device ID data as raw bytes */
    private final List<byte[]> manufacturerData;

    public SvrLeScanner(CoreEnv env, CmtScanCallback callback) {
        super(env, BtScanType.SVR, callback);
        this.manufacturerData = new ArrayList<>();
        manufacturerData.add(TagUtils.getManufactureData(TagConstants.SVR_UUID_ACTIVE));
        manufacturerData.add(TagUtils.getManufactureData(TagConstants.SVR_UUID_PARKED));
        manufacturerData.add(TagUtils.getManufactureData(TagConstants.SVR_UUID_INACTIVE));
    }

    @Override
    public List<byte[]> getManufacturerData() {
        return manufacturerData;
    }
}
