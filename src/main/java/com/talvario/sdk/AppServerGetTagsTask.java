/*
 * Downloads the vehicle list from "/mobile/v3/get_vehicles". For each vehicle it copies the
 * primary and secondary session keys, each paired with its hash, and the battery level into TagDb,
 * keyed by the tag's MAC address. handleResult reports SUCCESS whether or not anything was stored.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.VehicleTag;
import com.talvario.sdk.types.VehicleTagList;

class AppServerGetTagsTask extends AppServerTask<Void, VehicleTagList> {

    private final TagDb tagDb;

    public AppServerGetTagsTask(Context context) {
        super(context, null, null, new com.google.gson.reflect.TypeToken<VehicleTagList>() {
        }.getType(), "AppServerGetTagsTask");
        tagDb = TagDb.get(context);
    }

    @Override
    public void handleNetworkError(NetworkException result) {
        CLog.v("AppServerGetTagsTask", "handleNetworkError body=" + getResponseBody());
    }

    @Override
    public NetworkResultStatus handleResult(VehicleTagList result) {
        CLog.v("AppServerGetTagsTask", "handleResult " + result);
        // A null result or null vehicle list stores nothing but still returns SUCCESS.
        if (result != null && result.vehicles != null) {
            for (VehicleTag vehicle : result.vehicles) {
                // Each vehicle has its own try, so a failing entry is logged and the loop moves
                // on. If setSessionKeys throws, that vehicle's battery level is not written
                // either.
                try {
                    tagDb.setSessionKeys(vehicle.tagMacAddress, new TagSessionKey(vehicle.primarySessionKey, vehicle.primarySessionKeyHash), new TagSessionKey(vehicle.secondarySessionKey, vehicle.secondarySessionKeyHash));
                    tagDb.setBatteryLevel(vehicle.tagMacAddress, vehicle.batteryLevel);
                } catch (Exception e) {
                    CLog.e("AppServerGetTagsTask", "Recording keys to TagDb", e);
                }
            }
        }
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_vehicles";
    }

    @Override
    public String getTag() {
        return "AppServerGetTagsTask";
    }
}
