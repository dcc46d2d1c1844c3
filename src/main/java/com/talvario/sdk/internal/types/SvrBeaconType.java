/*
 * Beacon types for SVR alerts with a fixed integer encoding: ACTIVE is 0, PARKED is 1 and INACTIVE
 * is 2. A helper renders one alert as a JSON array.
 */
package com.talvario.sdk.internal.types;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Type of alert sent using SVR
 */

public enum SvrBeaconType {
    ACTIVE,
    PARKED,
    INACTIVE;

    /**
     * Any integer other than 1 or 2 decodes as ACTIVE, so 7 and -1 both give ACTIVE.
     */
    public static SvrBeaconType getBeaconType(int beaconType) {
        switch (beaconType) {
            case 1:
                return PARKED;
            case 2:
                return INACTIVE;
            case 0:
            default:
                return ACTIVE;
        }
    }

    /**
     * The inverse of getBeaconType for the three values. A null argument throws
     * NullPointerException when the switch reads it.
     */
    public static int getBeaconTypeAsInt(SvrBeaconType beaconType) {
        switch (beaconType) {
            case PARKED:
                return 1;
            case INACTIVE:
                return 2;
            case ACTIVE:
            default:
                return 0;
        }
    }

    /**
     * Produces a one-element JSON array such as [{"type":"PARKED",...}]. The type is the enum
     * name, phone_ts is written exactly as passed with no division, and key order follows HashMap
     * iteration.
     */
    public static String getJson(String tagMacAddress, long phoneTs, SvrBeaconType beaconType) {
        Gson gson = new GsonBuilder().create();
        Map<String, Object> alertHolder = new HashMap<>();
        alertHolder.put("tag_mac_address", tagMacAddress);
        alertHolder.put("phone_ts", phoneTs);
        alertHolder.put("type", beaconType.toString());
        List<Map<String, Object>> alerts = new ArrayList<>();
        alerts.add(alertHolder);
        return gson.toJson(alerts);
    }

}
