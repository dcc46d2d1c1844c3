/*
 * Turns Bluetooth connection changes into vehicle connect and disconnect events sent on the local
 * broadcast manager. Paired devices whose class is car audio or hands-free are loaded once into a
 * set of hashed ids. onConnectionStateChanged tracks which of them is connected in
 * connectedVehicle. A receiver for active-trip pings stamps the connected vehicle's id with the
 * current time in shared preferences, and in the tag-based detector modes a connect is broadcast
 * only if that stamp exists and is recent. getConnectedVehicle and onConnectionStateChanged are
 * synchronized on the instance, so the lazy load and connectedVehicle change under one lock.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.BtAutoEvent;
import com.talvario.sdk.util.StringUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * When connecting to a vehicle, broadcast an event saying we are in a vehicle.
 */
class BtAutoManager {
    /**
     * In tag modes a connect is ignored when the last trip ping stamp for that vehicle is older
     * than this: seven days, or 604,800,000 ms. It is static and mutable, so a change affects
     * every instance.
     */
    public static long maxVehicleAgeMillis = TimeUnit.DAYS.toMillis(7);
    private static BtAutoManager instance;

    private final CoreEnv env;
    private final TagEnvironment adapterSource;
    private String connectedVehicle = null;
    /**
     * Null until the first loadVehicles call, then never reset, so this instance does not
     * recognise devices paired after that call.
     */
    private Set<String> vehicleIds = null;
    private static String keyPrefix = "BtAuto_";

