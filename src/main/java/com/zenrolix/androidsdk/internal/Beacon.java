package com.zenrolix.androidsdk.internal;

import com.google.firebase.messaging.RemoteMessage;
import com.zenrolix.androidsdk.fcm.PushNotificationType;

/**
 * One chat push event as PushMessageParser reads it from an FCM message or a launch bundle. All
 * fields except the source message stay null when the event type is missing.
 */
public class Beacon {
    private final RemoteMessage remoteMessage;
    private final PushNotificationType type;
    private final String id;
    private final String dispatchedAt;
    private final Boolean hasUndeliveredMessages;
    private final ChatMessage2 message;
    private final EngagementDto engagement;
    private final EngagementRequest3 engagementRequest;

    public Beacon(RemoteMessage remoteMessage, PushNotificationType type, String id, String dispatchedAt,
                  Boolean hasUndeliveredMessages, ChatMessage2 message, EngagementDto engagement,
                  EngagementRequest3 engagementRequest) {
        this.remoteMessage = remoteMessage;
        this.type = type;
        this.id = id;
        this.dispatchedAt = dispatchedAt;
        this.hasUndeliveredMessages = hasUndeliveredMessages;
        this.message = message;
        this.engagement = engagement;
        this.engagementRequest = engagementRequest;
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    public PushNotificationType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDispatchedAt() {
        return dispatchedAt;
    }

    public Boolean hasUndeliveredMessages() {
        return hasUndeliveredMessages;
    }

    public ChatMessage2 getMessage() {
        return message;
    }

    public EngagementDto getEngagement() {
        return engagement;
    }

    public EngagementRequest3 getEngagementRequest() {
        return engagementRequest;
    }
}
