/*
 * Shared singleton callbacks whose behaviour is picked by type. apply forwards its argument to an
 * engagement or omnibrowse mapper, unwraps an h0_2 value, or reads one long from a database
 * cursor. a reports the app's target SDK level, and run completes a pending call action.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.androidsdk.omnibrowse.OmnibrowseEngagement;
import com.zenrolix.widgets.call.CallController;

import org.json.JSONObject;

import xl.h0_2;

public final class BeaconDbHelper implements dh.f_2, kg.a_2, y5.j_2.b_2, o9.f_2.a_2 {
    /**
     * Only types 0 to 3 have their own case in apply, so INSTANCE_4, INSTANCE_5 and INSTANCE_6 all
     * take the default cursor branch.
     */
    public static final BeaconDbHelper INSTANCE_0 = new BeaconDbHelper(0);
    public static final BeaconDbHelper INSTANCE_1 = new BeaconDbHelper(1);
    public static final BeaconDbHelper INSTANCE_2 = new BeaconDbHelper(2);
    public static final BeaconDbHelper INSTANCE_3 = new BeaconDbHelper(3);
    public static final BeaconDbHelper INSTANCE_4 = new BeaconDbHelper(4);
    public static final BeaconDbHelper INSTANCE_5 = new BeaconDbHelper(5);
    public static final BeaconDbHelper INSTANCE_6 = new BeaconDbHelper(6);
    // Selects which lambda body this instance runs.
    public final int type;

    public BeaconDbHelper(int i) {
        this.type = i;
    }

    @Override
    public final String a(Object obj) {
        // A null ApplicationInfo yields an empty string instead of a number; otherwise a target
        // level of 33 comes back as "33".
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return EngagementApi.mapResponse((textutil.Text) obj);
            case 1:
                return EngagementApi.parseEngagementRequest((JSONObject) obj);
            case 2:
                return OmnibrowseManager.createEngagementWithEnd((OmnibrowseEngagement) obj);
            case 3:
                return ((h0_2) obj).f().u0();
            // Reads only column 0 of the next row, so a row whose first column holds 7 yields Long
            // 7. A cursor with no rows left yields null rather than throwing.
            default: {
                Cursor cursor = (Cursor) obj;
                q5.b_2 encoding = y5.j_2.e;
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
        }
    }

    /**
     * Ignores type, so every instance completes the same call action.
     */
    @Override
    public final void run() {
        CallController.onActionComplete();
    }
}
