/*
 * Request body serialized with Gson: each SerializedName annotation gives a field's JSON key. The
 * constructor fills every field, fixes source to sdk, and stores the lists and nested objects
 * exactly as passed in.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.List;

public class MediaRequestBody {

    @com.google.gson.annotations.SerializedName("site_id")
    public final String siteId;

    @com.google.gson.annotations.SerializedName("queue_ids")
    public final List<String> queueIds;

    @com.google.gson.annotations.SerializedName("source")
    public final String source;

    @com.google.gson.annotations.SerializedName("media")
    public final Engagement.MediaType mediaType;

    @com.google.gson.annotations.SerializedName("visitor_context")
    public final VisitorContext visitorContext;

    @com.google.gson.annotations.SerializedName("media_options")
    public final OneWayPayload mediaOptions;

    @com.google.gson.annotations.SerializedName("webhooks")
    public final List<WebhookConfig> webhooks;

    public MediaRequestBody(String siteId, List<String> queueIds, Engagement.MediaType mediaType, VisitorContext visitorContext, OneWayPayload mediaOptions, List<WebhookConfig> webhooks) {
        // source is not a constructor parameter, so every body carries the same value.
        source = "sdk";
        this.siteId = siteId;
        this.queueIds = queueIds;
        this.visitorContext = visitorContext;
        this.mediaType = mediaType;
        this.mediaOptions = mediaOptions;
        this.webhooks = webhooks;
    }


}
