/*
 * Bundles several callback roles into one class, with the id fixed at construction choosing what
 * apply and test do; each named constant is one instance with one id. Single-argument apply
 * handles ids 2, 3, 5 and 7 explicitly and treats every other id as joining the first column's
 * blobs from a Cursor. test runs an engagement JSON check for id 1 and a proactive-request check
 * for every other id. The two-argument apply, the crash callback and the maps callback ignore the
 * id.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.database.Cursor;

import com.appdynamics.eumagent.runtime.CrashReportCallback;
import com.appdynamics.eumagent.runtime.CrashReportSummary;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.EngagementsResponse;
import com.zenrolix.androidsdk.internal.OperatorImpl;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.presentation.ConsumerApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Nothing limits ids to the constants' values. An instance built with any other id takes the
 * default branches of apply and test.
 */
public final class EngagementSwitchFunction implements dh.b_2, dh.g_2, dh.f_2, y5.j_2.b_2, CrashReportCallback, OnMapsSdkInitializedCallback {
    public static final EngagementSwitchFunction BLOB_CONCATENATOR = new EngagementSwitchFunction(0);
    public static final EngagementSwitchFunction JSON_FILTER = new EngagementSwitchFunction(1);
    public static final EngagementSwitchFunction RESPONSE_MAPPER = new EngagementSwitchFunction(2);
    public static final EngagementSwitchFunction ENGAGEMENTS_GETTER = new EngagementSwitchFunction(3);
    public static final EngagementSwitchFunction PROACTIVE_REQUEST_FILTER = new EngagementSwitchFunction(4);
    public static final EngagementSwitchFunction BEARER_TOKEN_MAPPER = new EngagementSwitchFunction(5);
    public static final EngagementSwitchFunction OPERATOR_COMBINER = new EngagementSwitchFunction(6);
    public static final EngagementSwitchFunction ROW_COUNT_READER = new EngagementSwitchFunction(7);
    public static final EngagementSwitchFunction CRASH_REPORT_LOGGER = new EngagementSwitchFunction(8);
    public static final EngagementSwitchFunction MAPS_RENDERER_LOGGER = new EngagementSwitchFunction(9);
    public static final EngagementSwitchFunction REQUEST_FILTER = new EngagementSwitchFunction(10);
    // Selects which of the grouped callbacks this instance performs
    public final int id;

    public EngagementSwitchFunction(int id) {
        this.id = id;
    }

    /**
     * Each case casts its input without checking. Input of the wrong type for this id throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.id) {
            case 2:
                return EngagementRepository.mapEngagementsResponse((EngagementsResponse) obj);
            case 3:
                return ((EngagementsResponse) obj).getEngagements();
            case 5:
                return ((SessionToken) obj).getBearerToken();
            // Returns the long in column 0 of the first row only, or 0 when the cursor has no
            // rows. Later rows are not read.
            case 7:
                Cursor cursor2 = (Cursor) obj;
                q5.b_2 encoding2 = y5.j_2.e;
                return cursor2.moveToNext() ? Long.valueOf(cursor2.getLong(0)) : 0L;
            // Default branch: joins the column 0 blobs of all rows in cursor order. The loop
            // collects the chunks and sums their lengths to size the result, then copies each
            // chunk at a running offset. For chunks of 3 and 2 bytes the result has 5 bytes and
            // the second chunk starts at offset 3. An empty cursor yields a zero-length array.
            default:
                Cursor cursor = (Cursor) obj;
                q5.b_2 encoding = y5.j_2.e;
                ArrayList list = new ArrayList();
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    i = blob.length + i;
                }
                byte[] bytes = new byte[i];
                int offset = 0;
                for (int index = 0; index < list.size(); index++) {
                    byte[] chunk = (byte[]) list.get(index);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
        }
    }

    /**
     * Logs one analytics error line per crash summary, holding the exception class and message.
     */
    @Override
    public void onCrashesReported(Collection crashReportSummaries) {
        Iterator it = crashReportSummaries.iterator();
        while (it.hasNext()) {
            CrashReportSummary crashReportSummary = (CrashReportSummary) it.next();
            LOG.INSTANCE.getAnalytics().error("Reported crash " + crashReportSummary.exceptionClass + ": " + crashReportSummary.exceptionMessage);
        }
    }

    /**
     * Logs which renderer the maps SDK chose. Any value other than LATEST and LEGACY logs nothing.
     */
    @Override // com.google.android.gms.maps.OnMapsSdkInitializedCallback
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        int code = ConsumerApplication.defaultCode;
        switch (renderer) {
            case LATEST:
                LOG.INSTANCE.getApp().info("The latest version of the renderer is used.");
                break;
            case LEGACY:
                LOG.INSTANCE.getApp().info("The legacy version of the renderer is used.");
                break;
            default:
                break;
        }
    }

    /**
     * Pairs a session token with an operator through EngagementRepository. Every id does the same
     * here.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        return EngagementRepository.combineWithOperator((SessionToken) obj, (OperatorImpl) obj2);
    }

    /**
     * Only id 1 checks for engagement JSON. Every other id, including REQUEST_FILTER and
     * PROACTIVE_REQUEST_FILTER, tests for a proactive request.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.id) {
            case 1:
                return EngagementRepository.isEngagementJson((JSONObject) obj);
            default:
                return OmnibrowseManager.isProactiveRequest((EngagementRequestPayload) obj);
        }
    }
}
