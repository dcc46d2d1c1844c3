/*
 * Collects the Bluetooth devices connected to the phone and pushes them as JSON under the key "bt"
 * to the filter engine, with the work done on a dedicated handler thread. Trip start, trip stop
 * and background events enter through synchronized methods, which create the handler on first use
 * and post a message. While a trip is recording, a ping repeats every five minutes. Outside trips,
 * a background event starts a scan only if three hours have passed since the last one. A scan
 * clears the shared device list and refills it from GATT connections at once and from
 * profile-proxy callbacks later; two seconds after that, a record message serialises whatever has
 * arrived.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.tuple.BluetoothDeviceTuple;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * getInstance returns one shared monitor; every instance builds its own handler thread the first
 * time an event reaches it.
 */
class DistractionBluetoothMonitor {
    private static DistractionBluetoothMonitor instance;
    /**
     * Gap between intra-trip pings while recording, in milliseconds (300,000).
     */
    public static final long PING_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Minimum age of the last stored scan, three hours or 10,800,000 ms, before a background event
     * may start a new scan.
     */
    public static final long BACKGROUND_SCAN_INTERVAL_MS = TimeUnit.HOURS.toMillis(3);
    private static final String TAG = "DistractionBtMonitor";

    private final CoreEnv env;
    /**
     * addDeviceTuple fills this from the scan and from profile callbacks, and
     * recordConnectedDevices reads it. Every access is inside synchronized(this), the same lock
     * the public entry points hold.
     */
    private final List<BluetoothDeviceTuple> connectedDevices = new ArrayList<>();
    /**
     * Created on first use by ensureHandler under the instance lock. Scans and records requested
     * by messages run on its looper.
     */
    private BluetoothMonitorHandler handler;
    /**
     * Refreshed by each scan before any profile proxy is requested; BluetoothProfileListener uses
     * it to close the proxies it receives.
     */
    private BluetoothAdapter adapter;

    /**
     * Lowercased addresses of bonded devices, rebuilt on each scan and passed to
     * BluetoothDeviceTuple.getTuple.
     */
    private final Set<String> bondedAddresses = new HashSet<>();

    public DistractionBluetoothMonitor(CoreEnv env) {
        this.env = env;
    }

    /**
     * Message codes for BluetoothMonitorHandler; each case in handleMessage matches one of these.
     */
    private static final int EVENT_REQUEST_CONNECTED_DEVICES = 1000;
    private static final int EVENT_ON_TRIP_START = 1001;
    private static final int EVENT_ON_TRIP_STOP = 1002;
    private static final int EVENT_ON_BACKGROUND_EVENT = 1003;
    private static final int EVENT_RECORD_CONNECTED_DEVICES = 1004;
    private static final int EVENT_INTRA_TRIP_PING = 1005;

    /**
     * Handles all monitor events on one thread. recording is true from trip start to trip stop,
     * and only this handler reads or writes it.
     */
    public class BluetoothMonitorHandler extends ConcurrentUtils.MonitoredHandler {
        public boolean recording;

