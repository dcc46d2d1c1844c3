/*
 * Captures a target, a string and a third object, then forwards them with the received value to
 * one of two static handlers chosen by type. Type 0 makes a request that uses a session token, and
 * any other value sends a chat message once the engagement arrives.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;

import java.util.function.Consumer;

public final class EngagementChatConsumer implements Consumer {
    public final String name;
    public final Object target;
    public final Object listener;
    public final int type;

    /**
     * The string goes straight through as the handler's second argument in both branches, while
     * listener is cast to a Consumer or a send listener depending on type.
     */
    public EngagementChatConsumer(Object obj, String str, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.name = str;
        this.listener = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            default:
                GliaChatRepository.onEngagementForMessage(
                        (GliaChatRepository) this.target,
                        this.name, (GliaSendMessageUseCase.Listener) this.listener,
                        (Engagement) obj
                );
                return;
            case 0:
                EngagementApi.requestWithSession((EngagementApi) this.target, this.name, (Consumer) this.listener, (SessionToken) obj);
                return;

        }
    }
}
