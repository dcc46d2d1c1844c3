/*
 * Shared singleton callbacks for engagement filtering and for reading transport contexts from the
 * event store. Type 5 runs a query for the contexts that have events and hands the cursor to
 * INSTANCE_6, whose default branch builds one context object per row. The other apply cases
 * forward to mappers, test checks waiting, active or not-ignored state, and a reports the app's
 * minimum SDK level.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.widgets.call.CallActivity;

import java.util.ArrayList;
import java.util.List;

public final class LogFormatConnected implements dh.f_2, dh.g_2, kg.c_2, y5.j_2.b_2, o9.f_2.a_2 {
    /**
     * Types 1, 2, 3, 6 and 7 reach the default cursor branch of apply. In test only 1 and 2 have
     * their own case, so every other type goes to isNotIgnored.
     */
    public static final LogFormatConnected INSTANCE_0 = new LogFormatConnected(0);
    public static final LogFormatConnected INSTANCE_1 = new LogFormatConnected(1);
    public static final LogFormatConnected INSTANCE_2 = new LogFormatConnected(2);
    public static final LogFormatConnected INSTANCE_3 = new LogFormatConnected(3);
    public static final LogFormatConnected INSTANCE_4 = new LogFormatConnected(4);
    public static final LogFormatConnected INSTANCE_5 = new LogFormatConnected(5);
    public static final LogFormatConnected INSTANCE_6 = new LogFormatConnected(6);
    public static final LogFormatConnected INSTANCE_7 = new LogFormatConnected(7);
    // Selects which lambda body this instance runs.
    public final int type;

    public LogFormatConnected(int i) {
        this.type = i;
    }

    @Override
    public final String a(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ah.i_2.m((Engagement2[]) obj);
            case 4:
                return CallActivity.mapPair((l0.c_2) obj);
            case 5: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                q5.b_2 encoding = y5.j_2.e;
                // The join on context_id leaves out contexts that have no events, and DISTINCT
                // keeps a context from repeating once for each of its events.
                return (List) y5.j_2.s(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), LogFormatConnected.INSTANCE_6);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                q5.b_2 encoding = y5.j_2.e;
                ArrayList arrayList = new ArrayList<>();
                // Column 0 (_id) is selected by the query but not read here. Columns 1 to 3 supply
                // the backend name, priority and extras.
                while (cursor.moveToNext()) {
                    t5.i_2.a_2 builder = t5.i_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(b6.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0, the default
                    // alphabet: "AQI=" becomes the bytes {1, 2}. A null column stays null instead
                    // of becoming an empty array.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    t5.b_2.b_3 contextBuilder = (t5.b_2.b_3) builder;
                    contextBuilder.b = extras;
                    arrayList.add(contextBuilder.a());
                }
                return arrayList;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 1:
                return EngagementApi.isWaiting((EngagementRequestPayload) obj);
            case 2:
                return EngagementApi.isActive((EngagementRequestPayload) obj);
            default:
                return OmnibrowseManager.isNotIgnored(obj);
        }
    }
}
