/*
 * Immutable push-message value: the action and push type given to the constructor are returned
 * unchanged by the interface getters.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.fcm.GliaPushMessage;

public class PushMessage implements GliaPushMessage {

    private final Action action;
    private final PushType pushType;

    public PushMessage(Action action, PushType pushType) {
        this.action = action;
        this.pushType = pushType;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public PushType getType() {
        return pushType;
    }
}
