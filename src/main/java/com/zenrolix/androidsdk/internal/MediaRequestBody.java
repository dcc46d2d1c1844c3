package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.List;

/**
 * Serialized with the annotated JSON field names. source is always "sdk".
 */
public class MediaRequestBody {

    @p9.b_2("site_id")
    public final String siteId;

    @p9.b_2("queue_ids")
    public final List<String> queueIds;

    @p9.b_2("source")
    public final String source;

    @p9.b_2("media")
    public final Engagement.MediaType mediaType;

    @p9.b_2("visitor_context")
    public final VisitorContext visitorContext;

    @p9.b_2("media_options")
    public final OneWayPayload mediaOptions;

    @p9.b_2("webhooks")
    public final List<WebhookConfig> webhooks;

    public MediaRequestBody(String siteId, List<String> queueIds, Engagement.MediaType mediaType, VisitorContext visitorContext, OneWayPayload mediaOptions, List<WebhookConfig> webhooks) {
        source = "sdk";
        this.siteId = siteId;
        this.queueIds = queueIds;
        this.visitorContext = visitorContext;
        this.mediaType = mediaType;
        this.mediaOptions = mediaOptions;
        this.webhooks = webhooks;
    }


}
