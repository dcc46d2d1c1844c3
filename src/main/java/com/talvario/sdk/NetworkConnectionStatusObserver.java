/*
 * Tracks Wi-Fi and cellular connectivity and publishes each as a status value through its own
 * RxJava BehaviorSubject, so subscribers get the latest value at once and later changes on the
 * Android main thread. The instance from get starts lazily: the first status read or subscription
 * computes both statuses and registers two ConnectivityManager network callbacks plus a broadcast
 * receiver that trigger recomputation. Each publish method rebuilds the status from
 * ConnectivityManager and WifiManager and emits it only when it differs from the last emitted
 * value, which keeps duplicate events away from observers.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.talvario.sdk.types.CellularConnectionStatus;
import com.talvario.sdk.types.WiFiConnectionStatus;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
/**
 * The lint suppression covers the static singleton holding a Context; get stores the application
 * context, which lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
public class NetworkConnectionStatusObserver {
    private static final String TAG = "NetObs";

    private static NetworkConnectionStatusObserver instance;

    /**
     * Empty until the first publish, so getValue returns null before then, and the first computed
     * status therefore always counts as a change.
     */
    private final BehaviorSubject<WiFiConnectionStatus> wifiStatusSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final BehaviorSubject<CellularConnectionStatus> cellularStatusSubject = io.reactivex.subjects.BehaviorSubject.create();

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;

    /**
     * Set at the end of initialize and read only from synchronized methods, so the callbacks and
     * receiver are registered once per successful initialization.
     */
    private boolean initialized = false;

    public NetworkConnectionStatusObserver(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Static entry points the network callbacks and broadcast receiver use to make the given
     * instance recompute its status.
     */
    public static void onWifiNetworkChanged(NetworkConnectionStatusObserver networkConnectionStatusObserver) {
        networkConnectionStatusObserver.publishWiFiStatus();
    }

    public static void onCellularNetworkChanged(NetworkConnectionStatusObserver networkConnectionStatusObserver) {
        networkConnectionStatusObserver.publishCellularStatus();
    }

    /**
     * Starts from disabled and disconnected; connected becomes true as soon as any network reports
     * cellular transport with internet capability, and enabled comes from the global mobile_data
     * setting, read as 1 (on) when the setting is absent. If anything throws, the disabled and
     * disconnected status is compared and published instead.
     */
    private synchronized void publishCellularStatus() {
        boolean enabled = false, connected = false;
        CellularConnectionStatus status = new CellularConnectionStatus(enabled, connected);
        try {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks.length > 0) {
                for (Network n : networks) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(n);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }
            }

            int state = Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1);
            enabled = (state == 1);
            status = new CellularConnectionStatus(enabled, connected);
            CLog.v(TAG, "onNextCellular read " + status);
        } catch (Exception e) {
            CLog.w(TAG, "onNextCellular " + e);
        }

        // Comparing against the last emitted value suppresses repeats; two callbacks reporting the
        // same enabled and connected pair emit only once.
        if (!status.equals(cellularStatusSubject.getValue())) {
            CLog.v(TAG, "onNextCellular changed " + status);
            cellularStatusSubject.onNext(status);
        } else {
            CLog.v(TAG, "onNextCellular: ignoring dup " + status);
        }
    }

    /**
     * Wi-Fi counts as enabled while enabling as well as when fully enabled. Connected is found as
     * for cellular but with Wi-Fi transport; SSID and BSSID are filled only when getConnectionInfo
     * returns non-null, and otherwise, or after an exception, the status built before the scan,
     * with no SSID, BSSID or connection, is used.
     */
    private synchronized void publishWiFiStatus() {
        int wifiState = wifiManager.getWifiState();
        boolean wifiEnabled = (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING);
        boolean connected = false;
        WiFiConnectionStatus status = new WiFiConnectionStatus(wifiEnabled, null, null, connected);
        try {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks.length > 0) {
                for (Network n : networks) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(n);
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                                connected = true;
                                break;
                            }
                        }
                    }
                }
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                status = new WiFiConnectionStatus(wifiEnabled, wifiInfo.getSSID(), wifiInfo.getBSSID(), connected);
            }
        } catch (Exception e) {
            CLog.w(TAG, "onNextWiFi " + e);
        }

        if (!status.equals(wifiStatusSubject.getValue())) {
            CLog.v(TAG, "onNextWiFi " + status + " state=" + wifiState);
            wifiStatusSubject.onNext(status);
        } else {
            CLog.v(TAG, "onNextWifi: ignoring dup " + status + " state=" + wifiState);
        }
    }

    /**
     * The Wi-Fi manager comes from the application context and the connectivity manager from the
     * passed context; only the first call's context matters, as later calls return the same
     * instance.
     */
    public synchronized static NetworkConnectionStatusObserver get(Context context) {
        if (instance == null) {
            instance = new NetworkConnectionStatusObserver(context.getApplicationContext(),
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE),
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        return instance;
    }

    /**
     * Triggers initialization on first use, so the first call also registers the listeners; the
     * value returned is whatever the last publish emitted.
     */
    public synchronized CellularConnectionStatus getCellularStatus() {
        ensureInitialized();
        return cellularStatusSubject.getValue();
    }

    public synchronized WiFiConnectionStatus getWiFiStatus() {
        ensureInitialized();
        return wifiStatusSubject.getValue();
    }

    /**
     * Not synchronized itself, but each publish method is, so a callback can run between the Wi-Fi
     * and cellular steps.
     */
    public void refresh() {
        publishWiFiStatus();
        publishCellularStatus();
    }

    public synchronized void subscribeToCellularChanges(Observer<CellularConnectionStatus> observer) {
        // we won't get callbacks due to network change w/o a registerReceiver
        ensureInitialized();
        // observeOn moves delivery to the main thread; because this is a BehaviorSubject, the
        // current status reaches the new observer right after subscribing.
        cellularStatusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public synchronized void subscribeToWiFiChanges(Observer<WiFiConnectionStatus> observer) {
        // we won't get callbacks due to network change w/o a registerReceiver
        ensureInitialized();
        wifiStatusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void ensureInitialized() {
        if (initialized) {
            return;
        }
        initialize();
    }

    /**
     * Publishes both statuses before registering listeners, so the subjects hold values by the
     * time a getter returns. Each request asks for internet capability on one transport, so its
     * callbacks fire only for matching networks, and the handlers recompute from scratch instead
     * of using the network passed in.
     */
    private void initialize() {
        this.publishWiFiStatus();
        this.publishCellularStatus();

        NetworkRequest.Builder wifiBuilder = new NetworkRequest.Builder();
        wifiBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        wifiBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        final NetworkRequest wifiRequest = wifiBuilder.build();
        ConnectivityManager.NetworkCallback wifiNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                onWifiNetworkChanged(NetworkConnectionStatusObserver.this);
            }

            @Override
            public void onLost(Network network) {
                onWifiNetworkChanged(NetworkConnectionStatusObserver.this);
            }
        };
        connectivityManager.registerNetworkCallback(wifiRequest, wifiNetworkCallback);

        NetworkRequest.Builder cellularBuilder = new NetworkRequest.Builder();
        cellularBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        cellularBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        final NetworkRequest cellularRequest = cellularBuilder.build();
        ConnectivityManager.NetworkCallback cellularNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                onCellularNetworkChanged(NetworkConnectionStatusObserver.this);
            }

            @Override
            public void onLost(Network network) {
                onCellularNetworkChanged(NetworkConnectionStatusObserver.this);
            }
        };
        connectivityManager.registerNetworkCallback(cellularRequest, cellularNetworkCallback);

        // Wi-Fi and connectivity broadcasts refresh the Wi-Fi status
        IntentFilter intentFilter = new IntentFilter(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Recomputes only the Wi-Fi status, even for the general connectivity action; cellular
        // changes rely on the cellular network callback.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CLog.v(TAG, "Received intent " + intent.getAction());
                onWifiNetworkChanged(NetworkConnectionStatusObserver.this);
            }
        }, intentFilter);

        // Set only after all registration succeeds; if registration throws, the flag stays false
        // and the next getter or subscribe call runs initialize again.
        initialized = true;
        CLog.v(TAG, "initialize complete");
    }
}