        public BluetoothMonitorHandler(Looper looper) {
            super("CmtDistractionBtMonitor", looper);
            recording = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the user is not authenticated, or device logging is turned off, each message is
            // dropped and all pending ones are cleared. That removes the next queued ping, so the
            // ping chain stops until a new trip start.
            if (!env.getUserManager().isAuthenticated()) {
                CLog.v(TAG, "Ignoring request because not authenticated");
                removeCallbacksAndMessages(null);
                return;
            }
            if (!env.getInternalConfiguration().isBluetoothDevicesLoggingEnabled()) {
                CLog.v(TAG, "Ignoring request because bluetooth device logging not enabled");
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case EVENT_REQUEST_CONNECTED_DEVICES:
                    setEvent("REQUEST_CONNECTED_DEVICES");
                    // Dropping pending request and record messages merges overlapping triggers
                    // into one scan. It also cancels a record that would serialise the list this
                    // scan is about to clear.
                    removeMessages(EVENT_REQUEST_CONNECTED_DEVICES);
                    removeMessages(EVENT_RECORD_CONNECTED_DEVICES);
                    DistractionBluetoothMonitor.this.requestConnectedDevices();
                    break;
                case EVENT_ON_TRIP_START:
                    setEvent("ON_TRIP_START");
                    recording = true;
                    // Sends the first ping at once; each ping then schedules the next one.
                    sendEmptyMessage(EVENT_INTRA_TRIP_PING);
                    break;
                case EVENT_ON_TRIP_STOP:
                    setEvent("ON_TRIP_STOP");
                    // Clears pending pings and any scheduled record message, so a scan still
                    // waiting for its two-second record when the trip ends is never pushed.
                    removeCallbacksAndMessages(null);
                    recording = false;
                    break;
                case EVENT_INTRA_TRIP_PING:
                    setEvent("INTRA_TRIP_PING");
                    if (recording) {
                        // re-enqueue the next ping
                        sendEmptyMessageDelayed(EVENT_INTRA_TRIP_PING, PING_INTERVAL_MS);
                        // Goes through the request case rather than calling
                        // requestConnectedDevices directly, so duplicate requests already queued
                        // are removed.
                        sendEmptyMessage(EVENT_REQUEST_CONNECTED_DEVICES);
                    }
                    break;
                case EVENT_ON_BACKGROUND_EVENT:
                    setEvent("ON_BACKGROUND_EVENT");
                    // During a trip the pings already scan every five minutes, so background
                    // events add nothing.
                    if (recording) {
                        CLog.v(TAG, "Ignoring background event because recording");
                        return;
                    }
                    // Example: a last scan 2 hours ago gives 7,200,000 ms, below 10,800,000, so no
                    // scan runs. With no stored timestamp the default 0 makes the gap the whole
                    // clock value, which passes.
                    if (DistractionBluetoothMonitor.this.timeSinceLastScan() < BACKGROUND_SCAN_INTERVAL_MS) {
                        CLog.v(TAG, "Ignoring background event because not enough time elapsed");
                        return;
                    }
                    DistractionBluetoothMonitor.this.requestConnectedDevices();
                    break;
                case EVENT_RECORD_CONNECTED_DEVICES:
                    setEvent("RECORD_CONNECTED_DEVICES");
                    // The same dedupe as the request case; this step only serialises the current
                    // list and does not clear it.
                    removeMessages(EVENT_REQUEST_CONNECTED_DEVICES);
                    removeMessages(EVENT_RECORD_CONNECTED_DEVICES);
                    DistractionBluetoothMonitor.this.recordConnectedDevices();
                    break;
            }
        }
    }

    /**
     * Serialises under the lock so callbacks cannot add while Gson walks the list, then pushes
     * outside the lock. Any exception, including one from the filter engine, is logged and goes no
     * further.
     */
    private void recordConnectedDevices() {
        try {
            // Serialise the list of devices and hand it to the FilterEngine
            String json;
            synchronized (this) {
                // The anonymous TypeToken subclass keeps the generic List<BluetoothDeviceTuple>
                // type so Gson knows the element type.
                Type bluetoothDeviceTupleListType = new com.google.gson.reflect.TypeToken<List<BluetoothDeviceTuple>>(){}.getType();
                json = GsonHelper.getGson().toJson(connectedDevices, bluetoothDeviceTupleListType);
            }
            env.getFilterEngine().pushJSON("bt", json);
            CLog.v(TAG, "record " + json);
        } catch (Exception e) {
            CLog.e(TAG, "recordConnectedDevices", e);
        }
    }

    /**
     * Stamps the scan time first, so even a scan that stops early counts toward the three-hour
     * background gap. Without permission it returns before clearing, so the old list stays. With
     * the adapter off it returns after clearing, and no record message is scheduled. Only a scan
     * that reaches the end schedules the record.
     */
    @SuppressLint("MissingPermission")
    private void requestConnectedDevices() {
        env.getSp().edit().putLong("last_distraction_bt_scan_ts", Clock.now()).apply();
        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(env.getContext())) {
            CLog.v(TAG, "No permission");
            return;
        }
        CLog.d(TAG, "requestConnectedDevices");
        try {
            synchronized (this) {
                connectedDevices.clear();
            }
            BluetoothManager btMgr = (BluetoothManager) env.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            // Stored in the field so profile callbacks, which arrive later, can close their
            // proxies with it.
            adapter = btMgr.getAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                CLog.d(TAG, "Bt disabled");
                return;
            }

            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            bondedAddresses.clear();
            if (!bondedDevices.isEmpty()) {
                for (BluetoothDevice device : bondedDevices) {
                    // Lowercased with Locale.US so the stored form does not depend on the device's
                    // default locale.
                    bondedAddresses.add(device.getAddress().toLowerCase(Locale.US));
                }
            }

