/*
 * Serializes telemetry tuples to JSON with Gson and hands them to the filter engine, either as a
 * single named value through pushJSON or as an entry appended to a named list through
 * pushJSONListEntry. Most public write methods drop null input, apply the AppConfiguration logging
 * flags, and route through push or pushSingle into pushInternal. When Fe.getMaybeNull() returns
 * null, the serialized tuples wait in the shared static earlyTuples list, and they are flushed
 * oldest first ahead of the next tuple pushed once an engine exists. Recording start and stop also
 * emit a WiFi snapshot, start adds a config block, and repeated equal battery readings are
 * skipped.
 */
package com.talvario.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;
import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.MemoryUsage;
import com.talvario.sdk.internal.types.NetworkEnvironment;
import com.talvario.sdk.internal.types.WiFiScanList;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DockedStateTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.NetworkActivityTuple;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.ServiceStateTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.tuple.UITuple;
import com.talvario.sdk.tuple.WiFiInfoTuple;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class TupleWriter {

    /**
     * Holds tuples serialized while no filter engine was available, in arrival order; every read
     * and write synchronizes on the list itself because pushInternal can run on several threads.
     */
    private static final List<PendingTuple> earlyTuples = new ArrayList<>();

    /**
     * Only the immediately preceding battery tuple is kept, so readings A, B, A are all written,
     * while A, A writes just one; resetLastBatteryTuple sets it to null so the next reading is
     * written even if equal.
     */
    private static BatteryTuple lastBatteryTuple;

    public TupleWriter() {}

    public static void resetLastBatteryTuple() {
        lastBatteryTuple = null;
    }

    /**
     * Uses Fe.get(context) rather than getMaybeNull, so the config block is pushed straight away
     * as a single "config_block" value and never passes through the earlyTuples buffer.
     */
    public static void writeConfigBlock(final Context context) {
        final ConfigTuple tuple = buildConfigTuple(context);
        final String json = GsonHelper.getGson().toJson(tuple, new TypeToken<ConfigTuple>() {
        }.getType());
        CLog.v("TupleWriter", json);

        try {
            FilterEngineIF feif = Fe.get(context);
            feif.pushJSON("config_block", json);
        } catch (Exception e) {
            // Any failure, including one from Fe.get, is wrapped and thrown, so in
            // writeStartStopTuple it propagates before the WiFi snapshot and the start_stop tuple
            // are written.
            throw FilterEngineErrors.wrapFilterEngineError(e,
                    new StringBuilder("exception thrown when trying to log config block to filterengine: "),
                    "TupleWriter", e);
        }
    }

    /**
     * A serialized tuple waiting to be pushed; single selects pushJSON over pushJSONListEntry.
     */
    public static class PendingTuple {
        public final boolean single;
        public final String name;
        public final String json;

        public PendingTuple(boolean single, String name, String json) {
            this.single = single;
            this.name = name;
            this.json = json;
        }
    }

    /**
     * List semantics: each call with the same name adds another entry via pushJSONListEntry.
     */
    public static <T> void push(final String name, final T o, final Type type) {
        pushInternal(false, name, o, type);
    }

    /**
     * Single semantics: the tuple goes through pushJSON under its name instead of being appended
     * to a list.
     */
    public static <T> void pushSingle(final String name, final T o, final Type type) {
        pushInternal(true, name, o, type);
    }

    public static void writeFraudTuple(final DeviceEventTuple fraud) {
        CLog.v("TupleWriter", "writing fraud tuple " + fraud);
        if (fraud == null) return;
        push("fraud", fraud, new TypeToken<DeviceEventTuple>() {
        }.getType());
    }

    public static void writeUiTuple(final UITuple uiEvent) {
        CLog.v("TupleWriter", "writing ui tuple " + uiEvent);
        if (uiEvent == null) return;
        push("ui", uiEvent, new TypeToken<UITuple>() {
        }.getType());
    }

    public static void writeDockedStateTuple(DockedStateTuple dockedState) {
        CLog.v("TupleWriter", "writing dockedstate tuple " + dockedState);
        if (dockedState == null) return;
        push("docked_state", dockedState, new TypeToken<DockedStateTuple>(){}.getType());
    }

    public static void writeBatteryTuple(final BatteryTuple battery) {
        if (battery == null) return;
        // Compared with equals, not identity, so a newly built but equal tuple still counts as a
        // duplicate.
        if (lastBatteryTuple != null && lastBatteryTuple.equals(battery)) {
            CLog.d("TupleWriter", "skipping duplicate battery tuple " + battery);
        } else {
            CLog.d("TupleWriter", "writing battery tuple " + battery);
            if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
                push("battery", battery, new TypeToken<BatteryTuple>() {
                }.getType());
            }
            // Updated whether or not the telematics flag allowed the push, so a reading seen while
            // logging was off is still treated as a duplicate if it repeats after logging is
            // turned on.
            lastBatteryTuple = battery;
        }
    }

    public static void writeServiceStateTuple(final ServiceStateTuple serviceState) {
        CLog.v("TupleWriter", "writing ServiceState tuple " + serviceState);
        if (serviceState == null) return;
        push("service_state", serviceState, new TypeToken<ServiceStateTuple>() {
        }.getType());
    }

    public static void writeUserActivity(UserActivity tuple) {
        CLog.v("TupleWriter", "writing user activity tuple " + tuple);
        if (tuple == null) return;
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled())
            push("user_activity", tuple, new TypeToken<UserActivity>() {
            }.getType());
    }

    public static void writeUserActivityTransition(UserActivityTransition tuple) {
        CLog.v("TupleWriter", "writing user activity transition tuple " + tuple);
        if (tuple == null) return;
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled())
            push("user_activity_transition", tuple, new TypeToken<UserActivityTransition>() {
            }.getType());
    }

    public static void writeNetworkActivityTuple(final NetworkActivityTuple tuple) {
        CLog.v("TupleWriter", "writing network activity tuple " + tuple);
        if (tuple == null) return;
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled())
            push("network_activity", tuple, new TypeToken<NetworkActivityTuple>() {
            }.getType());
    }

    public static void writeWiFiScanList(final WiFiScanList tuple) {
        CLog.v("TupleWriter", "writing wifiscan tuple " + tuple);
        if (tuple == null) return;
        // WiFi tuples need both the telematics and the WiFi logging flag; with either off they are
        // silently dropped.
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled() && AppConfiguration.isWiFiLoggingEnabled())
            push("wifiscan", tuple, new TypeToken<WiFiScanList>() {
            }.getType());
    }

    public static void writeWiFiInfoTuple(final WiFiInfoTuple tuple) {
        CLog.v("TupleWriter", "writing wifiinfo tuple " + tuple);
        if (tuple == null) return;
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled() && AppConfiguration.isWiFiLoggingEnabled())
            push("wifiInfo", tuple, new TypeToken<WiFiInfoTuple>() {
            }.getType());
    }

    public static void writeNetworkEnvironment(NetworkEnvironment tuple) {
        CLog.v("TupleWriter", "writing NetworkEnvironment tuple " + tuple);
        if (tuple == null) return;
        push("net_env", tuple, new TypeToken<NetworkEnvironment>() {
        }.getType());
    }

    /**
     * Unlike the other writers, no null check is made before pushing.
     */
    public static void writeMemoryUsage(MemoryUsage tuple) {
        CLog.v("TupleWriter", "writing MemoryUsage tuple " + tuple);
        // write exactly one MemoryUsage tuple
        pushSingle("memory", tuple, new TypeToken<MemoryUsage>() {
        }.getType());
    }

    /**
     * A HIGH recording level is treated as a start and writes the config block and a snapshot
     * tagged "start"; any other level writes a snapshot tagged "stop". With telematics logging
     * off, nothing, including the snapshot, is written.
     */
    public static void writeStartStopTuple(Context context, final StartStopTuple tuple) {
        CLog.v("TupleWriter", "writing start_stop tuple " + tuple);
        if (tuple == null) return;

        if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
            if (tuple.level == RecordingLevel.HIGH) {
                writeConfigBlock(context);
                writeWiFiSnapshot(context, "start");
            } else {
                writeWiFiSnapshot(context, "stop");
            }
            // write exactly one StartStopTuple tuple
            pushSingle("start_stop", tuple, new TypeToken<StartStopTuple>() {
            }.getType());
        }
    }

    public static void writeRawModeTuple(final RawModeTuple rawModeTuple) {
        CLog.v("TupleWriter", "writing raw_mode_calculation tuple " + rawModeTuple);
        if (rawModeTuple == null) return;
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled())
            push("raw_mode_calculation", rawModeTuple, new TypeToken<RawModeTuple>() {
            }.getType());
    }

    public static void writeWiFiSnapshot(Context context, String extra) {
        // Stays null when ACCESS_WIFI_STATE is not granted, so the info tuple records the radio
        // state as unknown rather than off.
        Boolean isWiFiRadioOn = null;
        boolean isWiFiConnected = ConnectionManager.get(context).isWiFiConnected();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            @SuppressLint("MissingPermission")
            boolean isWiFiRadioOn1 = wifiManager.isWifiEnabled();
            isWiFiRadioOn = isWiFiRadioOn1;

            // The scan list is written only with both WiFi-state and minimal network-location
            // permission; without the latter, only the info tuple is written.
            if (PermissionUtils.hasMinimalNetLocPermission(context)) {
                WiFiScanList wifiScanList;
                // in case pref has wrong format, we revert to 5
                int maxNum = Sp.getPreferenceAsPositiveInteger(Sp.get(), 5, "wifi_max_logger_ap_num",
                        "5");
                // The preference falls back to 5 when missing or malformed, and this guard skips
                // the scan list when the result is not positive.
                if (maxNum > 0) {
                    wifiScanList = new WiFiScanList(wifiManager.getScanResults(),
                            wifiManager.getConnectionInfo(), maxNum);
                    writeWiFiScanList(wifiScanList);
                }
            }
        }

        // Built in every case, even without permissions; writeWiFiInfoTuple then applies the
        // logging flags.
        WiFiInfoTuple wifiInfoTuple = new WiFiInfoTuple(extra, isWiFiConnected, isWiFiRadioOn);
        writeWiFiInfoTuple(wifiInfoTuple);
    }

    private static ConfigTuple buildConfigTuple(Context context) {
        ConfigTuple tuple = new ConfigTuple(context,
                Sp.get(context), Sp.getPersisted(context), new CmsProvider(context));
        return tuple;
    }

    private static <T> void pushInternal(final boolean single, final String name, final T o, Type type) {
        // Serialized before the engine check, so a buffered entry keeps the tuple's state at this
        // call even if the object changes later.
        final String json = GsonHelper.getGson().toJson(o, type);

        FilterEngineIF feif = Fe.getMaybeNull();
        PendingTuple pending = new PendingTuple(single, name, json);
        if (feif != null) {
            int numUnprocessed = 0;
            // The flush and clear happen under one lock, so a tuple buffered by another thread
            // cannot be lost between them. Example: two tuples buffered, then a third arrives with
            // an engine present; the two are pushed, "Wrote 2 early tuples" is logged, then the
            // third is pushed. If a push throws, the exception leaves the block before clear, so
            // the whole list stays buffered, including entries already pushed.
            synchronized (earlyTuples) {
                if (!earlyTuples.isEmpty()) {
                    // issue old tuples first
                    numUnprocessed = earlyTuples.size();
                    for (PendingTuple m : earlyTuples) {
                        pushToFilterEngine(feif, m);
                    }
                }
                earlyTuples.clear();
            }

            if (numUnprocessed > 0) {
                CLog.i("TupleWriter", "Wrote " + numUnprocessed + " early tuples");
            }

            // finally the current tuple
            pushToFilterEngine(feif, pending);
        } else {
            synchronized (earlyTuples) {
                // The list grows by one per call for as long as no engine is available.
                earlyTuples.add(pending);
            }
            LogHelper.logMessageVerbose("Saving early tuple ", name, "TupleWriter");
        }
    }

    /**
     * Failures are logged with the tuple name and rethrown as FilterEngineException, so they reach
     * the caller of the public write method.
     */
    private static void pushToFilterEngine(FilterEngineIF feif, PendingTuple m) {
        final String name = m.name;
        try {
            if (m.single) {
                feif.pushJSON(name, m.json);
            } else {
                feif.pushJSONListEntry(name, m.json);
            }
        } catch (Exception e) {
            CLog.e("TupleWriter", "exception thrown when trying to push tuple with name: " + name
                    + " exception: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    /**
     * Locations skip the early-tuple buffer: with no engine or a null location the record is
     * dropped with an info log, and push errors are logged and swallowed rather than rethrown.
     */
    public static void writeLocation(Location location) {
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
            FilterEngineIF feif = Fe.getMaybeNull();
            if (feif != null && location != null) {
                try {
                    Gson gson = GsonHelper.getGson();
                    // Serialized without an explicit Type, so Gson uses the runtime class of the
                    // location object.
                    String gpsJson = gson.toJson(location);
                    feif.pushLocationAsJSON(gpsJson, location.gps);
                } catch (Exception ex) {
                    CLog.e("TupleWriter", "Error recording location=" + location, ex);
                }
            } else {
                CLog.i("TupleWriter", "Dropping Location record");
            }
        }
    }
}
