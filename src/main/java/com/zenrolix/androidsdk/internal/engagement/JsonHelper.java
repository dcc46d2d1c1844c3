/*
 * Shared singleton callbacks whose behaviour is picked by type. apply extracts a bearer token,
 * parses an engagements JSON response, turns a timeout into a database-open error, or advances a
 * cursor. test checks a parsed response for any engagement, and a reports the app's installer
 * package.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.content.Context;
import android.database.Cursor;

import com.zenrolix.androidsdk.internal.EngagementsResponse;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.google.firebase.FirebaseCommonRegistrar;

import org.json.JSONObject;

public final class JsonHelper implements dh.f_2, dh.g_2, y5.j_2.b_2, o9.f_2.a_2 {
    /**
     * Types 2, 4, 5 and 6 have no case of their own, so they share the default cursor branch of
     * apply.
     */
    public static final JsonHelper INSTANCE_0 = new JsonHelper(0);
    public static final JsonHelper INSTANCE_1 = new JsonHelper(1);
    public static final JsonHelper INSTANCE_2 = new JsonHelper(2);
    public static final JsonHelper INSTANCE_3 = new JsonHelper(3);
    public static final JsonHelper INSTANCE_4 = new JsonHelper(4);
    public static final JsonHelper INSTANCE_5 = new JsonHelper(5);
    public static final JsonHelper INSTANCE_6 = new JsonHelper(6);
    // Selects which lambda body this instance runs.
    public final int type;

    public JsonHelper(int i) {
        this.type = i;
    }

    @Override
    public final String a(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When no installer is recorded, returns an empty string without calling
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ((SessionToken) obj).getBearerToken();
            case 1:
                return EngagementApi.parseEngagementsResponse((JSONObject) obj);
            // Always throws and wraps the incoming throwable as the cause, so a caller mapping a
            // failure through this instance never gets a value back.
            case 3: {
                Throwable th = (Throwable) obj;
                q5.b_2 encoding = y5.j_2.e;
                throw new z5.a_2("Timed out while trying to open db.", th);
            }
            default:
                // Returns the boxed result of moveToNext, which is true while a row remains. Each
                // call also moves the cursor forward one row.
                return ((Cursor) obj).moveToNext();
        }
    }

    @Override
    public final boolean test(Object obj) {
        return EngagementApi.hasAnyEngagement((EngagementsResponse) obj);
    }
}
