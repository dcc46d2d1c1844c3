/*
 * Carries the body of an engagement request, which Gson serializes under the snake_case names
 * given on each field. Every field is final and set once in the constructor, except source, which
 * is fixed to "sdk" for every request.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.List;

public class EngagementRequest2 {

    @com.google.gson.annotations.SerializedName("site_id")
    public final String siteId;

    @com.google.gson.annotations.SerializedName("operator_id")
    public final String operatorId;

    @com.google.gson.annotations.SerializedName("visitor_context")
    public final VisitorContext visitorContext;

    @com.google.gson.annotations.SerializedName("media")
    public final Engagement.MediaType media;

    @com.google.gson.annotations.SerializedName("media_options")
    public final OneWayPayload mediaOptions;

    @com.google.gson.annotations.SerializedName("webhooks")
    public final List<WebhookConfig> webhooks;

    @com.google.gson.annotations.SerializedName("source")
    public final String source = "sdk";

    /**
     * Values are stored as given, without validation.
     */
    public EngagementRequest2(String siteId, String operatorId, VisitorContext visitorContext, Engagement.MediaType media, OneWayPayload mediaOptions, List<WebhookConfig> webhooks) {
        this.media = media;
        this.siteId = siteId;
        this.operatorId = operatorId;
        this.visitorContext = visitorContext;
        this.mediaOptions = mediaOptions;
        this.webhooks = webhooks;
    }
}
