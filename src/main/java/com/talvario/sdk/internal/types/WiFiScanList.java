package com.talvario.sdk.internal.types;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.talvario.sdk.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The strongest Wi-Fi access points of the last scan, written to the filter engine to help tell
 * where the phone is; BSSIDs are hashed.
 */
public class WiFiScanList {
    public final long ts;
    public final String connectedBssidHash;
    public final List<AccessPoint> accessPoints = new ArrayList<>();

    public static class AccessPoint {
        public final String bssidHash;
        public final int level;
        public final int frequency;

        AccessPoint(String bssidHash, int level, int frequency) {
            this.bssidHash = bssidHash;
            this.level = level;
            this.frequency = frequency;
        }
    }

    public WiFiScanList(List<ScanResult> results, WifiInfo connection, int maxNum) {
        this.ts = Clock.getFilterEngineClock();
        this.connectedBssidHash = connection != null && connection.getBSSID() != null
                ? Integer.toHexString(connection.getBSSID().hashCode()) : null;
        if (results != null) {
            List<ScanResult> sorted = new ArrayList<>(results);
            Collections.sort(sorted, (a, b) -> Integer.compare(b.level, a.level));
            for (ScanResult r : sorted) {
                if (accessPoints.size() >= maxNum) {
                    break;
                }
                accessPoints.add(new AccessPoint(r.BSSID != null ? Integer.toHexString(r.BSSID.hashCode()) : null,
                        r.level, r.frequency));
            }
        }
    }
}
