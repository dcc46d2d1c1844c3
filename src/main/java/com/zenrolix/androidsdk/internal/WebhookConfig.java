package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WebhookConfig {
    @p9.b_2("url")
    public final String url;
    @p9.b_2("events")
    public final List<String> events;
    @p9.b_2("headers")
    public final Map<String, String> headers;

    public WebhookConfig(String url, List<String> events, Map<String, String> headers) {
        this.url = url;
        this.events = events;
        this.headers = headers;
    }

    /**
     * Value equality over url, events and headers, consistent with hashCode; list order in events
     * matters.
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

    @Override
    public int hashCode() {
        return Objects.hash(url, events, headers);
    }
}
