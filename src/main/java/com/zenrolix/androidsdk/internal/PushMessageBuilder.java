/*
 * Collects a device token, an access token and push events, then turns each event into a webhook
 * config. Each config holds an fcm: URL carrying the device token and the event's message as query
 * parameters, the event type in its JSON string form, and a bearer authorization header. Setters
 * return the builder so calls chain. build returns null unless all three inputs are present and
 * non-empty.
 */
package com.zenrolix.androidsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class PushMessageBuilder {

    private String deviceToken;
    private String accessToken;
    private Collection<PushNotificationEvent> events;

    public PushMessageBuilder setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public PushMessageBuilder setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public PushMessageBuilder setEvents(Collection<PushNotificationEvent> events) {
        this.events = events;
        return this;
    }

    /**
     * Each event is given its own copy of the builder, so parameters do not carry over between
     * events; the result takes the form fcm:?device_token=...&message=....
     */
    public String buildUrl(String token, String msg, Uri.Builder builder) {
        builder.appendQueryParameter("device_token", token);
        builder.appendQueryParameter("message", msg);
        return "fcm:" + builder.build().toString();
    }

    public List<WebhookConfig> build(Uri.Builder uriBuilder, Gson gson) {
        // Returns null rather than an empty list when either token is null or empty, or when there
        // are no events.
        if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(accessToken)
                || events == null || events.isEmpty()) {
            return null;
        }
        return events.stream().map((pushEvent) -> {
            // Calling build().buildUpon() on the shared builder supplies a fresh builder for each
            // event.
            String url = buildUrl(deviceToken, pushEvent.getMessage(), uriBuilder.build().buildUpon());
            ArrayList<String> eventTypes = new ArrayList<>();
            // The type goes through Gson and is read back as a string. Its JSON form, for an enum
            // its name or SerializedName value, becomes the single event type.
            eventTypes.add(gson.toJsonTree(pushEvent.getType()).getAsString());
            HashMap<String, String> headers = new HashMap<>();
            // Every webhook sends the access token as a Bearer authorization header.
            headers.put("authorization", "Bearer " + accessToken);
            return new WebhookConfig(url, eventTypes, headers);
        }).collect(Collectors.toList());
    }

    /**
     * Convenience form that uses a new Uri.Builder and a default Gson.
     */
    public List<WebhookConfig> build() {
        return this.build(new Uri.Builder(), new Gson());
    }


}
