/*
 * Describes a handled push message by its kind and by whether it was received or opened.
 */
package com.zenrolix.androidsdk.fcm;

public interface GliaPushMessage {
    enum PushType {
        CHAT_MESSAGE,
        UNIDENTIFIED
    }

    enum Action {
        NOTIFICATION_RECEIVED,
        NOTIFICATION_OPENED
    }

    PushType getType();

    Action getAction();
}
