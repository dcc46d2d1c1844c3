/*
 * Turns a chat participant's JSON into Chat.Participant, accepting an object with a "type" field
 * or a bare value; any failure or missing value becomes Chat.Participant.UNKNOWN instead of an
 * exception.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.zenrolix.androidsdk.chat.Chat;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ChatParticipantCustomParser implements JsonDeserializer<Chat.Participant> {

    @Override
    public Chat.Participant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            JsonFieldReader reader = new JsonFieldReader(context, json);
            // The "type" path resolves only inside a JsonObject; the empty second key makes
            // findPath return the element itself, so a plain value is tried next.
            return reader.get(Chat.Participant.class, new String[]{ "type", ""}).optional().orElse(Chat.Participant.UNKNOWN);
        } catch (Throwable e) {
            return Chat.Participant.UNKNOWN;
        }
    }
}
