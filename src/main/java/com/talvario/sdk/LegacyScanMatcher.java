/*
 * Matches raw BT4 advertisement bytes against each pending tag's expected payloads and hands a BT4
 * BtScanRecord to every pending tag with a match. refresh asks each pending tag to deliver what it
 * holds. The list is used by reference, so changes made by its owner affect later scans.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;

import java.util.List;
import java.util.Locale;

@Deprecated
class LegacyScanMatcher implements CmtBluetoothAdapter.LeScanCallback {

    private final List<PendingTag> registrations;

    public LegacyScanMatcher(List<PendingTag> registrations) {
        this.registrations = registrations;
    }

    public void refresh() {
        for (PendingTag pendingTag : registrations) {
            pendingTag.deliverTag();
        }
    }

    @Override
    public void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord) {
        // Records under 25 bytes cannot hold the compared range, so they are ignored.
        if (device == null || scanRecord == null || scanRecord.length < 9 + 16) {
            return;
        }
        for (PendingTag pendingTag : registrations) {
            boolean isMatch = false;
            // Any one matching payload is enough, so the loop stops at the first match.
            for (byte[] payload : pendingTag.payloads) {
                isMatch = true;
                // compare the 16 bytes that follow the 9-byte record header
                for (int i = 0; i < 16; i++) {
                    if (scanRecord[i + 9] != payload[i]) {
                        isMatch = false;
                        break;
                    }
                }
                if (isMatch) {
                    break;
                }
            }
            if (isMatch) {
                CLog.v("BtScan4Callback", "MATCH! " + pendingTag);
                pendingTag.setTag(
                        new BtScanRecord(device.getAddress().toLowerCase(Locale.US), scanRecord, rssi, BtScanVersion.BT4)
                );
            }
        }
    }
}
