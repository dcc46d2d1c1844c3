/*
 * Turns push payloads into Beacon objects, from either an FCM RemoteMessage's data map or an
 * Android Bundle. Both entry points read the same seven string keys and pass them to buildEvent.
 * buildEvent decodes the JSON parts with one Gson instance whose registered enum types share
 * EnumCustomParser. Without an event type, every Beacon field except the RemoteMessage stays null.
 * parseBundle passes no RemoteMessage, so that field is null in its Beacons.
 */
package com.zenrolix.androidsdk.internal;

import android.os.Bundle;

import com.zenrolix.androidsdk.fcm.PushNotificationType;
import com.zenrolix.androidsdk.internal.parsing.EnumCustomParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class PushMessageParser {
    /**
     * Built once per parser. The five registered enum types go through the same EnumCustomParser
     * wherever they appear in the decoded JSON.
     */
    private final Gson gson;

    public PushMessageParser() {
        EnumCustomParser enumCustomParser = new EnumCustomParser();
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(PushNotificationType.class, enumCustomParser);
        builder.registerTypeAdapter(EngagementDto.EndReason.class, enumCustomParser);
        builder.registerTypeAdapter(ChatMessage2.MessageStatus.class, enumCustomParser);
        builder.registerTypeAdapter(ChatMessage2.MessageTarget.class, enumCustomParser);
        builder.registerTypeAdapter(EngagementRequest3.FailReason.class, enumCustomParser);
        gson = builder.create();
    }

    public Beacon parseDataMap(final com.google.firebase.messaging.RemoteMessage fcmMessage) {
        // fields
        final Map<String, String> dataMap = fcmMessage.getData();
        // Any key may be absent; get then returns null, which buildEvent treats the same as an
        // empty string.
        final String eventType = dataMap.get("event_type");
        final String eventId = dataMap.get("event_id");
        final String dispatchedAt = dataMap.get("dispatched_at");
        final String undeliveredMessages = dataMap.get("undelivered_messages");
        final String message = dataMap.get("message");
        final String engagement = dataMap.get("engagement");
        final String engagementRequest = dataMap.get("engagement_request");

        return buildEvent(fcmMessage, eventType, eventId, dispatchedAt, undeliveredMessages,
                message, engagement, engagementRequest);
    }

    public Beacon parseBundle(final Bundle bundle) {
        // A null bundle, or one with no key containing "google", returns null rather than an empty
        // Beacon.
        if (bundle == null) {
            return null;
        }

        if (bundle.keySet().stream().noneMatch(key -> containsGoogle(key))) {
            return null;
        }

        // fields
        final String eventType = bundle.getString("event_type");
        final String eventId = bundle.getString("event_id");
        final String dispatchedAt = bundle.getString("dispatched_at");
        final String undeliveredMessages = bundle.getString("undelivered_messages");
        final String message = bundle.getString("message");
        final String engagement = bundle.getString("engagement");
        final String engagementRequest = bundle.getString("engagement_request");

        return buildEvent(null, eventType, eventId, dispatchedAt, undeliveredMessages,
                message, engagement, engagementRequest);
    }

    private Beacon buildEvent(com.google.firebase.messaging.RemoteMessage fcmMessage, String eventType, String eventId,
                              String dispatchedAt, String undeliveredMessages, String message, String engagement, String engagementRequest) {
        // Each result starts as null; an input that is null or empty leaves its field null.
        PushNotificationType beaconEventType = null;
        String beaconEventId = null;
        String beaconDispatchedAt = null;
        Boolean hasUndeliveredMessages = null;
        ChatMessage2 messageData = null;
        EngagementDto engagementData = null;
        EngagementRequest3 engagementRequestData = null;

        // everything is left empty when the event type is missing
        if (eventType != null && !eventType.isEmpty()) {
            // event type
            beaconEventType = gson.fromJson(eventType, PushNotificationType.class);

            // undelivered
            if (undeliveredMessages != null && !undeliveredMessages.isEmpty()) {
                // parseBoolean gives true only for "true" in any case; "yes" or "1" give false,
                // not null.
                hasUndeliveredMessages = Boolean.parseBoolean(undeliveredMessages);
            }

            // message
            if (message != null && !message.isEmpty()) {
                messageData = gson.fromJson(message, ChatMessage2.class);
            }

            // engagement
            if (engagement != null && !engagement.isEmpty()) {
                engagementData = gson.fromJson(engagement, EngagementDto.class);
            }

            // engagementRequest
            if (engagementRequest != null && !engagementRequest.isEmpty()) {
                engagementRequestData = gson.fromJson(engagementRequest, EngagementRequest3.class);
            }

            // Id and dispatch time are copied unchecked, but only when an event type was present.
            beaconEventId = eventId;
            beaconDispatchedAt = dispatchedAt;
        }

        // Beacon keeps the RemoteMessage, or null when built from a bundle.
        return new Beacon(fcmMessage, beaconEventType, beaconEventId, beaconDispatchedAt, hasUndeliveredMessages,
                messageData, engagementData, engagementRequestData);
    }

    private static boolean containsGoogle(String string) {
        // Case-sensitive substring test, so a key containing only "GOOGLE" does not match.
        return string.contains("google");
    }
}
