package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.List;

/**
 * Request body for starting an engagement; the field names map to the JSON keys in the
 * annotations.
 */
public class EngagementRequest2 {

    @p9.b_2("site_id")
    public final String siteId;

    @p9.b_2("operator_id")
    public final String operatorId;

    @p9.b_2("visitor_context")
    public final VisitorContext visitorContext;

    @p9.b_2("media")
    public final Engagement.MediaType media;

    @p9.b_2("media_options")
    public final OneWayPayload mediaOptions;

    @p9.b_2("webhooks")
    public final List<WebhookConfig> webhooks;

    @p9.b_2("source")
    public final String source = "sdk";

    public EngagementRequest2(String siteId, String operatorId, VisitorContext visitorContext, Engagement.MediaType media, OneWayPayload mediaOptions, List<WebhookConfig> webhooks) {
        this.media = media;
        this.siteId = siteId;
        this.operatorId = operatorId;
        this.visitorContext = visitorContext;
        this.mediaOptions = mediaOptions;
        this.webhooks = webhooks;
    }
}
