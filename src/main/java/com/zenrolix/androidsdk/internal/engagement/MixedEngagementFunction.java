/*
 * Groups several single-method callbacks in one class, with the id chosen at construction picking
 * the branch. apply hands the value to EngagementRepository.executeCall for id 0, parses
 * engagement request JSON for id 1, maps a session token to its bearer token for id 2, and returns
 * a request payload's id for any other id. test checks for engagement request JSON at id 3 and an
 * omnibrowse engagement otherwise, while run ignores the id.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;
import com.zenrolix.widgets.call.CallController;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixedEngagementFunction implements dh.f_2, dh.g_2, kg.a_2 {
    public static final MixedEngagementFunction CALL_EXECUTOR = new MixedEngagementFunction(0);
    public static final MixedEngagementFunction JSON_PARSER = new MixedEngagementFunction(1);
    public static final MixedEngagementFunction BEARER_TOKEN_MAPPER = new MixedEngagementFunction(2);
    public static final MixedEngagementFunction JSON_FILTER = new MixedEngagementFunction(3);
    public static final MixedEngagementFunction REQUEST_ID_MAPPER = new MixedEngagementFunction(4);
    public static final MixedEngagementFunction OMNIBROWSE_FILTER = new MixedEngagementFunction(5);
    public static final MixedEngagementFunction CALL_COMPLETE_ACTION = new MixedEngagementFunction(6);
    // Selects which of the grouped callbacks this instance performs
    public final int id;

    public MixedEngagementFunction(int i) {
        this.id = i;
    }

    /**
     * Only the parse branch can throw JSONException. Ids 3, 4, 5 and 6 all reach the default
     * branch, so each of them needs an EngagementRequestPayload or the cast fails.
     */
    @Override
    public Object apply(Object obj) throws JSONException {
        switch (this.id) {
            case 0:
                return EngagementRepository.executeCall((on.b_2) obj);
            case 1:
                return EngagementRepository.parseEngagementRequestJson((JSONObject) obj);
            case 2:
                return ((SessionToken) obj).getBearerToken();
            default:
                return ((EngagementRequestPayload) obj).getId();
        }
    }

    /**
     * Runs the same completion call for every id.
     */
    @Override
    public void run() {
        CallController.onCompleted();
    }

    /**
     * Every id except 3 falls to the omnibrowse check and needs an Engagement2 input.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.id) {
            case 3:
                return EngagementRepository.isEngagementRequestJson((JSONObject) obj);
            default:
                return OmnibrowseManager.isOmnibrowseEngagement((Engagement2) obj);
        }
    }
}