            // connect to several profiles and collect their connected devices as DeviceTuples
            final BluetoothProfileListener l = new BluetoothProfileListener();
            // getProfileProxy returns at once and delivers each proxy later to onServiceConnected,
            // which adds the devices. One listener serves all three profiles because the profile
            // id comes with each callback.
            int[] profiles = new int[] { BluetoothProfile.HEADSET, BluetoothProfile.A2DP, BluetoothProfile.HEALTH };
            for (int p : profiles) {
                adapter.getProfileProxy(env.getContext(), l, p);
            }
            // GATT connections are read synchronously from BluetoothManager, and each device is
            // tagged with the profile constant it was found under.
            int[] connectionProfiles = new int[]{ BluetoothProfile.GATT_SERVER, BluetoothProfile.GATT };
            for (int p : connectionProfiles) {
                List<BluetoothDevice> devices = btMgr.getConnectedDevices(p);
                for (BluetoothDevice device : devices) {
                    addDeviceTuple(device, p);
                }
            }
            // give it a quick moment or two to get the profiles & connected devices,
            // then go ahead and record that data.
            handler.sendEmptyMessageDelayed(EVENT_RECORD_CONNECTED_DEVICES, 2000L);
        } catch (Exception e) {
            CLog.e(TAG, "requestConnectedDevices", e);
        }
    }

    /**
     * Each callback adds the connected devices of one profile, then closes that proxy. A callback
     * that arrives after the two-second record, or after a newer scan has cleared the list, adds
     * to whatever list exists at that moment.
     */
    public class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            try {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                CLog.v(TAG, "onServiceConnected profile=" + profile + " devices=" + (devices==null? "null" : devices.size()));
                if (devices != null) {
                    for (BluetoothDevice device : devices) {
                        CLog.v(TAG, "device " + device);
                        addDeviceTuple(device, profile);
                    }
                }
                // The adapter from the latest scan; it is null only when no scan has assigned it
                // yet.
                if (adapter != null) {
                    adapter.closeProfileProxy(profile, proxy);
                } else {
                    CLog.e(TAG, "Cannot access BluetoothAdapter");
                }
            } catch (Exception e) {
                CLog.e(TAG, "onServiceConnected profile=" + profile, e);
            }
        }
        @Override
        public void onServiceDisconnected(int profile) {
            CLog.v(TAG, "onServiceDisconnected profile=" + profile);
        }
    }

    /**
     * Each public entry point holds the instance lock, so two threads cannot both create a handler
     * thread.
     */
    public synchronized void onTripStop() {
        ensureHandler();
        handler.sendEmptyMessage(EVENT_ON_TRIP_STOP);
    }

    public synchronized void onTripStart() {
        ensureHandler();
        handler.sendEmptyMessage(EVENT_ON_TRIP_START);
    }

    public synchronized void onBackgroundEvent() {
        ensureHandler();
        handler.sendEmptyMessage(EVENT_ON_BACKGROUND_EVENT);
    }

    /**
     * Callers hold the instance lock. Once created, the handler and its thread are kept for every
     * later event.
     */
    private void ensureHandler() {
        if (handler == null) {
            CLog.v(TAG, "creating handler");
            HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtDistractionBtMonitor", false);
            // The thread must be started before getLooper, which waits until the thread's looper
            // exists.
            thread.start();
            handler = new BluetoothMonitorHandler(thread.getLooper());
        }
    }

    /**
     * Creates the shared monitor on the first call; the env passed on any later call is ignored.
     */
    public static synchronized DistractionBluetoothMonitor getInstance(CoreEnv env) {
        if (instance == null) {
            instance = new DistractionBluetoothMonitor(env);
        }
        return instance;
    }

    /**
     * Milliseconds since the stored scan timestamp; with no stored value, the default 0 makes this
     * the full Clock.now() value.
     */
    public long timeSinceLastScan() {
        long last = env.getSp().getLong("last_distraction_bt_scan_ts", 0);
        return Clock.now() - last;
    }

    /**
     * Builds the tuple from the device, its profile and the bonded set; if getTuple throws, the
     * exception is logged as a warning. The add then runs under the lock that
     * recordConnectedDevices also holds.
     */
    private void addDeviceTuple(BluetoothDevice device, int profile) {
        BluetoothDeviceTuple tuple = null;
        try {
            tuple = BluetoothDeviceTuple.getTuple(device, profile, bondedAddresses);
        } catch (Exception e) {
            CLog.w(TAG, "Exception thrown is " + e);
        }
        CLog.v(TAG, "found " + tuple);
        synchronized (this) {
            connectedDevices.add(tuple);
        }
    }
}
