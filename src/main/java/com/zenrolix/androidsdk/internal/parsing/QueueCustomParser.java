/*
 * Builds a Queue from JSON that may use either of two field layouts; each key array lists
 * alternatives tried in order, so "queue_id" wins over "id", "status" over "state", and nested
 * "available_properties/media" over a flat "medias".
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.queuing.Queue;
import com.zenrolix.androidsdk.queuing.QueueState;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class QueueCustomParser implements JsonDeserializer<Queue> {
    private static final String[] QUEUE_ID_KEYS = { "queue_id", "id" };
    private static final String[] STATUS_KEYS = { "status", "state" };
    private static final String[] MEDIA_KEYS = { "available_properties/media", "medias" };

    @Override
    public Queue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonFieldReader reader = new JsonFieldReader(context, json);

        String queueId = reader.get(String.class, QUEUE_ID_KEYS).getValue();
        String name = reader.get(String.class, "name").getValue();
        // Boolean rather than boolean, so an absent "is_default" passes null to Queue; queueId and
        // name may likewise be null.
        Boolean isDefault = reader.get(Boolean.class, "is_default").getValue();

        // Status and media fall back to UNKNOWN and an empty array when absent or null.
        QueueState.Status status = reader.get(QueueState.Status.class, STATUS_KEYS).getValueOr(QueueState.Status.UNKNOWN);
        Engagement.MediaType[] mediaTypes = reader.get(Engagement.MediaType[].class, MEDIA_KEYS)
                .getValueOr(new Engagement.MediaType[]{});

        return new Queue(queueId, name, status, mediaTypes, isDefault);
    }
}
