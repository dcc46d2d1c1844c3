/*
 * Immutable snapshot of the Wi-Fi state: whether Wi-Fi is enabled, the network ssid and bssid, and
 * whether internet is available, with equality over all four fields.
 */
package com.talvario.sdk.types;

public class WiFiConnectionStatus {
    final public boolean isEnabled;
    final public String ssid;
    final public String bssid;
    final public boolean isInternetAvailable;

    public WiFiConnectionStatus(final boolean isEnabled, final String ssid, final String bssid, final boolean isInternetAvailable) {
        this.isEnabled = isEnabled;
        this.ssid = ssid;
        this.bssid = bssid;
        this.isInternetAvailable = isInternetAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, which also rejects null, so an instance of a subclass can equal a plain
        // WiFiConnectionStatus when all four fields match.
        if (!(o instanceof WiFiConnectionStatus)) return false;

        WiFiConnectionStatus status = (WiFiConnectionStatus) o;

        if (isEnabled != status.isEnabled) return false;
        if (isInternetAvailable != status.isInternetAvailable) return false;
        // A null ssid or bssid equals only another null.
        if (ssid != null ? !ssid.equals(status.ssid) : status.ssid != null) return false;
        return bssid != null ? bssid.equals(status.bssid) : status.bssid == null;
    }

    @Override
    public int hashCode() {
        // Starts from the enabled flag as 1 or 0 and mixes in each later field with the
        // multiply-by-31 step. For example, enabled with both names null and no internet gives
        // ((1*31+0)*31+0)*31+0 = 29791.
        int result = (isEnabled ? 1 : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
        result = 31 * result + (isInternetAvailable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WiFiConnectionStatus{" +
                "isEnabled=" + isEnabled +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", isInternetAvailable=" + isInternetAvailable +
                '}';
    }
}
