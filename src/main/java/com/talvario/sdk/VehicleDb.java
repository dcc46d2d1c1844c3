package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.internal.types.SetVehicleTagResponse;
import com.talvario.sdk.types.AppServerResponseObserver;
import com.talvario.sdk.types.TagsLinkStateRequest;
import com.talvario.sdk.types.TagsLinkStateResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.GsonHelper;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observer;

/**
 * The user's vehicles (from get_vehicles) in SQLite, looked up by tag MAC or short vehicle id, and
 * the server calls that read and change which tag a vehicle is linked to; replies come on the main
 * thread.
 */
class VehicleDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "cmt_vehicles.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "vehicles";

    private static VehicleDb instance;
    private final Context context;
    private final Gson gson = GsonHelper.getGson();

    private VehicleDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    static synchronized VehicleDb get(Context context) {
        if (instance == null) {
            instance = new VehicleDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (short_vehicle_id INTEGER PRIMARY KEY, tag_mac_address TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Replaces the stored vehicles with the server's list.
     */
    synchronized void setVehicles(List<Vehicle> vehicles) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            if (vehicles != null) {
                for (Vehicle vehicle : vehicles) {
                    ContentValues v = new ContentValues();
                    v.put("short_vehicle_id", vehicle.shortVehicleId);
                    v.put("tag_mac_address", vehicle.tagMacAddress != null ? vehicle.tagMacAddress.toLowerCase(Locale.US) : null);
                    v.put("json", gson.toJson(vehicle));
                    db.insert(TABLE, null, v);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    synchronized Vehicle getVehicle(String tagMacAddress) {
        if (tagMacAddress == null) {
            return null;
        }
        return one("tag_mac_address = ?", tagMacAddress.toLowerCase(Locale.US));
    }

    synchronized Vehicle getVehicle(Long shortVehicleId) {
        if (shortVehicleId == null) {
            return null;
        }
        return one("short_vehicle_id = ?", String.valueOf(shortVehicleId));
    }

    private Vehicle one(String selection, String arg) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"json"}, selection, new String[]{arg},
                null, null, null)) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), Vehicle.class) : null;
        }
    }

    /**
     * Fetches the vehicles from the server, stores them and passes them on.
     */
    void getVehicles(final Observer<Vehicles> observer) {
        PassThruRequester.get(context).get("/mobile/v3/get_vehicles", null, null, null, Vehicles.class,
                new AppServerResponseObserver<Vehicles>(observer) {
                    @Override
                    public void onNext(Vehicles vehicles) {
                        setVehicles(vehicles.vehicles);
                        super.onNext(vehicles);
                    }
                }, null, false);
    }

    void getTagLinkState(TagsLinkStateRequest request, Observer<TagsLinkStateResponse> observer) {
        PassThruRequester.get(context).post("/mobile/v3/get_tags_link_state", null, request, TagsLinkStateRequest.class,
                null, null, TagsLinkStateResponse.class, new AppServerResponseObserver<>(observer), null);
    }

    void linkVehicleToTag(SetVehicleTagRequest request, Observer<SetVehicleTagResponse> observer) {
        PassThruRequester.get(context).post("/mobile/v3/set_vehicle_tag", null, request, SetVehicleTagRequest.class,
                null, null, SetVehicleTagResponse.class, new AppServerResponseObserver<>(observer), null);
    }
}
