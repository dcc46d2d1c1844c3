/*
 * Downloads vehicles from "/mobile/v3/get_vehicles_v2" and passes the result's vehicle list to
 * VehicleDb.setVehicles; network errors are only logged.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.Vehicles;

class AppServerGetVehiclesTask extends AppServerTask<Void, Vehicles> {

    private final VehicleDb vehicleDb;

    public AppServerGetVehiclesTask(Context context) {
        super(context, null, null, new com.google.gson.reflect.TypeToken<Vehicles>() {
        }.getType(), "AppServerGetVehiclesTask");
        vehicleDb = VehicleDb.get(context);
    }

    @Override
    public void handleNetworkError(NetworkException result) {
        CLog.v("AppServerGetVehiclesTask", "handleNetworkError");
    }

    @Override
    public NetworkResultStatus handleResult(Vehicles result) {
        CLog.v("AppServerGetVehiclesTask", "handleResult " + result);
        // There is no try here, unlike the tag task, so an exception from setVehicles leaves
        // handleResult and SUCCESS is not returned.
        vehicleDb.setVehicles(result.vehicles);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_vehicles_v2";
    }

    @Override
    public String getTag() {
        return "AppServerGetVehiclesTask";
    }
}
