/*
 * Value holder for a webhook URL, the event names it receives and extra headers, each with its
 * Gson name and set once through final fields.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WebhookConfig {
    @com.google.gson.annotations.SerializedName("url")
    public final String url;
    @com.google.gson.annotations.SerializedName("events")
    public final List<String> events;
    @com.google.gson.annotations.SerializedName("headers")
    public final Map<String, String> headers;

    public WebhookConfig(String url, List<String> events, Map<String, String> headers) {
        this.url = url;
        this.events = events;
        this.headers = headers;
    }

    /**
     * Two configs are equal when they have the same class and null-safe equal url, events and
     * headers. Because List.equals is ordered, the same events listed in a different order do not
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebhookConfig that = (WebhookConfig) o;
        return Objects.equals(url, that.url) &&
                Objects.equals(events, that.events) &&
                Objects.equals(headers, that.headers);
    }

    /**
     * Hashes the same three fields that equals compares, so equal configs get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(url, events, headers);
    }
}