    public BtAutoManager(CoreEnv env, TagEnvironment adapterSource) {
        this.env = env;
        this.adapterSource = adapterSource;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.ACTIVE_TRIP_PING");
        env.getLocalBroadcastManager().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StartStopTuple t = intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");
                String vehicleId = getConnectedVehicle();
                CLog.di("BtAutoManager", "Received ACTIVE_TRIP_PING", "method=" + t.method + " vehicle=" + vehicleId);
                // A ping with no vehicle connected records nothing, so a vehicle becomes known
                // only when a trip ping arrives while it is connected.
                if (vehicleId != null) {
                    // remember that this device is a known vehicle
                    env.getSp().edit().putLong(vehicleKey(vehicleId), Clock.now()).apply();
                }
            }
        }, filter);
    }

    @SuppressLint("MissingPermission")
    private void loadVehicles() {
        // The empty set is assigned before the adapter check, so a missing adapter leaves the set
        // empty for the life of the instance and later calls do not retry.
        if (vehicleIds == null) {
            vehicleIds = new HashSet<>();
            BluetoothAdapter a = adapterSource.getBluetoothAdapter();
            if (a == null) {
                CLog.w("BtAutoManager", "Could not access BluetoothAdapter");
                return;
            }
            StringBuilder vehicles = new StringBuilder();
            vehicles.append("[");

            Set<BluetoothDevice> pairedDevices = a.getBondedDevices();
            if (!pairedDevices.isEmpty()) {
                for (BluetoothDevice bt : pairedDevices) {
                    // The id comes from the lower-cased MAC address through StringUtils.hash and
                    // getShortenedString with 16. onConnectionStateChanged derives ids the same
                    // way, and the two must stay identical for set lookups to match.
                    String vehicleId = StringUtils.getShortenedString(StringUtils.hash(bt.getAddress().toLowerCase(Locale.US)), 16);
                    int deviceClass = bt.getBluetoothClass().getDeviceClass();
                    // Builds a log line such as [(id1,class*)(id2,class)], where an asterisk marks
                    // a device counted as a vehicle.
                    vehicles.append("(" + vehicleId + "," + deviceClass);
                    if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
                        // car audio and hands-free devices count as vehicles
                        vehicleIds.add(vehicleId);
                        vehicles.append("*");
                    }
                    vehicles.append(")");
                }
            }
            vehicles.append("]");
            CLog.i("BtAutoManager", "veh=" + vehicles.toString());
        }
    }

    /**
     * Returns the one shared instance; the arguments are used only on the first call and ignored
     * afterwards.
     */
    public static synchronized BtAutoManager getInstance(CoreEnv env, TagEnvironment adapterSource) {
        if (instance == null) {
            instance = new BtAutoManager(env, adapterSource);
        }
        return instance;
    }

    public synchronized String getConnectedVehicle() {
        loadVehicles();
        return connectedVehicle;
    }

    /**
     * The first argument is compared with BluetoothProfile connection-state constants. A connect
     * from a known vehicle that is not already tracked replaces connectedVehicle. A disconnect
     * acts only when it matches the tracked vehicle, and is skipped without logging when none is
     * tracked.
     */
    public synchronized void onConnectionStateChanged(final int bluetoothProfile, final BluetoothDevice device) {
        loadVehicles();
        String vehicleId = StringUtils.getShortenedString(StringUtils.hash(device.getAddress().toLowerCase(Locale.US)), 16);
        if (bluetoothProfile == BluetoothProfile.STATE_CONNECTED) {
            if (vehicleIds.contains(vehicleId)) {
                // discard if this vehicle's MAC address is already connected
                if (!vehicleId.equals(connectedVehicle)) {
                    // connectedVehicle is set before the mode checks in onVehicleConnected, so a
                    // connect that is not broadcast is still tracked, and its later disconnect is
                    // broadcast.
                    connectedVehicle = vehicleId;
                    onVehicleConnected(vehicleId);
                } else {
                    CLog.d("BtAutoManager", "Already connected to vehicle " + vehicleId);
                }
            } else {
                CLog.v("BtAutoManager", "Connected to non-vehicle " + vehicleId);
            }
        } else if (bluetoothProfile == BluetoothProfile.STATE_DISCONNECTED) {
            if (vehicleIds.contains(vehicleId)) {
                if (connectedVehicle != null) {
                    if (vehicleId.equals(connectedVehicle)) {
                        onDisconnected(vehicleId);
                        // Cleared after broadcasting so that a reconnect of the same vehicle
                        // counts as a new connection.
                        connectedVehicle = null;
                    } else {
                        CLog.w("BtAutoManager", "Disconnected from unexpected vehicle " + vehicleId);
                    }
                }
            } else {
                CLog.v("BtAutoManager", "Disconnected from non-vehicle " + vehicleId);
            }
        }
    }

    private void onDisconnected(String vehicleId) {
        CLog.i("BtAutoManager", "Disconnected from vehicle " + vehicleId);
        BtAutoEvent event = new BtAutoEvent(false, vehicleId);
        broadcast(event);
    }

    private void onVehicleConnected(String vehicleId) {
        // A detector mode not listed here falls straight through to the broadcast below; TAG and
        // EXTERNAL_WITH_TAG reach it only once both checks pass.
        switch (env.getConfiguration().getActiveDriveDetector()) {
            case EXTERNAL_ONLY:
                CLog.i("BtAutoManager", "Connected to vehicle " + vehicleId + ", but ignoring because EXTERNAL_ONLY");
                return;
            case EXTERNAL_WITH_TAG:
            case TAG:
                // check if we know that the device is associated with a vehicle and that we have seen the vehicle recently
                long age = env.getSp().getLong(vehicleKey(vehicleId), -1L);

                if (age < 0) {
                    CLog.i("BtAutoManager", "Connected to vehicle " + vehicleId + ", but ignoring because unknown vehicle");
                    return;
                }

                long now = Clock.now();
                // Example: a stamp of 1,000 with now equal to 1,000 plus seven days plus 1 ms
                // exceeds the limit and the connect is dropped; a gap of exactly seven days still
                // passes.
                if (now - age > maxVehicleAgeMillis) {
                    CLog.i("BtAutoManager", "Connected to vehicle " + vehicleId + ", but ignoring because too long since vehicle has been seen");
                    return;
                }
        }

        CLog.i("BtAutoManager", "Connected to vehicle " + vehicleId);
        BtAutoEvent event = new BtAutoEvent(true, vehicleId);
        broadcast(event);
    }

    /**
     * The event is turned into an intent with the ACTION_BT_AUTO action and sent through env's
     * local broadcast manager.
     */
    private void broadcast(BtAutoEvent event) {
        Intent intent = event.toIntent("com.talvario.action.ACTION_BT_AUTO");
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Key under which the ping receiver stores, and onVehicleConnected reads, the time of the last
     * trip ping seen while this vehicle was connected.
     */
    public String vehicleKey(String vehicleId) {
        return keyPrefix + vehicleId;
    }
}
