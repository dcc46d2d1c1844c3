/*
 * Answers network questions from ConnectivityManager: whether any network is up, whether the
 * active one may be used for uploads, whether some network offers cellular internet, whether the
 * device is roaming or on Wi-Fi, and the connected Wi-Fi BSSID. get lazily creates one
 * process-wide instance from the application context. The upload rule in isNetworkAvailable
 * combines the active network type and roaming flag with the Wi-Fi-only setting from
 * Configuration.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talvario.sdk.types.Configuration;

/**
 * Reports the state of the device's network connections and whether they may be used for uploads.
 */
@SuppressLint("StaticFieldLeak") // note that this context is the application, not an Activity
public class ConnectionManager {

    /**
     * Created and read only inside the synchronized get.
     */
    private static ConnectionManager instance = null;
    private final ConnectivityManager connectivityManager;
    private final Context context;

    private final Configuration configuration;

    /**
     * Public, so callers can supply their own ConnectivityManager and Configuration without going
     * through the shared instance.
     */
    public ConnectionManager(Context context, ConnectivityManager connectivityManager, Configuration configuration) {
        this.configuration = configuration;
        this.connectivityManager = connectivityManager;
        this.context = context;
    }

    public static synchronized ConnectionManager get(Context applicationContext) {
        // The first caller's context and configuration are kept; later calls ignore their
        // argument. Storing getApplicationContext keeps an Activity passed in from being held.
        if (instance == null) {
            instance = new ConnectionManager(
                    applicationContext.getApplicationContext(),
                    (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE),
                    AppConfiguration.getConfiguration(applicationContext));
        }
        return instance;
    }

    public String getWiFiBssid() {
        // Scans every network, not just the active one, and counts a Wi-Fi network that is still
        // connecting as connected.
        Network[] allNetworks = connectivityManager.getAllNetworks();
        if (allNetworks == null) return null;

        boolean wifiConnected = false;
        for (Network network : allNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = true;
                break;
            }
        }

        // The BSSID comes from WifiManager's current connection; null is returned when there is no
        // Wi-Fi network or no connection info.
        if (wifiConnected) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getBSSID();
                }
            }
        }

        return null;
    }

    public boolean isAnyNetworkAvailable() {
        try {
             // Any exception, such as a SecurityException when network-state permission is
             // missing, is reported as no network.
             NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
             return activeNetworkInfo != null && activeNetworkInfo.isConnected();
         } catch (Exception e) {
             CLog.e("ConnectionManager", "isAnyNetworkAvailable", e);
             return false;
         }
    }

    public boolean isCellularNetworkAvailable() {
        Network[] allNetworks = connectivityManager.getAllNetworks();
        // Returns true on the first network that has both cellular transport and internet
        // capability, whether or not it is the active network.
        for (Network network: allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Checks run in order: Wi-Fi wins even when roaming, then the Wi-Fi-only setting, then
            // roaming. An active mobile network gives false with Wi-Fi-only on, false when
            // roaming, and true otherwise.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // always use WiFi when available
                    return true;
                } else if (configuration.isUploadOnWifiOnly()) {
                    // WiFi-only uploads - but current network is not WiFi
                    return false;
                } else if (activeNetworkInfo.isRoaming()) {
                    CLog.i("ConnectionManager", "Not using network connection while roaming");
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
             CLog.e("ConnectionManager", "isNetworkAvailable", e);
            return false;
        }
    }

    public boolean isRoaming() {
        // Unlike the two methods above, this one and isWiFiConnected let exceptions from
        // ConnectivityManager propagate.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return activeNetworkInfo.isRoaming();
        } else {
            return false;
        }
    }

    public boolean isWiFiConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
