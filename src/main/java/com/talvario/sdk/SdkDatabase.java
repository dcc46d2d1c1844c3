package com.talvario.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The processed-trips database: trips (the server's trip list with download hash and geocodes),
 * labels (the user's transport-mode and business labels, dirty until sent) and app_friends.
 */
class SdkDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "cmt_sdk.db";
    private static final int DB_VERSION = 1;

    private static SdkDatabase instance;

    private SdkDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized SQLiteDatabase get(Context context) {
        if (instance == null) {
            instance = new SdkDatabase(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder geo = new StringBuilder();
        for (String prefix : new String[]{"start", "end"}) {
            geo.append(", ").append(prefix).append("_geo_status INTEGER DEFAULT 0")
                    .append(", ").append(prefix).append("_geo_locality TEXT")
                    .append(", ").append(prefix).append("_geo_admin_area TEXT")
                    .append(", ").append(prefix).append("_geo_country_code TEXT");
        }
        db.execSQL("CREATE TABLE trips (drive_id TEXT PRIMARY KEY, processing_sequence INTEGER, hide INTEGER DEFAULT 0,"
                + " state INTEGER DEFAULT 0, tag_only INTEGER DEFAULT 0, hash TEXT, start_ts INTEGER,"
                + " start_lat REAL DEFAULT 0, start_lon REAL DEFAULT 0, end_lat REAL DEFAULT 0, end_lon REAL DEFAULT 0,"
                + " json TEXT" + geo + ")");
        db.execSQL("CREATE TABLE labels (drive_id TEXT PRIMARY KEY, user_transportation_mode TEXT, business INTEGER,"
                + " business_note TEXT, dirty INTEGER DEFAULT 0)");
        StringBuilder badges = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            badges.append(", badge_handle_").append(i).append(" TEXT, badge_text_").append(i).append(" TEXT");
        }
        db.execSQL("CREATE TABLE app_friends (id INTEGER PRIMARY KEY, name TEXT, email TEXT, score REAL, rank INTEGER,"
                + " photo_url TEXT, ehash TEXT, gender INTEGER" + badges + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trips");
        db.execSQL("DROP TABLE IF EXISTS labels");
        db.execSQL("DROP TABLE IF EXISTS app_friends");
        onCreate(db);
    }
}
