/*
 * Forwards a received value, together with a captured target and two arguments, to one of two
 * static handlers. Type 0 sends a string with a session token through EngagementApi. Any other
 * type sends a single choice attachment once an engagement is available.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.chat.SingleChoiceAttachment;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.widgets.chat.data.GliaChatRepository;
import com.zenrolix.widgets.chat.domain.GliaSendMessageUseCase;

import java.util.function.Consumer;

public final class EngagementSendConsumer implements Consumer {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Decides how arg1 and arg2 are cast: a String and a Consumer for 0, or a
     * SingleChoiceAttachment and a send listener otherwise.
     */
    public final int type;

    public EngagementSendConsumer(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // Although written first, this branch only runs when type is not 0.
            default:
                GliaChatRepository.onEngagementForSingleChoice(
                        (GliaChatRepository) this.target,
                        (SingleChoiceAttachment) this.arg1,
                        (GliaSendMessageUseCase.Listener) this.arg2,
                        (Engagement) obj
                );
                return;
            case 0:
                EngagementApi.sendWithSession((EngagementApi) this.target, (String) this.arg1, (Consumer) this.arg2, (SessionToken) obj);
                return;

        }
    }
}
