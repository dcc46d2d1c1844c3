package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Version;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK knows about the tags it has seen, in SQLite: last status, company id, battery,
 * blacklisting, the pending register_tag_connection request and reply, session keys and the log
 * chunks the server still needs.
 */
class TagDb extends SQLiteOpenHelper {
    private static final String TAG = "TagDb";
    private static final String DB_NAME = "cmt_tags.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "tags";
    private static final String CHUNKS = "log_chunks";

    private static TagDb instance;
    private final Gson gson = GsonHelper.getGson();

    private TagDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized TagDb get(Context context) {
        if (instance == null) {
            instance = new TagDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (mac TEXT PRIMARY KEY, hardware_version TEXT, firmware_version TEXT,"
                + " battery_level INTEGER DEFAULT -1, last_connection_ts INTEGER DEFAULT 0, trip_count INTEGER DEFAULT 0,"
                + " tag_connection_count INTEGER DEFAULT 0, phone_connection_count INTEGER DEFAULT 0,"
                + " connected INTEGER DEFAULT 0, company_id INTEGER DEFAULT -1, blacklist_until INTEGER DEFAULT 0,"
                + " server_request TEXT, server_response TEXT, server_response_ok INTEGER DEFAULT 0,"
                + " primary_key TEXT, primary_key_hash TEXT, secondary_key TEXT, secondary_key_hash TEXT)");
        db.execSQL("CREATE TABLE " + CHUNKS + " (mac TEXT, start_offset INTEGER, length INTEGER, current_offset INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CHUNKS);
        onCreate(db);
    }

    private void ensureRow(SQLiteDatabase db, String mac) {
        ContentValues v = new ContentValues();
        v.put("mac", mac);
        db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private synchronized void update(String mac, ContentValues v) {
        SQLiteDatabase db = getWritableDatabase();
        ensureRow(db, mac);
        db.update(TABLE, v, "mac = ?", new String[]{mac});
    }

    private synchronized String getString(String mac, String column) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{column}, "mac = ?", new String[]{mac}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private synchronized long getLong(String mac, String column, long def) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{column}, "mac = ?", new String[]{mac}, null, null, null)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : def;
        }
    }

    synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, null, null);
        db.delete(CHUNKS, null, null);
    }

    /**
     * Records the status read at a connection; this tag becomes the connected one.
     */
    synchronized void saveTagStatus(TagStatus status, long now) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues clearConnected = new ContentValues();
        clearConnected.put("connected", 0);
        db.update(TABLE, clearConnected, null, null);
        ContentValues v = new ContentValues();
        v.put("hardware_version", gson.toJson(status.getHardwareVersion()));
        v.put("firmware_version", gson.toJson(status.getCurrentFirmwareVersion()));
        v.put("battery_level", status.getBatteryLevel());
        v.put("last_connection_ts", now);
        v.put("trip_count", status.getTripCount());
        v.put("tag_connection_count", status.getCountConnections());
        v.put("phone_connection_count", getLong(status.getTagMacAddress(), "phone_connection_count", 0) + 1);
        v.put("connected", 1);
        update(status.getTagMacAddress(), v);
    }

    synchronized void clearConnectedTag() {
        ContentValues v = new ContentValues();
        v.put("connected", 0);
        getWritableDatabase().update(TABLE, v, null, null);
    }

    void setCompanyId(String mac, short companyId) {
        ContentValues v = new ContentValues();
        v.put("company_id", companyId);
        update(mac, v);
    }

    /**
     * -1 when the company of the tag is not known yet.
     */
    short getCompanyId(String mac) {
        return (short) getLong(mac, "company_id", -1);
    }

    short getTagCompanyId(String mac) {
        return getCompanyId(mac);
    }

    void setBatteryLevel(String mac, int batteryLevel) {
        ContentValues v = new ContentValues();
        v.put("battery_level", batteryLevel);
        update(mac, v);
    }

    void blacklistTag(String mac, long seconds) {
        CLog.i(TAG, "blacklistTag " + mac + " for " + seconds + "s");
        ContentValues v = new ContentValues();
        v.put("blacklist_until", Clock.now() + seconds * 1000L);
        update(mac, v);
    }

    boolean isTagBlacklisted(String mac) {
        return getLong(mac, "blacklist_until", 0) > Clock.now();
    }

    synchronized void removeTag(String mac) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "mac = ?", new String[]{mac});
        db.delete(CHUNKS, "mac = ?", new String[]{mac});
    }

    void saveServerRequest(TagConnectionRequest request) {
        ContentValues v = new ContentValues();
        v.put("server_request", gson.toJson(request));
        update(request.tagMacAddress, v);
    }

    TagConnectionRequest loadServerRequest(String mac) {
        String json = getString(mac, "server_request");
        return json == null ? null : gson.fromJson(json, TagConnectionRequest.class);
    }

    void saveServerResponse(String mac, boolean ok, TagConnectionResponse response) {
        ContentValues v = new ContentValues();
        v.put("server_response", response == null ? null : gson.toJson(response));
        v.put("server_response_ok", ok ? 1 : 0);
        update(mac, v);
    }

    TagConnectionResponse loadServerResponse(String mac) {
        String json = getString(mac, "server_response");
        return json == null ? null : gson.fromJson(json, TagConnectionResponse.class);
    }

    /**
     * Forgets the registered request once the server has it.
     */
    void clearTagConnection(String mac) {
        ContentValues v = new ContentValues();
        v.putNull("server_request");
        update(mac, v);
    }

    synchronized void storeLogChunk(String mac, LogChunkDesc chunk) {
        ContentValues v = new ContentValues();
        v.put("mac", mac);
        v.put("start_offset", chunk.startOffset);
        v.put("length", chunk.length);
        v.put("current_offset", chunk.currentOffset);
        getWritableDatabase().insert(CHUNKS, null, v);
    }

    /**
     * The current key first, then the one before it.
     */
    synchronized List<TagSessionKey> getSessionKeys(String mac) {
        List<TagSessionKey> keys = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE,
                new String[]{"primary_key", "primary_key_hash", "secondary_key", "secondary_key_hash"},
                "mac = ?", new String[]{mac}, null, null, null)) {
            if (c.moveToFirst()) {
                if (c.getString(0) != null) {
                    keys.add(new TagSessionKey(c.getString(0), c.getString(1)));
                }
                if (c.getString(2) != null) {
                    keys.add(new TagSessionKey(c.getString(2), c.getString(3)));
                }
            }
        }
        return keys;
    }

    void setSessionKeys(String mac, TagSessionKey primary, TagSessionKey secondary) {
        ContentValues v = new ContentValues();
        v.put("primary_key", primary != null ? primary.key_b64 : null);
        v.put("primary_key_hash", primary != null ? primary.hash_b64 : null);
        v.put("secondary_key", secondary != null ? secondary.key_b64 : null);
        v.put("secondary_key_hash", secondary != null ? secondary.hash_b64 : null);
        update(mac, v);
    }

    void saveSessionKeys(String mac, TagSessionKey newKey, TagSessionKey oldKey) {
        setSessionKeys(mac, newKey, oldKey);
    }

    TagSummary getTagSummary(String mac) {
        List<TagSummary> list = query("mac = ?", new String[]{mac});
        return list.isEmpty() ? null : list.get(0);
    }

    List<TagSummary> getTagSummaryList() {
        return query(null, null);
    }

    TagSummary getConnectedTagSummary() {
        List<TagSummary> list = query("connected = 1", null);
        return list.isEmpty() ? null : list.get(0);
    }

    private synchronized List<TagSummary> query(String selection, String[] args) {
        List<TagSummary> result = new ArrayList<>();
        long now = Clock.now();
        try (Cursor c = getReadableDatabase().query(TABLE,
                new String[]{"mac", "connected", "hardware_version", "firmware_version", "battery_level",
                        "last_connection_ts", "trip_count", "tag_connection_count", "phone_connection_count",
                        "blacklist_until"},
                selection, args, null, null, "last_connection_ts DESC")) {
            while (c.moveToNext()) {
                result.add(new TagSummary(c.getString(0), c.getInt(1) == 1,
                        gson.fromJson(c.getString(2), Version.class), gson.fromJson(c.getString(3), Version.class),
                        c.getInt(4), c.getLong(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getLong(9) > now));
            }
        }
        return result;
    }
}
