/*
 * Captures a snapshot of the device's network state: whether the SIM is ready, whether cellular
 * data and Wi-Fi are enabled, and one NetworkDescription per supplied network. The constructor is
 * private, so the static getInstance is the only way to build one. It reads the TelephonyManager
 * and WifiManager directly and turns each NetworkCapabilities value into a NetworkDescription.
 * Both classes define value equality with matching hash codes over all their fields, so two
 * snapshots taken at different times compare equal when none of the recorded values changed.
 */
package com.talvario.sdk.internal.types;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.talvario.sdk.tuple.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NetworkEnvironment extends Tuple {
    /**
     * Only MMS is recorded in a description's capability list; other capabilities a network
     * reports are not listed there.
     */
    public enum NetworkCapability {
        MMS
    }


    /**
     * WIFI and CELLULAR come from the matching transport flags, and OTHER covers any network that
     * reports neither.
     */
    public enum NetworkTransport {
        CELLULAR,
        WIFI,
        OTHER
    }

    /**
     * Describes one network and is built in getInstance from a single NetworkCapabilities value.
     */
    public static class NetworkDescription {

        /**
         * A List of the network capabilities for the current network
         */
        public final List<NetworkCapability> capability;

        /**
         * Transport type of the current network
         */
        public final NetworkTransport transport;

        /**
         * Up link bandwidth Kbps
         */
        public final int up;

        /**
         * Down link bandwidth Kbps
         */
        public final int down;

        /**
         * true if the network reports the NOT_CONGESTED capability
         */
        public final boolean isCongested;

        public NetworkDescription(List<NetworkCapability> capability, NetworkTransport transport, int up, int down, boolean isCongested) {
            this.capability = capability;
            this.transport = transport;
            this.up = up;
            this.down = down;
            this.isCongested = isCongested;
        }

        /**
         * Requires exactly the same class and compares all five fields. The capability list is
         * compared element by element in order, so a list holding only MMS equals another list
         * holding only MMS.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || NetworkDescription.class != o.getClass()) return false;
            NetworkDescription that = (NetworkDescription) o;
            return up == that.up &&
                    down == that.down &&
                    Objects.equals(capability, that.capability) &&
                    transport == that.transport &&
                    isCongested == that.isCongested;
        }

        @Override
        public int hashCode() {
            int result = capability != null ? capability.hashCode() : 0;
            result = 31 * result + (transport != null ? transport.hashCode() : 0);
            result = 31 * result + up;
            result = 31 * result + down;
            result = 31 * result + (isCongested ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "[capability=" + capability +
                    ", transport=" + transport +
                    ", up=" + up +
                    ", down=" + down +
                    ", isCongested=" + isCongested +
                    ']';
        }
    }

    /**
     * True iff a sim card is detected
     */
    public final boolean simPresent;

    /**
     * True iff cellular data is enabled
     */
    public final Boolean cellDataEnabled;

    /**
     * True iff wifi is enabled
     */
    public final boolean wifiEnabled;

    /**
     * Holds one entry per value in the map passed to getInstance. It is null, not an empty list,
     * when that map is null or empty.
     */
    public final List<NetworkDescription> networks;

    private NetworkEnvironment(boolean simPresent, Boolean cellDataEnabled, boolean wifiEnabled, List<NetworkDescription> networks) {
        this.simPresent = simPresent;
        this.cellDataEnabled = cellDataEnabled;
        this.wifiEnabled = wifiEnabled;
        this.networks = networks;
    }

    /**
     * Both managers must be non-null, since both are called without a null check. Only the map's
     * values are read; its Network keys are ignored.
     */
    public static NetworkEnvironment getInstance(TelephonyManager mgr, WifiManager wifiManager, Map<Network, NetworkCapabilities> networkCapabilities) {
        // Only SIM_STATE_READY counts, so a SIM that is present but locked or not yet loaded
        // reports false.
        boolean simPresent = mgr.getSimState() == TelephonyManager.SIM_STATE_READY;
        Boolean cellDataEnabled;
        // isDataEnabled needs API 26 and can throw SecurityException. In either case
        // cellDataEnabled stays null, which equals, hashCode and toString keep distinct from
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                cellDataEnabled = mgr.isDataEnabled();
            } catch (SecurityException e) {
                cellDataEnabled = null;
            }
        } else {
            cellDataEnabled = null;
        }
        boolean wifiEnabled = wifiManager.isWifiEnabled();

        List<NetworkDescription> networks = null;
        if (networkCapabilities != null && networkCapabilities.size() > 0) {
            networks = new ArrayList<>();
            for (NetworkCapabilities na : networkCapabilities.values()) {
                List<NetworkCapability> capability = new ArrayList<>();
                if (na.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) {
                    capability.add(NetworkCapability.MMS);
                }
                // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular
                // transports is described as WIFI.
                NetworkTransport transport = NetworkTransport.OTHER;
                if (na.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    transport = NetworkTransport.WIFI;
                } else if (na.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    transport = NetworkTransport.CELLULAR;
                }
                // The bandwidth values are the capability object's link estimates in Kbps, copied
                // unchanged.
                int up = na.getLinkUpstreamBandwidthKbps();
                int down = na.getLinkDownstreamBandwidthKbps();
                boolean isCongested = na.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED);
                networks.add(new NetworkDescription(capability, transport, up, down, isCongested));
            }
        }
        return new NetworkEnvironment(simPresent, cellDataEnabled, wifiEnabled, networks);
    }

    /**
     * Compares all four fields. A null cellDataEnabled matches only another null, and networks is
     * compared in map iteration order, so the same networks listed in a different order are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NetworkEnvironment.class != o.getClass()) return false;
        NetworkEnvironment that = (NetworkEnvironment) o;
        return simPresent == that.simPresent &&
                wifiEnabled == that.wifiEnabled &&
                Objects.equals(cellDataEnabled, that.cellDataEnabled) &&
                Objects.equals(networks, that.networks);
    }

    @Override
    public int hashCode() {
        int result = (simPresent ? 1 : 0);
        result = 31 * result + (cellDataEnabled != null ? cellDataEnabled.hashCode() : 0);
        result = 31 * result + (wifiEnabled ? 1 : 0);
        result = 31 * result + (networks != null ? networks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "[simPresent=" + simPresent + ", cellDataEnabled=" + cellDataEnabled + ", wifiEnabled=" + wifiEnabled + ", networks=" + networks + ']';
    }
}
