package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.internal.ActionBody;
import com.zenrolix.androidsdk.internal.ChatMessageEntity;
import com.zenrolix.androidsdk.internal.ChatMessageRequest;
import com.zenrolix.androidsdk.internal.ClientConfig;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;
import com.zenrolix.androidsdk.internal.EngagementRequest2;

import java.util.Map;

import xl.h0_2;
import xl.z_2;

/**
 * Every call takes the Authorization header value exactly as the caller passes it.
 */
public interface EngagementApi {

    class AcceptEngagementBody {

        @p9.b_2("action")
        public String action = "accept";

        @p9.b_2("media")
        public String media = Engagement.MediaType.TEXT.name().toLowerCase();

        @p9.b_2("visitor_context")
        public VisitorContext visitorContext;

        public AcceptEngagementBody(VisitorContext visitorContext) {
            this.visitorContext = visitorContext;
        }
    }

    /**
     * Carries only the action, no visitor context or media.
     */
    class DeclineEngagementBody {

        @p9.b_2("action")
        public String action = "decline";
    }

    class EndEngagementBody {

        @p9.b_2("action")
        public String action = "end";
    }

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.o("engagement_requests")
    on.b_2<ClientConfig> createEngagementRequest(@qn.i_2("Authorization") String authorization, @qn.a_2 EngagementRequest2 engagementRequest);

    /**
     * Unlike the JSON endpoints, this one lists no Content-Type among its fixed headers.
     */
    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.l_2
    @qn.o("engagements/{engagement_id}/files")
    on.b_2<EngagementFileImpl> uploadFile(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId, @qn.q_2 z_2.c_2 filePart);

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.n_2("engagement_requests/{engagement_id}")
    on.b_2<Object> acceptEngagementRequest(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId, @qn.a_2 AcceptEngagementBody acceptEngagementBody);

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.n_2("engagements/{engagement_id}/media_upgrade_requests/{media_upgrade_request_id}")
    on.b_2<h0_2> updateMediaUpgradeRequest(@qn.i_2("Authorization") String authorization, @qn.a_2 ActionBody actionBody, @qn.s_2("engagement_id") String engagementId, @qn.s_2("media_upgrade_request_id") String mediaUpgradeRequestId);

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.n_2("engagement_requests/{engagement_id}")
    on.b_2<Object> declineEngagementRequest(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId, @qn.a_2 DeclineEngagementBody declineEngagementBody);

    /**
     * Unlike the JSON endpoints, the fixed headers here are the User-Agent alone.
     */
    @Deprecated
    @qn.k_2({"User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.w_2
    @qn.f_2("engagements/{engagement_id}/files/{file_id}")
    on.b_2<h0_2> getFile(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId, @qn.s_2("file_id") String fileId);

    @qn.f_2("engagements/{engagement_id}/survey")
    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    on.b_2<SurveyWrapper> getSurvey(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId);

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.n_2("engagements/{engagement_id}")
    on.b_2<Object> endEngagement(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_id") String engagementId, @qn.a_2 EndEngagementBody endEngagementBody);

    @qn.k_2({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.n_2("engagement_requests/{engagement_request_id}")
    on.b_2<h0_2> updateEngagementRequest(@qn.i_2("Authorization") String authorization, @qn.s_2("engagement_request_id") String engagementRequestId, @qn.a_2 Map<String, String> map);

    @qn.k_2({"Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @qn.p_2("engagements/{engagement_id}/chat_messages/{id}")
    on.b_2<ChatMessageEntity> updateChatMessage(@qn.i_2("Authorization") String authorization, @qn.a_2 ChatMessageRequest chatMessageRequest, @qn.s_2("engagement_id") String engagementId, @qn.s_2("id") String id);
}
