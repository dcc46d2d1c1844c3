/*
 * Captures a channel string and, when given a PubSub client, joins that channel through
 * EngagementApi.joinChannel.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.internal.PubSubClient;

public final class ServiceDefinitionN implements dh.f_2, y5.j_2.b_2 {
    public final String value;

    public ServiceDefinitionN(String str, int i) {
        this.value = str;
    }

    @Override
    public final Object apply(Object obj) {
        return EngagementApi.joinChannel(this.value, (PubSubClient) obj);
    }
}
